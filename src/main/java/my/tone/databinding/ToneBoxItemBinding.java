/*
 * Declares the view handles and bindable variables for one tone_box_item row, and offers factory
 * methods that either inflate that layout or attach to a view that is already inflated. Fourteen
 * views are exposed as final fields handed in through the constructor. Three variables (a record,
 * the parent view model and the row position) live in protected fields that subclasses fill
 * through the abstract setters and that the getters read back. Callers inflate or bind first, then
 * set the variables, and the concrete subclass decides when those values reach the views.
 */
package my.tone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import my.tone.R;
import my.tone.record.db.RecordEntity;
import my.tone.viewmodel.RecordViewModel;

public abstract class ToneBoxItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView dateTv;
    @NonNull
    public final TextView durationTv;
    @NonNull
    public final EditText filenameEt;
    @NonNull
    public final TextView filenameTv;
    @NonNull
    public final ConstraintLayout itemCl;
    @NonNull
    public final View line1;
    @NonNull
    public final View line2;
    @NonNull
    public final ImageView moreIv;
    @NonNull
    public final Button playBtn;
    @NonNull
    public final LinearLayout playLl;
    @NonNull
    public final TextView playerTv;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ConstraintLayout progressCl;
    @NonNull
    public final View rightLine;
    /**
     * Bindable field for the row's record; it stays null until setRecord runs, and getRecord
     * returns whatever was stored last.
     */
    @Bindable
    protected RecordEntity mRecord;
    @Bindable
    protected RecordViewModel mParentViewmodel;
    /**
     * Boxed so it can be null before a row position is assigned; getPosition returns null in that
     * state.
     */
    @Bindable
    protected Integer mPosition;

    /**
     * _localFieldCount goes straight to ViewDataBinding, and every view argument is stored as is,
     * so callers must pass views already found in the inflated tree.
     */
    protected ToneBoxItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView dateTv, TextView durationTv, EditText filenameEt, TextView filenameTv,
        ConstraintLayout itemCl, View line1, View line2, ImageView moreIv, Button playBtn,
        LinearLayout playLl, TextView playerTv, ProgressBar progressBar, ConstraintLayout progressCl,
        View rightLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateTv = dateTv;
        this.durationTv = durationTv;
        this.filenameEt = filenameEt;
        this.filenameTv = filenameTv;
        this.itemCl = itemCl;
        this.line1 = line1;
        this.line2 = line2;
        this.moreIv = moreIv;
        this.playBtn = playBtn;
        this.playLl = playLl;
        this.playerTv = playerTv;
        this.progressBar = progressBar;
        this.progressCl = progressCl;
        this.rightLine = rightLine;
    }

    /**
     * Abstract so the subclass can both store the value and schedule a rebind; a null record is
     * accepted.
     */
    public abstract void setRecord(@Nullable RecordEntity Record);

    @Nullable
    public RecordEntity getRecord() {
        return mRecord;
    }

    public abstract void setParentViewmodel(@Nullable RecordViewModel ParentViewmodel);

    @Nullable
    public RecordViewModel getParentViewmodel() {
        return mParentViewmodel;
    }

    public abstract void setPosition(@Nullable Integer Position);

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    @NonNull
    public static ToneBoxItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, which is null unless one was installed
        // through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ToneBoxItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates tone_box_item and adds it to root only when attachToRoot is
        // true.
        return ViewDataBinding.<ToneBoxItemBinding>inflateInternal(inflater, R.layout.tone_box_item, root, attachToRoot, component);
    }

    @NonNull
    public static ToneBoxItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ToneBoxItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent and false, so the returned root view is detached and has no parent
        // layout params until a container adds it.
        return ViewDataBinding.<ToneBoxItemBinding>inflateInternal(inflater, R.layout.tone_box_item, null, false, component);
    }

    public static ToneBoxItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ToneBoxItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for tone_box_item against the given view; the cast narrows the
        // general result to this type.
        return (ToneBoxItemBinding)bind(component, view, R.layout.tone_box_item);
    }
}
