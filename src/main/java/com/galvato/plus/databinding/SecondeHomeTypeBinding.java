/*
 * Declares the views and bindable variables of the seconde_home_type layout. The views are a
 * CardView, date, time and title TextViews, two team ImageViews, one more ImageView and a
 * ConstraintLayout separator; the variables are a MatchCalendar article and an ItemClick listener.
 * The inflate and bind methods hand the layout id to ViewDataBinding to build the binding. The
 * setters are abstract, so the subclass decides how a change is recorded and redrawn.
 */
package com.galvato.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galvato.plus.R;
import com.galvato.plus.listeners.ItemClick;
import com.galvato.plus.models.MatchCalendar;

public abstract class SecondeHomeTypeBinding extends ViewDataBinding {
  @NonNull
  public final CardView card1;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout separator;

  @NonNull
  public final ImageView team1;

  @NonNull
  public final ImageView team2;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * The field is public while getArticle returns it directly. Writing it without the setter
   * changes no dirty state and requests no rebind.
   */
  @Bindable
  public MatchCalendar mArticle;

  @Bindable
  public ItemClick mItemClickListener;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The views arrive
   * already found by the caller, in the order listed.
   */
  public SecondeHomeTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card1, TextView date, ImageView imageView, ConstraintLayout separator,
      ImageView team1, ImageView team2, TextView time, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card1 = card1;
    this.date = date;
    this.imageView = imageView;
    this.separator = separator;
    this.team1 = team1;
    this.team2 = team2;
    this.time = time;
    this.title = title;
  }

  public abstract void setArticle(@Nullable MatchCalendar article);

  @Nullable
  public MatchCalendar getArticle() {
    return mArticle;
  }

  public abstract void setItemClickListener(@Nullable ItemClick itemClickListener);

  @Nullable
  public ItemClick getItemClickListener() {
    return mItemClickListener;
  }

  @NonNull
  public static SecondeHomeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is created detached and with a null component.
    return inflate(inflater, null);
  }

  @NonNull
  public static SecondeHomeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static SecondeHomeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding inflates R.layout.seconde_home_type and returns the binding object for that
    // layout, which is cast to this type.
    return ViewDataBinding.<SecondeHomeTypeBinding>inflateInternal(inflater, R.layout.seconde_home_type, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SecondeHomeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SecondeHomeTypeBinding>inflateInternal(inflater, R.layout.seconde_home_type, null, false, component);
  }

  public static SecondeHomeTypeBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static SecondeHomeTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated from this layout; the cast narrows the general result
    // to this type.
    return (SecondeHomeTypeBinding)bind(component, view, R.layout.seconde_home_type);
  }
}
