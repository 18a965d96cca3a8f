/*
 * Plain ViewModel contract used by GenericActivityVB. initFromIntent runs on a fresh start and
 * restoreState runs when a saved Bundle exists. saveState is called from onSaveInstanceState.
 */
package ru.talnelor.gamepadtester.appresources.generics;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

public abstract class IntentViewModel extends ViewModel {
    public abstract void initFromIntent(Intent intent);

    public abstract void saveState(@NonNull Bundle outState);

    public abstract void restoreState(@NonNull Bundle savedInstanceState);
}
