/*
 * Resolves data-binding classes for three layouts. A static SparseIntArray turns each layout
 * resource id into a local key from 1 to 3. getDataBinder looks that key up, requires a tag on the
 * root view, and builds the binding class whose expected tag matches, throwing when the tag
 * differs. getLayoutId maps the same tags back to layout ids, and collectDependencies returns the
 * base-adapters mapper as its one dependency.
 */
package ru.talnelor.gamepadtester.util;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * Keys start at 1 because SparseIntArray.get returns 0 for an absent key, which getDataBinder
   * reads as a layout this mapper does not handle.
   */
  final static int LAYOUT_ACTIVITYRECYCLERVIEW = 1;

  final static int LAYOUT_DIALOGCOLOR = 2;

  final static int LAYOUT_INCLUDERECYCLERVIEW = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.activity_recycler_view, LAYOUT_ACTIVITYRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.dialog_color, LAYOUT_DIALOGCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutResources.include_recycler_view, LAYOUT_INCLUDERECYCLERVIEW);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: a layoutId equal to LayoutResources.dialog_color gives 2 and reaches the
    // dialog_color case; any unmapped id gives 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A mapped layout with an untagged root is an error, not a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYRECYCLERVIEW: {
          // Only the layout-v21 tag is accepted for this layout; a tag of
          // layout/activity_recycler_view_0 reaches the IllegalArgumentException below.
          if("layout-v21/activity_recycler_view_0".equals(tag)) {
            return new ru.talnelor.gamepadtester.databinding.RecyclerToolbarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_recycler_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOLOR: {
          if("layout/dialog_color_0".equals(tag)) {
            return new ru.talnelor.gamepadtester.databinding.DialogColorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_color is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDERECYCLERVIEW: {
          if("layout/include_recycler_view_0".equals(tag)) {
            return new ru.talnelor.gamepadtester.databinding.RecyclerEmptyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_recycler_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Null or empty input returns null before the table is read, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    // String.equals with a null argument is false, so a null or unknown tag returns 0.
    if ("layout-v21/activity_recycler_view_0".equals(tag)) {
      return LayoutResources.activity_recycler_view;
    }
    if ("layout/dialog_color_0".equals(tag)) {
      return LayoutResources.dialog_color;
    }
    if ("layout/include_recycler_view_0".equals(tag)) {
      return LayoutResources.include_recycler_view;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only BR._all has a name; every other id gives null.
    return localId == ru.talnelor.gamepadtester.BR._all ? "_all" : null;
  }
}
