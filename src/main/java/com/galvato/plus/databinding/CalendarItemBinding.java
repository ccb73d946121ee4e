/*
 * Declares an abstract data-binding class for the calendar_item layout that exposes its date text,
 * child recycler and root container as fields. The public inflate and bind factories pass a null
 * component to their deprecated overloads. Those overloads hand the layout resource to
 * ViewDataBinding, which inflates or binds it and returns the concrete subclass, cast here to this
 * type.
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
import androidx.recyclerview.widget.RecyclerView;

import com.galvato.plus.R;

/**
 * Declares no binding variables, so subclasses only cache the three views.
 */
public abstract class CalendarItemBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView calendarChildRecycler;
    @NonNull
    public final TextView calendarDate;
    @NonNull
    public final ConstraintLayout offerItemParent;
    /**
     * The views arrive already resolved; the superclass records the root and local field count,
     * and the three views are stored unchanged.
     */
    public CalendarItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               RecyclerView calendarChildRecycler, TextView calendarDate,
                               ConstraintLayout offerItemParent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.calendarChildRecycler = calendarChildRecycler;
        this.calendarDate = calendarDate;
        this.offerItemParent = offerItemParent;
    }
    @NonNull
    public static CalendarItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                              boolean attachToRoot) {
        // The returned default component is discarded, and null is passed on instead.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static CalendarItemBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // Inflates with no parent, so the root is never attached to a container.
        return inflate(inflater, null);
    }
    @NonNull
    public static CalendarItemBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @Deprecated
    @NonNull
    public static CalendarItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                              boolean attachToRoot, @Nullable Object component) {
        // All inflation for this layout ends here or in the parentless overload below; the cast
        // throws ClassCastException if the library returns a different binding type.
        return (CalendarItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.calendar_item, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static CalendarItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (CalendarItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.calendar_item, null, false, component);
    }
    @Deprecated
    @NonNull
    public static CalendarItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view instead of inflating; the view is expected to be the root
        // of a calendar_item layout.
        return (CalendarItemBinding)ViewDataBinding.bind(component, view, R.layout.calendar_item);
    }
}
