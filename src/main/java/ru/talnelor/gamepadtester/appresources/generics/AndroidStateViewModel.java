/*
 * Abstract AndroidViewModel that holds the Application and requires subclasses to set up from an
 * Intent and to save and restore state through a Bundle.
 */
package ru.talnelor.gamepadtester.appresources.generics;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.AndroidViewModel;

public abstract class AndroidStateViewModel extends AndroidViewModel {

    public AndroidStateViewModel(Application application) {
        super(application);
    }

    public abstract void init(Intent intent);
    public abstract void restoreState(Bundle savedInstanceState);
    public abstract void saveState(Bundle outState);
}
