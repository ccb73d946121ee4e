/*
 * Defines the data-bound holder for the third_calendar_item layout. It exposes the layout's views
 * as final fields and two variables, a MatchCalendar and an ItemClick listener, whose setters a
 * subclass implements. The static inflate and bind overloads all end in ViewDataBinding, either
 * inflateInternal or bind with the layout id, which builds the concrete subclass. The overloads
 * without a component pass null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galvato.plus.R;
import com.galvato.plus.listeners.ItemClick;
import com.galvato.plus.models.MatchCalendar;

public abstract class ThirdCalendarItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton appCompatImageButton;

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
   * Backing field for the listener variable: the subclass setter writes it and
   * getItemClickListener reads it back.
   */
  public ItemClick mItemClickListener;

  /**
   * Holds the last match passed to setMatch; the subclass reads every displayed value from it when
   * it rebinds.
   */
  public MatchCalendar mMatch;

  /**
   * _localFieldCount is the number of observable fields the binding tracks. The view arguments
   * arrive already resolved from the inflated layout.
   */
  public ThirdCalendarItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton appCompatImageButton, CardView card1, TextView date, ImageView imageView,
      ConstraintLayout separator, ImageView team1, ImageView team2, TextView time, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatImageButton = appCompatImageButton;
    this.card1 = card1;
    this.date = date;
    this.imageView = imageView;
    this.separator = separator;
    this.team1 = team1;
    this.team2 = team2;
    this.time = time;
    this.title = title;
  }

  /**
   * Abstract, so the subclass decides whether a new listener leads to a rebind.
   */
  public abstract void setItemClickListener(@Nullable ItemClick itemClickListener);

  @Nullable
  public ItemClick getItemClickListener() {
    return mItemClickListener;
  }

  public abstract void setMatch(@Nullable MatchCalendar match);

  @Nullable
  public MatchCalendar getMatch() {
    return mMatch;
  }

  @NonNull
  public static ThirdCalendarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ThirdCalendarItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null as the component, which resolves to the two-argument overload taking an Object;
    // that overload inflates with no parent and no attachment.
    return inflate(inflater, null);
  }

  @NonNull
  public static ThirdCalendarItemBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @NonNull
  @Deprecated
  public static ThirdCalendarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by its id and returns the binding built for it, typed as this class.
    return ViewDataBinding.<ThirdCalendarItemBinding>inflateInternal(inflater, R.layout.third_calendar_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ThirdCalendarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ThirdCalendarItemBinding>inflateInternal(inflater, R.layout.third_calendar_item, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ThirdCalendarItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast holds only if the view came from
    // third_calendar_item.
    return (ThirdCalendarItemBinding)bind(component, view, R.layout.third_calendar_item);
  }
}
