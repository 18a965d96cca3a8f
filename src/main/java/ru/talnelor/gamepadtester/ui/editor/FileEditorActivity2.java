package ru.talnelor.gamepadtester.ui.editor;

import android.content.Intent;
import android.os.Bundle;

public class FileEditorActivity2 extends EditorBaseActivity {

    /**
     * Opens an existing file by full path and leaves dirty false, so save writes nothing until
     * dirty is set.
     */
    @Override
    public void initFromIntent(Intent intent) {
        setTitle(intent.getStringExtra("title"));
        setFilePath(intent.getStringExtra("filepath"));
        loadTextFromFile();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        setTitle(savedInstanceState.getString("title"));
        setFilePath(savedInstanceState.getString("filepath"));
        setTextIfEmpty(savedInstanceState.getString("text"));
        loadTextFromFile();
    }
}
