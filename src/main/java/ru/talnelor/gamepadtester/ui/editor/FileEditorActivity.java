/*
 * Editor screen for an existing file path, with FileEditorActivity2 as its view model over the
 * permission editor base. start() opens it with the title and path as the "title" and "filepath"
 * extras.
 */
package ru.talnelor.gamepadtester.ui.editor;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

public class FileEditorActivity extends AbstractPermissionEditorActivity<FileEditorActivity2> {

    public static void start(FragmentActivity context, String title, String filePath) {
        Intent intent = new Intent(context, FileEditorActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("filepath", filePath);
        context.startActivity(intent) ;
    }

    @Override
    protected Class<FileEditorActivity2> getViewModelClass() {
        return FileEditorActivity2.class;
    }
}
