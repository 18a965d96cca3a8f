/*
 * Resolves bindings for the three layouts of this package. A layout id is first turned into a
 * local code from 1 to 3, then the root view's tag selects the binding class;
 * activity_recycler_view is split into a default variant and a layout-v21 variant. Unknown ids
 * give null, while a known id throws on an untagged view or an unexpected tag, and the multi-root
 * overload has no layouts to bind. collectDependencies lists only the base adapters mapper.
 */
package ru.talnelor.gamepadtester.appresources;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import ru.talnelor.gamepadtester.appresources.databinding.ActivityRecyclerViewBinding;
import ru.talnelor.gamepadtester.appresources.databinding.ActivityRecyclerViewV21Binding;
import ru.talnelor.gamepadtester.appresources.databinding.DialogColorBinding;
import ru.talnelor.gamepadtester.appresources.databinding.IncludeRecyclerViewBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_ACTIVITYRECYCLERVIEW = 1;

  private static final int LAYOUT_DIALOGCOLOR = 2;

  private static final int LAYOUT_INCLUDERECYCLERVIEW = 3;

  /**
   * Keys are R.layout ids and values are the local codes. SparseIntArray.get returns 0 for absent
   * keys, which is why the codes start at 1.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recycler_view, LAYOUT_ACTIVITYRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_color, LAYOUT_DIALOGCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_recycler_view, LAYOUT_INCLUDERECYCLERVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int internalId) {
    // For example, R.layout.dialog_color gives 2, and with the tag layout/dialog_color_0 it
    // produces a DialogColorBinding. A layout of the main package is absent here, so the 0 leads
    // straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(internalId);
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYRECYCLERVIEW: {
          // The tests are exact string matches, so checking the v21 tag first cannot shadow the
          // default one.
          if("layout-v21/activity_recycler_view_0".equals(tag)) {
            return new ActivityRecyclerViewV21Binding(component, view);
          }
          if("layout/activity_recycler_view_0".equals(tag)) {
            return new ActivityRecyclerViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recycler_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOLOR: {
          if("layout/dialog_color_0".equals(tag)) {
            return new DialogColorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_color is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDERECYCLERVIEW: {
          if("layout/include_recycler_view_0".equals(tag)) {
            return new IncludeRecyclerViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_recycler_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int internalId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(internalId);
    if(localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch is empty, so every known id still returns null after the tag check.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
