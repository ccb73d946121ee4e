/*
 * Binds a TvRow and a TvRowClick listener onto a row layout that holds two text views and a nested
 * RecyclerView. Each setter stores its value, sets a dirty bit under the object lock and requests
 * a rebind. executeBindings later takes and clears those bits, writes the row title into textView
 * and, on the first full pass, installs click callbacks on textView and welcome. Both callbacks
 * route through the shared OnClickListener adapter into _internalCallbackOnClick, which reads the
 * current listener and row at click time. Dirty bits: 1 is the listener, 2 is the row, 4 is the
 * initial full bind.
 */
package com.galvato.plus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.galvato.plus.R;
import com.galvato.plus.generated.callback.OnClickListener;
import com.galvato.plus.listeners.TvRowClick;
import com.galvato.plus.models.TvRow;

public class TvItemBindingImpl extends TvItemBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // child_recycler is found by id rather than by binding tag, and it lands at index 3 of the
    // bindings array, the slot cast to RecyclerView below.
    sViewsWithIds.put(R.id.child_recycler, 3);
  }
  @Nullable
  private final android.view.View.OnClickListener mCallback3;
  @Nullable
  private final android.view.View.OnClickListener mCallback2;

  public TvItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // mapBindings fills a 4-slot array: the root at 0, the two tagged text views at 1 and 2, and
      // the id-mapped RecyclerView at 3.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private TvItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
            , (RecyclerView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.offerItemParent.setTag(null);
        this.textView.setTag(null);
        this.welcome.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 2);
        mCallback2 = new OnClickListener(this, 1);
        // Sets bit 4 so the first executeBindings both installs the click callbacks and writes the
        // title.
        invalidateAll();
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
              // Assigns rather than ORs, so pending bits are replaced by 4 alone, and 4 still
              // passes both the 6L and 4L masks in executeBindings.
              mDirtyFlags = 4L;
      }
      requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
          return mDirtyFlags != 0;
      }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Only ids 2 and 5 are handled; any other id leaves the binding unchanged and returns false.
      boolean variableSet = true;
      // 2: itemClickListener, 5: tvRow
      if (2 == variableId) {
          setItemClickListener((TvRowClick) variable);
      }
      else if (5 == variableId) {
          setTvRow((TvRow) variable);
      }
      else {
          variableSet = false;
          }
      return variableSet;
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are bound, so there is never a field change to react to.
    return false;
  }
  @Override
  public void setItemClickListener(@Nullable TvRowClick ItemClickListener) {
      this.mItemClickListener = ItemClickListener;
      synchronized(this) {
          mDirtyFlags |= 1L;
      }
      notifyPropertyChanged(2);
      super.requestRebind();
  }
  @Override
  public void setTvRow(@Nullable TvRow TvRow) {
      this.mTvRow = TvRow;
      synchronized(this) {
          mDirtyFlags |= 2L;
      }
      notifyPropertyChanged(5);
      super.requestRebind();
  }

  @Override
  public void executeBindings() {
      long dirtyFlags = 0;
      synchronized(this) {
          dirtyFlags = mDirtyFlags;
          mDirtyFlags = 0;
      }
        java.lang.String tvRowTitle = null;
        TvRow tvRow = mTvRow;

        // Mask 6 is the row bit or the initial bit. With flags 1 (listener change only) the title
        // is skipped, because the listener is read at click time rather than here.
        if ((dirtyFlags & 6L) != 0) {
                if (tvRow != null) {
                    // read tvRow.title
                    tvRowTitle = tvRow.getTitle();
                }
        }
        // Only the full bind installs the callbacks, since mCallback2 and mCallback3 are fixed
        // objects that never need replacing.
        if ((dirtyFlags & 4L) != 0) {
            this.textView.setOnClickListener(mCallback2);
            this.welcome.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 6L) != 0) {
            // When tvRow is null, tvRowTitle stays null and the text is set to null.
            TextViewBindingAdapter.setText(this.textView, tvRowTitle);
        }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
      // localize variables for thread safety
            // tvRow
            TvRow tvRow = mTvRow;
            // itemClickListener != null
            boolean itemClickListenerJavaLangObjectNull = false;
            // itemClickListener
            TvRowClick itemClickListener = mItemClickListener;

        switch(sourceId) {
            // Both sources act the same way. A null listener makes the click a no-op, and a null
            // row is passed through as is.
            case 2: {
                // itemClickListener != null
                itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
                if (itemClickListenerJavaLangObjectNull) {
                    itemClickListener.goToCategory(tvRow);
                }
                break;
            }
            case 1: {
                // itemClickListener != null
                itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
                if (itemClickListenerJavaLangObjectNull) {
                    itemClickListener.goToCategory(tvRow);
                }
                break;
            }
        }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): itemClickListener
      flag 1 (0x2L): tvRow
      flag 2 (0x4L): null
    flag mapping end*/
}
