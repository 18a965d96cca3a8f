/*
 * Exposes key layout text from the app's repository. readContent returns the repository's current
 * content directly. After startListening, every value the repository reports through
 * onValueChanged is handed to content, whatever its id.
 */
package ru.talnelor.gamepadtester.arch.viewmodels;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import ru.talnelor.gamepadtester.App;
import ru.talnelor.gamepadtester.data.KeyLayoutRepository;

public class ViewerViewModel extends ViewModel {

    private static final String TAG = ViewerViewModel.class.getSimpleName();

    public MutableLiveData<String> content = new MutableLiveData<String>();

    private KeyLayoutRepository.DeviceListener listener
        = new KeyLayoutRepository.DeviceListener() {
        @Override
        public void onValueChanged(int id, String value) {
            content.a(value);
        }
    };

    public String readContent() {
        return App.getInstance().getRepository().getContent();
    }

    public void startListening() {
        KeyLayoutRepository repository = App.getInstance().getRepository();
        // The listener is a field of this view model, so every call passes the same instance.
        repository.addListener(listener);
    }
}
