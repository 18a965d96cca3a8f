/*
 * Maps layout resource ids to the data-binding classes for four layouts and hands off to three
 * other mappers for everything else. getDataBinder turns a layout id into an internal number
 * through a lookup table. It then checks the root view's tag against the expected layout tag
 * before building a binding. getLayoutId does the reverse, turning a tag into a layout id. Layouts
 * this mapper does not know give null or 0, so the caller can try other mappers.
 */
package ui.settings.lumiere;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import resources.LayoutIds;
import databinding.ActivityLumiereBindingImpl;
import databinding.ItemLumiereBindingImpl;

import ru.talnelor.gamepadtester.databinding.DialogColorBindingImpl;
import ru.talnelor.gamepadtester.uilumiere.binding.ImageOnlyBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as "not one of ours".
   */
  private static final int LAYOUT_ACTIVITYLUMIERE = 1;

  private static final int LAYOUT_ACTIVITYLUMIEREFULLSCREEN = 2;

  private static final int LAYOUT_DIALOGCOLOR = 3;

  private static final int LAYOUT_ITEMLUMIERE = 4;

  /**
   * Keys are the resource layout ids and values are the internal numbers 1 to 4, sized for exactly
   * these four entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_LUMIERE, LAYOUT_ACTIVITYLUMIERE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ACTIVITY_LUMIERE_FULLSCREEN, LAYOUT_ACTIVITYLUMIEREFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.DIALOG_COLOR, LAYOUT_DIALOGCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.ITEM_LUMIERE, LAYOUT_ITEMLUMIERE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, LayoutIds.DIALOG_COLOR gives 3, which selects LAYOUT_DIALOGCOLOR. A tag of
    // "layout/dialog_color_0" then builds DialogColorBindingImpl, and any other tag throws
    // IllegalArgumentException.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts. An untagged view from another module's layout
      // still falls through to null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLUMIERE: {
          if ("layout/activity_lumiere_0".equals(tag)) {
            return new ActivityLumiereBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lumiere is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLUMIEREFULLSCREEN: {
          if ("layout/activity_lumiere_fullscreen_0".equals(tag)) {
            // The fullscreen layout is bound by ImageOnlyBinding rather than by a class named
            // after the layout.
            return new ImageOnlyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lumiere_fullscreen is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOLOR: {
          if ("layout/dialog_color_0".equals(tag)) {
            return new DialogColorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_color is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLUMIERE: {
          if ("layout/item_lumiere_0".equals(tag)) {
            return new ItemLumiereBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lumiere is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper does not handle the layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which avoids an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout, an untagged first view throws, but a tagged one still ends in null. No
      // layout here is built from several root views.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/activity_lumiere_0".equals(tag)) {
      return LayoutIds.ACTIVITY_LUMIERE;
    }
    if ("layout/activity_lumiere_fullscreen_0".equals(tag)) {
      return LayoutIds.ACTIVITY_LUMIERE_FULLSCREEN;
    }
    if ("layout/dialog_color_0".equals(tag)) {
      return LayoutIds.DIALOG_COLOR;
    }
    // Any unmatched tag, including null, gives 0, which means no layout id.
    return "layout/item_lumiere_0".equals(tag) ? LayoutIds.ITEM_LUMIERE : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only the BR._all id has a name here; every other id maps to null.
    return localId == ru.talnelor.gamepadtester.BR._all ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The three mappers are consulted by the data-binding runtime for layouts and ids that this
    // mapper does not cover.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new ru.talnelor.gamepadtester.util.AppDataBinderMapper());
    result.add(new ru.talnelor.gamepadtester.core.DataBinderMapperImpl());
    return result;
  }
}
