/*
 * Maps a data-binding layout resource id to the generated binding class for an already inflated
 * view. The id is first translated through a static lookup table to a small local index. The root
 * view's tag is then checked against the expected tag string before the matching binding is
 * constructed. Ids missing from the table yield null, and the dependency list adds the base
 * adapters mapper so the framework can consult it as well.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.home.databinding.HomeBinding;
import app.home.databinding.HomeBinding2;
import app.home.databinding.ListSectionBinding;
import app.home.databinding.MenuBinding;
import app.home.databinding.QrCodeBinding;
import app.home.databinding.RelativeBinding;
import app.home.databinding.SubtitleGridBinding;

public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * Keyed by layout resource id with values 1 to 7; SparseIntArray.get returns 0 for an unknown
   * key, which both getDataBinder overloads treat as a layout not handled here.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.senior.app.R.layout.activity_menu, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.senior.app.R.layout.activity_point_history, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.senior.app.R.layout.activity_popup_dialog, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.senior.app.R.layout.activity_qr_code, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.senior.app.R.layout.fragment_home, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.senior.app.R.layout.fragment_joiningplan, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(jp.co.valvilio.senior.app.R.layout.fragment_step_history, 7);
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_qr_code maps to 4 and selects the QR code case, while an
    // unregistered id gives 0, skips the switch and reaches the final null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be mapped, so views from unmapped layouts
      // never need a tag.
      final Object tag = view.getTag();
      // A mapped layout whose root carries no tag fails with an exception instead of returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Only this exact tag string is accepted; any other tag throws instead of returning
          // null, and the same pattern repeats in every case below.
          if ("layout/activity_menu_0".equals(tag)) {
            return new MenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_menu is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_point_history_0".equals(tag)) {
            return new HomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_point_history is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_popup_dialog_0".equals(tag)) {
            return new RelativeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_popup_dialog is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_qr_code_0".equals(tag)) {
            return new QrCodeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qr_code is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new HomeBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_joiningplan_0".equals(tag)) {
            return new ListSectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_joiningplan is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/fragment_step_history_0".equals(tag)) {
            return new SubtitleGridBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_step_history is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] access below, so a null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected, and only for a mapped layout id.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Layouts are looked up by id, not by tag, in this module.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No binding-resource ids are named by this mapper, so every id converts to null.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Lets the framework also consult the base adapters mapper for layouts this class does not
    // map.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
