/*
 * Shows the system's input device list. refresh reads it through FileManager.readInputDevices and,
 * only when that fails or gives nothing, starts FileManager.readDeviceList, collecting its lines
 * and showing the growing output in the entity text on the main thread.
 */
package ru.talnelor.gamepadtester.ui.files.connected;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.SavedStateHandle;

import java.io.IOException;

import ru.belvetro.libmvi.BaseViewModel;
import ru.talnelor.gamepadtester.App;
import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.core.FileManager;

/**
 * The connected input devices as the system lists them: read from the file, or, when that gives
 * nothing, through a non-root shell.
 */
public class ConnectedViewModel extends BaseViewModel<ConnectedEntity, ConnectedState, ConnectedEvent> {

    private final FileManager fileManager = App.getInstance().getFileManager();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ConnectedViewModel(Application application, SavedStateHandle stateHandle) {
        super(application, stateHandle, "connected_entity", ConnectedState.Idle.INSTANCE);
    }

    @Override
    public ConnectedEntity getNewEntity() {
        return new ConnectedEntity();
    }

    @Override
    public void onCreateView() {
        sendEvent(ConnectedEvent.ShowAdMobBanner.INSTANCE);
    }

    public void refresh() {
        String text;
        try {
            text = fileManager.readInputDevices();
        } catch (IOException e) {
            e.printStackTrace();
            // A read failure is treated like an empty result, so the shell is tried next.
            text = null;
        }
        if (text != null && !text.isEmpty()) {
            getEntity().getText().set(text);
            return;
        }
        // The placeholder stays until the shell prints something.
        getEntity().getText().set(getApplication().getString(R.string.list_empty));
        // Shared by the line callbacks and locked on itself while they append.
        final StringBuilder lines = new StringBuilder();
        fileManager.readDeviceList((result, line) -> {
            synchronized (lines) {
                lines.append(line).append('\n');
                String output = lines.toString();
                // A snapshot string is posted, so each post shows the output up to its own line
                // however many lines follow.
                handler.post(() -> showShellOutput(output));
            }
        });
    }

    private void showShellOutput(String output) {
        // Checked on the whole output so far, so once the phrase appears every later update shows
        // the permission message instead.
        if (output.contains("Permission denied")) {
            output = getApplication().getString(R.string.permission_error_devices);
        }
        getEntity().getText().set(output);
    }
}
