/*
 * Binds a RecordViewModel to the tone_box_fragment views by tracking two LiveData values. A
 * loading flag sets the progress bar's visibility. A list of RecordEntity items supplies its size
 * to noItemLl and postBtn and the list itself to the RecyclerView. setViewmodel, onFieldChange and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings takes and clears
 * those bits under the lock, re-reads only the affected values and applies them. Two click
 * callbacks forward to the view model only while one is set.
 */
package my.tone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import my.tone.BR;
import my.tone.R;

public class ToneBoxFragmentBindingImpl extends ToneBoxFragmentBinding implements my.tone.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // tcLl and tcTitleTv are found by id in slots 6 and 7, after the tagged views in slots 0
        // to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tc_ll, 6);
        sViewsWithIds.put(R.id.tc_title_tv, 7);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    /**
     * mCallback31 carries sourceId 1 for backBtn and mCallback32 carries sourceId 2 for postBtn.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback31;

    public ToneBoxFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 8 slots, indexed as the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ToneBoxFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches LiveData slots 0 and 1, which executeBindings
        // registers.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.Button) bindings[2]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Binding tags are cleared from the tagged views. setRootTag then stores this binding on
        // the root so that bind can find it.
        this.backBtn.setTag(null);
        this.noItemLl.setTag(null);
        this.postBtn.setTag(null);
        this.progressPb.setTag(null);
        this.recordRv.setTag(null);
        this.viewCl.setTag(null);
        setRootTag(root);
        // listeners
        mCallback32 = new my.tone.generated.callback.OnClickListener(this, 2);
        mCallback31 = new my.tone.generated.callback.OnClickListener(this, 1);
        // Forces the first pass, which fills every view and attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone reaches every group, since the masks 0xd, 0xe and 0xf all contain it.
                mDirtyFlags = 0x8L;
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
        // 5 is the viewmodel variable id, also sent by notifyPropertyChanged in setViewmodel.
        // Other ids return false.
        if (5 == variableId) {
            setViewmodel((my.tone.viewmodel.RecordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable my.tone.viewmodel.RecordViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x4 is in both group masks, 0xd and 0xe, so a new view model re-reads both
            // LiveData values and moves the observers to them.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is isGetRecordLoading and slot 1 is fileList, matching the
        // updateLiveDataRegistration calls. An unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelIsGetRecordLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewmodelFileList((androidx.lifecycle.MutableLiveData<java.util.ArrayList<my.tone.record.db.RecordEntity>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelIsGetRecordLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelIsGetRecordLoading, int fieldId) {
        // Only BR._all, the id that LiveData changes arrive with, marks the bit and returns true
        // so a rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelFileList(androidx.lifecycle.MutableLiveData<java.util.ArrayList<my.tone.record.db.RecordEntity>> ViewmodelFileList, int fieldId) {
        if (fieldId == BR._all) {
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
        // Copying and zeroing inside the lock means a change that arrives mid-pass sets fresh bits
        // for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewmodelIsGetRecordLoadingGetValue = null;
        androidx.lifecycle.MutableLiveData<java.util.ArrayList<my.tone.record.db.RecordEntity>> viewmodelFileList = null;
        boolean viewmodelIsGetRecordLoadingGetValueViewDataBindingSafeUnboxViewmodelIsGetRecordLoadingGetValue = false;
        int viewmodelFileListInt1ViewmodelFileListGetValueViewDataBindingSafeUnboxViewmodelFileListGetValue = 0;
        java.util.ArrayList<my.tone.record.db.RecordEntity> viewmodelFileListGetValue = null;
        // Read once so the pass uses one view model throughout.
        my.tone.viewmodel.RecordViewModel viewmodel = mViewmodel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelIsGetRecordLoading = null;
        int viewmodelIsGetRecordLoadingGetValueViewVISIBLEViewINVISIBLE = 0;

        if ((dirtyFlags & 0xfL) != 0) {



                // 0xd = 0x1 | 0x4 | 0x8: the loading flag changed, a new view model was set, or a
                // full invalidate ran.
                if ((dirtyFlags & 0xdL) != 0) {
                        if (viewmodel != null) {
                            // read viewmodel.isGetRecordLoading
                            viewmodelIsGetRecordLoading = viewmodel.isGetRecordLoading();
                        }
                        // A null LiveData still goes through registration, so any observer left
                        // from an earlier view model is removed.
                        updateLiveDataRegistration(0, viewmodelIsGetRecordLoading);


                        if (viewmodelIsGetRecordLoading != null) {
                            // read viewmodel.isGetRecordLoading.getValue()
                            viewmodelIsGetRecordLoadingGetValue = viewmodelIsGetRecordLoading.getValue();
                        }

                        // safeUnbox maps a null loading value to false. That selects
                        // View.INVISIBLE, so the bar keeps its layout space while hidden.
                        viewmodelIsGetRecordLoadingGetValueViewDataBindingSafeUnboxViewmodelIsGetRecordLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelIsGetRecordLoadingGetValue);
                    // flags 0x10/0x20 record which visibility branch was taken
                    if((dirtyFlags & 0xdL) != 0) {
                        if(viewmodelIsGetRecordLoadingGetValueViewDataBindingSafeUnboxViewmodelIsGetRecordLoadingGetValue) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }
                        // read viewmodel.isGetRecordLoading.getValue() ? View.VISIBLE : View.INVISIBLE
                        viewmodelIsGetRecordLoadingGetValueViewVISIBLEViewINVISIBLE = ((viewmodelIsGetRecordLoadingGetValueViewDataBindingSafeUnboxViewmodelIsGetRecordLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }
                // 0xe = 0x2 | 0x4 | 0x8: the list changed, a new view model was set, or a full
                // invalidate ran.
                if ((dirtyFlags & 0xeL) != 0) {
                        if (viewmodel != null) {
                            // read viewmodel.fileList
                            viewmodelFileList = viewmodel.getFileList();
                        }
                        updateLiveDataRegistration(1, viewmodelFileList);


                        // A null LiveData or a null list leaves a null Integer, which safeUnbox
                        // turns into a size of 0. A list of 3 entries gives 3.
                        if (viewmodelFileList != null) {
                            // read viewmodel.fileList.getValue()
                            viewmodelFileListGetValue = viewmodelFileList.getValue();
                        }
                        // read viewmodel.fileList.getValue().size()
                        viewmodelFileListInt1ViewmodelFileListGetValueViewDataBindingSafeUnboxViewmodelFileListGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelFileListGetValue != null ? viewmodelFileListGetValue.size() : null);
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // noItemLl and postBtn receive the item count, and recordRv receives the list itself,
            // which may be null.
            my.tone.adapter.AdapterManager.layoutVisible(this.noItemLl, viewmodelFileListInt1ViewmodelFileListGetValueViewDataBindingSafeUnboxViewmodelFileListGetValue);
            my.tone.adapter.AdapterManager.buttonEnable(this.postBtn, viewmodelFileListInt1ViewmodelFileListGetValueViewDataBindingSafeUnboxViewmodelFileListGetValue);
            my.tone.adapter.AdapterManager.setRecordItem(this.recordRv, viewmodelFileListGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.progressPb.setVisibility(viewmodelIsGetRecordLoadingGetValueViewVISIBLEViewINVISIBLE);
        }
        // Listeners are attached only on a full invalidate. They read mViewmodel when clicked, so
        // a later view model needs no reattach.
        if ((dirtyFlags & 0x8L) != 0) {
            this.backBtn.setOnClickListener(mCallback31);
            this.postBtn.setOnClickListener(mCallback32);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId 1 is backBtn and 2 is postBtn. Each click is dropped while no view model is
        // set.
        switch(sourceId) {
            case 1: {
                my.tone.viewmodel.RecordViewModel viewmodel = mViewmodel;
                if (viewmodel != null) {
                    viewmodel.clickToneBoxBack(callbackArg_0);
                }
                break;
            }
            case 2: {
                my.tone.viewmodel.RecordViewModel viewmodel = mViewmodel;
                if (viewmodel != null) {
                    // postBtn forwards to onToneBoxTypeSelector with the clicked view as its
                    // argument.
                    viewmodel.onToneBoxTypeSelector(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.isGetRecordLoading
        flag 1 (0x2L): viewmodel.fileList
        flag 2 (0x4L): viewmodel
        flag 3 (0x8L): invalidateAll
        flag 4 (0x10L): viewmodel.isGetRecordLoading ? View.VISIBLE : View.INVISIBLE
        flag 5 (0x20L): viewmodel.isGetRecordLoading ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
