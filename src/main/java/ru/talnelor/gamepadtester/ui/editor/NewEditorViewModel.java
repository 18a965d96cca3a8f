/*
 * Restores an editor for a file that does not exist yet. On first start, the file is placed in the
 * new-config directory and the text comes from the intent. After recreation, it reopens the saved
 * path and text like an existing file.
 */
package ru.talnelor.gamepadtester.ui.editor;

import android.content.Intent;
import android.os.Bundle;

import java.io.File;

import ru.talnelor.gamepadtester.App;
import ru.talnelor.gamepadtester.data.model.ConfigFile;

public class NewEditorViewModel extends AbstractEditorViewModel {

    /**
     * The name is the id plus ".kl"; for example "abc" gives abc.kl in the new-config directory.
     */
    private void createNewFile(String deviceId) {
        file = new File(App.getInstance().getConfigManager().getNewConfigDir(), deviceId + ".kl");
        fileInfo = new ConfigFile(file.getName(), file.getAbsolutePath());
    }


    @Override
    public void restore(Intent intent, Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            setTitle(intent.getStringExtra("title"));
            createNewFile(intent.getStringExtra("vid_pid"));
            setText(intent.getStringExtra("text"));
            // Only a first start sets autoSave, so save() writes through saveAsync until
            // finishSave clears it.
            autoSave = true;
        } else {
            setTitle(savedInstanceState.getString("title"));
            // The Bundle holds the absolute path that createNewFile produced, so the same file is
            // reopened.
            openFile(savedInstanceState.getString("filepath"));
            initText(savedInstanceState.getString("text"));
            loadText();
        }
    }

}
