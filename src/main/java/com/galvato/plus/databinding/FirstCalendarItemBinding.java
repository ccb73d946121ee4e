/*
 * Declares the abstract data-binding class for first_calendar_item, caching fourteen views of a
 * match card and holding one MatchCalendar variable. Callers get an instance through the static
 * inflate or bind factories, which all end in ViewDataBinding with the layout resource and a null
 * or given component. They then supply the match through setMatch, whose body is left to a
 * concrete subclass; getMatch only reads the stored field.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galvato.plus.R;
import com.galvato.plus.models.MatchCalendar;

public abstract class FirstCalendarItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton appCompatImageButton;
    @NonNull
    public final CardView card1;
    @NonNull
    public final TextView date;
    @NonNull
    public final RecyclerView firstGoals;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView penalties;
    @NonNull
    public final TextView score1;
    @NonNull
    public final TextView score2;
    @NonNull
    public final RecyclerView secondGoals;
    @NonNull
    public final ConstraintLayout separator;
    @NonNull
    public final ImageView team1;
    @NonNull
    public final ImageView team2;
    @NonNull
    public final TextView title;
    /**
     * Typed as a plain View, so callers must cast it before using behaviour of a more specific
     * widget.
     */
    @NonNull
    public final View view;
    /**
     * Backing field for the match variable; it is null until a match is stored and is what
     * getMatch returns.
     */
    public MatchCalendar mMatch;
    /**
     * The parameter order must match what the concrete subclass passes in; the superclass records
     * the root and local field count before the fourteen views are stored unchanged.
     */
    public FirstCalendarItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    ImageButton appCompatImageButton, CardView card1, TextView date, RecyclerView firstGoals,
                                    ImageView imageView, TextView penalties, TextView score1, TextView score2,
                                    RecyclerView secondGoals, ConstraintLayout separator, ImageView team1, ImageView team2,
                                    TextView title, View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appCompatImageButton = appCompatImageButton;
        this.card1 = card1;
        this.date = date;
        this.firstGoals = firstGoals;
        this.imageView = imageView;
        this.penalties = penalties;
        this.score1 = score1;
        this.score2 = score2;
        this.secondGoals = secondGoals;
        this.separator = separator;
        this.team1 = team1;
        this.team2 = team2;
        this.title = title;
        this.view = view;
    }
    /**
     * Implemented by the concrete subclass; the annotation allows a null match.
     */
    public abstract void setMatch(@Nullable MatchCalendar match);
    @Nullable
    public MatchCalendar getMatch() {
        // Returns the last stored value, which is null before any match is set.
        return mMatch;
    }
    @NonNull
    public static FirstCalendarItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot) {
        // The default component result is unused, and null goes on as the component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static FirstCalendarItemBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // Delegates to the deprecated two-argument overload, which inflates with no parent and
        // never attaches.
        return inflate(inflater, null);
    }
    @NonNull
    public static FirstCalendarItemBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        // Expects view to be the root of an inflated first_calendar_item layout.
        return bind(view, null);
    }
    @Deprecated
    @NonNull
    public static FirstCalendarItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot, @Nullable Object component) {
        // Inflation for this layout ends here or in the parentless overload; the cast throws
        // ClassCastException if the library returns a different binding type.
        return (FirstCalendarItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.first_calendar_item, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FirstCalendarItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FirstCalendarItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.first_calendar_item, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FirstCalendarItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Creates the binding for an existing view tree instead of inflating a new one.
        return (FirstCalendarItemBinding)ViewDataBinding.bind(component, view, R.layout.first_calendar_item);
    }
}
