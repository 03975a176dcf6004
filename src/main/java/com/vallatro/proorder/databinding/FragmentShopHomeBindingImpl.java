/*
 * Binds the shop home layout: mapBindings gathers 18 views, the constructor passes 16 of them to
 * FragmentShopHomeBinding, and the first executeBindings pass attaches two click listeners. One
 * listener is on ivCart and one on the QMUILinearLayout at slot 1. Clicks reach
 * _internalCallbackOnClick, which reads the current ShopHomeFragment.Callback and calls
 * toSearchPage or toTotalCart. setCb stores the callback and requests a rebind, but listeners are
 * attached only when invalidateAll has set bit 0x2, because each click reads mCb when it fires.
 */
package com.vallatro.proorder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallatro.proorder.R;

public class FragmentShopHomeBindingImpl extends FragmentShopHomeBinding implements com.vallatro.proorder.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5 to 17 are found by id. Slots 0 to 4 hold the root, mboundView1, ivCart, ll and
        // containerClassify, which are found by tag and whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_better, 5);
        sViewsWithIds.put(R.id.title_new, 6);
        sViewsWithIds.put(R.id.category_container, 7);
        sViewsWithIds.put(R.id.top_nav, 8);
        sViewsWithIds.put(R.id.iv_back, 9);
        sViewsWithIds.put(R.id.num, 10);
        sViewsWithIds.put(R.id.refresh_layout, 11);
        sViewsWithIds.put(R.id.container, 12);
        sViewsWithIds.put(R.id.banner, 13);
        sViewsWithIds.put(R.id.indicator, 14);
        sViewsWithIds.put(R.id.rv_classify, 15);
        sViewsWithIds.put(R.id.rv_quality, 16);
        sViewsWithIds.put(R.id.rv_new, 17);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Kept as a field because executeBindings attaches the search click listener to it.
     */
    @NonNull
    private final com.vallatro.proorder.custom.qmui.layout.QMUILinearLayout mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback27;
    private final android.view.View.OnClickListener mCallback28;

    public FragmentShopHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots cover indices 0 to 17, the highest being rv_new at 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentShopHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable local fields, so onFieldChange has nothing to handle; each cast must match
        // the view type at its slot.
        super(bindingComponent, root, 0
            , (com.vallatro.proorder.custom.MyBannerRecyclerView) bindings[13]
            , (android.view.View) bindings[7]
            , (com.vallatro.proorder.custom.MyScrollView) bindings[12]
            , (com.vallatro.proorder.custom.qmui.layout.QMUIConstraintLayout) bindings[4]
            , (com.vallatro.proorder.custom.banner.CirclePagerIndicator) bindings[14]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (com.vallatro.proorder.custom.MyBannerRecyclerView) bindings[17]
            , (com.vallatro.proorder.custom.MyBannerRecyclerView) bindings[16]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            );
        // Tags were only needed for mapBindings to find these views, so they are cleared before
        // setRootTag records this binding on the root.
        this.containerClassify.setTag(null);
        this.ivCart.setTag(null);
        this.ll.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.vallatro.proorder.custom.qmui.layout.QMUILinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new com.vallatro.proorder.generated.callback.OnClickListener(this, 1);
        // Id 1 (mCallback27, attached to mboundView1) leads to toSearchPage, and id 2
        // (mCallback28, attached to ivCart) leads to toTotalCart.
        mCallback28 = new com.vallatro.proorder.generated.callback.OnClickListener(this, 2);
        // Schedules the first pass, which attaches both listeners created just above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so only bit 0x2, the listener-setup bit, remains.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while bit 0x1 from setCb or bit 0x2 is set, until executeBindings clears
            // both.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted and is routed to setCb; other ids return false.
        if (4 == variableId) {
            setCb((com.vallatro.proorder.ui.shop.home.ShopHomeFragment.Callback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCb(@Nullable com.vallatro.proorder.ui.shop.home.ShopHomeFragment.Callback Cb) {
        this.mCb = Cb;
        synchronized(this) {
            // Bit 0x1 records the callback change; executeBindings ignores it, since clicks read
            // mCb directly.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers that property 4, the cb variable, changed.
        notifyPropertyChanged(4);
        super.requestRebind();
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
            // Taking and clearing the flags under the lock keeps bits set during this pass for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vallatro.proorder.ui.shop.home.ShopHomeFragment.Callback cb = mCb;

        // A pass caused only by setCb skips this block, so listeners are attached once per
        // invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {

            this.ivCart.setOnClickListener(mCallback28);
            this.mboundView1.setOnClickListener(mCallback27);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.vallatro.proorder.ui.shop.home.ShopHomeFragment.Callback cb = mCb;
                boolean cbJavaLangObjectNull = false;



                // With no callback set, the click does nothing; otherwise the local reference is
                // both checked and called, so a concurrent setCb cannot swap it in between.
                cbJavaLangObjectNull = (cb) != (null);
                if (cbJavaLangObjectNull) {


                    cb.toSearchPage();
                }
                break;
            }
            // Id 2 comes from mCallback28 on the cart image ivCart.
            case 2: {
                // localize variables for thread safety
                com.vallatro.proorder.ui.shop.home.ShopHomeFragment.Callback cb = mCb;
                boolean cbJavaLangObjectNull = false;



                cbJavaLangObjectNull = (cb) != (null);
                if (cbJavaLangObjectNull) {


                    cb.toTotalCart();
                }
                break;
            }
        }
    }
}
