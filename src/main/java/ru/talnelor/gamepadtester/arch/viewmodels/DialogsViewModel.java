/*
 * Holds one LiveData stream of OptionsBuilder messages for every observer that shares this
 * ViewModel.
 */
package ru.talnelor.gamepadtester.arch.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ru.talnelor.gamepadtester.util.OptionsBuilder;

public class DialogsViewModel extends ViewModel {

    public MutableLiveData<OptionsBuilder> messages = new MutableLiveData<>();
}
