/*
 * Connects the nine data-bound layouts of the app to their generated binding classes. A layout
 * resource id is first mapped through INTERNAL_LAYOUT_ID_LOOKUP to a small local constant. The
 * root view's tag is then checked against the expected tag string before the matching binding is
 * built. The reverse lookups, tag to layout id and BR id to variable name, come from the two
 * lazily initialised holder classes. The base-adapters mapper is reported as a dependency.
 */
package my.tone;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import my.tone.databinding.AlertVoiceBottomRecorderBindingImpl;
import my.tone.databinding.EditPostActivityBindingImpl;
import my.tone.databinding.EditPostFragmentBindingImpl;
import my.tone.databinding.GesticonItemBindingImpl;
import my.tone.databinding.PostingFragmentBindingImpl;
import my.tone.databinding.PreListenerFragmentBindingImpl;
import my.tone.databinding.RecordFragmentBindingImpl;
import my.tone.databinding.ToneBoxFragmentBindingImpl;
import my.tone.databinding.ToneBoxItemBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can
   * mean "not a layout of this module".
   */
  private static final int LAYOUT_ALERTVOICEBOTTOMRECORDER = 1;

  private static final int LAYOUT_EDITPOSTACTIVITY = 2;

  private static final int LAYOUT_EDITPOSTFRAGMENT = 3;

  private static final int LAYOUT_GESTICONITEM = 4;

  private static final int LAYOUT_POSTINGFRAGMENT = 5;

  private static final int LAYOUT_PRELISTENERFRAGMENT = 6;

  private static final int LAYOUT_RECORDFRAGMENT = 7;

  private static final int LAYOUT_TONEBOXFRAGMENT = 8;

  private static final int LAYOUT_TONEBOXITEM = 9;

  /**
   * Keys are R.layout ids and values are the LAYOUT_ constants above; it is filled once, in the
   * static block, and only read afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(my.tone.R.layout.alert_voice_bottom_recorder, LAYOUT_ALERTVOICEBOTTOMRECORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(my.tone.R.layout.edit_post_activity, LAYOUT_EDITPOSTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(my.tone.R.layout.edit_post_fragment, LAYOUT_EDITPOSTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(my.tone.R.layout.gesticon_item, LAYOUT_GESTICONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(my.tone.R.layout.posting_fragment, LAYOUT_POSTINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(my.tone.R.layout.pre_listener_fragment, LAYOUT_PRELISTENERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(my.tone.R.layout.record_fragment, LAYOUT_RECORDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(my.tone.R.layout.tone_box_fragment, LAYOUT_TONEBOXFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(my.tone.R.layout.tone_box_item, LAYOUT_TONEBOXITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a resource id from another module is absent, so this yields 0, the branch is
    // skipped and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A view inflated without a data-binding tag is rejected here instead of producing a binding
      // with unset state.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string and throws IllegalArgumentException for any other
      // tag, so a layout file and its binding class must agree on the tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ALERTVOICEBOTTOMRECORDER: {
          if ("layout/alert_voice_bottom_recorder_0".equals(tag)) {
            return new AlertVoiceBottomRecorderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for alert_voice_bottom_recorder is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITPOSTACTIVITY: {
          if ("layout/edit_post_activity_0".equals(tag)) {
            return new EditPostActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_post_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITPOSTFRAGMENT: {
          if ("layout/edit_post_fragment_0".equals(tag)) {
            return new EditPostFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_post_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_GESTICONITEM: {
          if ("layout/gesticon_item_0".equals(tag)) {
            return new GesticonItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gesticon_item is invalid. Received: " + tag);
        }
        case  LAYOUT_POSTINGFRAGMENT: {
          if ("layout/posting_fragment_0".equals(tag)) {
            return new PostingFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for posting_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PRELISTENERFRAGMENT: {
          if ("layout/pre_listener_fragment_0".equals(tag)) {
            return new PreListenerFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pre_listener_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_RECORDFRAGMENT: {
          if ("layout/record_fragment_0".equals(tag)) {
            return new RecordFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for record_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TONEBOXFRAGMENT: {
          if ("layout/tone_box_fragment_0".equals(tag)) {
            return new ToneBoxFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tone_box_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TONEBOXITEM: {
          if ("layout/tone_box_item_0".equals(tag)) {
            return new ToneBoxItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tone_box_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the id is not in the table; every known id either returns a binding or
    // throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout this only verifies that the first view has a tag and then still returns
    // null; no binding is built from several root views here.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both a null tag and an unknown tag give 0. For example, "layout/record_fragment_0" gives
    // R.layout.record_fragment, and "foo" gives 0 because the map returns null.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0..5, so callers can receive null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Only the base-adapters mapper is listed, so lookups that miss here can be tried against that
    // library's layouts.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: the table is built on first access to sKeys by Java class initialisation, not
   * when the outer class loads. Its entries mirror the constants in BR and must change with them.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "gesticon");
      sKeys.put(2, "parentViewmodel");
      sKeys.put(3, "position");
      sKeys.put(4, "record");
      sKeys.put(5, "viewmodel");
    }
  }

  /**
   * Its keys are the same tag strings checked in getDataBinder. A tag that getLayoutId resolves to
   * an id will therefore pass the tag check for that layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/alert_voice_bottom_recorder_0", my.tone.R.layout.alert_voice_bottom_recorder);
      sKeys.put("layout/edit_post_activity_0", my.tone.R.layout.edit_post_activity);
      sKeys.put("layout/edit_post_fragment_0", my.tone.R.layout.edit_post_fragment);
      sKeys.put("layout/gesticon_item_0", my.tone.R.layout.gesticon_item);
      sKeys.put("layout/posting_fragment_0", my.tone.R.layout.posting_fragment);
      sKeys.put("layout/pre_listener_fragment_0", my.tone.R.layout.pre_listener_fragment);
      sKeys.put("layout/record_fragment_0", my.tone.R.layout.record_fragment);
      sKeys.put("layout/tone_box_fragment_0", my.tone.R.layout.tone_box_fragment);
      sKeys.put("layout/tone_box_item_0", my.tone.R.layout.tone_box_item);
    }
  }
}
