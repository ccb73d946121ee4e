/*
 * Declares an abstract data binding for R.layout.pack_item: four view fields plus two variables,
 * the SubscriptionModel mPack and the ItemClick mItemClickListener. The setters are abstract, so a
 * concrete subclass decides how a new value reaches the views. The inflate and bind factories go
 * through ViewDataBinding and return that subclass typed as PackItemBinding. Callers create a
 * binding with a factory and then call setPack and setItemClickListener.
 */
package com.galvato.plus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvato.plus.R;
import com.galvato.plus.listeners.ItemClick;
import com.galvato.plus.models.SubscriptionModel;

public abstract class PackItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView packPeriod;

  @NonNull
  public final ConstraintLayout packRoot;

  @NonNull
  public final TextView packTitle;

  @NonNull
  public final TextView packValue;

  /**
   * A public field that the getter reads. It is null until something assigns it.
   */
  public ItemClick mItemClickListener;

  public SubscriptionModel mPack;

  /**
   * _localFieldCount is passed to ViewDataBinding, which uses it to size its tracking of observed
   * local fields.
   */
  public PackItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView packPeriod, ConstraintLayout packRoot, TextView packTitle, TextView packValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.packPeriod = packPeriod;
    this.packRoot = packRoot;
    this.packTitle = packTitle;
    this.packValue = packValue;
  }

  /**
   * Abstract, so the concrete binding decides how the new listener is stored and applied to the
   * views.
   */
  public abstract void setItemClickListener(@Nullable ItemClick itemClickListener);

  @Nullable
  public ItemClick getItemClickListener() {
    return mItemClickListener;
  }

  /**
   * Abstract like the listener setter. A null pack is allowed by the annotation.
   */
  public abstract void setPack(@Nullable SubscriptionModel pack);

  @Nullable
  public SubscriptionModel getPack() {
    return mPack;
  }

  @NonNull
  public static PackItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Reading the default component makes sure the binding utility class is initialised
    DataBindingUtil.getDefaultComponent();
    // The only two-argument overload is inflate(LayoutInflater, Object), so this call reaches it
    // with a null component.
    return inflate(inflater, null);
  }

  @NonNull
  public static PackItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is read before the deprecated four-argument overload is called with a
    // null component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static PackItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal is generic in its return type, so the result needs no cast to
    // PackItemBinding.
    return ViewDataBinding.inflateInternal(inflater, R.layout.pack_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PackItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.pack_item, null, false, component);
  }

  @NonNull
  public static PackItemBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // A null component lets the bind below proceed with the default component read just above.
    return bind(view, null);
  }

  @NonNull
  @Deprecated
  public static PackItemBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the cast is needed. It succeeds only if the
    // binding produced for R.layout.pack_item is a PackItemBinding.
    return (PackItemBinding)bind(component, view, R.layout.pack_item);
  }
}
