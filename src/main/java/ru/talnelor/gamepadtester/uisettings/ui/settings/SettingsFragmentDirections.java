/*
 * Builds argument-free NavDirections for the list's two actions. Callers go through the Companion
 * singleton, and each call returns a new ActionOnlyNavDirections that holds only the action id.
 */
package ru.talnelor.gamepadtester.uisettings.ui.settings;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.talnelor.gamepadtester.R;

/**
 * The settings graph's actions from the list: About and FAQ.
 */
public final class SettingsFragmentDirections {
    public static final Companion Companion = new Companion();

    private SettingsFragmentDirections() {
    }

    public static final class Companion {
        private Companion() {
        }

        public NavDirections toAboutFragment() {
            // No arguments are carried, so the destination receives an empty bundle.
            return new ActionOnlyNavDirections(R.id.action_settingsFragment_to_aboutFragment);
        }

        public NavDirections toFaqFragment() {
            return new ActionOnlyNavDirections(R.id.action_settingsFragment_to_faqFragment);
        }
    }
}
