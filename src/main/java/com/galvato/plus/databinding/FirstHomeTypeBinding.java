/*
 * Declares the binding for the first_home_type layout. It holds five views and two bindable
 * values, an Article and an ItemClick listener. Subclasses implement the two setters, and the
 * getters return whatever the setters last stored. The static inflate and bind methods build an
 * instance through ViewDataBinding, either with the default component or, in the deprecated
 * overloads, with a given component.
 */
package com.galvato.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvato.plus.R;
import com.galvato.plus.listeners.ItemClick;
import com.galvato.plus.models.Article;

public abstract class FirstHomeTypeBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton appCompatImageButton;

  @NonNull
  public final CardView card1;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView icPayed;

  @NonNull
  public final TextView label2;

  /**
   * The implementation reads this field on each bind pass and again at click time.
   */
  @Bindable
  public Article mArticle;

  @Bindable
  public ItemClick mItemClickListener;

  /**
   * _localFieldCount is the number of observable fields a subclass tracks.
   * FirstHomeTypeBindingImpl passes 0.
   */
  public FirstHomeTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton appCompatImageButton, CardView card1, TextView desc, ImageView icPayed,
      TextView label2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatImageButton = appCompatImageButton;
    this.card1 = card1;
    this.desc = desc;
    this.icPayed = icPayed;
    this.label2 = label2;
  }

  public abstract void setArticle(@Nullable Article article);

  @Nullable
  public Article getArticle() {
    return mArticle;
  }

  public abstract void setItemClickListener(@Nullable ItemClick itemClickListener);

  @Nullable
  public ItemClick getItemClickListener() {
    return mItemClickListener;
  }

  @NonNull
  public static FirstHomeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // These overloads use DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FirstHomeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FirstHomeTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FirstHomeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates first_home_type and returns the binding that ViewDataBinding
    // creates for that layout.
    return ViewDataBinding.<FirstHomeTypeBinding>inflateInternal(inflater, R.layout.first_home_type, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FirstHomeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attach set to false, the caller must add the root view to a hierarchy
    // itself.
    return ViewDataBinding.<FirstHomeTypeBinding>inflateInternal(inflater, R.layout.first_home_type, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FirstHomeTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding found for the view is cast to this type before it is returned.
    return (FirstHomeTypeBinding)bind(component, view, R.layout.first_home_type);
  }
}
