/*
 * Binds an Article and an ItemClick listener to a card showing an image, a title, a subcategory
 * and a button. Each setter sets its own dirty bit and requests a rebind. executeBindings rereads
 * the article when the article bit or the full-refresh bit is set, and attaches the two click
 * listeners only on a full refresh. Both clicks pass through OnClickListener objects into
 * _internalCallbackOnClick. That method reads the listener and article at click time, so replacing
 * either one needs no view update.
 */
package com.galvato.plus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvato.plus.R;

public class FirstHomeTypeBindingImpl extends FirstHomeTypeBinding implements com.galvato.plus.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // ic_payed takes no bound value and occupies slot 5 of the six-slot bindings array.
        sViewsWithIds.put(R.id.ic_payed, 5);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView1;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback5;
    @NonNull
    private final android.view.View.OnClickListener mCallback4;

    // Constructor
    public FirstHomeTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 6 slots: index 0 is the card, 1 to 4 are the views that receive data, and
        // 5 is ic_payed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FirstHomeTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.appCompatImageButton.setTag(null);
        this.card1.setTag(null);
        this.desc.setTag(null);
        this.label2.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.galvato.plus.generated.callback.OnClickListener(this, 2);
        // Source id 2 belongs to mCallback5 (the button) and id 1 to mCallback4 (the card). Both
        // are created before invalidateAll so that the first pass can attach them.
        mCallback4 = new com.galvato.plus.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that attaches the click listeners, and it also rewrites the
                // text and image.
                mDirtyFlags = 0x4L;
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

    // variable ids 1: article, 2: itemClickListener
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the article and id 2 the click listener. Any other id returns false.
        if (1 == variableId) {
            setArticle((com.galvato.plus.models.Article) variable);
        }
        else if (2 == variableId) {
            setItemClickListener((com.galvato.plus.listeners.ItemClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setArticle(@Nullable com.galvato.plus.models.Article Article) {
        this.mArticle = Article;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setItemClickListener(@Nullable com.galvato.plus.listeners.ItemClick ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
        synchronized(this) {
            // Bit 0x2 lies outside both masks (0x5 and 0x4), so a new listener triggers no view
            // writes. Clicks pick it up from mItemClickListener when they happen.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galvato.plus.models.Article article = mArticle;
        java.lang.String articleSubcategory = null;
        java.lang.String articleTitle = null;
        java.lang.String articleImage = null;

        // 0x5 means the article bit or the full-refresh bit. A null article leaves all three
        // strings null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (article != null) {
                    // read article.subcategory
                    articleSubcategory = article.getSubcategory();
                    // read article.title
                    articleTitle = article.getTitle();
                    // read article.image
                    articleImage = article.getImage();
                }
        }
        // The listeners are attached only on the first pass or after invalidateAll, and they stay
        // attached after that.
        if ((dirtyFlags & 0x4L) != 0) {

            this.appCompatImageButton.setOnClickListener(mCallback5);
            this.card1.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.desc, articleTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label2, articleSubcategory);
            // The article's image string goes to loadImage for the image view in slot 1.
            com.galvato.plus.models.ArticleKt.loadImage(this.mboundView1, articleImage);
        }
    }
    // callback functions
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The fields are read at click time, so the latest listener and article are used. A null
        // article is passed on unchanged.
        com.galvato.plus.listeners.ItemClick itemClickListener = mItemClickListener;
        com.galvato.plus.models.Article article = mArticle;
        // itemClickListener != null
        boolean itemClickListenerJavaLangObjectNull = false;



        // Both sources call exploreItem with the same article, so the button and the card act
        // alike. Any other source id does nothing.
        switch(sourceId) {
            case 2: {
                // itemClickListener != null
                itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
                // With no listener set, the click is ignored.
                if (itemClickListenerJavaLangObjectNull) {


                    itemClickListener.exploreItem(article);
                }
                break;
            }
            case 1: {
                // itemClickListener != null
                itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
                if (itemClickListenerJavaLangObjectNull) {


                    itemClickListener.exploreItem(article);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): article
        flag 1 (0x2L): itemClickListener
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
