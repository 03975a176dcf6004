/*
 * Builds the concrete global search result binding. mapBindings fills a 12-slot array from the id
 * map. The constructor hands the views to the parent, creates one click listener and marks the
 * bindings dirty. executeBindings later takes the dirty bits, and the only view work it does is
 * attaching that listener to the retry view. Clicks then reach _internalCallbackOnClick, which
 * reads the current callback. A lock on this object guards mDirtyFlags between the setters and the
 * rebind pass.
 */
package com.vallatro.proorder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallatro.proorder.R;

public class FragmentGlobalSearchResultBindingImpl extends FragmentGlobalSearchResultBinding implements com.vallatro.proorder.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each key is a view id and each value is its slot. Slot 0 is the root, and slot 1 holds
        // retry, which has no entry here and is found through its tag.
        sViewsWithIds.put(R.id.top_nav, 2);
        sViewsWithIds.put(R.id.et_search, 3);
        sViewsWithIds.put(R.id.cancel, 4);
        sViewsWithIds.put(R.id.tv_sale_count, 5);
        sViewsWithIds.put(R.id.price, 6);
        sViewsWithIds.put(R.id.rv_search, 7);
        sViewsWithIds.put(R.id.page_state, 8);
        sViewsWithIds.put(R.id.iv_state, 9);
        sViewsWithIds.put(R.id.hint, 10);
        sViewsWithIds.put(R.id.loading, 11);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public FragmentGlobalSearchResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 12 is the highest slot, 11 for loading, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentGlobalSearchResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameters follow name order while slots follow the map, so cancel takes bindings[4] and
        // retry takes bindings[1]. Any change to the map must keep these casts aligned.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (com.vallatro.proorder.custom.MyProgressView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The retry view's tag, used to find it during mapping, is cleared once the view is held
        // in its field.
        this.retry.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.vallatro.proorder.generated.callback.OnClickListener(this, 1);
        // mDirtyFlags starts as all ones, and this call replaces that value with 0x2 so the first
        // rebind attaches the retry listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than OR-ed, so a pending 0x1 bit is dropped. That
                // has no visible effect, because clicks read mCallback directly.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including 0x1 set only by setCallback.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 matches the id that setCallback passes to notifyPropertyChanged, and id 3
        // goes to setViewModel. Any other id returns false so the caller knows it was not applied.
        // A value of the wrong type throws ClassCastException at the cast.
        if (2 == variableId) {
            setCallback((com.vallatro.proorder.ui.common.RetryCallback) variable);
        }
        else if (3 == variableId) {
            setViewModel((com.vallatro.proorder.ui.search.GlobalSearchResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallback(@Nullable com.vallatro.proorder.ui.common.RetryCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Bit 0x1 records the change, but executeBindings does not test it, so the rebind
            // requested below changes no view. The new callback is used at the next click.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property id 2 are told about the change before the rebind is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.vallatro.proorder.ui.search.GlobalSearchResultViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is handled and false is always
        // returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock. A setter that runs during the pass
        // therefore sets new bits and schedules another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vallatro.proorder.ui.common.RetryCallback callback = mCallback;

        // This is true after invalidateAll, as in the first pass after construction with flags
        // 0x2. A pass started only by setCallback sees 0x1 and skips it.
        if ((dirtyFlags & 0x2L) != 0) {

            this.retry.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 is the id given to mCallback1 in the constructor, the only listener created.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.vallatro.proorder.ui.common.RetryCallback callback = mCallback;
                boolean callbackJavaLangObjectNull = false;



                // When the callback is null, a click on the retry view does nothing.
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {


                    callback.retry();
                }
                break;
            }
        }
    }
}
