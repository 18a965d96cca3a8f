/*
 * Turns an inflated layout root into the binding object for that layout. getDataBinder maps an
 * R.layout id to a small local code, then reads the root view's tag to choose between variants of
 * the layout, such as the default, v21 and landscape versions. Ids outside its table yield null,
 * and collectDependencies returns the mappers for the binding adapters library and the
 * appresources, uilumiere and uisettings packages. The static lookup table is filled once when the
 * class loads and is only read afterwards, and the multi-root overload never returns a binding.
 */
package ru.talnelor.gamepadtester;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import ru.talnelor.gamepadtester.databinding.ActivityEditorBinding;
import ru.talnelor.gamepadtester.databinding.ActivityEditorV21Binding;
import ru.talnelor.gamepadtester.databinding.ActivityMainBinding;
import ru.talnelor.gamepadtester.databinding.ActivityMainV21Binding;
import ru.talnelor.gamepadtester.databinding.ActivityViewerBinding;
import ru.talnelor.gamepadtester.databinding.ActivityViewerV21Binding;
import ru.talnelor.gamepadtester.databinding.DialogProgress2Binding;
import ru.talnelor.gamepadtester.databinding.FragmentAxisBinding;
import ru.talnelor.gamepadtester.databinding.FragmentFileMenuBinding;
import ru.talnelor.gamepadtester.databinding.FragmentFileNameBinding;
import ru.talnelor.gamepadtester.databinding.FragmentFileViewerBinding;
import ru.talnelor.gamepadtester.databinding.FragmentListKeysBinding;
import ru.talnelor.gamepadtester.databinding.FragmentListKeysLandBinding;
import ru.talnelor.gamepadtester.databinding.FragmentMainBinding;
import ru.talnelor.gamepadtester.databinding.FragmentRecyclerViewBinding;
import ru.talnelor.gamepadtester.databinding.FragmentRemapBinding;
import ru.talnelor.gamepadtester.databinding.IncludeToolbarBinding;
import ru.talnelor.gamepadtester.databinding.ItemAxisBinding;
import ru.talnelor.gamepadtester.databinding.ItemController2Binding;
import ru.talnelor.gamepadtester.databinding.ItemFileMenuBinding;
import ru.talnelor.gamepadtester.databinding.ItemFileMenuTitleBinding;
import ru.talnelor.gamepadtester.databinding.ItemListKlBinding;
import ru.talnelor.gamepadtester.databinding.ItemMainBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes run from 1 to 19 with no gaps or repeats, and none may be 0, because
   * SparseIntArray.get returns 0 for an id that was never put and getDataBinder treats 0 as a
   * layout it does not handle.
   */
  private static final int LAYOUT_ACTIVITYEDITOR = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYVIEWER = 3;

  private static final int LAYOUT_DIALOGPROGRESS2 = 4;

  private static final int LAYOUT_FRAGMENTAXIS = 5;

  private static final int LAYOUT_FRAGMENTFILEMENU = 6;

  private static final int LAYOUT_FRAGMENTFILENAME = 7;

  private static final int LAYOUT_FRAGMENTFILEVIEWER = 8;

  private static final int LAYOUT_FRAGMENTLISTKEYS = 9;

  private static final int LAYOUT_FRAGMENTMAIN = 10;

  private static final int LAYOUT_FRAGMENTRECYCLERVIEW = 11;

  private static final int LAYOUT_FRAGMENTREMAP = 12;

  private static final int LAYOUT_INCLUDETOOLBAR = 13;

  private static final int LAYOUT_ITEMAXIS = 14;

  private static final int LAYOUT_ITEMCONTROLLER2 = 15;

  private static final int LAYOUT_ITEMFILEMENU = 16;

  private static final int LAYOUT_ITEMFILEMENUTITLE = 17;

  private static final int LAYOUT_ITEMLISTKL = 18;

  private static final int LAYOUT_ITEMMAIN = 19;

  /**
   * Keys are R.layout resource ids and values are the local codes above; the capacity is sized for
   * exactly the 19 entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // Each layout gets exactly one entry. A new layout needs a constant, a put here and a case in
    // the switch, or lookups for it end at return null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_editor, LAYOUT_ACTIVITYEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_viewer, LAYOUT_ACTIVITYVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_progress2, LAYOUT_DIALOGPROGRESS2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_axis, LAYOUT_FRAGMENTAXIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_file_menu, LAYOUT_FRAGMENTFILEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_file_name, LAYOUT_FRAGMENTFILENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_file_viewer, LAYOUT_FRAGMENTFILEVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list_keys, LAYOUT_FRAGMENTLISTKEYS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recycler_view, LAYOUT_FRAGMENTRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remap, LAYOUT_FRAGMENTREMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_toolbar, LAYOUT_INCLUDETOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_axis, LAYOUT_ITEMAXIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_controller2, LAYOUT_ITEMCONTROLLER2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_file_menu, LAYOUT_ITEMFILEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_file_menu_title, LAYOUT_ITEMFILEMENUTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_kl, LAYOUT_ITEMLISTKL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main, LAYOUT_ITEMMAIN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int internalId) {
    // Example: R.layout.fragment_list_keys gives 9 (LAYOUT_FRAGMENTLISTKEYS). An id from another
    // package's layout was never put, so get returns the default 0 and the method skips straight
    // to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(internalId);
    if(localizedLayoutId > 0) {
      // The tag names the resource variant that was inflated, in the form folder/name_0, so one
      // layout id can lead to several binding classes.
      Object tag = view.getTag();
      if(tag == null) {
        // An untagged root cannot be matched to any variant, so a known layout id with no tag
        // fails here instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a binding or throws IllegalArgumentException for an unrecognised
      // tag; only a code with no case would fall through to the null at the end.
      switch(localizedLayoutId) {
        // activity_editor exists in the default folder and in layout-v21, the resource folder
        // Android picks on API level 21 and above, and each variant has its own binding class.
        case  LAYOUT_ACTIVITYEDITOR: {
          if("layout/activity_editor_0".equals(tag)) {
            return new ActivityEditorBinding(component, view);
          }
          if("layout-v21/activity_editor_0".equals(tag)) {
            return new ActivityEditorV21Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_editor is invalid. Received: " + tag);
        }
        // Same two-variant pattern as activity_editor: the plain folder tag gives
        // ActivityMainBinding and the layout-v21 tag gives ActivityMainV21Binding.
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBinding(component, view);
          }
          if("layout-v21/activity_main_0".equals(tag)) {
            return new ActivityMainV21Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIEWER: {
          // Here the v21 tag is tested before the plain one, but each test is an exact string
          // match, so at most one can succeed and the order does not change the result.
          if("layout-v21/activity_viewer_0".equals(tag)) {
            return new ActivityViewerV21Binding(component, view);
          }
          if("layout/activity_viewer_0".equals(tag)) {
            return new ActivityViewerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_viewer is invalid. Received: " + tag);
        }
        // From here most layouts have a single variant, so only the tag from the default layout
        // folder is accepted and any other tag throws.
        case  LAYOUT_DIALOGPROGRESS2: {
          if("layout/dialog_progress2_0".equals(tag)) {
            return new DialogProgress2Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_progress2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAXIS: {
          if("layout/fragment_axis_0".equals(tag)) {
            return new FragmentAxisBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_axis is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILEMENU: {
          if("layout/fragment_file_menu_0".equals(tag)) {
            return new FragmentFileMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_file_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILENAME: {
          if("layout/fragment_file_name_0".equals(tag)) {
            return new FragmentFileNameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_file_name is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILEVIEWER: {
          if("layout/fragment_file_viewer_0".equals(tag)) {
            return new FragmentFileViewerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_file_viewer is invalid. Received: " + tag);
        }
        // fragment_list_keys has a layout-land variant, which Android inflates in landscape
        // orientation. The tag layout-land/fragment_list_keys_0 yields
        // FragmentListKeysLandBinding, the default tag yields FragmentListKeysBinding, and
        // anything else throws.
        case  LAYOUT_FRAGMENTLISTKEYS: {
          if("layout/fragment_list_keys_0".equals(tag)) {
            return new FragmentListKeysBinding(component, view);
          }
          if("layout-land/fragment_list_keys_0".equals(tag)) {
            return new FragmentListKeysLandBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_list_keys is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECYCLERVIEW: {
          if("layout/fragment_recycler_view_0".equals(tag)) {
            return new FragmentRecyclerViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recycler_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREMAP: {
          if("layout/fragment_remap_0".equals(tag)) {
            return new FragmentRemapBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_remap is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETOOLBAR: {
          if("layout/include_toolbar_0".equals(tag)) {
            return new IncludeToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAXIS: {
          if("layout/item_axis_0".equals(tag)) {
            return new ItemAxisBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_axis is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTROLLER2: {
          if("layout/item_controller2_0".equals(tag)) {
            return new ItemController2Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_controller2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILEMENU: {
          if("layout/item_file_menu_0".equals(tag)) {
            return new ItemFileMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_file_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILEMENUTITLE: {
          if("layout/item_file_menu_title_0".equals(tag)) {
            return new ItemFileMenuTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_file_menu_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTKL: {
          if("layout/item_list_kl_0".equals(tag)) {
            return new ItemListKlBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_kl is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAIN: {
          if("layout/item_main_0".equals(tag)) {
            return new ItemMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the id is not in the lookup table; the null tells the caller that this
    // mapper does not handle that layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int internalId) {
    // This overload serves layouts bound from several root views; a null or empty array gives null
    // before any lookup is made.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(internalId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is read, and a missing tag still throws for a known id.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout here is bound from several roots, so the switch has no cases and every known id
      // ends at return null once the tag check passes.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added: the base adapters mapper of the data binding
    // library and the mappers of the appresources, uilumiere and uisettings packages.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new ru.talnelor.gamepadtester.appresources.DataBinderMapperImpl());
    result.add(new ru.talnelor.gamepadtester.uilumiere.DataBinderMapperImpl());
    result.add(new ru.talnelor.gamepadtester.uisettings.DataBinderMapperImpl());
    // Each call builds a new list and new mapper instances.
    return result;
  }
}
