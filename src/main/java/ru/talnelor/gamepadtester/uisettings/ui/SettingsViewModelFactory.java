/*
 * Saved-state view model factory that builds SettingsViewModel from the stored application and the
 * SavedStateHandle the base class supplies.
 */
package ru.talnelor.gamepadtester.uisettings.ui;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SettingsViewModelFactory extends AbstractSavedStateViewModelFactory {

	private final Application application;

	public SettingsViewModelFactory(@NonNull Application application,
																	@NonNull SavedStateRegistryOwner owner,
																	@NonNull Bundle defaultArgs) {
		super(owner, defaultArgs);
		this.application = application;
	}

	// Default-arguments form: bit 4 of the mask replaces defaultArgs with an empty Bundle
	public SettingsViewModelFactory(Application application, SavedStateRegistryOwner owner, Bundle defaultArgs, int mask,
																	DefaultConstructorMarker marker) {
		// The settings fragment passes null with mask 4: 4 & 4 is 4, not zero, so an empty Bundle
		// is used; with mask 0 the given defaultArgs passes through.
		this(application, owner, (mask & 4) != 0 ? new Bundle() : defaultArgs);
	}

	@NonNull
	@Override
	protected <T extends ViewModel> T create(@NonNull String key,
																		@NonNull Class<T> modelClass,
																		@NonNull SavedStateHandle handle) {
		// Key and requested class are not checked, so a SettingsViewModel is returned for any
		// class asked for, under an unchecked cast.
		return (T) new SettingsViewModel(application, handle);
	}
}
