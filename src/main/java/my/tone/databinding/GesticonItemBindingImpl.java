/*
 * Binds one gesticon item: a CircularImageView shows the gesticon's URL with a border reflecting
 * its selected state, and a click listener reports the item to the parent view model. Each setter
 * stores its value, ORs in a distinct dirty bit and requests a rebind. executeBindings consumes
 * the bits and touches the image only when the gesticon changed or on a full refresh. Nothing is
 * observed, so the image reflects the Gesticon only as of the last setGesticon call or full
 * refresh.
 */
package my.tone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GesticonItemBindingImpl extends GesticonItemBinding implements my.tone.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is indexed by ID alone; the root and the image are the only views kept, both
        // found by mapBindings.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.mikhaellopez.circularimageview.CircularImageView mboundView1;

    // Constructor
    public GesticonItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the bindings array size: slot 0 is the root ConstraintLayout and slot 1 the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private GesticonItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, so onFieldChange never has a slot to
        // report.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.mikhaellopez.circularimageview.CircularImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback25 = new my.tone.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone marks a full refresh. It falls inside the 0xc image mask and also
                // triggers attaching the click listener.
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
        // Variable ids are 2 for the parent view model, 3 for position and 1 for gesticon. Any
        // other id returns false.
        if (2 == variableId) {
            setParentViewmodel((my.tone.viewmodel.TypeGesticonViewModel) variable);
        }
        else if (3 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (1 == variableId) {
            setGesticon((my.tone.model.Gesticon) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setParentViewmodel(@Nullable my.tone.viewmodel.TypeGesticonViewModel ParentViewmodel) {
        this.mParentViewmodel = ParentViewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setGesticon(@Nullable my.tone.model.Gesticon Gesticon) {
        this.mGesticon = Gesticon;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        my.tone.viewmodel.TypeGesticonViewModel parentViewmodel = mParentViewmodel;
        java.lang.Integer position = mPosition;
        my.tone.model.Gesticon gesticon = mGesticon;
        java.lang.Boolean gesticonSelected = null;
        java.lang.String gesticonUrl = null;

        // Mask 0xc covers gesticon (0x4) and full refresh (0x8). Example: setPosition alone leaves
        // dirtyFlags at 0x2, and 0x2 & 0xc is 0, so the views are not touched. Position and
        // parentViewmodel matter only when a click happens.
        if ((dirtyFlags & 0xcL) != 0) {



                if (gesticon != null) {
                    // read gesticon.selected
                    gesticonSelected = gesticon.isSelected();
                    // read gesticon.url
                    gesticonUrl = gesticon.getUrl();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // With a null gesticon, both the URL and the selected flag are passed to
            // AdapterManager as null.
            my.tone.adapter.AdapterManager.imageUrl(this.mboundView1, gesticonUrl);
            my.tone.adapter.AdapterManager.setBorder(this.mboundView1, gesticonSelected);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView1.setOnClickListener(mCallback25);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // parentViewmodel != null
        boolean parentViewmodelJavaLangObjectNull = false;
        // parentViewmodel
        my.tone.viewmodel.TypeGesticonViewModel parentViewmodel = mParentViewmodel;
        // parentViewmodel != null
        boolean parentViewmodelJavaLangObjectNull_1 = false;
        // position
        java.lang.Integer position = mPosition;



        // Both values are read at click time, so a click uses the latest setter values. A null
        // parentViewmodel makes the click a no-op, and position may reach clickImage as null.
        parentViewmodelJavaLangObjectNull = (parentViewmodel) != (null);
        if (parentViewmodelJavaLangObjectNull) {




            parentViewmodelJavaLangObjectNull_1 = (parentViewmodel) != (null);
            if (parentViewmodelJavaLangObjectNull_1) {


                parentViewmodel.clickImage(callbackArg_0, position);
            }
        }
    }
    // callbacks
    private final android.view.View.OnClickListener mCallback25;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): parentViewmodel
        flag 1 (0x2L): position
        flag 2 (0x4L): gesticon
        flag 3 (0x8L): null
    flag mapping end*/
}
