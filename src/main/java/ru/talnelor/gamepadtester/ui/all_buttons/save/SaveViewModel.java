/*
 * Saves an edited key layout file into one of three folders. setArgs seeds the file name and text
 * once, the screen then changes name, folder index and text, and save() checks the write
 * permission, normalizes the name and hands a FileEntry with the text to FileManager. The saving
 * flag rises before that hand-off and drops in onResult, which runs on the main thread, either
 * called directly or from the handler's message.
 */
package ru.talnelor.gamepadtester.ui.all_buttons.save;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.SavedStateHandle;

import java.io.File;
import java.net.HttpURLConnection;

import ru.belvetro.libmvi.BaseViewModel;
import ru.talnelor.gamepadtester.App;
import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.core.FileManager;
import ru.talnelor.gamepadtester.files.FileEntry;

/**
 * View model of the save screen: writes the key layout text (the entity's text, editable) into
 * the chosen folder under the chosen name through FileManager.installLayout, whose result codes
 * come back through the handler (200 saved, 409 wrong name, others failed).
 */
public final class SaveViewModel extends BaseViewModel<SaveEntity, SaveState, SaveEvent> {
    private final FileManager fileManager = App.getInstance().getFileManager();
    /**
     * Index order here is system layouts, backup, temp, so the default selectedFolder 0 writes to
     * the system layout folder; the backup screen orders its folders differently.
     */
    private final File[] folders = {fileManager.getSystemLayoutDir(), fileManager.getBackupDir(), fileManager.getTempDir()};
    private int selectedFolder;
    private String fileName;
    private boolean argsSet;
    private boolean permissionAsked;
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The message's what field is the result code.
            onResult(msg.what);
        }
    };

    public SaveViewModel(Application application, SavedStateHandle savedStateHandle) {
        super(application, savedStateHandle, "save_entity", new SaveState());
    }

    @Override
    public SaveEntity getNewEntity() {
        return new SaveEntity();
    }

    /**
     * Taken once: the device key names the file, the text fills the editor.
     */
    public void setArgs(String device, String result) {
        // Later calls, such as when the screen is built again, keep the name and text the user has
        // edited.
        if (argsSet) {
            return;
        }
        argsSet = true;
        fileName = device;
        getEntity().setText(result);
        getEntity().getTextObservable().set(result);
    }

    public CharSequence[] getFolders() {
        CharSequence[] paths = new CharSequence[folders.length];
        for (int i = 0; i < folders.length; i++) {
            // Labels are absolute paths, at the same indexes as folders.
            paths[i] = folders[i].getAbsolutePath();
        }
        return paths;
    }

    public int getSelectedFolder() {
        return selectedFolder;
    }

    public void selectFolder(int index) {
        selectedFolder = index;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Without the storage permission it is asked for once; asked again, the answer is that it is
     * denied. A name FileManager cannot normalize is refused with code 409, as FileManager does.
     */
    public void save() {
        if (ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            sendEvent(permissionAsked ? SaveEvent.PermissionDenied.INSTANCE : SaveEvent.RequestPermission.INSTANCE);
            // Set after the event is chosen, so the first call without permission requests it and
            // every later one reports it denied.
            permissionAsked = true;
            return;
        }
        // Only the normalized name is used for the file; fileName keeps what was typed.
        String name = FileManager.normalizeLayoutName(fileName);
        if (name == null) {
            onResult(HttpURLConnection.HTTP_CONFLICT);
            return;
        }
        getEntity().getSaving().set(true);
        FileEntry entry = new FileEntry(name, new File(folders[selectedFolder], name).getAbsolutePath());
        // The text comes from the observable the editor writes to, not from the entity's plain
        // text.
        fileManager.installLayout(handler, entry, getEntity().getTextObservable().get());
    }

    private void onResult(int code) {
        getEntity().getSaving().set(false);
        if (code == HttpURLConnection.HTTP_OK) {
            sendEvent(SaveEvent.Saved.INSTANCE);
        } else if (code == HttpURLConnection.HTTP_CONFLICT) {
            sendEvent(new SaveEvent.Error(getApplication().getString(R.string.save_dialog_error_name)));
        } else {
            sendEvent(new SaveEvent.Error(getApplication().getString(R.string.save_dialog_error_unknown_message, code)));
        }
    }
}
