/*
 * Holds the views of R.layout.edit_post_fragment and the EditPostViewModel variable for that
 * layout, leaving setViewmodel abstract for a concrete binding class. The static inflate methods
 * inflate the layout, and the bind methods wrap a view that is already inflated. Each returns the
 * binding that ViewDataBinding creates for the layout. The overloads without a component use
 * DataBindingUtil's default component.
 */
package my.tone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import my.tone.R;
import my.tone.viewmodel.EditPostViewModel;

public abstract class EditPostFragmentBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout attachCl;
    @NonNull
    public final android.widget.LinearLayout attachImageBgLl;
    @NonNull
    public final android.widget.ImageView attachIv;
    @NonNull
    public final android.widget.Button backBtn;
    @NonNull
    public final android.widget.LinearLayout backView;
    @NonNull
    public final android.widget.ImageView editIv;
    @NonNull
    public final android.widget.TextView errorPostingTv;
    @NonNull
    public final com.mikhaellopez.circularimageview.CircularImageView icon2Iv;
    @NonNull
    public final android.view.View line;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout loading;
    @NonNull
    public final android.widget.ImageView nonImageIv;
    @NonNull
    public final android.widget.ImageView playIv;
    @NonNull
    public final com.timqi.sectorprogressview.SectorProgressView progressPie;
    @NonNull
    public final android.widget.ScrollView scrollSv;
    @NonNull
    public final android.widget.LinearLayout tcLl;
    @NonNull
    public final android.widget.TextView tcTitleTv;
    @NonNull
    public final android.widget.EditText textEt;
    @NonNull
    public final android.widget.LinearLayout topicLl;
    @NonNull
    public final android.widget.TextView topicTitleTv;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout viewCl;
    @Bindable
    protected EditPostViewModel mViewmodel;

    /**
     * _localFieldCount tells ViewDataBinding how many observed fields the subclass tracks. The
     * views arrive already located by the subclass, and each is stored in a final public field in
     * the same order as the parameters.
     */
    protected EditPostFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout attachCl
        , android.widget.LinearLayout attachImageBgLl
        , android.widget.ImageView attachIv
        , android.widget.Button backBtn
        , android.widget.LinearLayout backView
        , android.widget.ImageView editIv
        , android.widget.TextView errorPostingTv
        , com.mikhaellopez.circularimageview.CircularImageView icon2Iv
        , android.view.View line
        , androidx.constraintlayout.widget.ConstraintLayout loading
        , android.widget.ImageView nonImageIv
        , android.widget.ImageView playIv
        , com.timqi.sectorprogressview.SectorProgressView progressPie
        , android.widget.ScrollView scrollSv
        , android.widget.LinearLayout tcLl
        , android.widget.TextView tcTitleTv
        , android.widget.EditText textEt
        , android.widget.LinearLayout topicLl
        , android.widget.TextView topicTitleTv
        , androidx.constraintlayout.widget.ConstraintLayout viewCl
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.attachCl = attachCl;
        this.attachImageBgLl = attachImageBgLl;
        this.attachIv = attachIv;
        this.backBtn = backBtn;
        this.backView = backView;
        this.editIv = editIv;
        this.errorPostingTv = errorPostingTv;
        this.icon2Iv = icon2Iv;
        this.line = line;
        this.loading = loading;
        this.nonImageIv = nonImageIv;
        this.playIv = playIv;
        this.progressPie = progressPie;
        this.scrollSv = scrollSv;
        this.tcLl = tcLl;
        this.tcTitleTv = tcTitleTv;
        this.textEt = textEt;
        this.topicLl = topicLl;
        this.topicTitleTv = topicTitleTv;
        this.viewCl = viewCl;
    }
    /**
     * Left to the concrete binding, which decides how a new viewmodel reaches the views.
     */
    public abstract void setViewmodel(@Nullable EditPostViewModel Viewmodel);
    @Nullable
    public EditPostViewModel getViewmodel() {
        return mViewmodel;
    }
    /**
     * Uses the default component; with attachToRoot true the inflated layout is added to root, and
     * with false root only supplies layout parameters.
     */
    @NonNull
    public static EditPostFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates edit_post_fragment through ViewDataBinding.inflateInternal and passes the given
     * component on to the binding.
     */
    @NonNull
    @Deprecated
    public static EditPostFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (EditPostFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.edit_post_fragment, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the root view stays detached and gets no layout parameters from
     * a parent.
     */
    @NonNull
    public static EditPostFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static EditPostFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (EditPostFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.edit_post_fragment, null, false, component);
    }
    /**
     * Binds a view already inflated from edit_post_fragment; the component overload casts the
     * result to this layout's binding type.
     */
    @NonNull
    public static EditPostFragmentBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static EditPostFragmentBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (EditPostFragmentBinding)bind(component, view, R.layout.edit_post_fragment);
    }
}
