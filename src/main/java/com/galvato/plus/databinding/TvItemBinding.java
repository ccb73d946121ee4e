/*
 * Declares the data-bound holder for the tv_item layout: four views as final fields, plus two
 * variables, a TvRow and a TvRowClick listener, whose setters are left to a subclass. Every static
 * inflate or bind overload ends in ViewDataBinding, which builds the concrete binding for tv_item.
 * The overloads without a component pass null.
 */
package com.galvato.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galvato.plus.R;
import com.galvato.plus.listeners.TvRowClick;
import com.galvato.plus.models.TvRow;

public abstract class TvItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView childRecycler;

  @NonNull
  public final ConstraintLayout offerItemParent;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView welcome;

  /**
   * Backing field for the listener variable; it is set through the subclass setter and returned by
   * getItemClickListener.
   */
  public TvRowClick mItemClickListener;

  /**
   * Backing field for the row variable, returned by getTvRow.
   */
  public TvRow mTvRow;

  /**
   * _localFieldCount tells the base class how many observable fields to track. The views arrive
   * already resolved from the inflated layout.
   */
  public TvItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView childRecycler, ConstraintLayout offerItemParent, TextView textView,
      TextView welcome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.childRecycler = childRecycler;
    this.offerItemParent = offerItemParent;
    this.textView = textView;
    this.welcome = welcome;
  }

  /**
   * Abstract, like setTvRow, so the subclass decides how a new value reaches the views.
   */
  public abstract void setItemClickListener(@Nullable TvRowClick itemClickListener);

  @Nullable
  public TvRowClick getItemClickListener() {
    return mItemClickListener;
  }

  public abstract void setTvRow(@Nullable TvRow tvRow);

  @Nullable
  public TvRow getTvRow() {
    return mTvRow;
  }

  @NonNull
  public static TvItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the two-argument overload taking an Object with a null component, so the layout is
    // inflated without a parent and stays detached.
    return inflate(inflater, null);
  }

  @NonNull
  public static TvItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static TvItemBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @NonNull
  @Deprecated
  public static TvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates tv_item by its layout id and returns the binding built for it, typed as this class.
    return ViewDataBinding.<TvItemBinding>inflateInternal(inflater, R.layout.tv_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TvItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TvItemBinding>inflateInternal(inflater, R.layout.tv_item, null, false, component);
  }

  @NonNull
  @Deprecated
  public static TvItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast holds only when the view was inflated from tv_item.
    return (TvItemBinding)bind(component, view, R.layout.tv_item);
  }
}
