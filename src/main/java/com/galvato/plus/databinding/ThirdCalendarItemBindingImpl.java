/*
 * Turns a MatchCalendar into what one calendar row shows: title, date, a time cut to hours and
 * minutes, two team logos and a sport icon. Setting the match marks a dirty bit and requests a
 * rebind. executeBindings later takes and clears the bits under the lock, and writes the views
 * only when the match bit or the full-invalidate bit is set. The click listener is only stored: it
 * causes no rebind and this class applies it to no view.
 */
package com.galvato.plus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.galvato.plus.R;

public class ThirdCalendarItemBindingImpl extends ThirdCalendarItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no bound expression, each mapped from its id to a slot in the
     * bindings array: imageView to slot 7 and separator to slot 8.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 7);
        sViewsWithIds.put(R.id.separator, 8);
    }

    public ThirdCalendarItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a nine-slot array, one slot per referenced
        // view, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ThirdCalendarItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 0 is the root card, 1 the sport button, 2 and 3 the team images, 4 the
        // title, 5 the date, 6 the time, and 7 and 8 the views from sViewsWithIds. The local field
        // count is 0 because no observable fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags on the bound views once they have been mapped into fields.
        this.appCompatImageButton.setTag(null);
        this.card1.setTag(null);
        this.date.setTag(null);
        this.team1.setTag(null);
        this.team2.setTag(null);
        this.time.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root, so a later lookup of the binding for the same view can
        // return it.
        setRootTag(root);
        // Sets the full-invalidate bit, so the first executeBindings writes every view even before
        // any match is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so only bit 0x4 is set afterwards.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit set, whether from setMatch or invalidateAll, means a rebind is still
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Variable ids: 3 is match, 2 is itemClickListener.
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setMatch((com.galvato.plus.models.MatchCalendar) variable);
        }
        else if (2 == variableId) {
            setItemClickListener((com.galvato.plus.listeners.ItemClick) variable);
        }
        else {
            // Any other id is left alone and reported as not belonging to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The match bit 0x1 makes the next executeBindings refresh all six bound views.
     * notifyPropertyChanged(3) tells listeners of this binding that variable 3 changed.
     */
    public void setMatch(@Nullable com.galvato.plus.models.MatchCalendar Match) {
        this.mMatch = Match;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setItemClickListener(@Nullable com.galvato.plus.listeners.ItemClick ItemClickListener) {
        // Stores the listener only: it sets no dirty bit and requests no rebind, since no bound
        // view reads it here.
        this.mItemClickListener = ItemClickListener;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears under the lock, so a setMatch that arrives during this pass sets fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galvato.plus.models.MatchCalendar match = mMatch;
        java.lang.String matchTitle = null;
        int sport = 0;
        java.lang.String shortTime = null;
        boolean isFoot = false;
        java.lang.String firstLogo = null;
        java.lang.String secondLogo = null;
        java.lang.String matchDate = null;
        // Mask 0x5 is the match bit or the full-invalidate bit; either one recomputes every
        // displayed value.
        if ((dirtyFlags & 0x5L) != 0) {
            java.lang.Integer sportValue = null;
            java.lang.String matchTime = null;
            // With a null match every value stays null and sport becomes 0, so the texts are
            // cleared and the volleyball icon is chosen.
            if (match != null) {
                sportValue = match.getSport();
                matchTime = match.getMatchTime();
                firstLogo = match.getFirstLogo();
                secondLogo = match.getSecondLogo();
                matchDate = match.getMatchDate();
                matchTitle = match.getTitle();
            }
            // safeUnbox turns a null sport into 0. The time must have at least five characters or
            // substring throws; for example "19:30:00" becomes "19:30".
            sport = ViewDataBinding.safeUnbox(sportValue);
            // Only hours and minutes of the match time are shown.
            shortTime = matchTime != null ? matchTime.substring(0, 5) : null;
            isFoot = sport == 1;
            // Bits 0x40 and 0x20 go only into the local copy to steer the icon choice below;
            // mDirtyFlags never receives them.
            if (isFoot) {
                dirtyFlags |= 0x40L;
            } else {
                dirtyFlags |= 0x20L;
            }
        }
        // Sport 1 shows the football icon, 2 the handball icon, any other the volleyball icon.
        android.graphics.drawable.Drawable otherSportIcon = null;
        // Runs only when sport is not 1: sport 2 loads ic_hand, while sport 0 or 3 loads
        // ic_volley.
        if ((dirtyFlags & 0x20L) != 0) {
            boolean isHand = sport == 2;
            if (isHand) {
                dirtyFlags |= 0x10L;
            } else {
                dirtyFlags |= 0x8L;
            }
            otherSportIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.appCompatImageButton.getContext(), isHand ? R.drawable.ic_hand : R.drawable.ic_volley);
        }
        android.graphics.drawable.Drawable sportIcon = null;
        if ((dirtyFlags & 0x5L) != 0) {
            // For sport 1 the football icon is loaded here and otherSportIcon stays null;
            // otherwise the icon picked above is reused.
            sportIcon = isFoot ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.appCompatImageButton.getContext(), R.drawable.ic_foot) : otherSportIcon;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Logos go to loadImage together with their team image views. When the match is null,
            // every text and logo receives null.
            this.appCompatImageButton.setImageDrawable(sportIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, matchDate);
            com.galvato.plus.models.ArticleKt.loadImage(this.team1, firstLogo);
            com.galvato.plus.models.ArticleKt.loadImage(this.team2, secondLogo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, shortTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, matchTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): match
        flag 1 (0x2L): itemClickListener
        flag 2 (0x4L): null
        flag 3 (0x8L): sport == 2 is false
        flag 4 (0x10L): sport == 2 is true
        flag 5 (0x20L): sport == 1 is false
        flag 6 (0x40L): sport == 1 is true
    flag mapping end*/
}
