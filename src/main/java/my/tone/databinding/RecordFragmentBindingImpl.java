/*
 * Binds a RecordViewModel to the record_fragment views by watching four of its LiveData values. It
 * records which of them changed as bits in mDirtyFlags, then on rebind reads only the changed
 * values and passes them to AdapterManager helpers or listeners. setViewmodel, onFieldChange and
 * invalidateAll each set bits and request a rebind. executeBindings takes and clears the flags
 * under the object lock before applying them. Clicks from three views arrive as numbered callbacks
 * in _internalCallbackOnClick, which forwards each one to the current view model when one is set.
 */
package my.tone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import my.tone.BR;
import my.tone.R;

public class RecordFragmentBindingImpl extends RecordFragmentBinding implements my.tone.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views reached only by id take slots 11 to 14 in the bindings array. Slots 0 to 10 are
        // filled by mapBindings from the views tagged in the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tc_title_tv, 11);
        sViewsWithIds.put(R.id.topic_ll, 12);
        sViewsWithIds.put(R.id.topic_title_tv, 13);
        sViewsWithIds.put(R.id.back_view, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mboundView3 carries click callback 2 and mboundView8 receives the countdown value. Neither
     * has a public field in the base class, so both are kept here for executeBindings.
     */
    @NonNull
    private final android.widget.Button mboundView3;
    @NonNull
    private final android.widget.TextView mboundView8;
    /**
     * One click listener per clickable view. The number given to each at construction is the
     * sourceId that _internalCallbackOnClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    /**
     * mapBindings walks the inflated tree and returns 15 slots, indexed as the private constructor
     * reads them.
     */
    public RecordFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private RecordFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 4 matches the four LiveData slots, 0 to 3, that executeBindings
        // registers.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[2]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[7]
            , (com.timqi.sectorprogressview.SectorProgressView) bindings[6]
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        // Binding tags are cleared from the tagged views. setRootTag then stores this binding on
        // the root so that bind can find it later.
        this.backBtn.setTag(null);
        this.dotV.setTag(null);
        this.icon2Iv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.progressPie.setTag(null);
        this.recodingBtn.setTag(null);
        this.recordingTv.setTag(null);
        this.stateTv.setTag(null);
        this.tcLl.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new my.tone.generated.callback.OnClickListener(this, 1);
        mCallback19 = new my.tone.generated.callback.OnClickListener(this, 3);
        mCallback18 = new my.tone.generated.callback.OnClickListener(this, 2);
        // Schedules the first full pass so every view is filled and all three listeners are
        // attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Every group mask in executeBindings contains 0x20, so
                // this one bit refreshes all views.
                mDirtyFlags = 0x20L;
        }
        // requestRebind schedules the pass, so bindings run later, not inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet consumed a change. The initial
            // all-ones value counts as pending too.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the viewmodel variable id, the same id sent to notifyPropertyChanged. Any other id
        // is reported as unhandled by returning false.
        if (5 == variableId) {
            setViewmodel((my.tone.viewmodel.RecordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable my.tone.viewmodel.RecordViewModel Viewmodel) {
        // The field is written before the flag is set under the lock, so a pass that sees bit 0x10
        // also sees the new view model.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x10 is in all four group masks, so a new view model re-reads all four LiveData
            // values and re-registers observers on them.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 isOnAir, 1 countdown, 2
        // isRecording, 3 percentTimer. An unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelIsOnAir((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewmodelCountdown((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewmodelIsRecording((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewmodelPercentTimer((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelIsOnAir(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelIsOnAir, int fieldId) {
        // LiveData changes arrive with BR._all. Each handler marks its bit only for that id and
        // returns true so the base class requests a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelCountdown(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewmodelCountdown, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelIsRecording(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelIsRecording, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPercentTimer(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewmodelPercentTimer, int fieldId) {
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
        long dirtyFlags = 0;
        // Copying and zeroing inside the lock means a change that arrives during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when the view model or a LiveData is null. Boxed values stay null,
        // and unboxed ones stay false, 0 or 0f.
        java.lang.Boolean viewmodelIsOnAirGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewmodelCountdown = null;
        java.lang.Boolean viewmodelIsRecordingGetValue = null;
        boolean viewmodelIsRecordingGetValueViewDataBindingSafeUnboxViewmodelIsRecordingGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelIsRecording = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelIsOnAir = null;
        java.lang.Integer viewmodelCountdownGetValue = null;
        int viewmodelCountdownInt2StringSecViewmodelCountdownGetValueViewDataBindingSafeUnboxViewmodelCountdownGetValue = 0;
        boolean viewmodelIsRecordingGetValueViewDataBindingSafeUnboxViewmodelIsRecordingGetValueBooleanFalse = false;
        boolean viewmodelIsOnAirGetValueViewDataBindingSafeUnboxViewmodelIsOnAirGetValue = false;
        java.lang.Float viewmodelPercentTimerGetValue = null;
        float viewmodelPercentTimerGetValueViewDataBindingSafeUnboxViewmodelPercentTimerGetValue = 0f;
        // Read once so the whole pass works on one view model even if setViewmodel runs meanwhile.
        my.tone.viewmodel.RecordViewModel viewmodel = mViewmodel;
        androidx.lifecycle.MutableLiveData<java.lang.Float> viewmodelPercentTimer = null;

        // 0x3f is the union of all six bits. Each inner group adds 0x10 (view model) and 0x20
        // (invalidateAll) to its own LiveData bit, for example 0x31 = 0x1 | 0x10 | 0x20 for
        // isOnAir.
        if ((dirtyFlags & 0x3fL) != 0) {



                if ((dirtyFlags & 0x31L) != 0) {
                        if (viewmodel != null) {
                            // read viewmodel.isOnAir
                            viewmodelIsOnAir = viewmodel.isOnAir();
                        }
                        // Registration runs even with a null LiveData, so an observer left in slot
                        // 0 from an earlier view model is dropped.
                        updateLiveDataRegistration(0, viewmodelIsOnAir);


                        if (viewmodelIsOnAir != null) {
                            // read viewmodel.isOnAir.getValue()
                            viewmodelIsOnAirGetValue = viewmodelIsOnAir.getValue();
                        }

                        // safeUnbox maps a null Boolean to false, so an unset isOnAir reaches
                        // tvVisible as false.
                        viewmodelIsOnAirGetValueViewDataBindingSafeUnboxViewmodelIsOnAirGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelIsOnAirGetValue);
                }
                if ((dirtyFlags & 0x32L) != 0) {
                        if (viewmodel != null) {
                            // read viewmodel.countdown
                            viewmodelCountdown = viewmodel.getCountdown();
                        }
                        updateLiveDataRegistration(1, viewmodelCountdown);


                        if (viewmodelCountdown != null) {
                            // read viewmodel.countdown.getValue()
                            viewmodelCountdownGetValue = viewmodelCountdown.getValue();
                        }

                        // A null countdown becomes 0 before it reaches int2StringSec.
                        viewmodelCountdownInt2StringSecViewmodelCountdownGetValueViewDataBindingSafeUnboxViewmodelCountdownGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelCountdownGetValue);
                }
                if ((dirtyFlags & 0x34L) != 0) {
                        if (viewmodel != null) {
                            // read viewmodel.isRecording
                            viewmodelIsRecording = viewmodel.isRecording();
                        }
                        updateLiveDataRegistration(2, viewmodelIsRecording);


                        if (viewmodelIsRecording != null) {
                            // read viewmodel.isRecording.getValue()
                            viewmodelIsRecordingGetValue = viewmodelIsRecording.getValue();
                        }

                        // This negated copy feeds stateTv, so stateTv and recordingTv get opposite
                        // flags. For isRecording true, recordingTv gets true and stateTv false.
                        // For null, both derive from false, giving recordingTv false and stateTv
                        // true.
                        viewmodelIsRecordingGetValueViewDataBindingSafeUnboxViewmodelIsRecordingGetValueBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelIsRecordingGetValue)==false;
                        viewmodelIsRecordingGetValueViewDataBindingSafeUnboxViewmodelIsRecordingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelIsRecordingGetValue);
                }
                if ((dirtyFlags & 0x38L) != 0) {
                        if (viewmodel != null) {
                            // read viewmodel.percentTimer
                            viewmodelPercentTimer = viewmodel.getPercentTimer();
                        }
                        updateLiveDataRegistration(3, viewmodelPercentTimer);


                        if (viewmodelPercentTimer != null) {
                            // read viewmodel.percentTimer.getValue()
                            viewmodelPercentTimerGetValue = viewmodelPercentTimer.getValue();
                        }

                        // A null percentTimer becomes 0f before it reaches progressRound.
                        viewmodelPercentTimerGetValueViewDataBindingSafeUnboxViewmodelPercentTimerGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelPercentTimerGetValue);
                }
        }
        // Listeners are attached only on a full invalidate. A new view model needs no reattach
        // because the callbacks read mViewmodel at click time.
        if ((dirtyFlags & 0x20L) != 0) {
            this.backBtn.setOnClickListener(mCallback17);
            this.mboundView3.setOnClickListener(mCallback18);
            this.recodingBtn.setOnClickListener(mCallback19);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            my.tone.adapter.AdapterManager.tvVisible(this.dotV, viewmodelIsOnAirGetValueViewDataBindingSafeUnboxViewmodelIsOnAirGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // changeBorder and recordingBtnImage get the boxed Boolean, which may be null. The
            // three calls after them get unboxed values.
            my.tone.adapter.AdapterManager.changeBorder(this.icon2Iv, viewmodelIsRecordingGetValue);
            my.tone.adapter.AdapterManager.recordingBtnImage(this.recodingBtn, viewmodelIsRecordingGetValue);
            my.tone.adapter.AdapterManager.tvVisible(this.recordingTv, viewmodelIsRecordingGetValueViewDataBindingSafeUnboxViewmodelIsRecordingGetValue);
            my.tone.adapter.AdapterManager.tvVisible(this.stateTv, viewmodelIsRecordingGetValueViewDataBindingSafeUnboxViewmodelIsRecordingGetValueBooleanFalse);
            my.tone.adapter.AdapterManager.setTCVisible(this.tcLl, viewmodelIsRecordingGetValueViewDataBindingSafeUnboxViewmodelIsRecordingGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            my.tone.adapter.AdapterManager.int2StringSec(this.mboundView8, viewmodelCountdownInt2StringSecViewmodelCountdownGetValueViewDataBindingSafeUnboxViewmodelCountdownGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            my.tone.adapter.AdapterManager.progressRound(this.progressPie, viewmodelPercentTimerGetValueViewDataBindingSafeUnboxViewmodelPercentTimerGetValue);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;
        // viewmodel
        my.tone.viewmodel.RecordViewModel viewmodel = mViewmodel;



        // sourceId is the number given to each listener: 1 backBtn, 2 mboundView3, 3 recodingBtn.
        // A click while no view model is set does nothing.
        switch(sourceId) {
            case 1: {
                // viewmodel.clickBack(callbackArg_0)
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {




                    viewmodel.clickBack(callbackArg_0);
                }
                break;
            }
            case 3: {
                // viewmodel.clickRecording()
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {




                    // clickRecording takes no argument, unlike the other two handlers, which
                    // receive the clicked view.
                    viewmodel.clickRecording();
                }
                break;
            }
            case 2: {
                // viewmodel.goRecord2ToneBox(callbackArg_0)
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {




                    viewmodel.goRecord2ToneBox(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.isOnAir
        flag 1 (0x2L): viewmodel.countdown
        flag 2 (0x4L): viewmodel.isRecording
        flag 3 (0x8L): viewmodel.percentTimer
        flag 4 (0x10L): viewmodel
        flag 5 (0x20L): invalidateAll
    flag mapping end*/
}
