/*
 * Declares the typed view holder for the tone_box_fragment layout, exposing its eight views and a
 * slot for the same RecordViewModel type the record screen uses. Each static inflate and bind
 * method resolves to a ViewDataBinding helper with R.layout.tone_box_fragment. A concrete subclass
 * receives the located views through the constructor and implements setViewmodel to fill the field
 * that getViewmodel reads.
 */
package my.tone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import my.tone.R;
import my.tone.viewmodel.RecordViewModel;

@SuppressWarnings("unchecked")
public abstract class ToneBoxFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button backBtn;

  @NonNull
  public final LinearLayout noItemLl;

  @NonNull
  public final Button postBtn;

  @NonNull
  public final ProgressBar progressPb;

  @NonNull
  public final RecyclerView recordRv;

  @NonNull
  public final LinearLayout tcLl;

  @NonNull
  public final TextView tcTitleTv;

  @NonNull
  public final ConstraintLayout viewCl;

  /**
   * Uses the same view model type as the record screen, so both layouts can be bound to one
   * RecordViewModel instance.
   */
  @Bindable
  protected RecordViewModel mViewmodel;

  /**
   * Views arrive in the order the concrete subclass reads them from its bindings array.
   * _localFieldCount sets how many observable fields the base class may track.
   */
  protected ToneBoxFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button backBtn, LinearLayout noItemLl, Button postBtn, ProgressBar progressPb,
      RecyclerView recordRv, LinearLayout tcLl, TextView tcTitleTv, ConstraintLayout viewCl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.noItemLl = noItemLl;
    this.postBtn = postBtn;
    this.progressPb = progressPb;
    this.recordRv = recordRv;
    this.tcLl = tcLl;
    this.tcTitleTv = tcTitleTv;
    this.viewCl = viewCl;
  }

  public abstract void setViewmodel(@Nullable RecordViewModel viewmodel);

  @Nullable
  public RecordViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ToneBoxFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent for the app, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToneBoxFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToneBoxFragmentBinding>inflateInternal(inflater, R.layout.tone_box_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ToneBoxFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToneBoxFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and unattached, so the caller must add the root view itself.
    return ViewDataBinding.<ToneBoxFragmentBinding>inflateInternal(inflater, R.layout.tone_box_fragment, null, false, component);
  }

  public static ToneBoxFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToneBoxFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated tone_box_fragment layout, and the result is cast to
    // this type.
    return (ToneBoxFragmentBinding)bind(component, view, R.layout.tone_box_fragment);
  }
}
