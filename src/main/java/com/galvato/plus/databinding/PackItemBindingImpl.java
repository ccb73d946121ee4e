/*
 * Binds one subscription pack row: it keeps a SubscriptionModel and an ItemClick listener, shows
 * the pack's subscription title in packTitle and reports clicks on packRoot to the listener.
 * Setters record what changed as bits in mDirtyFlags and request a rebind: 0x1 is the pack, 0x2 is
 * the listener and 0x4 is a full refresh. executeBindings later takes and clears those bits under
 * the lock and updates only the views they cover. The click handler reads the fields when the
 * click happens, so it sees the latest pack and listener.
 */
package com.galvato.plus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvato.plus.R;

public class PackItemBindingImpl extends PackItemBinding implements com.galvato.plus.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 2 and 3 of the array built by mapBindings receive the pack_period and pack_value
        // views, which the constructor reads back as bindings[2] and bindings[3].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pack_period, 2);
        sViewsWithIds.put(R.id.pack_value, 3);
    }
    @NonNull
    private final android.view.View.OnClickListener mCallback1;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public PackItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of view slots mapBindings fills. Slots 0 and 1 hold the
        // ConstraintLayout and the TextView cast below, and slots 2 and 3 hold the ids listed
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PackItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );

        // Clears the layout tags on these two views once mapBindings has used them to find the
        // views.
        this.packRoot.setTag(null);
        this.packTitle.setTag(null);
        setRootTag(root);
        // This class is the callback's Listener, so clicks on packRoot come back to
        // _internalCallbackOnClick with source id 1.
        mCallback1 = new com.galvato.plus.generated.callback.OnClickListener(this, 1);
        // Leaves bit 0x4 set, so the first executeBindings both attaches the click listener and
        // fills the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. The value 4 marks everything stale, and 0x4 is the only bit
            // that makes executeBindings attach mCallback1.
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
        // 4: pack
        if (4 == variableId) {
            setPack((com.galvato.plus.models.SubscriptionModel) variable);
        }
        // 2: itemClickListener
        else if (2 == variableId) {
            setItemClickListener((com.galvato.plus.listeners.ItemClick) variable);
        }
        else {
            // Ids other than 4 and 2 leave every field untouched and make the method return false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setPack(@Nullable com.galvato.plus.models.SubscriptionModel Pack) {
        this.mPack = Pack;
        synchronized(this) {
            // Example: after setPack alone the flags hold 0x1. Since 0x1 & 0x5 is nonzero the
            // title is refreshed, while 0x1 & 0x4 is zero, so the click listener is not
            // reattached.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setItemClickListener(@Nullable com.galvato.plus.listeners.ItemClick ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
        synchronized(this) {
            // No branch in executeBindings tests bit 0x2. The new listener takes effect because
            // the click handler reads mItemClickListener at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes a local field count of 0, so no observable fields are tracked and
        // every change report returns false.
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags together under the lock means a setter that runs
            // during this pass sets fresh bits and schedules another pass, so its change is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String packSubscriptionTitle = null;
        com.galvato.plus.models.SubscriptionModel pack = mPack;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null pack leaves the title null, so the TextView is cleared instead of still
                // showing an earlier pack.
                if (pack != null) {
                    // read pack.subscription_title
                    packSubscriptionTitle = pack.getSubscription_title();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.packRoot.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.packTitle, packSubscriptionTitle);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.galvato.plus.models.SubscriptionModel pack = mPack;

        com.galvato.plus.listeners.ItemClick itemClickListener = mItemClickListener;

        boolean itemClickListenerJavaLangObjectNull = false;



        // A null listener makes the click do nothing; the pack is passed as it is, even when null.
        itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
        if (itemClickListenerJavaLangObjectNull) {



            itemClickListener.exploreItem(pack);
        }
    }
}
