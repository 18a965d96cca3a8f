/*
 * Holds one observable on/off flag for data binding, starting off.
 */
package ru.talnelor.gamepadtester.files.state;

import androidx.databinding.ObservableBoolean;

public class ToggleState {

	public final ObservableBoolean enabled = new ObservableBoolean(false);
}
