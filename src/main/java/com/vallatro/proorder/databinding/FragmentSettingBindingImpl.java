/*
 * Binds the settings screen layout and sends four clicks to the current SettingFragment.Callback.
 * The constructor gathers the views into a 23-slot array and passes them to
 * FragmentSettingBinding. It then calls invalidateAll, so the first executeBindings pass attaches
 * the four click listeners. Each click runs _internalCallbackOnClick, which reads mCb at that
 * moment, so a callback set or replaced after binding still gets later clicks. setCb marks bit 0x1
 * and requests a rebind, but executeBindings attaches listeners only when bit 0x2 is set.
 */
package com.vallatro.proorder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallatro.proorder.R;

public class FragmentSettingBindingImpl extends FragmentSettingBinding implements com.vallatro.proorder.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are mapped, so mapBindings gets null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slots 0 to 4 are not
        // listed here; they hold the root and the four views whose tags the constructor clears, so
        // id lookups start at slot 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.navigation, 5);
        sViewsWithIds.put(com.vallatro.proorder.R.id.textView17, 6);
        sViewsWithIds.put(com.vallatro.proorder.R.id.imageView7, 7);
        sViewsWithIds.put(com.vallatro.proorder.R.id.tv_cache, 8);
        sViewsWithIds.put(com.vallatro.proorder.R.id.divider2, 9);
        sViewsWithIds.put(com.vallatro.proorder.R.id.imageView8, 10);
        sViewsWithIds.put(com.vallatro.proorder.R.id.textView18, 11);
        sViewsWithIds.put(R.id.tv_version, 12);
        sViewsWithIds.put(com.vallatro.proorder.R.id.divider3, 13);
        sViewsWithIds.put(com.vallatro.proorder.R.id.imageView9, 14);
        sViewsWithIds.put(com.vallatro.proorder.R.id.textView25, 15);
        sViewsWithIds.put(com.vallatro.proorder.R.id.tv_service, 16);
        sViewsWithIds.put(com.vallatro.proorder.R.id.v_divider, 17);
        sViewsWithIds.put(com.vallatro.proorder.R.id.tv_policy, 18);
        sViewsWithIds.put(com.vallatro.proorder.R.id.rg_version, 19);
        sViewsWithIds.put(com.vallatro.proorder.R.id.rb_produce, 20);
        sViewsWithIds.put(com.vallatro.proorder.R.id.rb_dev, 21);
        sViewsWithIds.put(com.vallatro.proorder.R.id.rb_test, 22);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback29;
    private final android.view.View.OnClickListener mCallback30;
    private final android.view.View.OnClickListener mCallback32;
    private final android.view.View.OnClickListener mCallback31;

    public FragmentSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots cover indices 0 to 22, the highest slot used in sViewsWithIds (rb_test at 22).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields, which is why onFieldChange has no cases. Each cast
        // must match the view type found at that slot, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.vallatro.proorder.custom.qmui.alpha.QMUIAlphaConstraintLayout) bindings[1]
            , (com.vallatro.proorder.custom.qmui.alpha.QMUIAlphaConstraintLayout) bindings[2]
            , (com.vallatro.proorder.custom.qmui.alpha.QMUIAlphaConstraintLayout) bindings[3]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.view.View) bindings[5]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.RadioButton) bindings[20]
            , (android.widget.RadioButton) bindings[22]
            , (android.widget.RadioGroup) bindings[19]
            , (com.vallatro.proorder.custom.qmui.alpha.QMUIAlphaTextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[17]
            );
        // These views were located through their tags during mapBindings. Clearing the tags frees
        // them for other use, and setRootTag then records this binding on the root view.
        this.constraintLayout3.setTag(null);
        this.constraintLayout4.setTag(null);
        this.constraintLayout5.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView15.setTag(null);
        setRootTag(root);
        // listeners
        mCallback29 = new com.vallatro.proorder.generated.callback.OnClickListener(this, 1);
        // The second argument picks the branch in _internalCallbackOnClick: 1 calls clearCache, 2
        // update, 3 unRegister and 4 logout. Field numbers do not follow the ids; for example,
        // mCallback32 carries 4 and mCallback31 carries 3.
        mCallback30 = new com.vallatro.proorder.generated.callback.OnClickListener(this, 2);
        mCallback32 = new com.vallatro.proorder.generated.callback.OnClickListener(this, 4);
        mCallback31 = new com.vallatro.proorder.generated.callback.OnClickListener(this, 3);
        // Runs after the listeners exist, so the pass it schedules has non-null listeners to
        // attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the value instead of ORing it, so the all-ones start value and any
                // earlier bits are replaced by the one bit that executeBindings acts on.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit, including 0x1 left by setCb, counts as pending until
            // executeBindings clears the word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted and is routed to setCb; any other id returns false so the
        // caller knows nothing was set.
        if (4 == variableId) {
            setCb((com.vallatro.proorder.ui.SettingFragment.Callback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCb(@Nullable com.vallatro.proorder.ui.SettingFragment.Callback Cb) {
        this.mCb = Cb;
        synchronized(this) {
            // Bit 0x1 records the callback change. executeBindings takes it but does nothing with
            // it, because clicks read mCb directly.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 4, the cb variable, changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observable local fields there is nothing to handle, so every change is reported
        // as not consumed.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means an invalidateAll or setCb that arrives
            // during this pass sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vallatro.proorder.ui.SettingFragment.Callback cb = mCb;

        // Runs only when invalidateAll set bit 0x2, so a pass caused only by setCb (bit 0x1)
        // leaves the listeners as they are.
        if ((dirtyFlags & 0x2L) != 0) {

            this.constraintLayout3.setOnClickListener(mCallback29);
            this.constraintLayout4.setOnClickListener(mCallback30);
            this.constraintLayout5.setOnClickListener(mCallback31);
            this.textView15.setOnClickListener(mCallback32);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.vallatro.proorder.ui.SettingFragment.Callback cb = mCb;
                boolean cbJavaLangObjectNull = false;



                // With no callback set, the click is ignored. Otherwise the same local reference
                // is both checked and called, even if setCb runs meanwhile.
                cbJavaLangObjectNull = (cb) != (null);
                if (cbJavaLangObjectNull) {


                    cb.clearCache();
                }
                break;
            }
            // Id 2 comes from mCallback30, which is attached to constraintLayout4.
            case 2: {
                // localize variables for thread safety
                com.vallatro.proorder.ui.SettingFragment.Callback cb = mCb;
                boolean cbJavaLangObjectNull = false;



                cbJavaLangObjectNull = (cb) != (null);
                if (cbJavaLangObjectNull) {


                    cb.update();
                }
                break;
            }
            // Id 3 comes from mCallback31, which is attached to constraintLayout5.
            case 3: {
                // localize variables for thread safety
                com.vallatro.proorder.ui.SettingFragment.Callback cb = mCb;
                boolean cbJavaLangObjectNull = false;



                cbJavaLangObjectNull = (cb) != (null);
                if (cbJavaLangObjectNull) {


                    cb.unRegister();
                }
                break;
            }
            // Id 4 comes from mCallback32, which is attached to textView15.
            case 4: {
                // localize variables for thread safety
                com.vallatro.proorder.ui.SettingFragment.Callback cb = mCb;
                boolean cbJavaLangObjectNull = false;



                cbJavaLangObjectNull = (cb) != (null);
                if (cbJavaLangObjectNull) {


                    cb.logout();
                }
                break;
            }
        }
    }
}
