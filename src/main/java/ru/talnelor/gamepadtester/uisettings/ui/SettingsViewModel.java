/*
 * Holds the settings entity for the fragment, passing the saved-state handle and key to the base
 * class with Default as the starting state. onLoad marks the entity loaded and fills its content
 * with the formatted version string built from the app's version name.
 */
package ru.talnelor.gamepadtester.uisettings.ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import ru.talnelor.gamepadtester.appresources.view.AppUtils;
import ru.talnelor.gamepadtester.appresources.view.EntityViewModel;
import ru.talnelor.gamepadtester.databinding3.StringIds;
import ru.talnelor.gamepadtester.uisettings.entity.SettingsEntity;

public final class SettingsViewModel extends EntityViewModel<SettingsEntity, SettingsState, Object> {

	public SettingsViewModel(@NonNull Application application, @NonNull SavedStateHandle stateHandle) {
		super(application, stateHandle, "settings_entity", SettingsState.Default.instance);
	}

	@Override
	public void onLoad() {
		getEntity().setLoaded(true);
		getEntity().getContent().set(getApplication().getString(
			StringIds.version,
			AppUtils.getVersionName(getApplication())
		));
	}

	@NonNull
	@Override
	public SettingsEntity createDefaultEntity() {
		return new SettingsEntity();
	}
}
