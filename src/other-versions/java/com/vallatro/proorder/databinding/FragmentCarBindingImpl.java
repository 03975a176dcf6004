/*
 * Keeps the fragment_car views in step with a BaseInfoViewModel: the total price, the selection
 * count, the select-all state and the address line. It also forwards four clicks to a
 * CarFragment.Callback. Setters and LiveData observers only set bits in mDirtyFlags and request a
 * rebind. executeBindings later snapshots and clears those bits under the lock and recomputes only
 * the views whose bits were set. Each click listener carries an id that _internalCallbackOnClick
 * maps to one callback method, reading mCb at click time, so a callback set after inflation still
 * receives clicks.
 */
package com.vallatro.proorder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.vallatro.proorder.R;

public class FragmentCarBindingImpl extends FragmentCarBinding implements com.vallatro.proorder.generated.callback.OnClickListener.Listener {

    /**
     * No other layouts are included, so no nested bindings are created.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 7 to 17 of the bindings array for views found by id. Slots 0 to 6
     * hold the views found through binding tags, which are the views whose tags the constructor
     * resets.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_nav, 7);
        sViewsWithIds.put(R.id.textView12, 8);
        sViewsWithIds.put(com.vallatro.proorderspsx.R.id.iv_back, 9);
        sViewsWithIds.put(R.id.imageView4, 10);
        sViewsWithIds.put(R.id.imageView5, 11);
        sViewsWithIds.put(R.id.rv_car, 12);
        sViewsWithIds.put(R.id.total_container, 13);
        sViewsWithIds.put(R.id.view15, 14);
        sViewsWithIds.put(R.id.textView23, 15);
        sViewsWithIds.put(R.id.textView29, 16);
        sViewsWithIds.put(R.id.textView127, 17);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Created once in the constructor; ids 1 to 4 pick the branch in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): vm.finalAddress
        flag 1 (0x2L): vm.carGoodsInfo
        flag 2 (0x4L): vm
        flag 3 (0x8L): cb
        flag 4 (0x10L): null
        flag 5 (0x20L): vm.carGoodsInfo.getValue().selmoney == null ? "0" : vm.carGoodsInfo.getValue().selmoney
        flag 6 (0x40L): vm.carGoodsInfo.getValue().selmoney == null ? "0" : vm.carGoodsInfo.getValue().selmoney
    flag mapping end*/

    public FragmentCarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 18 slots, indices 0 to 17, covering every tagged or id-mapped view, then hands
        // the filled array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentCarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed fields: slot 0 tracks vm.finalAddress and slot 1 tracks
        // vm.carGoodsInfo. These are the ids later used by onFieldChange and
        // updateLiveDataRegistration.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (com.vallatro.proorder.custom.qmui.alpha.QMUIAlphaTextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.view.View) bindings[14]
            );
        // Views located by tag get their tag reset to null, and setRootTag records this binding on
        // the root view.
        this.addressContainer.setTag(null);
        this.container.setTag(null);
        this.ivTotal.setTag(null);
        this.textView13.setTag(null);
        this.textView14.setTag(null);
        this.textView27.setTag(null);
        this.textView28.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.vallatro.proorder.generated.callback.OnClickListener(this, 4);
        mCallback2 = new com.vallatro.proorder.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.vallatro.proorder.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.vallatro.proorder.generated.callback.OnClickListener(this, 1);
        // Schedules the first pass, so values and listeners appear without any setter being
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x10 is set, yet every mask in executeBindings (0x17, 0x15, 0x16 and 0x10)
                // contains it, so this one bit forces a full recompute including listener
                // attachment.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit, including one set by a LiveData change, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids other than vm and cb, so the caller learns this layout has no such
        // variable. A value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        // 1 = vm, 2 = cb
        if (1 == variableId) {
            setVm((com.vallatro.proorder.vms.BaseInfoViewModel) variable);
        }
        else if (2 == variableId) {
            setCb((com.vallatro.proorder.ui.home.CarFragment.Callback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.vallatro.proorder.vms.BaseInfoViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x4 is in both the address mask 0x15 and the goods mask 0x16, since each LiveData is
            // reached through vm.
            mDirtyFlags |= 0x4L;
        }
        // Announces the change of property 1 (vm), then only schedules executeBindings; no views
        // are updated here.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setCb(@Nullable com.vallatro.proorder.ui.home.CarFragment.Callback Cb) {
        this.mCb = Cb;
        synchronized(this) {
            // No block in executeBindings tests 0x8: the listeners read mCb at click time, so a
            // new callback needs no view update.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration. Returning true tells the
        // base class to schedule a rebind, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmFinalAddress((androidx.lifecycle.MutableLiveData<com.vallatro.proorder.data.AddressItem>) object, fieldId);
            case 1 :
                return onChangeVmCarGoodsInfo((androidx.lifecycle.MutableLiveData<com.vallatro.proorder.data.CarGoodsWrap>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmFinalAddress(androidx.lifecycle.MutableLiveData<com.vallatro.proorder.data.AddressItem> VmFinalAddress, int fieldId) {
        // 0 = any property
        if (fieldId == 0) {
            // Only 0x1 is set, so the next pass redoes the address text and leaves the goods views
            // alone.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCarGoodsInfo(androidx.lifecycle.MutableLiveData<com.vallatro.proorder.data.CarGoodsWrap> VmCarGoodsInfo, int fieldId) {
        // 0x2 limits the next pass to the price, count, enabled and select-all views.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change arriving during this pass sets new
        // bits and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vallatro.proorder.vms.BaseInfoViewModel vm = mVm;
        com.vallatro.proorder.ui.home.CarFragment.Callback cb = mCb;
        java.lang.String vmFinalAddressDetaddress = null;
        androidx.lifecycle.MutableLiveData<com.vallatro.proorder.data.AddressItem> vmFinalAddress = null;
        com.vallatro.proorder.data.AddressItem vmFinalAddressGetValue = null;
        java.lang.String textView14AndroidStringSendToVmFinalAddressDetaddress = null;
        androidx.lifecycle.MutableLiveData<com.vallatro.proorder.data.CarGoodsWrap> vmCarGoodsInfo = null;
        com.vallatro.proorder.data.CarGoodsWrap vmCarGoodsInfoGetValue = null;
        int vmCarGoodsInfoSelcount = 0;
        java.lang.String vmCarGoodsInfoSelmoney = null;
        int vmCarGoodsInfoIsselall = 0;
        java.lang.String textView28AndroidStringCarTotalCountVmCarGoodsInfoSelcount = null;
        boolean vmCarGoodsInfoSelcountIntNotEqualsZero = false;
        boolean vmCarGoodsInfoSelmoneyJavaLangObjectNull = false;
        boolean vmCarGoodsInfoIsselallIntEqualsOne = false;
        java.lang.String textView27AndroidStringRmbVmCarGoodsInfoSelmoney = null;

        // 0x17 covers every bit that feeds a computed value; a pass caused only by setCb (0x8)
        // skips all of it.
        if ((dirtyFlags & 0x17L) != 0) {


                if ((dirtyFlags & 0x15L) != 0) {

                        if (vm != null) {
                            // read vm.finalAddress
                            vmFinalAddress = vm.getFinalAddress();
                        }
                        // Moves the slot 0 observer onto the current LiveData and releases any
                        // earlier one; a null vm leaves nothing observed.
                        updateLiveDataRegistration(0, vmFinalAddress);


                        if (vmFinalAddress != null) {
                            // read vm.finalAddress.getValue()
                            vmFinalAddressGetValue = vmFinalAddress.getValue();
                        }


                        // A missing address leaves detaddress null, and send_to is still formatted
                        // with that null argument.
                        if (vmFinalAddressGetValue != null) {
                            // read vm.finalAddress.getValue().detaddress
                            vmFinalAddressDetaddress = vmFinalAddressGetValue.getDetaddress();
                        }


                        // read @string/send_to
                        textView14AndroidStringSendToVmFinalAddressDetaddress = textView14.getResources().getString(R.string.send_to, vmFinalAddressDetaddress);
                }

            if ((dirtyFlags & 0x16L) != 0) {


                if (vm != null) {
                    // read vm.carGoodsInfo
                    vmCarGoodsInfo = vm.getCarGoodsInfo();
                }
                // Same re-registration for slot 1, so a vm whose carGoodsInfo instance changed is
                // observed afresh.
                updateLiveDataRegistration(1, vmCarGoodsInfo);


                if (vmCarGoodsInfo != null) {
                    // read vm.carGoodsInfo.getValue()
                    vmCarGoodsInfoGetValue = vmCarGoodsInfo.getValue();
                }


                // A null CarGoodsWrap keeps the defaults count 0, money null and isselall 0. The
                // views then show count 0 and price "0", with textView28 disabled and ivTotal
                // unselected.
                if (vmCarGoodsInfoGetValue != null) {
                    // read vm.carGoodsInfo.getValue().selcount
                    vmCarGoodsInfoSelcount = vmCarGoodsInfoGetValue.getSelcount();
                    // read vm.carGoodsInfo.getValue().selmoney
                    vmCarGoodsInfoSelmoney = vmCarGoodsInfoGetValue.getSelmoney();
                    // read vm.carGoodsInfo.getValue().isselall
                    vmCarGoodsInfoIsselall = vmCarGoodsInfoGetValue.getIsselall();
                }


                // read @string/car_total_count
                textView28AndroidStringCarTotalCountVmCarGoodsInfoSelcount = textView28.getResources().getString(R.string.car_total_count, vmCarGoodsInfoSelcount);
                // read vm.carGoodsInfo.getValue().selcount != 0
                vmCarGoodsInfoSelcountIntNotEqualsZero = (vmCarGoodsInfoSelcount) != (0);
                // read vm.carGoodsInfo.getValue().selmoney == null
                vmCarGoodsInfoSelmoneyJavaLangObjectNull = (vmCarGoodsInfoSelmoney) == (null);
                // read vm.carGoodsInfo.getValue().isselall == 1
                vmCarGoodsInfoIsselallIntEqualsOne = (vmCarGoodsInfoIsselall) == (1);
                if((dirtyFlags & 0x16L) != 0) {
                    if(vmCarGoodsInfoSelmoneyJavaLangObjectNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
        }
        // Uses the same 0x16 mask as the block above, so the money values it reads were just
        // computed. Example: selmoney null formats rmb with "0", while selmoney "12.50" is passed
        // through unchanged.
        if ((dirtyFlags & 0x16L) != 0) {

                // read @string/rmb with vm.carGoodsInfo.getValue().selmoney == null ? "0" : vm.carGoodsInfo.getValue().selmoney
                textView27AndroidStringRmbVmCarGoodsInfoSelmoney = textView27.getResources().getString(R.string.rmb, ((vmCarGoodsInfoSelmoneyJavaLangObjectNull) ? ("0") : (vmCarGoodsInfoSelmoney)));
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {

            // Listeners go on only when 0x10 is set, which is the pass after invalidateAll; they
            // never change, so later passes skip this.
            this.addressContainer.setOnClickListener(mCallback2);
            this.ivTotal.setOnClickListener(mCallback3);
            this.textView13.setOnClickListener(mCallback1);
            this.textView28.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // ivTotal is selected only when isselall equals exactly 1. textView28 is enabled only
            // while selcount is nonzero, so selcount 3 enables it and 0 disables it.
            this.ivTotal.setSelected(vmCarGoodsInfoIsselallIntEqualsOne);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView27, textView27AndroidStringRmbVmCarGoodsInfoSelmoney);
            this.textView28.setEnabled(vmCarGoodsInfoSelcountIntNotEqualsZero);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView28, textView28AndroidStringCarTotalCountVmCarGoodsInfoSelcount);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // Runs for an address change (0x1), a vm change (0x4) and a full pass (0x10).
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView14, textView14AndroidStringSendToVmFinalAddressDetaddress);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // cb != null
        boolean cbJavaLangObjectNull = false;
        // cb
        com.vallatro.proorder.ui.home.CarFragment.Callback cb = mCb;



        // sourceId is the id each listener got in the constructor. 1 is textView13 and calls
        // multiDelete, 2 is addressContainer and calls toAddressListPage, 3 is ivTotal and calls
        // selTotalSelectOrNot, and 4 is textView28 and calls toConfirmOrderPage; any other id does
        // nothing.
        switch(sourceId) {
            // Every branch uses the mCb value read at click time and drops the click when it is
            // null, so taps before setCb have no effect.
            case 4: {
                // cb != null
                cbJavaLangObjectNull = (cb) != (null);
                // cb != null
                if (cbJavaLangObjectNull) {


                    // cb.toConfirmOrderPage()
                    cb.toConfirmOrderPage();
                }
                break;
            }
            case 2: {
                // cb != null
                cbJavaLangObjectNull = (cb) != (null);
                // cb != null
                if (cbJavaLangObjectNull) {


                    // cb.toAddressListPage()
                    cb.toAddressListPage();
                }
                break;
            }
            case 3: {
                // cb != null
                cbJavaLangObjectNull = (cb) != (null);
                // cb != null
                if (cbJavaLangObjectNull) {


                    // cb.selTotalSelectOrNot()
                    cb.selTotalSelectOrNot();
                }
                break;
            }
            case 1: {
                // cb != null
                cbJavaLangObjectNull = (cb) != (null);
                // cb != null
                if (cbJavaLangObjectNull) {


                    // cb.multiDelete()
                    cb.multiDelete();
                }
                break;
            }
        }
    }
}
