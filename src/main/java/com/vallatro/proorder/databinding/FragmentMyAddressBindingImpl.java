/*
 * Builds the concrete address-list binding. mapBindings fills a three-slot array. The constructor
 * hands both views to the parent, creates one click listener and marks the binding dirty, and
 * executeBindings then attaches that listener to tvAdd. Each tap reaches _internalCallbackOnClick,
 * which calls toAddressEditPage on the callback current at that moment. mDirtyFlags is read and
 * written only while holding the lock on this object.
 */
package com.vallatro.proorder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallatro.proorder.R;

public class FragmentMyAddressBindingImpl extends FragmentMyAddressBinding implements com.vallatro.proorder.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // rv_address takes slot 2. Slot 0 is the root LinearLayout, and slot 1 is tvAdd, found
        // through its tag because it has no entry in this map.
        sViewsWithIds.put(R.id.rv_address, 2);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public FragmentMyAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 3 covers slots 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentMyAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // tvAdd is cast from bindings[1] and rvAddress from bindings[2], in the parent's parameter
        // order.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAdd.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.vallatro.proorder.generated.callback.OnClickListener(this, 1);
        // Replaces the initial all-ones value with 0x2 so the first rebind attaches the listener
        // to tvAdd.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than OR-ed, so a pending 0x1 bit from setCb is
                // dropped; taps read mCb directly either way.
                mDirtyFlags = 0x2L;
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
        // Variable id 4 is the id that setCb passes to notifyPropertyChanged, and any other id
        // returns false. A value of another type throws ClassCastException at the cast.
        if (4 == variableId) {
            setCb((com.vallatro.proorder.ui.address.AddressListFragment.Callback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCb(@Nullable com.vallatro.proorder.ui.address.AddressListFragment.Callback Cb) {
        this.mCb = Cb;
        synchronized(this) {
            // Bit 0x1 marks the callback change, but executeBindings checks only 0x2, so the
            // rebind requested below does not touch any view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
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
        // The bits are copied and cleared under the lock, so bits set by a setter during this pass
        // schedule another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vallatro.proorder.ui.address.AddressListFragment.Callback cb = mCb;

        // This is true after invalidateAll; with flags 0x1 alone, from setCb, the listener is not
        // attached again.
        if ((dirtyFlags & 0x2L) != 0) {

            this.tvAdd.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source id 1 is the id given to mCallback1, the only listener this binding creates.
            case 1: {
                // localize variables for thread safety
                com.vallatro.proorder.ui.address.AddressListFragment.Callback cb = mCb;
                boolean cbJavaLangObjectNull = false;



                // When cb is null a tap on tvAdd does nothing; otherwise toAddressEditPage is
                // called.
                cbJavaLangObjectNull = (cb) != (null);
                if (cbJavaLangObjectNull) {


                    cb.toAddressEditPage();
                }
                break;
            }
        }
    }
}
