/*
 * Keeps a pre-listening screen in sync with a RecordViewModel. isPreListening sets stateTv's text
 * and countdown_float sets secTv's text, both through AdapterManager adapters, and four buttons
 * report clicks back to the view model. Setters and LiveData callbacks set bits in mDirtyFlags
 * under synchronized(this) and request a rebind. executeBindings then takes and clears the bits
 * and refreshes only the matching views. Listeners are attached only on a full refresh (bit 0x8)
 * and read mViewmodel when a click happens.
 */
package my.tone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import my.tone.R;

/**
 * Implements Listener so the OnClickListeners built in the constructor can call back into
 * _internalCallbackOnClick with their source ids.
 */
public class PreListenerFragmentBindingImpl extends PreListenerFragmentBinding implements my.tone.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps view ids to bindings slots 7 to 13, after the bound views in slots 0 to 6. The slot
        // count of 14 passed to mapBindings must exceed the highest index.
        sViewsWithIds.put(R.id.tc_ll, 7);
        sViewsWithIds.put(R.id.tc_title_tv, 8);
        sViewsWithIds.put(2131296528, 9);
        sViewsWithIds.put(2131296523, 10);
        sViewsWithIds.put(R.id.progress_bar, 11);
        sViewsWithIds.put(2131296431, 12);
        sViewsWithIds.put(2131296624, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    public PreListenerFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 14-entry array indexed 0 to 13, from which the private constructor
        // casts each view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private PreListenerFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 covers the observable slots isPreListening (0) and countdown_float (1). Each cast
        // index must be the slot mapBindings gave that view, or the cast fails or picks the wrong
        // view.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[5]
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[12]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ProgressBar) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[13]
            );
        this.backBtn.setTag(null);
        this.deleteBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.playBtn.setTag(null);
        this.postBtn.setTag(null);
        this.secTv.setTag(null);
        this.stateTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new my.tone.generated.callback.OnClickListener(this, 4);
        // Source ids map to the cases in _internalCallbackOnClick: 1 is backBtn (clickBack), 2 is
        // playBtn (onClickPlay), 3 is deleteBtn (onClickDelete) and 4 is postBtn (onTypeSelector).
        mCallback12 = new my.tone.generated.callback.OnClickListener(this, 2);
        mCallback13 = new my.tone.generated.callback.OnClickListener(this, 3);
        mCallback11 = new my.tone.generated.callback.OnClickListener(this, 1);
        // Runs after the callbacks exist so that the first pass attaches non-null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone forces a full refresh, because all three group masks contain it:
                // 0xd (0x8, 0x4 and 0x1), 0xe (0x8, 0x4 and 0x2) and 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no child bindings, pending work is just a non-zero mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 is the viewmodel variable, matching the notifyPropertyChanged call in setViewmodel;
        // other ids return false and change nothing.
        if (5 == variableId) {
            setViewmodel((my.tone.viewmodel.RecordViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable my.tone.viewmodel.RecordViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x4 appears in both LiveData groups (0xd and 0xe) but not in the listener-only
            // 0x8. A new view model therefore re-reads both values without re-attaching listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is isPreListening and slot 1 is countdown_float. A true return tells the base
        // class to request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelIsPreListening((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewmodelCountdownFloat((androidx.lifecycle.MutableLiveData<java.lang.Long>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelIsPreListening(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelIsPreListening, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit; any other fieldId returns false.
        if (fieldId == my.tone.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelCountdownFloat(androidx.lifecycle.MutableLiveData<java.lang.Long> ViewmodelCountdownFloat, int fieldId) {
        if (fieldId == my.tone.BR._all) {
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
        // The mask is taken and cleared under the lock, so changes during the pass set new bits
        // and cause another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch local variable declaration
        java.lang.Long viewmodelCountdownFloatGet = null;
        java.lang.Boolean viewmodelIsPreListeningGet = null;
        my.tone.viewmodel.RecordViewModel viewmodel = mViewmodel;

        // 0xf covers all four flags; with none set, no value is read.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                // read viewmodel.isPreListening
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelIsPreListening = null;
                if (viewmodel != null) {
                    viewmodelIsPreListening = viewmodel.isPreListening();
                }
                // Registration also runs with null, which drops the observer on a previous
                // LiveData when the view model is cleared. Changes are observed only once the
                // binding has a lifecycle owner.
                updateLiveDataRegistration(0, viewmodelIsPreListening);
                if (viewmodelIsPreListening != null) {
                    // read viewmodel.isPreListening.getValue()
                    viewmodelIsPreListeningGet = viewmodelIsPreListening.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                // read viewmodel.countdown_float
                androidx.lifecycle.MutableLiveData<java.lang.Long> viewmodelCountdownFloat = null;
                if (viewmodel != null) {
                    viewmodelCountdownFloat = viewmodel.getCountdown_float();
                }
                // The value stays a boxed Long and may be null, either from a null LiveData or a
                // null value. It reaches preListenerTitle without unboxing.
                updateLiveDataRegistration(1, viewmodelCountdownFloat);
                if (viewmodelCountdownFloat != null) {
                    // read viewmodel.countdown_float.getValue()
                    viewmodelCountdownFloatGet = viewmodelCountdownFloat.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // Listeners are attached only on a full refresh. Replacing the view model needs no
            // re-attach because clicks read mViewmodel at that time.
            this.backBtn.setOnClickListener(mCallback11);
            this.deleteBtn.setOnClickListener(mCallback13);
            this.playBtn.setOnClickListener(mCallback12);
            this.postBtn.setOnClickListener(mCallback14);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Runs when countdown_float, the view model, or everything is dirty (0xe). It passes
            // the possibly null Long straight to the adapter.
            my.tone.adapter.AdapterManager.preListenerTitle(this.secTv, viewmodelCountdownFloatGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Runs under 0xd and hands the possibly null Boolean to the adapter that sets stateTv.
            my.tone.adapter.AdapterManager.listeningStateText(this.stateTv, viewmodelIsPreListeningGet);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewmodel
        my.tone.viewmodel.RecordViewModel viewmodel = mViewmodel;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;

        // The view model is read once per click, and a null view model makes the click a no-op.
        // Cases 1, 3 and 4 pass the clicked view on; case 2 does not.
        switch(sourceId) {
            case 4: {
                // viewmodel != null
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {
                    // viewmodel.onTypeSelector(callbackArg_0)
                    viewmodel.onTypeSelector(callbackArg_0);
                }
                break;
            }
            case 2: {
                // viewmodel != null
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {
                    // viewmodel.onClickPlay()
                    viewmodel.onClickPlay();
                }
                break;
            }
            case 3: {
                // viewmodel != null
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {
                    // viewmodel.onClickDelete(callbackArg_0)
                    viewmodel.onClickDelete(callbackArg_0);
                }
                break;
            }
            case 1: {
                // viewmodel != null
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {
                    // viewmodel.clickBack(callbackArg_0)
                    viewmodel.clickBack(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.isPreListening
        flag 1 (0x2L): viewmodel.countdown_float
        flag 2 (0x4L): viewmodel
        flag 3 (0x8L): null
    flag mapping end*/
}
