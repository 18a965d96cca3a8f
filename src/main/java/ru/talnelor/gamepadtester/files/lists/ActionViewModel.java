package ru.talnelor.gamepadtester.files.lists;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ru.talnelor.gamepadtester.util.OptionsBuilder;

/**
 * Holds the latest action result as OptionsBuilder for observers.
 */
public class ActionViewModel extends ViewModel {
    public MutableLiveData<OptionsBuilder> result = new MutableLiveData<>();
}
