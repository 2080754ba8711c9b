/*
 * Declares the typed handle for the alert_voice_bottom_recorder layout: the views it exposes, the
 * bindable VoiceBottomRecViewModel and the static entry points that produce a binding. The inflate
 * overloads without a component fall through to the overloads that take one, using
 * DataBindingUtil's default component. Those overloads then call ViewDataBinding.inflateInternal
 * with this layout id. bind attaches to a view that is already inflated. Subclasses supply
 * setViewmodel and the actual view updates.
 */
package my.tone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.timqi.sectorprogressview.SectorProgressView;

import my.tone.R;
import my.tone.alert.VoiceBottomRecViewModel;

public abstract class AlertVoiceBottomRecorderBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout backView;
    @NonNull
    public final ConstraintLayout frameCl;
    @NonNull
    public final View mainRecordView;
    @NonNull
    public final ImageView playStateIv;
    @NonNull
    public final SectorProgressView progressPie;
    @NonNull
    public final Button reRecord;
    @NonNull
    public final TextView stateTv;
    /**
     * Written only by the subclass's setViewmodel; getViewmodel returns null until that has been
     * called.
     */
    @Bindable
    protected VoiceBottomRecViewModel mViewmodel;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass will register.
     * The view arguments are assigned once here and never change.
     */
    protected AlertVoiceBottomRecorderBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout backView, ConstraintLayout frameCl, View mainRecordView, ImageView playStateIv, SectorProgressView progressPie, Button reRecord, TextView stateTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backView = backView;
        this.frameCl = frameCl;
        this.mainRecordView = mainRecordView;
        this.playStateIv = playStateIv;
        this.progressPie = progressPie;
        this.reRecord = reRecord;
        this.stateTv = stateTv;
    }

    /**
     * Abstract so the subclass can also mark its dirty state and schedule a rebind whenever the
     * view model is replaced.
     */
    public abstract void setViewmodel(@Nullable VoiceBottomRecViewModel viewmodel);

    @Nullable
    public VoiceBottomRecViewModel getViewmodel() {
        return mViewmodel;
    }

    @NonNull
    public static AlertVoiceBottomRecorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AlertVoiceBottomRecorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on this layout id resolving to a subclass of this type; a different
        // layout id would fail here with ClassCastException.
        return (AlertVoiceBottomRecorderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.alert_voice_bottom_recorder, root, attachToRoot, component);
    }

    @NonNull
    public static AlertVoiceBottomRecorderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AlertVoiceBottomRecorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and attachToRoot false, so the caller must add the returned root view
        // to a hierarchy itself.
        return (AlertVoiceBottomRecorderBinding) ViewDataBinding.<AlertVoiceBottomRecorderBinding>inflateInternal(inflater, R.layout.alert_voice_bottom_recorder, null, false, component);
    }

    public static AlertVoiceBottomRecorderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AlertVoiceBottomRecorderBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated alert_voice_bottom_recorder layout, because the
        // layout id is checked when the binding is created.
        return (AlertVoiceBottomRecorderBinding) bind(component, view, R.layout.alert_voice_bottom_recorder);
    }
}
