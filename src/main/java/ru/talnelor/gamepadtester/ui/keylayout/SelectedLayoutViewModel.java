package ru.talnelor.gamepadtester.ui.keylayout;

import androidx.lifecycle.b0;
import androidx.lifecycle.t;

import java.io.IOException;

import ru.talnelor.gamepadtester.App;
import ru.talnelor.gamepadtester.core.FileManager;

public class SelectedLayoutViewModel extends b0 {

    private FileManager.LineCallback listener = new FileManager.LineCallback() {
        @Override
        public void onLine(int result, String value) {
            layoutName.i(value);
        }
    };
    
    public t<String> layoutName = new t<String>();
    
    public String currentLayoutName() {
        try {
            return App.getInstance().getFileManager().readInputDevices();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
    
    public void loadLayoutName() {
        App.getInstance().getFileManager().readDeviceList(listener);
    }
}
