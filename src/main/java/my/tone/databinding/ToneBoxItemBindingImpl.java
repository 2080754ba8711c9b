/*
 * Pushes a RecordEntity's filename, date and selection state into one list row, and routes clicks
 * on the row and on its more icon to the parent RecordViewModel. Each setter stores its value,
 * sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those
 * bits under the object's lock and updates only the views the bits cover. A record change
 * refreshes text and visibility, and a full invalidation also attaches the two click listeners.
 * Position or view model changes touch no view, because the click handler reads those fields when
 * a click arrives.
 */
package my.tone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import my.tone.record.db.RecordEntity;
import my.tone.viewmodel.RecordViewModel;

public class ToneBoxItemBindingImpl extends ToneBoxItemBinding implements my.tone.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the four views found by id to slots 10 to 13 of the bindings array; slots 0 to 9 hold
     * the views located through their layout tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(my.tone.R.id.progress_cl, 10);
        sViewsWithIds.put(my.tone.R.id.progress_bar, 11);
        sViewsWithIds.put(my.tone.R.id.player_tv, 12);
        sViewsWithIds.put(my.tone.R.id.play_btn, 13);
    }
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;

    public ToneBoxItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a 14-slot array, one slot per view field, which
        // the private constructor then casts and hands to the parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ToneBoxItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Button) bindings[13]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ProgressBar) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.view.View) bindings[9]
            );
        // Clears the tags of the tag-located views (slots 0 to 9) once they are mapped; the
        // id-located views in slots 10 to 13 are left alone.
        this.dateTv.setTag(null);
        this.durationTv.setTag(null);
        this.filenameEt.setTag(null);
        this.filenameTv.setTag(null);
        this.itemCl.setTag(null);
        this.line1.setTag(null);
        this.line2.setTag(null);
        this.moreIv.setTag(null);
        this.playLl.setTag(null);
        this.rightLine.setTag(null);
        // Stores this binding on the root view so later lookups from that view find it.
        setRootTag(root);
        // listeners
        mCallback15 = new my.tone.generated.callback.OnClickListener(this, 1);
        mCallback16 = new my.tone.generated.callback.OnClickListener(this, 2);
        // Runs after both listeners exist, so the first pass, which carries the full-refresh bit,
        // can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them: 0x8 is the full-refresh bit, and
                // with it executeBindings runs both the record block (mask 0xa) and the listener
                // block.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a setter or from invalidateAll, means executeBindings
            // still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids: 3 = position, 4 = record, 2 = parentViewmodel
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids leave every field untouched and return false, so the caller can tell the
        // variable was not accepted; a value of the wrong type for a known id throws
        // ClassCastException from the cast.
        boolean variableSet = true;
        if (3 == variableId) {
            setPosition((Integer) variable);
        }
        else if (4 == variableId) {
            setRecord((my.tone.record.db.RecordEntity) variable);
        }
        else if (2 == variableId) {
            setParentViewmodel((my.tone.viewmodel.RecordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Bit 0x1 marks position; executeBindings tests no mask containing it, so this change
            // alone updates no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setRecord(@Nullable RecordEntity Record) {
        this.mRecord = Record;
        synchronized(this) {
            // Bit 0x2 is part of mask 0xa, so a new record refreshes the text and visibility of
            // the row.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setParentViewmodel(@Nullable RecordViewModel ParentViewmodel) {
        this.mParentViewmodel = ParentViewmodel;
        synchronized(this) {
            // Bit 0x4 is, like the position bit, never tested by executeBindings; the click
            // handler picks up the new view model at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is never a
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setter that runs during this pass
            // sets fresh bits and triggers its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        java.lang.String recordGetFilename = null;
        java.lang.Boolean recordIsSelected = null;
        java.lang.String recordGetDate = null;
        my.tone.record.db.RecordEntity record = mRecord;
        int recordViewINVISIBLERecordViewVISIBLE = 0;
        boolean recordIsSelectedBooleanTrue = false;
        my.tone.viewmodel.RecordViewModel parentViewmodel = mParentViewmodel;
        int recordViewVISIBLERecordViewGONE = 0;

        if ((dirtyFlags & 0xaL) != 0) {



                // With a null record all three reads stay null, and safeUnbox below turns the null
                // selection into false.
                if (record != null) {
                    // read record.filename
                    recordGetFilename = record.getFilename();
                    // read record.isSelected
                    recordIsSelected = record.isSelected();
                    // read record.date
                    recordGetDate = record.getDate();
                }


                // read record.isSelected.booleanValue()
                recordIsSelectedBooleanTrue = androidx.databinding.ViewDataBinding.safeUnbox(recordIsSelected);
            if((dirtyFlags & 0xaL) != 0) {
                if(recordIsSelectedBooleanTrue) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read record.isSelected.booleanValue() ? View.INVISIBLE : View.VISIBLE
                recordViewINVISIBLERecordViewVISIBLE = ((recordIsSelectedBooleanTrue) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read record.isSelected.booleanValue() ? View.VISIBLE : View.GONE
                recordViewVISIBLERecordViewGONE = ((recordIsSelectedBooleanTrue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {

            // Runs on a record change or a full refresh; the null values from a missing record are
            // passed on as they are, to AdapterManager and TextViewBindingAdapter alike.
            my.tone.adapter.AdapterManager.setDateText(this.dateTv, recordGetDate);
            // Example: with isSelected true, durationTv becomes INVISIBLE and keeps its space,
            // while both lines, the more icon and the right line become VISIBLE. With false or a
            // null record it is the reverse, and those four views become GONE and take no space.
            this.durationTv.setVisibility(recordViewINVISIBLERecordViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filenameEt, recordGetFilename);
            my.tone.adapter.AdapterManager.selectedTextColor(this.filenameTv, recordIsSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filenameTv, recordGetFilename);
            this.line1.setVisibility(recordViewVISIBLERecordViewGONE);
            this.line2.setVisibility(recordViewVISIBLERecordViewGONE);
            this.moreIv.setVisibility(recordViewVISIBLERecordViewGONE);
            my.tone.adapter.AdapterManager.recordVisible(this.playLl, recordIsSelectedBooleanTrue);
            this.rightLine.setVisibility(recordViewVISIBLERecordViewGONE);
        }
        // Only a full refresh attaches the listeners; they never change, so record updates skip
        // this block.
        if ((dirtyFlags & 0x8L) != 0) {

            this.itemCl.setOnClickListener(mCallback15);
            this.moreIv.setOnClickListener(mCallback16);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // parentViewmodel
        my.tone.viewmodel.RecordViewModel parentViewmodel = mParentViewmodel;
        // position
        java.lang.Integer position = mPosition;
        // parentViewmodel != null
        boolean parentViewmodelJavaLangObjectNull = false;



        // The view model and position are read at click time, so the latest values set on the
        // binding are used even before any rebind has run; position may be null and is passed on
        // as is.
        switch(sourceId) {
            case 1: {
                // parentViewmodel != null
                parentViewmodelJavaLangObjectNull = (parentViewmodel) != (null);
                // A click that arrives before the view model is set is ignored.
                if (parentViewmodelJavaLangObjectNull) {




                    // Source 1 is the whole row (itemCl).
                    parentViewmodel.onFileNameClick(position);
                }
                break;
            }
            case 2: {
                // parentViewmodel != null
                parentViewmodelJavaLangObjectNull = (parentViewmodel) != (null);
                if (parentViewmodelJavaLangObjectNull) {




                    // Source 2 is the more icon; the clicked view is passed along with the
                    // position.
                    parentViewmodel.clickMore(callbackArg_0, position);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
