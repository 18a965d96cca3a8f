/*
 * Holds a single observable boolean flag for data binding, starting false.
 */
package ru.talnelor.gamepadtester.ui.items;

import androidx.databinding.ObservableBoolean;

public class ObservableFlagHolder {

    public final ObservableBoolean enabled = new ObservableBoolean(false);

}
