/*
 * Declares the base binding for a gesticon list item. It holds the item's Gesticon, its position
 * and the parent TypeGesticonViewModel as bindable fields, leaves their setters abstract, and
 * offers static inflate and bind factories for the gesticon_item layout.
 */
package my.tone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import my.tone.R;
import my.tone.model.Gesticon;
import my.tone.viewmodel.TypeGesticonViewModel;

public abstract class GesticonItemBinding extends androidx.databinding.ViewDataBinding {
    // variables
    @Bindable
    protected Gesticon mGesticon;
    @Bindable
    protected TypeGesticonViewModel mParentViewmodel;
    @Bindable
    protected Integer mPosition;

    /**
     * _localFieldCount is the number of observable fields the subclass will watch; it is passed
     * straight to ViewDataBinding.
     */
    protected GesticonItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    //getter
    public Gesticon getGesticon() {
        return mGesticon;

    }
    //getter
    public Integer getPosition() {
        return mPosition;

    }
    //getter
    public TypeGesticonViewModel getParentViewmodel() {
        return mParentViewmodel;

    }

    //setter
    public abstract void setGesticon(@Nullable Gesticon Gesticon);

    //setter
    public abstract void setPosition(@Nullable Integer Position);

    //setter
    public abstract void setParentViewmodel(@Nullable TypeGesticonViewModel ParentViewmodel);

    @NonNull
    public static GesticonItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil's default component and delegate to
        // the variant that takes one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GesticonItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<GesticonItemBinding>inflateInternal(inflater, R.layout.gesticon_item, root, attachToRoot, component);
    }
    @NonNull
    public static GesticonItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GesticonItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a hierarchy itself.
        return androidx.databinding.ViewDataBinding.<GesticonItemBinding>inflateInternal(inflater, R.layout.gesticon_item, null, false, component);
    }
    @NonNull
    public static GesticonItemBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GesticonItemBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from gesticon_item, whose layout id
        // selects the binding class.
        return (GesticonItemBinding)bind(component, view, R.layout.gesticon_item);
    }
}
