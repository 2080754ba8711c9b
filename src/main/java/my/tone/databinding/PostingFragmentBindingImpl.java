/*
 * Keeps a posting screen's views in sync with a PostingViewModel and routes its clicks back to
 * that view model. Text moves both ways: viewmodel.text fills textEt, and edits flow back through
 * the inverse text listener. The title, image-related visibility, the length-error state and the
 * loading state flow one way into the views. Setters and LiveData change callbacks record what
 * changed as bits in mDirtyFlags, always under synchronized(this), and then request a rebind.
 * executeBindings later takes and clears those bits and refreshes only the views whose bits are
 * set. The five click listeners are attached only on a full refresh (bit 0x20), and they read
 * mViewmodel when a click happens.
 */
package my.tone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import my.tone.R;

/**
 * Implements the Listener interface so that each OnClickListener built in the constructor can
 * report back here with its source id; clicks then arrive in _internalCallbackOnClick.
 */
public class PostingFragmentBindingImpl extends PostingFragmentBinding implements my.tone.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id in the layout to a slot in the bindings array that mapBindings
        // fills. These slots run from 12 to 22, after the bound views in slots 0 to 11, so the
        // slot count of 23 passed to mapBindings must stay above the highest index here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tc_ll, 12);
        sViewsWithIds.put(2131296602, 13);
        sViewsWithIds.put(2131296630, 14);
        sViewsWithIds.put(2131296631, 15);
        sViewsWithIds.put(2131296552, 16);
        sViewsWithIds.put(2131296335, 17);
        sViewsWithIds.put(2131296531, 18);
        sViewsWithIds.put(2131296442, 19);
        sViewsWithIds.put(R.id.attach_cl, 20);
        sViewsWithIds.put(2131296330, 21);
        sViewsWithIds.put(2131296461, 22);
    }
    // views
    @Nullable
    private final android.widget.Button mboundView3;
    /**
     * Bound like attachIv and editIv: it is passed to AdapterManager.visibleView with the inverted
     * setImage value.
     */
    @Nullable
    private final android.widget.TextView mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener textEtandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // The reverse half of the two-way text binding: it copies the EditText's current string
        // into viewmodel.text. If the view model or its text LiveData is null, the edit is
        // dropped. executeBindings installs this listener as textEt's watcher on a full refresh.
        @Override
        public void onChange() {
            // Inverse of viewmodel.text.getValue()
            //         is viewmodel.text.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textEt);
            // localize variables for thread safety
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.text != null
            boolean viewmodelTextJavaLangObjectNull = false;
            // viewmodel
            my.tone.viewmodel.PostingViewModel viewmodel = mViewmodel;
            // viewmodel.text
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelText = null;
            // viewmodel != null
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {
                viewmodelText = viewmodel.getText();
                // viewmodel.text != null
                viewmodelTextJavaLangObjectNull = (viewmodelText) != (null);
                if (viewmodelTextJavaLangObjectNull) {
                    // MutableLiveData.setValue must run on the main thread. Text watcher callbacks
                    // arrive there, so this call is direct rather than posted.
                    viewmodelText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // End Inverse Binding Event Handlers

    public PostingFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an array of 23 views, indexed 0 to
        // 22; the private constructor casts out of that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private PostingFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots: text (0), setImage (1), isLengthErr (2) and
        // isloading (3). It must match the ids used by updateLiveDataRegistration and
        // onFieldChange. Each cast index must name the slot that mapBindings gave that view; a
        // wrong index yields a ClassCastException or the wrong view.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.Button) bindings[1]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[19]
            , (android.view.View) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (com.timqi.sectorprogressview.SectorProgressView) bindings[18]
            , (android.widget.ScrollView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[9]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.attachIv.setTag(null);
        this.backBtn.setTag(null);
        this.editIv.setTag(null);
        this.errorPostingTv.setTag(null);
        this.loading.setTag(null);
        // Views 3 and 8 carry bindings but have no public field, so they are kept here as private
        // fields.
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.nonImageIv.setTag(null);
        this.playIv.setTag(null);
        this.tcTitleTv.setTag(null);
        this.textEt.setTag(null);
        this.viewCl.setTag(null);
        // setRootTag marks the root view with this binding, so DataBindingUtil can find the
        // binding again from the view.
        setRootTag(root);
        // listeners
        mCallback27 = new my.tone.generated.callback.OnClickListener(this, 2);
        // Each source id ties a listener to one case in _internalCallbackOnClick: 1 is backBtn
        // (onClickBack), 2 is mboundView3 (posting), 3 is playIv (onClickPlay), 4 is nonImageIv
        // and 5 is editIv (both onClickImage).
        mCallback30 = new my.tone.generated.callback.OnClickListener(this, 5);
        mCallback28 = new my.tone.generated.callback.OnClickListener(this, 3);
        mCallback29 = new my.tone.generated.callback.OnClickListener(this, 4);
        mCallback26 = new my.tone.generated.callback.OnClickListener(this, 1);
        // Called last, once the callbacks exist, so that the first binding pass sees flag 0x20 and
        // attaches non-null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces any pending bits, including the all-ones
                // start value. Bit 0x20 alone is enough for a full refresh because every group
                // mask in executeBindings contains it: 0x30, 0x31, 0x32, 0x34, 0x38 and 0x20.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding has no child bindings, so pending work is just a non-zero mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 5 is the viewmodel variable; the same id is passed to notifyPropertyChanged
        // in setViewmodel. Any other id is rejected with false and changes nothing.
        if (5 == variableId) {
            setViewmodel((my.tone.viewmodel.PostingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable my.tone.viewmodel.PostingViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // The field is written before the flag is set, so a pass that takes the flag reads the
            // new view model. Bit 0x10 is part of every group mask except the listener-only 0x20.
            // A new view model therefore re-reads and re-registers all four LiveData values and
            // the title, but does not re-attach listeners; those need no update because they look
            // up mViewmodel at click time.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. A true return tells the
        // base class that a bit was marked and a rebind is needed; unknown slots return false.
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
        // Only a whole-object change (BR._all) marks the text bit; any other fieldId is ignored
        // and returns false.
        if (fieldId == my.tone.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelSetImage(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelSetImage, int fieldId) {
        if (fieldId == my.tone.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelIsLengthErr(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelIsLengthErr, int fieldId) {
        if (fieldId == my.tone.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelIsloading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelIsloading, int fieldId) {
        if (fieldId == my.tone.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch local variable declaration
        java.lang.String viewmodelTitleGet = null;
        java.lang.String viewmodelTextGet = null;
        java.lang.Boolean setImageGet = null;
        boolean viewmodelSetImageGetInvert = false;
        int viewmodelIsLengthErrGetViewVISIBLEViewINVISIBLE = 0;
        boolean invertViewmodelIsLengthErrGet = false;
        int viewmodelIsloadingGetViewVISIBLEViewGONE = 0;
        my.tone.viewmodel.PostingViewModel viewmodel = mViewmodel;

        if ((dirtyFlags & 0x3fL) != 0) {
            // The title is a plain getter, not LiveData. It is re-read only when the view model is
            // replaced (0x10) or on a full refresh (0x20); a later change inside the view model
            // does not reach tcTitleTv on its own.
            if ((dirtyFlags & 0x30L) != 0) {
                if (viewmodel != null) {
                    // read viewmodel.title
                    viewmodelTitleGet = viewmodel.getTitle();
                }
            }
            // 0x31 is the text bit 0x1, plus the view model bit 0x10, plus the full-refresh bit
            // 0x20.
            if ((dirtyFlags & 0x31L) != 0) {
                // read viewmodel.text
                androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelText = null;
                if (viewmodel != null) {
                    viewmodelText = viewmodel.getText();
                }
                // Registration runs even when viewmodelText is null, so the observer on a previous
                // LiveData is released when the view model goes away. LiveData changes are only
                // observed once a lifecycle owner has been set on the binding.
                updateLiveDataRegistration(0, viewmodelText);
                if (viewmodelText != null) {
                    // read viewmodel.text.getValue()
                    viewmodelTextGet = viewmodelText.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                // read viewmodel.setImage
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelSetImage = null;
                if (viewmodel != null) {
                    viewmodelSetImage = viewmodel.getSetImage();
                }
                updateLiveDataRegistration(1, viewmodelSetImage);
                // A missing LiveData or a null value leaves setImageGet null. safeUnbox turns null
                // into false, so the inverted value becomes true. For example, an unset setImage
                // gives true to attachIv, editIv and mboundView8, and gives null to nonImageIv.
                if (viewmodelSetImage != null) {
                    // read viewmodel.setImage.getValue()
                    setImageGet = viewmodelSetImage.getValue();
                }
                // read !(viewmodel.setImage.getValue())
                viewmodelSetImageGetInvert = !(androidx.databinding.ViewDataBinding.safeUnbox(setImageGet));
            }
            if ((dirtyFlags & 0x34L) != 0) {
                // read viewmodel.isLengthErr
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelIsLengthErr = null;
                if (viewmodel != null) {
                    viewmodelIsLengthErr = viewmodel.isLengthErr();
                }
                updateLiveDataRegistration(2, viewmodelIsLengthErr);
                // A null LiveData or a null value counts as false. That makes the error text
                // INVISIBLE and leaves mboundView3 enabled.
                boolean isLengthErrGet = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelIsLengthErr != null ? viewmodelIsLengthErr.getValue() : null);
                if ((dirtyFlags & 0x34L) != 0) {
                    dirtyFlags |= isLengthErrGet ? 0x80L : 0x40L;
                }
                // INVISIBLE keeps the error text's space in the layout. The loading view instead
                // uses GONE when off.
                viewmodelIsLengthErrGetViewVISIBLEViewINVISIBLE = isLengthErrGet ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                // read !(viewmodel.isLengthErr.getValue())
                invertViewmodelIsLengthErrGet = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!isLengthErrGet));
            }
            if ((dirtyFlags & 0x38L) != 0) {
                // read viewmodel.isloading
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelIsloading = null;
                if (viewmodel != null) {
                    viewmodelIsloading = viewmodel.getIsloading();
                }
                updateLiveDataRegistration(3, viewmodelIsloading);
                // A null LiveData or a null value counts as false, which makes the loading view
                // GONE.
                boolean isloadingGet = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelIsloading != null ? viewmodelIsloading.getValue() : null);
                if ((dirtyFlags & 0x38L) != 0) {
                    dirtyFlags |= isloadingGet ? 0x200L : 0x100L;
                }
                viewmodelIsloadingGetViewVISIBLEViewGONE = isloadingGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x32L) != 0) {
            // The two sides are toggled oppositely. With setImage true, attachIv, editIv and
            // mboundView8 receive false while nonImageIv receives true. nonImageIv gets the boxed
            // value, which may be null, while the other three get the unboxed inverse.
            my.tone.adapter.AdapterManager.visibleView(this.attachIv, viewmodelSetImageGetInvert);
            my.tone.adapter.AdapterManager.visibleView(this.editIv, viewmodelSetImageGetInvert);
            my.tone.adapter.AdapterManager.visibleView(this.mboundView8, viewmodelSetImageGetInvert);
            my.tone.adapter.AdapterManager.visibleView(this.nonImageIv, setImageGet);
        }
        // Listeners and the text watcher are attached only on a full refresh, from the constructor
        // or a later invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {
            this.backBtn.setOnClickListener(mCallback26);
            this.editIv.setOnClickListener(mCallback30);
            this.mboundView3.setOnClickListener(mCallback27);
            this.nonImageIv.setOnClickListener(mCallback29);
            this.playIv.setOnClickListener(mCallback28);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textEtandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.errorPostingTv.setVisibility(viewmodelIsLengthErrGetViewVISIBLEViewINVISIBLE);
            // The post button mboundView3 is disabled while the length error holds; its click
            // calls posting on the view model.
            this.mboundView3.setEnabled(invertViewmodelIsLengthErrGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.loading.setVisibility(viewmodelIsloadingGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tcTitleTv, viewmodelTitleGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textEt, viewmodelTextGet);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewmodel
        my.tone.viewmodel.PostingViewModel viewmodel = mViewmodel;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;

        // The view model is read once per click. If it is null, the click does nothing. Cases 1
        // and 2 pass the clicked view on; the other cases do not.
        switch(sourceId) {
            case 5: {
                // viewmodel != null
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {
                    // viewmodel.onClickImage()
                    viewmodel.onClickImage();
                }
                break;
            }
            case 3: {
                // viewmodel != null
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {
                    // viewmodel.onClickPlay()
                    viewmodel.onClickPlay();
                }
                break;
            }
            case 2: {
                // viewmodel != null
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {
                    // viewmodel.posting(callbackArg_0)
                    viewmodel.posting(callbackArg_0);
                }
                break;
            }
            case 4: {
                // viewmodel != null
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {
                    // viewmodel.onClickImage()
                    viewmodel.onClickImage();
                }
                break;
            }
            case 1: {
                // viewmodel != null
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {
                    // viewmodel.onClickBack(callbackArg_0)
                    viewmodel.onClickBack(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.text
        flag 1 (0x2L): viewmodel.setImage
        flag 2 (0x4L): viewmodel.isLengthErr
        flag 3 (0x8L): viewmodel.isloading
        flag 4 (0x10L): viewmodel
        flag 5 (0x20L): null
    flag mapping end*/
}
