/*
 * Declares the typed view holder for the record_fragment layout, with twelve public view
 * references and a RecordViewModel slot. Every static inflate and bind entry point resolves to a
 * ViewDataBinding helper with R.layout.record_fragment. A concrete subclass receives the located
 * views through the constructor and implements setViewmodel, which fills the field that
 * getViewmodel returns. Callers inflate or bind first and then set the view model. Until a
 * subclass assigns it, getViewmodel returns null.
 */
package my.tone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.timqi.sectorprogressview.SectorProgressView;

import my.tone.R;
import my.tone.viewmodel.RecordViewModel;

@SuppressWarnings("unchecked")
public abstract class RecordFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button backBtn;

  @NonNull
  public final View backView;

  @NonNull
  public final TextView dotV;

  @NonNull
  public final CircularImageView icon2Iv;

  @NonNull
  public final SectorProgressView progressPie;

  @NonNull
  public final Button recodingBtn;

  @NonNull
  public final TextView recordingTv;

  @NonNull
  public final TextView stateTv;

  @NonNull
  public final LinearLayout tcLl;

  @NonNull
  public final TextView tcTitleTv;

  @NonNull
  public final LinearLayout topicLl;

  @NonNull
  public final TextView topicTitleTv;

  @Bindable
  protected RecordViewModel mViewmodel;

  /**
   * Called by the concrete binding with views already located in the inflated layout.
   * _localFieldCount tells the base class how many observable fields it may track.
   */
  protected RecordFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button backBtn, View backView, TextView dotV, CircularImageView icon2Iv,
      SectorProgressView progressPie, Button recodingBtn, TextView recordingTv, TextView stateTv,
      LinearLayout tcLl, TextView tcTitleTv, LinearLayout topicLl, TextView topicTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.backView = backView;
    this.dotV = dotV;
    this.icon2Iv = icon2Iv;
    this.progressPie = progressPie;
    this.recodingBtn = recodingBtn;
    this.recordingTv = recordingTv;
    this.stateTv = stateTv;
    this.tcLl = tcLl;
    this.tcTitleTv = tcTitleTv;
    this.topicLl = topicLl;
    this.topicTitleTv = topicTitleTv;
  }

  public abstract void setViewmodel(@Nullable RecordViewModel viewmodel);

  @Nullable
  public RecordViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static RecordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent for the app, which may be null when none was
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the inflated tree is returned
    // unattached.
    return ViewDataBinding.<RecordFragmentBinding>inflateInternal(inflater, R.layout.record_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static RecordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root view without parent layout params
    // until the caller adds it somewhere.
    return ViewDataBinding.<RecordFragmentBinding>inflateInternal(inflater, R.layout.record_fragment, null, false, component);
  }

  public static RecordFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecordFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated record_fragment layout, and the result is cast to
    // this type.
    return (RecordFragmentBinding)bind(component, view, R.layout.record_fragment);
  }
}
