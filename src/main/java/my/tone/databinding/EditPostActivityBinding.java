/*
 * Declares the typed handle for the edit_post_activity layout: twenty view references plus a
 * bindable EditPostViewModel. The inflate overloads without a component delegate to the overloads
 * that take one, using DataBindingUtil's default component. Those overloads then call
 * ViewDataBinding.inflateInternal with the edit_post_activity layout id. bind wraps a view that is
 * already inflated instead of creating one. A subclass implements setViewmodel and the actual
 * updates of the views.
 */
package my.tone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.timqi.sectorprogressview.SectorProgressView;

import my.tone.R;
import my.tone.viewmodel.EditPostViewModel;

public abstract class EditPostActivityBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout attachCl;
    @NonNull
    public final LinearLayout attachImageBgLl;
    @NonNull
    public final ImageView attachIv;
    @NonNull
    public final Button backBtn;
    @NonNull
    public final LinearLayout backView;
    @NonNull
    public final ImageView editIv;
    @NonNull
    public final TextView errorPostingTv;
    @NonNull
    public final CircularImageView icon2Iv;
    @NonNull
    public final View line;
    @NonNull
    public final ConstraintLayout loading;
    @NonNull
    public final ImageView nonImageIv;
    @NonNull
    public final ImageView playIv;
    @NonNull
    public final SectorProgressView progressPie;
    @NonNull
    public final ScrollView scrollSv;
    @NonNull
    public final LinearLayout tcLl;
    @NonNull
    public final TextView tcTitleTv;
    @NonNull
    public final EditText textEt;
    @NonNull
    public final LinearLayout topicLl;
    @NonNull
    public final TextView topicTitleTv;
    @NonNull
    public final ConstraintLayout viewCl;
    /**
     * Set only by the subclass's setViewmodel; it stays null until a view model has been attached.
     */
    @Bindable
    protected EditPostViewModel mViewmodel;

    /**
     * The view parameters are positional and mostly share types: several ImageView, LinearLayout
     * and ConstraintLayout arguments sit side by side. A subclass that passes them in the wrong
     * order compiles but wires the wrong view to each field.
     */
    protected EditPostActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout attachCl, LinearLayout attachImageBgLl, ImageView attachIv, Button backBtn, LinearLayout backView, ImageView editIv, TextView errorPostingTv, CircularImageView icon2Iv, View line, ConstraintLayout loading, ImageView nonImageIv, ImageView playIv, SectorProgressView progressPie, ScrollView scrollSv, LinearLayout tcLl, TextView tcTitleTv, EditText textEt, LinearLayout topicLl, TextView topicTitleTv, ConstraintLayout viewCl) {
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
     * Abstract so the implementing class can store the view model and also schedule a rebind of
     * the views that depend on it.
     */
    public abstract void setViewmodel(@Nullable EditPostViewModel viewmodel);

    @Nullable
    public EditPostViewModel getViewmodel() {
        return mViewmodel;
    }

    @NonNull
    public static EditPostActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EditPostActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates edit_post_activity under the given parent. With attachToRoot true the root view
        // is added to that parent. The cast assumes the layout id resolves to a subclass of this
        // type.
        return (EditPostActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.edit_post_activity, root, attachToRoot, component);
    }

    @NonNull
    public static EditPostActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EditPostActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and attachToRoot false, so the returned root is detached and the caller must
        // add it to a hierarchy itself.
        return (EditPostActivityBinding) ViewDataBinding.<EditPostActivityBinding>inflateInternal(inflater, R.layout.edit_post_activity, null, false, component);
    }

    public static EditPostActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EditPostActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Creates the binding for an already inflated view rather than inflating a new one. The
        // view must be the root of an edit_post_activity layout, because the cast assumes that
        // layout id resolves to a subclass of this type.
        return (EditPostActivityBinding) bind(component, view, R.layout.edit_post_activity);
    }
}
