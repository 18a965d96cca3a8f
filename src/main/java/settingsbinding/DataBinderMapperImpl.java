/*
 * Maps the settings list layout to its binding. A view whose layout id and root tag both match
 * gets a FragmentSettingsBindingImpl. Any other layout id gives null, so other mappers can answer.
 * The base adapters mapper is chained as a dependency.
 */
package settingsbinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.List;

import ru.talnelor.gamepadtester.BR;
import ru.talnelor.gamepadtester.R;

/**
 * Mapper of the settings list's layout (fragment_settings_list); the other settings layouts are
 * served by databinding3.AppDataBinderMapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String LAYOUT_TAG = "layout/fragment_settings_list_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId != R.layout.fragment_settings_list) {
            return null;
        }
        Object tag = view.getTag();
        // A matching layout id with a different or missing root tag is rejected with an exception
        // instead of binding the wrong views.
        if (!LAYOUT_TAG.equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_settings_list is invalid. Received: " + tag);
        }
        return new FragmentSettingsBindingImpl(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Layouts with several roots are not mapped here.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // 0 stands for a tag this mapper does not know.
        return LAYOUT_TAG.equals(tag) ? R.layout.fragment_settings_list : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Only the entity variable and the all-fields id have names here. Any other id gives null.
        return id == BR.entity ? "entity" : id == BR._all ? "_all" : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Collections.singletonList(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    }
}
