/*
 * Declares the settings list binding's entity variable and inflates fragment_settings_list through
 * the default binding component. FragmentSettingsBindingImpl supplies setEntity and the binding
 * logic.
 */
package settingsbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.uisettings.ui.settings.SettingsEntity;

/**
 * Binding of fragment_settings_list: the settings rows share the entity's click listener, and the
 * version line shows the entity's title.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {
    /**
     * Read by the subclass's executeBindings. Null leaves the version line empty and the rows
     * without a click listener.
     */
    protected SettingsEntity mEntity;

    protected FragmentSettingsBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static FragmentSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_settings_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setEntity(SettingsEntity entity);
}
