/*
 * Builds the argument-free navigation actions the settings fragment uses to reach the About, FAQ
 * and Lumiere list destinations. Each call returns a new ActionOnlyNavDirections holding only the
 * action id from the nav graph, and companion is the one shared Actions instance.
 */
package ru.talnelor.gamepadtester.uisettings.ui;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.talnelor.gamepadtester.databinding3.ViewIds;

public final class SettingsFragmentDirections {

	public static final class Actions {

		@NonNull
		public NavDirections toAboutFragment() {
			return new ActionOnlyNavDirections(ViewIds.action_settingsFragment_to_aboutFragment);
		}

		@NonNull
		public NavDirections toFaqFragment() {
			return new ActionOnlyNavDirections(ViewIds.action_settingsFragment_to_faqFragment);
		}

		@NonNull
		public NavDirections toLumiereList() {
			return new ActionOnlyNavDirections(ViewIds.action_settingsFragment_to_lumiereListActivity);
		}
	}
	public static final Actions companion = new Actions();
}
