/*
 * Declares the binding for the pre_listener_fragment layout. It holds final references to that
 * layout's views and the bindable RecordViewModel, and offers static inflate and bind factories.
 * The inflate overloads end in ViewDataBinding.inflateInternal and the bind overloads in bind, all
 * with R.layout.pre_listener_fragment. The concrete subclass supplies setViewmodel and the update
 * logic.
 */
package my.tone.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mikhaellopez.circularimageview.CircularImageView;

import my.tone.R;
import my.tone.viewmodel.RecordViewModel;

/**
 * Callers obtain instances only through the static factories, which return the concrete subclass
 * cast to this type.
 */
public abstract class PreListenerFragmentBinding extends ViewDataBinding {

    /**
     * Written only by the subclass's setViewmodel. getViewmodel returns it as is, null until a
     * view model is set.
     */
    @Bindable
    protected RecordViewModel mViewmodel;

    @NonNull
    public final Button backBtn;

    @NonNull
    public final Button deleteBtn;

    @NonNull
    public final CircularImageView fromIv;

    @NonNull
    public final Button playBtn;

    @NonNull
    public final Button postBtn;

    @NonNull
    public final LinearLayout proBackLl;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ConstraintLayout progressCl;

    @NonNull
    public final TextView secTv;

    @NonNull
    public final TextView stateTv;

    @NonNull
    public final LinearLayout tcLl;

    @NonNull
    public final TextView tcTitleTv;

    @NonNull
    public final CircularImageView toIv;

    /**
     * Stores the views that the subclass pulls from its mapped bindings array, in the order
     * listed. _localFieldCount is the number of observable slots the subclass uses.
     */
    protected PreListenerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button backBtn, Button deleteBtn, CircularImageView fromIv, Button playBtn, Button postBtn
        , LinearLayout proBackLl, ProgressBar progressBar, ConstraintLayout progressCl, TextView secTv
        , TextView stateTv, LinearLayout tcLl, TextView tcTitleTv, CircularImageView toIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backBtn = backBtn;
        this.deleteBtn = deleteBtn;
        this.fromIv = fromIv;
        this.playBtn = playBtn;
        this.postBtn = postBtn;
        this.proBackLl = proBackLl;
        this.progressBar = progressBar;
        this.progressCl = progressCl;
        this.secTv = secTv;
        this.stateTv = stateTv;
        this.tcLl = tcLl;
        this.tcTitleTv = tcTitleTv;
        this.toIv = toIv;
    }

    /**
     * Implementations store the view model, mark it dirty and request a rebind; null is accepted.
     */
    public abstract void setViewmodel(@Nullable RecordViewModel viewmodel);

    @Nullable
    public RecordViewModel getViewmodel() {
        return mViewmodel;
    }

    @NonNull
    public static PreListenerFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the deprecated overload below takes an explicit
        // component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PreListenerFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PreListenerFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.pre_listener_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static PreListenerFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PreListenerFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a container itself.
        return (PreListenerFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.pre_listener_fragment, null, false, component);
    }
    @NonNull
    public static PreListenerFragmentBinding bind(@NonNull View view) {
        // Binds a view that was already inflated from pre_listener_fragment, using the default
        // component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PreListenerFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (PreListenerFragmentBinding)bind(component, view, R.layout.pre_listener_fragment);
    }
}
