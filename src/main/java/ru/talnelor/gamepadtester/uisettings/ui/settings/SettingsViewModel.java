/*
 * Extends the MVI base with SettingsEntity as its entity, kept under the "settings_entity" key,
 * and with the single SettingsState. Each onCreateView rewrites the entity's title and listener.
 * onRowClick maps the clicked row's id to one singleton event sent through sendEvent.
 */
package ru.talnelor.gamepadtester.uisettings.ui.settings;

import android.app.Application;
import android.view.View;

import androidx.lifecycle.SavedStateHandle;

import ru.belvetro.libmvi.BaseViewModel;
import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.appresources.view.AppUtils;

/**
 * Fills the settings list: the version line as its title, and one click listener for all rows that
 * turns the clicked row into a SettingsEvent.
 */
public final class SettingsViewModel extends BaseViewModel<SettingsEntity, SettingsState, SettingsEvent> {

    public SettingsViewModel(Application application, SavedStateHandle stateHandle) {
        super(application, stateHandle, "settings_entity", SettingsState.INSTANCE);
    }

    @Override
    public SettingsEntity getNewEntity() {
        return new SettingsEntity();
    }

    @Override
    public void onCreateView() {
        Application app = getApplication();
        // Same string resource and version name that VersionViewModel uses for its version line.
        getEntity().getTitle().set(app.getString(R.string.version, AppUtils.getVersionName(app)));
        // The listener is not parcelled, so it is set again for every new view.
        getEntity().setClickListener(this::onRowClick);
    }

    private void onRowClick(View row) {
        // Matched against the list's row ids; any id not listed below, such as support, sends no
        // event.
        int id = row.getId();
        if (id == R.id.about) {
            sendEvent(SettingsEvent.NavigateToPrimaryPage.INSTANCE);
        } else if (id == R.id.faq) {
            sendEvent(SettingsEvent.NavigateToSecondaryPage.INSTANCE);
        } else if (id == R.id.openLumiere) {
            sendEvent(SettingsEvent.OpenLumiere.INSTANCE);
        } else if (id == R.id.openMarket) {
            sendEvent(SettingsEvent.OpenPrimaryAction.INSTANCE);
        } else if (id == R.id.privacyPolicy) {
            sendEvent(SettingsEvent.OpenSecondaryAction.INSTANCE);
        } else if (id == R.id.lang) {
            sendEvent(SettingsEvent.ShowLanguageDialog.INSTANCE);
        }
    }
}
