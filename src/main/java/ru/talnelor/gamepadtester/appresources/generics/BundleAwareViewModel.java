/*
 * AndroidViewModel contract used by GenericActivityAVB. On a fresh start the activity calls
 * initFromIntent with the launching Intent. When a saved Bundle exists it calls restoreState
 * instead, and it calls saveState from onSaveInstanceState.
 */
package ru.talnelor.gamepadtester.appresources.generics;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

public abstract class BundleAwareViewModel extends AndroidViewModel {

    public BundleAwareViewModel(Application application) {
        super(application);
    }

    public abstract void initFromIntent(Intent intent);

    public abstract void saveState(@NonNull Bundle outState);

    public abstract void restoreState(@NonNull Bundle savedInstanceState);
}
