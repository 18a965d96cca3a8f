/*
 * Closed set of settings view states: the private constructor admits only nested subclasses, and
 * Default is a singleton.
 */
package ru.talnelor.gamepadtester.uisettings.ui;

import ru.talnelor.gamepadtester.appresources.view.ViewState;

public abstract class SettingsState implements ViewState {
	private SettingsState() {
	}

	public static final class Default extends SettingsState {

		public final static Default instance = new Default();
		private Default() {
		}
	}

}
