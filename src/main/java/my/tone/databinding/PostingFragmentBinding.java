/*
 * Declares the base binding for the posting_fragment layout. It keeps one public final reference
 * per view with an ID, plus a bindable PostingViewModel, while the setter and the binding logic
 * are left to a subclass. Static inflate and bind factories create an instance or attach one to an
 * existing view, with overloads that fall back to DataBindingUtil's default component.
 */
package my.tone.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import my.tone.R;
import my.tone.viewmodel.PostingViewModel;

public abstract class PostingFragmentBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Each view field is assigned once by the constructor and is final, so callers can hold these
     * references for the binding's lifetime.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout attachCl;
    @NonNull
    public final LinearLayout attachImageBgLl;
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
    public final android.widget.TextView tcDescTv;
    @NonNull
    public final LinearLayout tcLl;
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
    // variables
    @Bindable
    protected PostingViewModel mViewmodel;

    /**
     * Arguments are assigned by position, so a subclass must pass its views in exactly this
     * parameter order. Swapping two views of the same type would still compile but wire the wrong
     * view to a field. _localFieldCount goes to ViewDataBinding unchanged.
     */
    protected PostingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.constraintlayout.widget.ConstraintLayout attachCl, LinearLayout attachImageBgLl, android.widget.ImageView attachIv, android.widget.Button backBtn, android.widget.LinearLayout backView, android.widget.ImageView editIv, android.widget.TextView errorPostingTv, com.mikhaellopez.circularimageview.CircularImageView icon2Iv, android.view.View line, androidx.constraintlayout.widget.ConstraintLayout loading, android.widget.ImageView nonImageIv, android.widget.ImageView playIv, com.timqi.sectorprogressview.SectorProgressView progressPie, android.widget.ScrollView scrollSv, android.widget.TextView tcDescTv, LinearLayout tcLl, android.widget.TextView tcTitleTv, android.widget.EditText textEt, android.widget.LinearLayout topicLl, android.widget.TextView topicTitleTv, androidx.constraintlayout.widget.ConstraintLayout viewCl) {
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
        this.tcDescTv = tcDescTv;
        this.tcLl = tcLl;
        this.tcTitleTv = tcTitleTv;
        this.textEt = textEt;
        this.topicLl = topicLl;
        this.topicTitleTv = topicTitleTv;
        this.viewCl = viewCl;
    }

    //getter
    public PostingViewModel getViewmodel() {
        // Returns the stored view model, which is null until one has been set.
        return mViewmodel;

    }

    //setter
    public abstract void setViewmodel(@Nullable PostingViewModel Viewmodel);

    @NonNull
    public static PostingFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component. attachToRoot decides whether the inflated layout is added to
        // root immediately, as with LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PostingFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<PostingFragmentBinding>inflateInternal(inflater, R.layout.posting_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static PostingFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PostingFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // No parent is given and attachToRoot is false, so the caller must attach the returned
        // root view.
        return androidx.databinding.ViewDataBinding.<PostingFragmentBinding>inflateInternal(inflater, R.layout.posting_fragment, null, false, component);
    }
    @NonNull
    public static PostingFragmentBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PostingFragmentBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from posting_fragment; the layout id
        // passed here tells the library which binding class to create.
        return (PostingFragmentBinding)bind(component, view, R.layout.posting_fragment);
    }
}
