package androidx.databinding;

/**
 * The root mapper DataBindingUtil creates by this name; it hands on to the app's layout mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new ru.talnelor.gamepadtester.LayoutBinderMapper());
    }
}
