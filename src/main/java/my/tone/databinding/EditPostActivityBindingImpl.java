/*
 * Binds the views of an edit-post screen to an EditPostViewModel through the androidx data binding
 * library. Setting the viewmodel, or a change in one of its four LiveData values, sets a bit in
 * mDirtyFlags and asks for a rebind; executeBindings later takes and clears those bits and
 * refreshes only the views that depend on them. Text typed into textEt flows back into
 * viewmodel.text through an inverse listener. Five click listeners route taps through
 * _internalCallbackOnClick to viewmodel methods. Flag bits follow the mapping at the end of the
 * class, and every write to mDirtyFlags happens under the instance lock.
 */
package my.tone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import my.tone.BR;
import my.tone.R;
import my.tone.adapter.AdapterManager;

/**
 * Implements OnClickListener.Listener so each of the five click listener objects can call back
 * into _internalCallbackOnClick with its own source id.
 */
public class EditPostActivityBindingImpl extends EditPostActivityBinding implements my.tone.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings receives null for them.
        sIncludes = null;
        // Maps view ids to slots 11 to 21 of the bindings array; these views have ids but appear
        // in no binding expression, and the constructor casts each slot to its field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tc_ll, 11);
        sViewsWithIds.put(R.id.tc_title_tv, 12);
        sViewsWithIds.put(R.id.topic_ll, 13);
        sViewsWithIds.put(R.id.topic_title_tv, 14);
        sViewsWithIds.put(R.id.scroll_sv, 15);
        sViewsWithIds.put(2131296335, 16);
        sViewsWithIds.put(R.id.progress_pie, 17);
        sViewsWithIds.put(R.id.icon2_iv, 18);
        sViewsWithIds.put(R.id.attach_cl, 19);
        sViewsWithIds.put(R.id.attach_image_bg_ll, 20);
        sViewsWithIds.put(R.id.line, 21);
    }
    // views
    @NonNull
    private final android.widget.Button mboundView2;
    @NonNull
    private final android.widget.TextView mboundView7;
    // listeners
    private InverseBindingListener textEtandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when textEt's text changes: it reads the current text and stores it in
        // viewmodel.text, and does nothing when either the viewmodel or its text LiveData is null.
        @Override
        public void onChange() {
            // Inverse of viewmodel.text.value
            //         is viewmodel.text.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textEt);
            // localize variables for thread safety
            // viewmodel
            my.tone.viewmodel.EditPostViewModel viewmodel = mViewmodel;
            // viewmodel.text != null
            boolean viewmodelTextValueJavaLangObjectNull = false;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.text
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelText = null;
        
        
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {
        
        
                viewmodelText = viewmodel.getText();
        
                viewmodelTextValueJavaLangObjectNull = (viewmodelText) != (null);
                if (viewmodelTextValueJavaLangObjectNull) {
        
        
                    // setValue notifies the text observer, which sets flag 0x1 and schedules a
                    // rebind that writes the value back into textEt.
                    viewmodelText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    // dirty flag
    private long mDirtyFlags = -1L;
    
    /**
     * mapBindings walks the root view tree into a 22-slot array: slots 0 to 10 hold views with
     * binding expressions, with bindings[0] being the root viewCl, and slots 11 to 21 hold the
     * id-only views listed in sViewsWithIds.
     */
    public EditPostActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private EditPostActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, matching ids 0 to 3 in onFieldChange and
        // updateLiveDataRegistration.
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
        // Clears the tags that mapBindings used to locate each bound view.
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
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback2 = new my.tone.generated.callback.OnClickListener(this, 2);
        // Each listener carries its source id (1 to 5), which _internalCallbackOnClick switches
        // on; the listeners are attached to views in executeBindings under flag 0x20.
        mCallback5 = new my.tone.generated.callback.OnClickListener(this, 5);
        mCallback1 = new my.tone.generated.callback.OnClickListener(this, 1);
        mCallback4 = new my.tone.generated.callback.OnClickListener(this, 4);
        mCallback3 = new my.tone.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x20 is set. Every read mask in executeBindings (0x31, 0x32, 0x34,
                // 0x38) includes 0x20, so a full invalidation rereads all four LiveData values and
                // also attaches the listeners.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a rebind has yet to run.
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
        // Only variable id 5 is handled; any other id returns false, telling the caller the
        // variable does not belong to this binding.
        if (5 == variableId) {
            setViewmodel((my.tone.viewmodel.EditPostViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable my.tone.viewmodel.EditPostViewModel Viewmodel) {
        // The field is stored before flag 0x10 is set, so the rebind sees the new viewmodel. 0x10
        // lies in all four read masks, so swapping the viewmodel re-registers every LiveData
        // observer.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateLiveDataRegistration: 0 text, 1 setImage, 2
        // isLengthErr, 3 isloading. Each handler sets the matching dirty bit.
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
        // Only a whole-object change (BR._all), which is what LiveData reports, marks the field
        // dirty; returning false means no rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelSetImage(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelSetImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelIsLengthErr(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelIsLengthErr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelIsloading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelIsloading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots the flags and clears them in one locked step, so a change that lands while
        // views are being updated sets a fresh bit and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewmodel
        my.tone.viewmodel.EditPostViewModel viewmodel = mViewmodel;
        // viewmodel.isloading
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelIsloading = null;
        // viewmodel.text
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelText = null;
        // viewmodel.setImage
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelSetImage = null;
        // viewmodel.isloading.getValue() ?: false
        boolean viewmodelIsloadingGetValueViewmodelIsloadingGetValueJavaLangBooleanFalse = false;
        // viewmodel.setImage.getValue()
        java.lang.Boolean viewmodelSetImageGetValue = null;
        // viewmodel.isLengthErr
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelIsLengthErr = null;
        // viewmodel.isLengthErr.getValue() ?: false
        boolean viewmodelIsLengthErrGetValueViewmodelIsLengthErrGetValueJavaLangBooleanFalse = false;
        // viewmodel.text.getValue()
        java.lang.String viewmodelTextGetValue = null;
        // viewmodel.isloading.getValue() ? 0 : 8
        int viewmodelIsloadingGetValueViewmodelIsloadingGetValue80 = 0;
        // !viewmodel.isLengthErr.getValue() ?: true
        boolean viewmodelIsLengthErrGetValueBooleanTrue = false;
        // !viewmodel.setImage.getValue()
        boolean viewmodelSetImageGetValue1 = false;
        // viewmodel.isLengthErr.getValue() ? 0 : 4
        int viewmodelIsLengthErrGetValueViewmodelIsLengthErrGetValue40 = 0;
        // viewmodel.isLengthErr.getValue()
        java.lang.Boolean viewmodelIsLengthErrGetValue = null;
        // viewmodel.isloading.getValue()
        java.lang.Boolean viewmodelIsloadingGetValue1 = null;

        // 0x3f covers flags 0 to 5. When none of them is set, no LiveData is read, and because
        // every later mask lies inside 0x3f, no view is touched.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.text
                        viewmodelText = viewmodel.getText();
                    }
                    // Called even when viewmodelText is null, which drops the old observer for
                    // slot 0; a non-null LiveData is observed so that its changes come back
                    // through onFieldChange.
                    updateLiveDataRegistration(0, viewmodelText);


                    if (viewmodelText != null) {
                        // read viewmodel.text.getValue()
                        viewmodelTextGetValue = viewmodelText.getValue();
                    }
            }
            // Example: if setImage holds null, safeUnbox yields false, so
            // viewmodelSetImageGetValue1 is true; attachIv, editIv and mboundView7 are then passed
            // true, while nonImageIv gets the raw null.
            if ((dirtyFlags & 0x32L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.setImage
                        viewmodelSetImage = viewmodel.getSetImage();
                    }
                    updateLiveDataRegistration(1, viewmodelSetImage);


                    if (viewmodelSetImage != null) {
                        // read viewmodel.setImage.getValue()
                        viewmodelSetImageGetValue = viewmodelSetImage.getValue();
                    }


                    // read !viewmodel.setImage.getValue()
                    viewmodelSetImageGetValue1 = !androidx.databinding.ViewDataBinding.safeUnbox(viewmodelSetImageGetValue);
            }
            // isLengthErr drives two views. errorPostingTv gets 0 (VISIBLE) when the value is true
            // and 4 (INVISIBLE) otherwise, and mboundView2 is enabled only when the value is
            // false. Example: a null value unboxes to false, giving visibility 4 and an enabled
            // button.
            if ((dirtyFlags & 0x34L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.isLengthErr
                        viewmodelIsLengthErr = viewmodel.isLengthErr();
                    }
                    updateLiveDataRegistration(2, viewmodelIsLengthErr);


                    if (viewmodelIsLengthErr != null) {
                        // read viewmodel.isLengthErr.getValue()
                        viewmodelIsLengthErrGetValue = viewmodelIsLengthErr.getValue();
                    }

                    // read viewmodel.isLengthErr.getValue() ?: false
                    viewmodelIsLengthErrGetValueViewmodelIsLengthErrGetValueJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelIsLengthErrGetValue);
                if((dirtyFlags & 0x34L) != 0) {
                    if(viewmodelIsLengthErrGetValueViewmodelIsLengthErrGetValueJavaLangBooleanFalse) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewmodel.isLengthErr.getValue() ?: false ? 0 : 4
                    viewmodelIsLengthErrGetValueViewmodelIsLengthErrGetValue40 = ((viewmodelIsLengthErrGetValueViewmodelIsLengthErrGetValueJavaLangBooleanFalse) ? (0) : (4));


                    // read !viewmodel.isLengthErr.getValue() ?: true
                    viewmodelIsLengthErrGetValueBooleanTrue = androidx.databinding.ViewDataBinding.safeUnbox(!viewmodelIsLengthErrGetValueViewmodelIsLengthErrGetValueJavaLangBooleanFalse);
            }
            // isloading maps true to 0 (VISIBLE), and false or null to 8 (GONE), for the loading
            // view.
            if ((dirtyFlags & 0x38L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.isloading
                        viewmodelIsloading = viewmodel.getIsloading();
                    }
                    updateLiveDataRegistration(3, viewmodelIsloading);


                    if (viewmodelIsloading != null) {
                        // read viewmodel.isloading.getValue()
                        viewmodelIsloadingGetValue1 = viewmodelIsloading.getValue();
                    }

                    // read viewmodel.isloading.getValue() ?: false
                    viewmodelIsloadingGetValueViewmodelIsloadingGetValueJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelIsloadingGetValue1);
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewmodelIsloadingGetValueViewmodelIsloadingGetValueJavaLangBooleanFalse) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewmodel.isloading.getValue() ? 0 : 8
                    viewmodelIsloadingGetValueViewmodelIsloadingGetValue80 = ((viewmodelIsloadingGetValueViewmodelIsloadingGetValueJavaLangBooleanFalse) ? (0) : (8));
            }
        }
        // batch finished

        if ((dirtyFlags & 0x32L) != 0) {

            // This block runs on flag 1 (setImage), on a new viewmodel, or on a full invalidation.
            AdapterManager.visibleView(this.attachIv, java.lang.Boolean.valueOf(viewmodelSetImageGetValue1));
            AdapterManager.visibleView(this.editIv, java.lang.Boolean.valueOf(viewmodelSetImageGetValue1));
            AdapterManager.visibleView(this.mboundView7, java.lang.Boolean.valueOf(viewmodelSetImageGetValue1));
            AdapterManager.visibleView(this.nonImageIv, viewmodelSetImageGetValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Click listeners and the text watcher are attached only on a full invalidation
            // (0x20), because they depend on no viewmodel value; each listener reads mViewmodel at
            // the moment of the click.
            this.backBtn.setOnClickListener(mCallback1);
            this.editIv.setOnClickListener(mCallback5);
            this.mboundView2.setOnClickListener(mCallback2);
            this.nonImageIv.setOnClickListener(mCallback4);
            this.playIv.setOnClickListener(mCallback3);
            // Only the after-change slot gets the inverse listener, so each edit pushes textEt's
            // text into viewmodel.text.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textEt, null, null, null, textEtandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.errorPostingTv.setVisibility(viewmodelIsLengthErrGetValueViewmodelIsLengthErrGetValue40);
            this.mboundView2.setEnabled(viewmodelIsLengthErrGetValueBooleanTrue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.loading.setVisibility(viewmodelIsloadingGetValueViewmodelIsloadingGetValue80);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Pushes the current viewmodel.text into textEt; the value is null when there is no
            // viewmodel or no text LiveData.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textEt, viewmodelTextGetValue);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each listener in the constructor: 1 backBtn, 2 mboundView2,
        // 3 playIv, 4 nonImageIv and 5 editIv, where ids 4 and 5 both call onClickImage. Each case
        // reads the viewmodel once into a local, and a click with no viewmodel does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewmodel
                my.tone.viewmodel.EditPostViewModel viewmodel = mViewmodel;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {



                    // Passes the clicked view on, as modify does; onClickPlay and onClickImage
                    // take no argument.
                    viewmodel.onClickBack(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewmodel
                my.tone.viewmodel.EditPostViewModel viewmodel = mViewmodel;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {



                    viewmodel.modify(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewmodel
                my.tone.viewmodel.EditPostViewModel viewmodel = mViewmodel;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {



                    viewmodel.onClickPlay();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewmodel
                my.tone.viewmodel.EditPostViewModel viewmodel = mViewmodel;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {



                    viewmodel.onClickImage();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewmodel
                my.tone.viewmodel.EditPostViewModel viewmodel = mViewmodel;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {



                    viewmodel.onClickImage();
                }
                break;
            }
        }
    }
    // Listeners
    private final android.view.View.OnClickListener mCallback2;
    /**
     * These listeners are built once in the constructor and never replaced, so every full bind
     * sets the same objects on the views.
     */
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback3;
    /* flag mapping
        flag 0 (0x1L): viewmodel.text
        flag 1 (0x2L): viewmodel.setImage
        flag 2 (0x4L): viewmodel.isLengthErr
        flag 3 (0x8L): viewmodel.isloading
        flag 4 (0x10L): viewmodel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewmodel.isLengthErr.getValue() ?: false ? 0 : 4
        flag 7 (0x80L): viewmodel.isLengthErr.getValue() ?: false ? 0 : 4
        flag 8 (0x100L): viewmodel.isloading.getValue() ? 0 : 8
        flag 9 (0x200L): viewmodel.isloading.getValue() ? 0 : 8
    flag mapping end*/
}
