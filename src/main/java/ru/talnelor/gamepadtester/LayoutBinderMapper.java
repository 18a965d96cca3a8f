/*
 * Maps data binding layout resource IDs to the binding classes for this app's layouts. A static
 * SparseIntArray translates each R.layout id into a small local constant from 1 to 17.
 * getDataBinder switches on that constant and checks the root view's tag string to pick the class
 * for the layout variant that was inflated. getLayoutId goes the other way, turning a tag back
 * into a resource id by comparing resource entry names, and it needs App.getInstance() to be set.
 * collectDependencies names two further mappers the data binding framework also consults.
 * convertBrIdToString turns BR field ids into their names.
 */
package ru.talnelor.gamepadtester;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import ru.talnelor.gamepadtester.databinding2.ContainerBinding;
import ru.talnelor.gamepadtester.databinding2.ControllerListBindingImpl;
import ru.talnelor.gamepadtester.databinding2.AxisItemBindingImpl;
import ru.talnelor.gamepadtester.databinding2.FileMenuItemBinding;
import ru.talnelor.gamepadtester.databinding2.FileMenuTitleBinding;
import ru.talnelor.gamepadtester.databinding2.FileNameCheckBinding;
import ru.talnelor.gamepadtester.databinding2.FileViewerContentBinding;
import ru.talnelor.gamepadtester.databinding2.EditorBinding;
import ru.talnelor.gamepadtester.databinding2.FragmentRecyclerViewBindingImpl;
import ru.talnelor.gamepadtester.databinding2.FragmentRemapBindingImpl;
import ru.talnelor.gamepadtester.databinding2.FrameBannerBindingImpl;
import ru.talnelor.gamepadtester.databinding2.GamepadStickBinding;
import ru.talnelor.gamepadtester.databinding2.ImageNameRowBinding;
import ru.talnelor.gamepadtester.databinding2.KeyBindingItemBinding;
import ru.talnelor.gamepadtester.databinding2.ListItemBaseBindingImpl;
import ru.talnelor.gamepadtester.databinding2.ListKeysOpenBinding;
import ru.talnelor.gamepadtester.databinding2.ListKeysPlainBinding;
import ru.talnelor.gamepadtester.databinding2.ProgressBinding;
import ru.talnelor.gamepadtester.util.AppDataBinderMapper;

public class LayoutBinderMapper extends DataBinderMapper {

    /**
     * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key. The
     * "> 0" checks in getDataBinder treat 0 as "layout not handled here".
     */
    private static final int LAYOUT_ACTIVITYEDITOR = 1;

    private static final int LAYOUT_ACTIVITYMAIN = 2;

    private static final int LAYOUT_DIALOGPROGRESS2 = 3;

    private static final int LAYOUT_FRAGMENTAXIS = 4;

    private static final int LAYOUT_FRAGMENTFILENAME = 5;

    private static final int LAYOUT_FRAGMENTFILEVIEWER = 6;

    private static final int LAYOUT_FRAGMENTLISTKEYS = 7;

    private static final int LAYOUT_FRAGMENTMAIN = 8;

    private static final int LAYOUT_FRAGMENTRECYCLERVIEW = 9;

    private static final int LAYOUT_FRAGMENTREMAP = 10;

    private static final int LAYOUT_FRAMEBANNER = 11;

    private static final int LAYOUT_ITEMAXIS = 12;

    private static final int LAYOUT_ITEMCONTROLLER2 = 13;

    private static final int LAYOUT_ITEMFILEMENU = 14;

    private static final int LAYOUT_ITEMFILEMENUTITLE = 15;

    private static final int LAYOUT_ITEMLISTKL = 16;

    private static final int LAYOUT_ITEMMAIN = 17;

    /**
     * The initial capacity of 17 matches the seventeen put() calls below; the array would grow if
     * more were added.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(17);

    static {
        // Keys are R.layout resource ids and values are the local constants. Some resource names
        // differ from their constant names, for example fragment_remap2 maps to
        // LAYOUT_FRAGMENTREMAP and item_axis2 maps to LAYOUT_ITEMAXIS.
        layoutIds.put(R.layout.activity_editor, LAYOUT_ACTIVITYEDITOR);
        layoutIds.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        layoutIds.put(R.layout.dialog_progress2, LAYOUT_DIALOGPROGRESS2);
        layoutIds.put(R.layout.fragment_axis, LAYOUT_FRAGMENTAXIS);
        layoutIds.put(R.layout.fragment_file_name, LAYOUT_FRAGMENTFILENAME);
        layoutIds.put(R.layout.fragment_file_viewer, LAYOUT_FRAGMENTFILEVIEWER);
        layoutIds.put(R.layout.fragment_list_keys, LAYOUT_FRAGMENTLISTKEYS);
        layoutIds.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
        layoutIds.put(R.layout.fragment_recycler_view, LAYOUT_FRAGMENTRECYCLERVIEW);
        layoutIds.put(R.layout.fragment_remap2, LAYOUT_FRAGMENTREMAP);
        layoutIds.put(R.layout.frame_banner, LAYOUT_FRAMEBANNER);
        layoutIds.put(R.layout.item_axis2, LAYOUT_ITEMAXIS);
        layoutIds.put(R.layout.item_controller2, LAYOUT_ITEMCONTROLLER2);
        layoutIds.put(R.layout.item_file_menu, LAYOUT_ITEMFILEMENU);
        layoutIds.put(R.layout.item_file_menu_title, LAYOUT_ITEMFILEMENUTITLE);
        layoutIds.put(R.layout.item_list_kl, LAYOUT_ITEMLISTKL);
        layoutIds.put(R.layout.item_main, LAYOUT_ITEMMAIN);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Sized for three mappers, though only two are added below.
        ArrayList<DataBinderMapper> mappers = new ArrayList<>(3);
        // The data binding library's base adapters mapper comes first, then the app's
        // AppDataBinderMapper.
        mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        mappers.add(new AppDataBinderMapper());
        return mappers;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An unknown layoutId yields 0, which skips the switch and reaches the final return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag has the form "<resource folder>/<layout name>_0", so the folder tells which
            // variant of the layout was inflated.
            Object tag = view.getTag();
            if (tag == null) {
                // A known layout whose root has no tag fails hard here instead of returning null.
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYEDITOR: {
                    // Only the layout-v21 variant is accepted for activity_editor; a root tagged
                    // "layout/activity_editor_0" would throw below.
                    if ("layout-v21/activity_editor_0".equals(tag)) {
                        return new EditorBinding(bindingComponent, view);
                    }
                    // Each case throws with the received tag when the tag names a folder or layout
                    // other than the one expected.
                    throw new IllegalArgumentException("The tag for activity_editor is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYMAIN: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ContainerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGPROGRESS2: {
                    if ("layout/dialog_progress2_0".equals(tag)) {
                        return new ProgressBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_progress2 is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTAXIS: {
                    if ("layout/fragment_axis_0".equals(tag)) {
                        return new GamepadStickBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_axis is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTFILENAME: {
                    if ("layout/fragment_file_name_0".equals(tag)) {
                        return new FileNameCheckBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_file_name is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTFILEVIEWER: {
                    if ("layout/fragment_file_viewer_0".equals(tag)) {
                        return new FileViewerContentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_file_viewer is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTLISTKEYS: {
                    // fragment_list_keys is the only layout here with two variants that share one
                    // resource id, so the tag alone picks the class.
                    // "layout-land/fragment_list_keys_0" gives ListKeysOpenBinding and
                    // "layout/fragment_list_keys_0" gives ListKeysPlainBinding.
                    if ("layout-land/fragment_list_keys_0".equals(tag)) {
                        return new ListKeysOpenBinding(bindingComponent, view);
                    }
                    if ("layout/fragment_list_keys_0".equals(tag)) {
                        return new ListKeysPlainBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_list_keys is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTMAIN: {
                    if ("layout/fragment_main_0".equals(tag)) {
                        return new ControllerListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTRECYCLERVIEW: {
                    if ("layout/fragment_recycler_view_0".equals(tag)) {
                        return new FragmentRecyclerViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_recycler_view is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTREMAP: {
                    if ("layout/fragment_remap2_0".equals(tag)) {
                        return new FragmentRemapBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_remap2 is invalid. Received: " + tag);
                }
                case LAYOUT_FRAMEBANNER: {
                    if ("layout/frame_banner_0".equals(tag)) {
                        return new FrameBannerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for frame_banner is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMAXIS: {
                    if ("layout/item_axis2_0".equals(tag)) {
                        return new AxisItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_axis2 is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMCONTROLLER2: {
                    if ("layout/item_controller2_0".equals(tag)) {
                        return new KeyBindingItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_controller2 is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMFILEMENU: {
                    if ("layout/item_file_menu_0".equals(tag)) {
                        return new FileMenuItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_file_menu is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMFILEMENUTITLE: {
                    if ("layout/item_file_menu_title_0".equals(tag)) {
                        return new FileMenuTitleBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_file_menu_title is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMLISTKL: {
                    if ("layout/item_list_kl_0".equals(tag)) {
                        return new ListItemBaseBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_list_kl is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMMAIN: {
                    if ("layout/item_main_0".equals(tag)) {
                        return new ImageNameRowBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_main is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids absent from layoutIds, because every case in the switch
        // either returns or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty views array returns null before the first element is read.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is checked. Even for a known layout with a tagged first
            // view, this overload returns null.
            Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Tags without the "_0" suffix map to 0, the "not found" value.
        if (tag == null || !tag.endsWith("_0")) {
            return 0;
        }
        // Strips the folder prefix and the "_0" suffix. With "layout-land/fragment_list_keys_0",
        // '/' is at index 11, so the name is characters 12 to length-2, giving
        // "fragment_list_keys". Without a '/', indexOf returns -1 and the name starts at 0, so
        // "item_main_0" gives "item_main".
        String name = tag.substring(tag.indexOf('/') + 1, tag.length() - 2);
        for (int i = 0; i < layoutIds.size(); i++) {
            // Makes a linear scan of the seventeen entries, resolving each key's entry name
            // through App's resources, so App.onCreate must already have set the instance.
            if (name.equals(App.getInstance().getResources().getResourceEntryName(layoutIds.keyAt(i)))) {
                // Returns the R.layout id, that is the key, not the local constant.
                return layoutIds.keyAt(i);
            }
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Any BR id not listed here yields null.
        switch (localId) {
            case BR._all: return "_all";
            case BR.text: return "text";
            case BR.controller: return "controller";
            case BR.item: return "item";
            case BR.menuItem: return "menuItem";
            case BR.model: return "model";
        }
        return null;
    }
}
