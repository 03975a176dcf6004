/*
 * Binds the home tab layout. mapBindings collects 15 views and the constructor passes them to
 * FragmentTabHomeBinding; the root SmartRefreshLayout at slot 0 is passed as refreshLayout. The
 * binding passes only reset the dirty flags, because no view takes a value from a variable.
 * setCallback stores the RetryCallback but marks no dirty bit and requests no rebind, since
 * executeBindings never reads it.
 */
package com.vallatro.proorder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallatro.proorder.R;

public class FragmentTabHomeBindingImpl extends FragmentTabHomeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 14 are found by id. Slot 0 (refreshLayout, the root) and slot 1
        // (stickyHeaderContainer) are found by tag and have their tags cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.search, 2);
        sViewsWithIds.put(R.id.nested_container, 3);
        sViewsWithIds.put(R.id.rv, 4);
        sViewsWithIds.put(R.id.toHomePick, 5);
        sViewsWithIds.put(R.id.address, 6);
        sViewsWithIds.put(R.id.view_pager, 7);
        sViewsWithIds.put(R.id.tab_layout, 8);
        sViewsWithIds.put(R.id.page_state, 9);
        sViewsWithIds.put(R.id.iv_state, 10);
        sViewsWithIds.put(R.id.hint, 11);
        sViewsWithIds.put(R.id.location, 12);
        sViewsWithIds.put(R.id.retry, 13);
        sViewsWithIds.put(R.id.loading, 14);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentTabHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots cover indices 0 to 14, the highest being loading at 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentTabHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (com.vallatro.proorder.custom.MyProgressView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (com.vallatro.lib.recyclerview.NestedRecyclerViewLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            );
        // The root is itself refreshLayout, so clearing its tag and then calling setRootTag leaves
        // the root carrying this binding.
        this.refreshLayout.setTag(null);
        this.stickyHeaderContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 makes hasPendingBindings true until the next pass, even though
                // executeBindings runs no code for it.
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
        // Only variable id 2 is accepted and is routed to setCallback; other ids return false.
        if (2 == variableId) {
            setCallback((com.vallatro.proorder.ui.common.RetryCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallback(@Nullable com.vallatro.proorder.ui.common.RetryCallback Callback) {
        // Only stores the reference: no flag or notification follows, so nothing in this binding
        // reacts when it changes.
        this.mCallback = Callback;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock resets the pending state, and this pass has no
            // further work.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
