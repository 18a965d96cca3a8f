package ru.talnelor.gamepadtester.files.lists;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ru.talnelor.gamepadtester.appresources.Options;

/**
 * Holds the latest action result as Options for observers.
 */
public class ActionViewModel extends ViewModel {
    public MutableLiveData<Options> result = new MutableLiveData<>();
}
