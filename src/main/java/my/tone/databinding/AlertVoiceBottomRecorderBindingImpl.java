/*
 * Keeps the bottom voice recorder layout in step with a VoiceBottomRecViewModel. Four LiveData
 * values of the view model (isPlay, percentTimer, state, voiceTimer) are observed as local fields
 * 0 to 3. A change in one of them, a new view model, or invalidateAll sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings later takes and clears those bits, reads only the values
 * the bits require, and passes them to AdapterManager static methods that style the views. Five
 * click listeners are made once in the constructor and route taps through _internalCallbackOnClick
 * to view model methods by source id.
 */
package my.tone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.timqi.sectorprogressview.SectorProgressView;

import my.tone.R;
import my.tone.alert.VoiceBottomRecViewModel;
import my.tone.contact.BottomRecord;
import my.tone.generated.callback.OnClickListener;

public class AlertVoiceBottomRecorderBindingImpl extends AlertVoiceBottomRecorderBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts frame_cl at slot 9 of the bindings array so mapBindings can find it even though it
     * carries no binding expression.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.frame_cl, 9);
    }
    /**
     * Bits: 0x1 isPlay, 0x2 percentTimer, 0x4 state, 0x8 voiceTimer, 0x10 view model replaced,
     * 0x20 full rebind. 0x40 and 0x80 are set only on the local copy in executeBindings, to record
     * whether comment.closeable was false or true. The field starts with all bits set, and the
     * constructor's invalidateAll then narrows it to 0x20.
     */
    private long mDirtyFlags = -1;
    /**
     * Views at slots 1 to 3 that the base class does not expose. Each gets a click listener, and
     * slots 2 and 3 also get visibility or text updates.
     */
    private final View mboundView1;
    private final Button mboundView2;
    private final Button mboundView3;
    /**
     * Each wrapper carries a source id from 1 to 5 that _internalCallbackOnClick switches on.
     * Field names do not match the ids: mCallback8 carries id 3, for example.
     */
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback7;

    public AlertVoiceBottomRecorderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count 10 covers indices 0 to 9: nine views with bindings or ids at 0 to 8, plus
        // frame_cl at 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private AlertVoiceBottomRecorderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of LiveData slots used by updateLiveDataRegistration and onFieldChange.
        // The array indices cast below fix which view lands in which field, so they must match the
        // layout's slot numbering.
        super(bindingComponent, root, 4
                , (ConstraintLayout) bindings[0]
                , (ConstraintLayout) bindings[9]
                , (View) bindings[6]
                , (ImageView) bindings[8]
                , (SectorProgressView) bindings[5]
                , (Button) bindings[7]
                , (TextView) bindings[4]
        );
        this.backView.setTag(null);
        this.mainRecordView.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        this.playStateIv.setTag(null);
        this.progressPie.setTag(null);
        this.reRecord.setTag(null);
        this.stateTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new OnClickListener(this, 3);
        mCallback6 = new OnClickListener(this, 1);
        mCallback10 = new OnClickListener(this, 5);
        mCallback9 = new OnClickListener(this, 4);
        mCallback7 = new OnClickListener(this, 2);
        // Schedules the first full bind, which is also the only pass that attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x20 is enough for a full pass, because every mask tested in
                // executeBindings includes 0x20.
                mDirtyFlags = 0x20L;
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
        // 5 is the only variable id this binding accepts and maps to the viewmodel. Any other id
        // returns false, so callers can tell the value was ignored.
        if (5 == variableId) {
            setViewmodel((VoiceBottomRecViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable VoiceBottomRecViewModel viewmodel) {
        this.mViewmodel = viewmodel;
        synchronized(this) {
            // Every read mask in executeBindings includes 0x10, so replacing the view model
            // re-reads all values and re-registers all four LiveData observers. The listener block
            // keyed on 0x20 alone is not rerun.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the slots passed to updateLiveDataRegistration: 0 isPlay, 1
        // percentTimer, 2 state, 3 voiceTimer. Returning true is what makes the base class
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelIsPlay((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewmodelPercentTimer((MutableLiveData<Float>) object, fieldId);
            case 2 :
                return onChangeViewmodelState((MutableLiveData<BottomRecord>) object, fieldId);
            case 3 :
                return onChangeViewmodelVoiceTimer((MutableLiveData<Float>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelIsPlay(MutableLiveData<Boolean> ViewmodelIsPlay, int fieldId) {
        // Only fieldId 0, which a LiveData value change reports, marks the bit; any other id
        // returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPercentTimer(MutableLiveData<Float> ViewmodelPercentTimer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelState(MutableLiveData<BottomRecord> ViewmodelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelVoiceTimer(MutableLiveData<Float> ViewmodelVoiceTimer, int fieldId) {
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
        // The flags are copied and cleared under the lock. A LiveData change that arrives while
        // the views are being updated therefore sets fresh bits for another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelCommentCompleteButtonText = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelIsPlay = null;
        java.lang.Float viewmodelPercentTimerGetValue = null;
        my.tone.model.VoiceComment viewmodelComment = null;
        boolean viewmodelCommentCloseable = false;
        java.lang.Boolean viewmodelIsPlayGetValue = null;
        my.tone.contact.BottomRecord viewmodelStateValue = null;
        java.lang.Float viewmodelVoiceTimerGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Float> viewmodelPercentTimer = null;
        float viewmodelPercentTimerGetValueJavaLangFloat = 0f;
        my.tone.alert.VoiceBottomRecViewModel viewmodel = mViewmodel;
        java.lang.String viewmodelCommentType = null;
        androidx.lifecycle.MutableLiveData<java.lang.Float> viewmodelVoiceTimer = null;
        float viewmodelVoiceTimerGetValueJavaLangFloat = 0f;
        androidx.lifecycle.MutableLiveData<my.tone.contact.BottomRecord> viewmodelState = null;

        // 0x3f is the union of the six input bits; when none is set, nothing is read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: if only isPlay changed, dirtyFlags is 0x1. This block (0x3d) re-reads
            // comment, state and comment type, and the 0x35 block re-reads isPlay. Of the apply
            // steps only recordImageView runs, because 0x34, 0x30, 0x32 and 0x3c are all clear.
            if ((dirtyFlags & 0x3dL) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.comment
                        viewmodelComment = viewmodel.getComment();
                        // read viewmodel.state
                        viewmodelState = viewmodel.getState();
                    }
                    // Registering slot 2 even when viewmodelState is null moves the observer off
                    // any LiveData from a previous view model.
                    updateLiveDataRegistration(2, viewmodelState);

                if ((dirtyFlags & 0x30L) != 0) {

                    if (viewmodelComment != null) {
                        // read viewmodel.comment.completeButtonText
                        viewmodelCommentCompleteButtonText = viewmodelComment.getCompleteButtonText();
                        // read viewmodel.comment.closeable
                        viewmodelCommentCloseable = viewmodelComment.getCloseable();
                    }
                    // The closeable result is stored as bit 0x80 (true) or 0x40 (false) in the
                    // local flags and read back when mboundView2's visibility is set. A null
                    // comment leaves closeable false, which hides that button.
                    if ((dirtyFlags & 0x30L) != 0) {
                        if(viewmodelCommentCloseable) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                }
                if ((dirtyFlags & 0x35L) != 0) {

                    if (viewmodelComment != null) {
                        // read viewmodel.comment.type
                        viewmodelCommentType = viewmodelComment.getType();
                    }
                }

                if (viewmodelState != null) {
                    // read viewmodel.state.value
                    viewmodelStateValue = viewmodelState.getValue();
                }
            }
            if ((dirtyFlags & 0x35L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.isPlay
                        viewmodelIsPlay = viewmodel.isPlay();
                    }
                    updateLiveDataRegistration(0, viewmodelIsPlay);


                if (viewmodelIsPlay != null) {
                    // read viewmodel.isPlay.getValue()
                    viewmodelIsPlayGetValue = viewmodelIsPlay.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.percentTimer
                        viewmodelPercentTimer = viewmodel.getPercentTimer();
                    }
                    updateLiveDataRegistration(1, viewmodelPercentTimer);


                // A null percentTimer, or a null value inside it, reaches safeUnbox as null and
                // becomes 0f, so progressRound then receives 0.
                if (viewmodelPercentTimer != null) {
                    // read viewmodel.percentTimer.getValue()
                    viewmodelPercentTimerGetValue = viewmodelPercentTimer.getValue();
                }


                // read safeUnbox(viewmodel.percentTimer.getValue())
                viewmodelPercentTimerGetValueJavaLangFloat = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelPercentTimerGetValue);
            }
            if ((dirtyFlags & 0x3cL) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.voiceTimer
                        viewmodelVoiceTimer = viewmodel.getVoiceTimer();
                    }
                    updateLiveDataRegistration(3, viewmodelVoiceTimer);


                // As with percentTimer, a missing voiceTimer value becomes 0f before
                // setBottomRecorderStatus sees it.
                if (viewmodelVoiceTimer != null) {
                    // read viewmodel.voiceTimer.getValue()
                    viewmodelVoiceTimerGetValue = viewmodelVoiceTimer.getValue();
                }


                // read safeUnbox(viewmodel.voiceTimer.getValue())
                viewmodelVoiceTimerGetValueJavaLangFloat = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelVoiceTimerGetValue);
            }
        }
        // Listeners are attached only on a full rebind, not on a view model swap. They keep
        // working after a swap because each click reads mViewmodel at that moment.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mainRecordView.setOnClickListener(mCallback9);
            this.mboundView1.setOnClickListener(mCallback6);
            this.mboundView2.setOnClickListener(mCallback7);
            this.mboundView3.setOnClickListener(mCallback8);
            this.reRecord.setOnClickListener(mCallback10);
        }
        // These calls depend on state and comment type and rerun on state changes, view model
        // swaps and full rebinds.
        if ((dirtyFlags & 0x34L) != 0) {

            my.tone.adapter.AdapterManager.recordBg(this.mainRecordView, viewmodelCommentType, viewmodelStateValue);
            my.tone.adapter.AdapterManager.visibleStateView(this.mboundView3, viewmodelStateValue);
            my.tone.adapter.AdapterManager.visibleStateView(this.reRecord, viewmodelStateValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            my.tone.adapter.AdapterManager.bvrCompleteButton(this.mboundView3, viewmodelCommentCompleteButtonText);
            // INVISIBLE rather than GONE keeps the close button's space in the layout when it is
            // hidden.
            this.mboundView2.setVisibility(((dirtyFlags & 0x80L) != 0) ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        }
        if ((dirtyFlags & 0x35L) != 0) {

            my.tone.adapter.AdapterManager.recordImageView(this.playStateIv, viewmodelStateValue, viewmodelIsPlayGetValue, viewmodelCommentType);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            my.tone.adapter.AdapterManager.progressRound(this.progressPie, viewmodelPercentTimerGetValueJavaLangFloat);
        }
        if ((dirtyFlags & 0x3cL) != 0) {

            // Reruns when state or voiceTimer changes, or on a view model swap or full rebind, and
            // gets the comment as read in the 0x3d block.
            my.tone.adapter.AdapterManager.setBottomRecorderStatus(this.stateTv, viewmodelStateValue, viewmodelComment, viewmodelVoiceTimerGetValueJavaLangFloat);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // viewmodel
                my.tone.alert.VoiceBottomRecViewModel viewmodel = mViewmodel;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {




                    viewmodel.onBackgroundClose(callbackArg_0);
                }
                break;
            }
            case 2: {
                // viewmodel
                my.tone.alert.VoiceBottomRecViewModel viewmodel = mViewmodel;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {




                    viewmodel.onClose(callbackArg_0);
                }
                break;
            }
            case 3: {
                // viewmodel
                my.tone.alert.VoiceBottomRecViewModel viewmodel = mViewmodel;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {




                    viewmodel.sendFile();
                }
                break;
            }
            case 4: {
                // viewmodel
                my.tone.alert.VoiceBottomRecViewModel viewmodel = mViewmodel;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {




                    viewmodel.onClickButton(callbackArg_0);
                }
                break;
            }
            case 5: {
                // viewmodel
                my.tone.alert.VoiceBottomRecViewModel viewmodel = mViewmodel;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {




                    viewmodel.backFirstStop();
                }
                break;
            }
        }
    }
}
