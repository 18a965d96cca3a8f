/*
 * Turns a layout resource id of the lumiere module into its generated binding class. The id is
 * first mapped to a local number from 1 to 3 through a sparse table. The root view's tag then has
 * to match the expected layout tag, or an exception is thrown. Ids that are not in the table give
 * null. collectDependencies lists two further mappers, for the base adapters and for appresources.
 */
package ru.talnelor.gamepadtester.uilumiere;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import ru.talnelor.gamepadtester.uilumiere.databinding.ActivityLumiereFullscreenBinding;
import ru.talnelor.gamepadtester.uilumiere.databinding.ItemLumiere2Binding;
import ru.talnelor.gamepadtester.uilumiere.databinding.ItemLumiereBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps layout resource ids to case numbers 1 to 3. SparseIntArray.get returns 0 for an absent
   * key, so 0 is kept free to mean "not from this module".
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(3);
  static {
    layoutIds.put(LumiereResources.LumiereLayoutIds.activity_lumiere_fullscreen, 1);
    layoutIds.put(LumiereResources.LumiereLayoutIds.item_lumiere, 2);
    layoutIds.put(LumiereResources.LumiereLayoutIds.item_lumiere2, 3);
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // A result of 0 means the layout is not in the table, and the method falls through to null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched, so this fails at once.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Only this exact tag string is accepted for case 1, and any other tag throws below.
          if ("layout/activity_lumiere_fullscreen_0".equals(tag)) {
            return new ActivityLumiereFullscreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_lumiere_fullscreen is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/item_lumiere_0".equals(tag)) {
            return new ItemLumiereBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_lumiere is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/item_lumiere2_0".equals(tag)) {
            return new ItemLumiere2Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_lumiere2 is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty view array gives null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // For a known id, this only checks that the first view has a tag. No case builds a binding
    // from several views, so null comes back either way.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> list = new ArrayList<DataBinderMapper>(2);

    list.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    list.add(new ru.talnelor.gamepadtester.appresources.DataBinderMapperImpl());
    return list;
  }
}
