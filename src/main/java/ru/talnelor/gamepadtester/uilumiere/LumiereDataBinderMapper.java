/*
 * Maps this module's two layout resources to their binding classes for the data binding runtime.
 * getDataBinder turns a layout id into a kind through layoutIds, checks the view's tag against
 * that layout's expected tag, then builds the matching binding. getLayoutId goes the other way,
 * from a tag back to the layout id. collectDependencies lists two more mappers, and
 * convertBrIdToString names the two variable ids from LumiereConstants.
 */
package ru.talnelor.gamepadtester.uilumiere;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import ru.talnelor.gamepadtester.uilumiere.binding.ImageOnlyBinding;
import ru.talnelor.gamepadtester.uilumiere.binding.ItemBindingImpl;
import ru.talnelor.gamepadtester.util.AppDataBinderMapper;

@SuppressWarnings("FieldNamingConvention")
public class LumiereDataBinderMapper extends DataBinderMapper {

    /**
     * Kind values must be above zero. SparseIntArray.get returns 0 for an absent key, and
     * getDataBinder treats anything <= 0 as a layout this mapper does not handle.
     */
    private final static int LAYOUT_ACTIVITYLUMIEREFULLSCREEN = 1;
    private final static int LAYOUT_ITEMLUMIERE2 = 2;

    // Maps layout resource ids to the binding kinds of this module
    private final static SparseIntArray layoutIds = new SparseIntArray(2);

    static {
        // Both layouts must be registered here, because a layout missing from this table makes
        // getDataBinder return null for it.
        layoutIds.put(LayoutRes.activity_lumiere_fullscreen, LAYOUT_ACTIVITYLUMIEREFULLSCREEN);
        layoutIds.put(LayoutRes.item_lumiere2, LAYOUT_ITEMLUMIERE2);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Builds a new list on each call, holding the base adapters mapper and the app's mapper.
        List<DataBinderMapper> mappers = new ArrayList<>(2);
        mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        mappers.add(new AppDataBinderMapper());
        return mappers;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, item_lumiere2 gives kind 2, while any unregistered layout id gives 0 and is
        // turned away by the check below.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        Object tag = view.getTag();
        // A null tag fails here, before the switch compares it.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }

        switch (localizedLayoutId) {
            case LAYOUT_ACTIVITYLUMIEREFULLSCREEN: {
                // Even when the layout is known, the tag must match exactly, and a different tag
                // raises an error instead of returning null.
                if ("layout/activity_lumiere_fullscreen_0".equals(tag)) {
                    return new ImageOnlyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_lumiere_fullscreen is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMLUMIERE2: {
                if ("layout/item_lumiere2_0".equals(tag)) {
                    return new ItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_lumiere2 is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }

        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Reverses the tag checks in getDataBinder. Since equals is called on the literal, a null
        // or unknown tag gives 0 and does not throw.
        if ("layout/activity_lumiere_fullscreen_0".equals(tag)) {
            return LayoutRes.activity_lumiere_fullscreen;
        }
        return "layout/item_lumiere2_0".equals(tag) ? LayoutRes.item_lumiere2 : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // ALL (0) maps to "_all" and VIEW_MODEL (5) maps to "viewModel". Any other id gives null.
        if (localId == LumiereConstants.ALL) {
            return "_all";
        }
        return localId == LumiereConstants.VIEW_MODEL ? "viewModel" : null;
    }
}
