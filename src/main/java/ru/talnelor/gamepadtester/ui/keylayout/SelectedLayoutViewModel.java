/*
 * Exposes the kernel input device list to the UI, either read at once into a String or streamed
 * line by line from a shell into LiveData.
 */
package ru.talnelor.gamepadtester.ui.keylayout;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.io.IOException;

import ru.talnelor.gamepadtester.App;
import ru.talnelor.gamepadtester.core.FileManager;

public class SelectedLayoutViewModel extends ViewModel {

    /**
     * Posts every line, error text included, and ignores the result code. postValue works from any
     * thread, but lines posted in quick succession may reach observers only as the latest value.
     */
    private FileManager.LineCallback listener = new FileManager.LineCallback() {
        @Override
        public void onLine(int result, String value) {
            inputDevices.postValue(value);
        }
    };
    
    public MutableLiveData<String> inputDevices = new MutableLiveData<String>();
    
    /**
     * Returns null when the read fails; the exception is only logged.
     */
    public String readInputDevices() {
        try {
            return App.getInstance().getFileManager().readInputDevices();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
    
    public void loadDeviceList() {
        App.getInstance().getFileManager().readDeviceList(listener);
    }
}
