/*
 * Restores an editor for an existing file: the title and path come from the launching intent, or
 * from the saved Bundle together with any unsaved text.
 */
package ru.talnelor.gamepadtester.ui.editor;

import android.content.Intent;
import android.os.Bundle;

public class EditorViewModel extends AbstractEditorViewModel {

    @Override
    public void restore(Intent intent, Bundle savedInstanceState) {

        if (savedInstanceState == null) {
            setTitle(intent.getStringExtra("title"));
            openFile(intent.getStringExtra("filepath"));
        } else {
            setTitle(savedInstanceState.getString("title"));
            openFile(savedInstanceState.getString("filepath"));
            initText(savedInstanceState.getString("text"));
        }
        // Runs on both paths; it reads the file only when no text was restored.
        loadText();
    }

}
