/*
 * Merges the per-module binder mappers into one root mapper. The merged base asks each of them in
 * turn whenever a binding is needed for a layout, a view or a layout tag.
 */
package androidx.databinding;

/**
 * The root mapper the data-binding runtime looks up by this name (generated normally): hands each
 * layout on to the module mappers, which bring their own dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Every layout inflated through DataBindingUtil must be known to one of these mappers, or
        // no binding can be created for it.
        addMapper(new ru.talnelor.gamepadtester.databinding3.AppDataBinderMapper());
        addMapper(new settingsbinding.DataBinderMapperImpl());
        addMapper(new databinding.FileScreensBinderMapper());
        addMapper(new ru.talnelor.gamepadtester.uisettings.SettingsDataBinderMapper());
        addMapper(new ru.talnelor.gamepadtester.uilumiere.LumiereDataBinderMapper());
        addMapper(new ru.talnelor.gamepadtester.uiadvertising.DataBinderMapperImpl());
        addMapper(new ru.talnelor.gamepadtester.LayoutBinderMapper());
    }
}
