/*
 * Binds one MatchCalendar to a card of fifteen views. setMatch stores the match, sets a dirty bit
 * and asks for a rebind. executeBindings later reads the match's fields and writes the date,
 * title, scores, penalty line, team logos and a sport icon into the views. The constructor
 * collects the inflated views into an array, passes them to the superclass, clears their tags and
 * calls invalidateAll so that the first pass writes every view. mDirtyFlags is the state shared
 * between the setters and the bind pass, and it is only read or changed while holding the lock on
 * this.
 */
package com.galvato.plus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvato.plus.R;

public class FirstCalendarItemBindingImpl extends FirstCalendarItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each value is the view's slot in the bindings array. These views take no bound value and
        // fill slots 9 to 14, while slots 0 to 8 hold the views that receive data.
        sViewsWithIds.put(R.id.card1, 9);
        sViewsWithIds.put(R.id.imageView, 10);
        sViewsWithIds.put(R.id.separator, 11);
        sViewsWithIds.put(R.id.first_goals, 12);
        sViewsWithIds.put(R.id.view, 13);
        sViewsWithIds.put(R.id.second_goals, 14);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    // Constructor
    public FirstCalendarItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the size of the bindings array, which covers slots 0 to 14 as cast in the
        // constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FirstCalendarItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[13]
            );
        // mapBindings finds the data-receiving views through their layout tags. Once the views are
        // held in fields, those tags are set to null.
        this.appCompatImageButton.setTag(null);
        this.date.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.penalties.setTag(null);
        this.score1.setTag(null);
        this.score2.setTag(null);
        this.team1.setTag(null);
        this.team2.setTag(null);
        this.title.setTag(null);
        // setRootTag ties this binding to the root view so that a later lookup on the root can
        // find it.
        setRootTag(root);
        // Setting the full-refresh bit here makes the first pass write every view, even if
        // setMatch is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any other pending bits. Nothing is lost,
                // because 0x2 falls under the 0x3 mask that drives all the view writes.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the all-ones value the field starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable id 3: match
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 3 (match) belongs to this layout. Any other id returns false so the caller knows
        // the variable was not applied.
        if (3 == variableId) {
            // The cast throws ClassCastException if the value is not a MatchCalendar. A null value
            // passes and clears the match.
            setMatch((com.galvato.plus.models.MatchCalendar) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMatch(@Nullable com.galvato.plus.models.MatchCalendar Match) {
        this.mMatch = Match;
        synchronized(this) {
            // OR-ing bit 0x1 keeps any other bits that are still pending.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding's match property are notified before the rebind is scheduled.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A setter that runs during the pass
        // therefore sets a fresh bit and schedules another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer matchSport = null;
        java.lang.String matchFirstLogo = null;
        java.lang.Integer matchSecondPenaScore = null;
        java.lang.Integer matchSecondScore = null;
        java.lang.Integer matchFirstPenaScore = null;
        java.lang.String matchSecondLogo = null;
        java.lang.String matchMatchDate = null;
        java.lang.String matchTitle = null;
        java.lang.Integer matchFirstScore = null;
        com.galvato.plus.models.MatchCalendar match = mMatch;
        int safeUnboxMatchSport = 0;
        java.lang.String matchSecondPenaScoreToString = null;
        java.lang.String matchSecondScoreToString = null;
        java.lang.String matchFirstPenaScoreToString = null;
        java.lang.String penaltiesAndroidStringPenaltiesMatchFirstPenaScoreMatchSecondPenaScore = null;
        java.lang.String matchFirstScoreToString = null;
        boolean matchSportInt1 = false;
        android.graphics.drawable.Drawable androidContentContextGetDrawableAppCompatImageButtonGetContextMatchSportInt2ICHandIcVolley = null;
        boolean matchSportInt2 = false;
        android.graphics.drawable.Drawable androidContentContextGetDrawableAppCompatImageButtonGetContextICFoot = null;

        // Either the match bit (0x1) or the full-refresh bit (0x2) triggers a full read. With a
        // null match every value stays null and the sport unboxes to 0.
        if ((dirtyFlags & 0x3L) != 0) {



                // When match is null, the getters are skipped and the views receive null values.
                if (match != null) {
                    // read match.sport
                    matchSport = match.getSport();
                    // read match.firstLogo
                    matchFirstLogo = match.getFirstLogo();
                    // read match.secondPenaScore
                    matchSecondPenaScore = match.getSecondPenaScore();
                    // read match.secondScore
                    matchSecondScore = match.getSecondScore();
                    // read match.firstPenaScore
                    matchFirstPenaScore = match.getFirstPenaScore();
                    // read match.secondLogo
                    matchSecondLogo = match.getSecondLogo();
                    // read match.matchDate
                    matchMatchDate = match.getMatchDate();
                    // read match.title
                    matchTitle = match.getTitle();
                    // read match.firstScore
                    matchFirstScore = match.getFirstScore();
                }


                // read safeUnbox(match.sport)
                safeUnboxMatchSport = androidx.databinding.ViewDataBinding.safeUnbox(matchSport);
                // read match.secondPenaScore.toString()
                matchSecondPenaScoreToString = matchSecondPenaScore != null ? matchSecondPenaScore.toString() : null;
                // read match.secondScore.toString()
                matchSecondScoreToString = matchSecondScore != null ? matchSecondScore.toString() : null;
                // read match.firstPenaScore.toString()
                matchFirstPenaScoreToString = matchFirstPenaScore != null ? matchFirstPenaScore.toString() : null;
                // read match.firstScore.toString()
                matchFirstScoreToString = matchFirstScore != null ? matchFirstScore.toString() : null;
                
            
            
            // This branch records which sport case applies: 0x20 when sport is 1, 0x10 otherwise.
            // Only 0x10 lets the next block build the hand/volley drawable.
            if((dirtyFlags & 0x3L) != 0) {
                if(safeUnboxMatchSport == 1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        
                // read (safeUnbox(match.sport)) == (1)
                matchSportInt1 = (safeUnboxMatchSport) == (1);
            
            
                // read @string/penalties
                penaltiesAndroidStringPenaltiesMatchFirstPenaScoreMatchSecondPenaScore = penalties.getResources().getString(R.string.penalties, matchFirstPenaScoreToString, matchSecondPenaScoreToString);
            
        }

        // This block runs only when sport is not 1, so no hand or volley drawable is loaded for a
        // football match. Sport 2 sets 0x8 and selects ic_hand; sport 0, including a null sport,
        // sets 0x4 and selects ic_volley.
        if ((dirtyFlags & 0x10L) != 0) {

                // read (safeUnbox(match.sport)) == (2)
                matchSportInt2 = (safeUnboxMatchSport) == (2);
            if((dirtyFlags & 0x10L) != 0) {
                if(matchSportInt2) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read matchSportInt2 ? @drawable/ic_hand : @drawable/ic_volley
                androidContentContextGetDrawableAppCompatImageButtonGetContextMatchSportInt2ICHandIcVolley = androidx.appcompat.content.res.AppCompatResources.getDrawable(appCompatImageButton.getContext(), matchSportInt2 ? R.drawable.ic_hand : R.drawable.ic_volley);
        }

        // Sport 1 loads ic_foot here. Any other sport reuses the drawable chosen above. For
        // example, sport 1 sets 0x20, skips the block above and shows ic_foot.
        if ((dirtyFlags & 0x3L) != 0) {

                // read matchSportInt1 ? @drawable/ic_foot : androidContentContextGetDrawableAppCompatImageButtonGetContextMatchSportInt2ICHandIcVolley
                androidContentContextGetDrawableAppCompatImageButtonGetContextICFoot = matchSportInt1 ? androidx.appcompat.content.res.AppCompatResources.getDrawable(appCompatImageButton.getContext(), R.drawable.ic_foot) : androidContentContextGetDrawableAppCompatImageButtonGetContextMatchSportInt2ICHandIcVolley;
        }
        // All view writes sit under one mask, so any new match refreshes every view together.
        if ((dirtyFlags & 0x3L) != 0) {

            this.appCompatImageButton.setImageDrawable(androidContentContextGetDrawableAppCompatImageButtonGetContextICFoot);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, matchMatchDate);
            // The penalty line is R.string.penalties formatted with the first and second penalty
            // scores, in that order.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.penalties, penaltiesAndroidStringPenaltiesMatchFirstPenaScoreMatchSecondPenaScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.score1, matchFirstScoreToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.score2, matchSecondScoreToString);
            // Each team's logo string is passed to loadImage along with that team's image view.
            com.galvato.plus.models.ArticleKt.loadImage(this.team1, matchFirstLogo);
            com.galvato.plus.models.ArticleKt.loadImage(this.team2, matchSecondLogo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, matchTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): match
        flag 1 (0x2L): invalidateAll
        flag 2 (0x4L): sport == 2 is false
        flag 3 (0x8L): sport == 2 is true
        flag 4 (0x10L): sport == 1 is false
        flag 5 (0x20L): sport == 1 is true
    flag mapping end*/
}
