/*
 * Abstract ViewModel contract: set up from an Intent, and save and restore state through a Bundle.
 */
package ru.talnelor.gamepadtester.appresources.generics;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

public abstract class StateViewModel extends ViewModel {
    public abstract void init(Intent intent);
    public abstract void restoreState(Bundle savedInstanceState);
    public abstract void saveState(Bundle outState);
}
