/*
 * Keeps the edit-post screen's views in step with an EditPostViewModel and sends user actions back
 * to it. Setting the view model, a change in one of its four observed LiveData fields, or
 * invalidateAll each put a bit into mDirtyFlags and request a rebind. executeBindings then takes
 * and clears those bits under the object lock and refreshes only the view groups whose mask
 * matches. Edits in textEt flow back through textEtandroidTextAttrChanged into viewmodel.text, and
 * all five click listeners route through _internalCallbackOnClick by source id. Each handler reads
 * the view model once into a local, so a null model turns clicks and edits into no-ops.
 */
package my.tone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import my.tone.R;

public class EditPostFragmentBindingImpl extends EditPostFragmentBinding implements my.tone.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views listed here have IDs but no binding expressions. mapBindings stores each one at
        // the given index, 11 to 21, of the 22-slot bindings array. Slots 0 to 10 hold the views
        // that carry bindings.
        sViewsWithIds.put(R.id.tc_ll, 11);
        sViewsWithIds.put(R.id.tc_title_tv, 12);
        sViewsWithIds.put(2131296630, 13);
        sViewsWithIds.put(2131296631, 14);
        sViewsWithIds.put(2131296552, 15);
        sViewsWithIds.put(2131296335, 16);
        sViewsWithIds.put(2131296531, 17);
        sViewsWithIds.put(2131296442, 18);
        sViewsWithIds.put(R.id.attach_cl, 19);
        sViewsWithIds.put(2131296330, 20);
        sViewsWithIds.put(2131296461, 21);
    }
    // views
    @NonNull
    private final android.widget.Button mboundView2;
    @NonNull
    private final android.widget.TextView mboundView7;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener textEtandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.text.value
            //         is viewmodelText.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textEt);
            // localize variables for thread safety
            // viewmodel.text
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelText = null;
            // viewmodel.text != null
            boolean viewmodelTextJavaLangObjectNull = false;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.text.setValue((java.lang.String) callbackArg_0)
            boolean viewmodelTextSetValueCallbackArg0 = false;
            // viewmodel
            my.tone.viewmodel.EditPostViewModel viewmodel = mViewmodel;



            // The text is written only when both the view model and its text LiveData exist. If
            // either is null, the edit stays in the view and the model is left unchanged.
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelText = viewmodel.getText();
                viewmodelTextJavaLangObjectNull = (viewmodelText) != (null);
                if (viewmodelTextJavaLangObjectNull) {




                    viewmodelTextSetValueCallbackArg0 = true;
                }
            }
            if (viewmodelTextSetValueCallbackArg0) {
                // setValue notifies the observer registered in slot 0, which sets dirty bit 0x1
                // and schedules a rebind that passes the same string back to textEt.
                // TextViewBindingAdapter.setText returns without touching the view when the
                // contents already match.
                viewmodelText.setValue(((java.lang.String) callbackArg_0));
            }
        }
    };

    private EditPostFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // 4 is the number of observed LiveData slots (text, setImage, isLengthErr, isloading),
        // matching the localFieldId values 0 to 3 handled in onFieldChange. Each cast ties an
        // array slot to a superclass field, so the slot order here must agree with sViewsWithIds.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.Button) bindings[1]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[18]
            , (android.view.View) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (com.timqi.sectorprogressview.SectorProgressView) bindings[17]
            , (android.widget.ScrollView) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.EditText) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clearing each bound view's tag drops the marker mapBindings used to find it. setRootTag
        // then tags the root with this binding so the binding can be looked up from the view.
        this.attachIv.setTag(null);
        this.backBtn.setTag(null);
        this.editIv.setTag(null);
        this.errorPostingTv.setTag(null);
        this.loading.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.nonImageIv.setTag(null);
        this.playIv.setTag(null);
        this.textEt.setTag(null);
        this.viewCl.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new my.tone.generated.callback.OnClickListener(this, 4);
        mCallback24 = new my.tone.generated.callback.OnClickListener(this, 5);
        mCallback21 = new my.tone.generated.callback.OnClickListener(this, 2);
        mCallback20 = new my.tone.generated.callback.OnClickListener(this, 1);
        mCallback22 = new my.tone.generated.callback.OnClickListener(this, 3);
        // This sets 0x20, so the first executeBindings pass runs every section, including listener
        // attachment.
        invalidateAll();
    }

    public EditPostFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the size of the bindings array: slots 0 to 10 for bound views and 11 to 21 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR replaces any pending bits with 0x20 alone. Every
                // section mask (0x31, 0x32, 0x34, 0x38, 0x20) contains 0x20, so the next pass
                // refreshes everything; for example, 0x20 & 0x31 = 0x20, which is non-zero.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit means a change has been recorded that executeBindings has not yet
            // consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the viewmodel variable's id. Other ids return false, so the caller knows the
        // variable does not belong to this layout. A value of the wrong type throws
        // ClassCastException at the cast.
        if (5 == variableId) {
            setViewmodel((my.tone.viewmodel.EditPostViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable my.tone.viewmodel.EditPostViewModel viewmodel) {
        this.mViewmodel = viewmodel;
        synchronized(this) {
            // Bit 0x10 falls inside all four value masks but not 0x20. A new view model therefore
            // re-reads and re-registers its LiveData without reattaching the click listeners or
            // the text watcher.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0 is
        // text, 1 setImage, 2 isLengthErr and 3 isloading. A true result makes the base class
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelSetImage((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewmodelIsLengthErr((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewmodelIsloading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelText, int fieldId) {
        // Only fieldId 0 sets the bit. Any other id returns false and leaves mDirtyFlags
        // untouched; the three handlers below follow the same rule with their own bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelSetImage(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelSetImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelIsLengthErr(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelIsLengthErr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelIsloading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelIsloading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change that arrives while views are
        // being updated sets fresh bits and triggers another pass, instead of being cleared by
        // this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewmodelSetImageValue = null;
        boolean viewmodelSetImageValueBoolean = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelSetImage = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelText = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelIsLengthErr = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelIsloading = null;
        boolean viewmodelIsLengthErrValue = false;
        boolean boolean_ = false;
        int viewmodelIsLengthErrViewVISIBLEViewINVISIBLE = 0;
        boolean viewmodelIsloadingValueBoolean = false;
        int viewmodelIsloadingValueViewGONEViewVISIBLE = 0;
        my.tone.viewmodel.EditPostViewModel viewmodel = mViewmodel;
        java.lang.Boolean viewmodelIsloadingValue = null;
        java.lang.Boolean viewmodelIsLengthErrValue1 = null;
        java.lang.String viewmodelTextValue1 = null;

        // Mask 0x31 covers text (0x1), viewmodel (0x10) and full refresh (0x20). Example: if only
        // the text LiveData changed, dirtyFlags is 0x1, and 0x1 & 0x31 is non-zero while 0x1 &
        // 0x32, 0x34 and 0x38 are all zero, so only textEt is updated.
        if ((dirtyFlags & 0x31L) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.text
                    viewmodelText = viewmodel.getText();
                }
                // Registration runs even when viewmodelText is null, so switching to a view model
                // without that LiveData drops the observer that slot 0 held on the old one.
                updateLiveDataRegistration(0, viewmodelText);


                if (viewmodelText != null) {
                    // read viewmodel.text.value
                    viewmodelTextValue1 = viewmodelText.getValue();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.setImage
                    viewmodelSetImage = viewmodel.getSetImage();
                }
                // Slot 1 observes setImage. safeUnbox treats a null value as false, so a missing
                // setImage value yields true for the inverted flag, the same as an explicit false.
                updateLiveDataRegistration(1, viewmodelSetImage);


                if (viewmodelSetImage != null) {
                    // read viewmodel.setImage.value
                    viewmodelSetImageValue = viewmodelSetImage.getValue();
                }


                // read !androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.setImage.value)
                viewmodelSetImageValueBoolean = !androidx.databinding.ViewDataBinding.safeUnbox(viewmodelSetImageValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.isLengthErr
                    viewmodelIsLengthErr = viewmodel.isLengthErr();
                }
                // Slot 2 observes isLengthErr. A null value unboxes to false, which makes
                // errorPostingTv INVISIBLE (it keeps its space) and enables mboundView2; true
                // reverses both.
                updateLiveDataRegistration(2, viewmodelIsLengthErr);


                if (viewmodelIsLengthErr != null) {
                    // read viewmodel.isLengthErr.value
                    viewmodelIsLengthErrValue1 = viewmodelIsLengthErr.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isLengthErr.value)
                viewmodelIsLengthErrValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelIsLengthErrValue1);
            if((dirtyFlags & 0x34L) != 0) {
                if(viewmodelIsLengthErrValue) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isLengthErr.value) ? View.VISIBLE : View.INVISIBLE
                viewmodelIsLengthErrViewVISIBLEViewINVISIBLE = ((viewmodelIsLengthErrValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));


                // read !(androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isLengthErr.value))
                boolean_ = !(viewmodelIsLengthErrValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.isloading
                    viewmodelIsloading = viewmodel.getIsloading();
                }
                // Slot 3 observes isloading. A null value unboxes to false, which hides loading
                // with GONE so it takes no layout space.
                updateLiveDataRegistration(3, viewmodelIsloading);


                if (viewmodelIsloading != null) {
                    // read viewmodel.isloading.value
                    viewmodelIsloadingValue = viewmodelIsloading.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isloading.value)
                viewmodelIsloadingValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelIsloadingValue);
            if((dirtyFlags & 0x38L) != 0) {
                if(viewmodelIsloadingValueBoolean) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isloading.value) ? View.VISIBLE : View.GONE
                viewmodelIsloadingValueViewGONEViewVISIBLE = ((viewmodelIsloadingValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The attach, edit and mboundView7 views receive the inverted unboxed flag. nonImageIv
            // receives the raw Boolean, which may be null when the view model or its setImage
            // LiveData is missing.
            my.tone.adapter.AdapterManager.visibleView(this.attachIv, viewmodelSetImageValueBoolean);
            my.tone.adapter.AdapterManager.visibleView(this.editIv, viewmodelSetImageValueBoolean);
            my.tone.adapter.AdapterManager.visibleView(this.mboundView7, viewmodelSetImageValueBoolean);
            my.tone.adapter.AdapterManager.visibleView(this.nonImageIv, viewmodelSetImageValue);
        }
        // Listeners and the text watcher depend on no data, so they are set only on a full refresh
        // (0x20). The watcher's last argument is the inverse listener that writes edits back to
        // viewmodel.text.
        if ((dirtyFlags & 0x20L) != 0) {

            this.backBtn.setOnClickListener(mCallback20);
            this.editIv.setOnClickListener(mCallback24);
            this.mboundView2.setOnClickListener(mCallback21);
            this.nonImageIv.setOnClickListener(mCallback23);
            this.playIv.setOnClickListener(mCallback22);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textEtandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.errorPostingTv.setVisibility(viewmodelIsLengthErrViewVISIBLEViewINVISIBLE);
            // mboundView2 is enabled only while isLengthErr is false or null. Its click goes
            // through source id 2 to viewmodel.modify.
            this.mboundView2.setEnabled(boolean_);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.loading.setVisibility(viewmodelIsloadingValueViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // A null value, from a missing view model or text LiveData, is passed to the adapter
            // as is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textEt, viewmodelTextValue1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewmodel
        my.tone.viewmodel.EditPostViewModel viewmodel = mViewmodel;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;



        // Source ids come from the constructor: 1 backBtn, 2 mboundView2, 3 playIv, 4 nonImageIv,
        // 5 editIv. Ids 4 and 5 both end in onClickImage, and an id outside 1 to 5 matches no case
        // and does nothing.
        switch(sourceId) {
            case 1: {

                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    viewmodel.onClickBack(callbackArg_0);
                }
                break;
            }
            case 2: {

                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    viewmodel.modify(callbackArg_0);
                }
                break;
            }
            case 3: {

                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    viewmodel.onClickPlay();
                }
                break;
            }
            case 4: {

                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    viewmodel.onClickImage();
                }
                break;
            }
            case 5: {

                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    viewmodel.onClickImage();
                }
                break;
            }
        }
    }
    // callbacks
    private final android.view.View.OnClickListener mCallback23;
    private final android.view.View.OnClickListener mCallback24;
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback20;
    private final android.view.View.OnClickListener mCallback22;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.text
        flag 1 (0x2L): viewmodel.setImage
        flag 2 (0x4L): viewmodel.isLengthErr
        flag 3 (0x8L): viewmodel.isloading
        flag 4 (0x10L): viewmodel
        flag 5 (0x20L): null
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isLengthErr.value) ? View.VISIBLE : View.INVISIBLE
        flag 7 (0x80L): androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isLengthErr.value) ? View.VISIBLE : View.INVISIBLE
        flag 8 (0x100L): androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isloading.value) ? View.VISIBLE : View.GONE
        flag 9 (0x200L): androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isloading.value) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
