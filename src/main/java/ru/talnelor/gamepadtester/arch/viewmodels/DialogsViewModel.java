package ru.talnelor.gamepadtester.arch.viewmodels;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import ru.talnelor.common.events.OperationResult;

/**
 * Shared holder for operation results. A new value replaces the previous one for observers.
 */
public class DialogsViewModel extends ViewModel {

    public MutableLiveData<OperationResult> messages = new MutableLiveData<>();
}
