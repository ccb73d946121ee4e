/*
 * Fills one match calendar card from a MatchCalendar with the match date, the first five
 * characters of the match time, the title and both team logos. setArticle sets bit 0x1 and
 * invalidateAll sets bit 0x4 in mDirtyFlags, and each requests a rebind. executeBindings then
 * takes and clears the bits under the lock. When 0x1 or 0x4 is set, it reads the article and
 * pushes every value to the views, passing the logos to ArticleKt.loadImage.
 */
package com.galvato.plus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvato.plus.R;
import com.galvato.plus.models.ArticleKt;

public class SecondeHomeTypeBindingImpl extends SecondeHomeTypeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 6 and 7 of the mapBindings array take imageView and separator, which the
        // constructor casts from bindings[6] and bindings[7].
        sViewsWithIds.put(R.id.imageView, 6);
        sViewsWithIds.put(R.id.separator, 7);
    }

    // dirty flag
    private long mDirtyFlags = -1L;

    public SecondeHomeTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the total slot count, covering indexes 0 through 7 as cast in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SecondeHomeTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags these six views carried for mapBindings. imageView and separator were
        // found by id, so they are left alone.
        this.card1.setTag(null);
        this.date.setTag(null);
        this.team1.setTag(null);
        this.team2.setTag(null);
        this.time.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets exactly 0x4, which the 0x5 mask matches, so the next pass redraws every
                // view even when there is no article.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1: article
        if (1 == variableId) {
            setArticle((com.galvato.plus.models.MatchCalendar) variable);
        }
        // 2: itemClickListener
        else if (2 == variableId) {
            setItemClickListener((com.galvato.plus.listeners.ItemClick) variable);
        }
        else {
            // Any id other than 1 and 2 returns false, which tells the caller the variable does
            // not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setArticle(@Nullable com.galvato.plus.models.MatchCalendar Article) {
        this.mArticle = Article;
        synchronized(this) {
            // Example: setArticle alone leaves 0x1. Since 0x1 & 0x5 = 1, the next executeBindings
            // re-reads the whole article.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setItemClickListener(@Nullable com.galvato.plus.listeners.ItemClick ItemClickListener) {
        // Only stores the listener; it sets no dirty bit and requests no rebind.
        this.mItemClickListener = ItemClickListener;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags together under the lock means a setArticle call during
            // the pass sets new bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String articleMatchDate = null;
        java.lang.String articleMatchTime = null;
        java.lang.String articleFirstLogo = null;
        java.lang.String articleTitle = null;
        java.lang.String articleSecondLogo = null;
        java.lang.String articleMatchTimeSubstring = null;
        com.galvato.plus.models.MatchCalendar article = mArticle;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null article every value stays null, so the TextViews are emptied and
                // loadImage receives null logos.
                if (article != null) {
                    // read article.matchDate
                    articleMatchDate = article.getMatchDate();
                    // read article.matchTime
                    articleMatchTime = article.getMatchTime();
                    // read article.firstLogo
                    articleFirstLogo = article.getFirstLogo();
                    // read article.title
                    articleTitle = article.getTitle();
                    // read article.secondLogo
                    articleSecondLogo = article.getSecondLogo();
                }

                // matchTime needs at least five characters; for example "20:45:00" becomes
                // "20:45". A null time skips the cut, and the time view is emptied.
                if (articleMatchTime != null) {
                    // read article.matchTime.substring(0, 5)
                    articleMatchTimeSubstring = articleMatchTime.substring(0, 5);
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, articleMatchDate);
            // loadImage receives the ImageView and the logo string, which may be null.
            ArticleKt.loadImage(this.team1, articleFirstLogo);
            ArticleKt.loadImage(this.team2, articleSecondLogo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, articleMatchTimeSubstring);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, articleTitle);
        }
    }
}
