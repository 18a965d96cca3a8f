/*
 * Supplies BaseViewModel with a fresh SettingsEntity, the key main_settings_entity alongside the
 * SavedStateHandle, and the one MainSettingsState as initial state; the event type is any UiEvent.
 */
package mainsettings;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import ru.belvetro.libmvi.BaseViewModel;
import ru.belvetro.libmvi.UiEvent;
import ru.talnelor.gamepadtester.uisettings.ui.main.SettingsEntity;

/**
 * View model of the settings host activity; the screens themselves live in its nav host.
 */
public final class MainSettingsViewModel extends BaseViewModel<SettingsEntity, MainSettingsState, UiEvent> {

    public MainSettingsViewModel(Application application, SavedStateHandle stateHandle) {
        super(application, stateHandle, "main_settings_entity", MainSettingsState.INSTANCE);
    }

    @Override
    public SettingsEntity getNewEntity() {
        return new SettingsEntity();
    }
}
