/*
 * Editor screen started with a title, the devFile argument and initial text, passed as the
 * "title", "vid_pid" and "text" extras. It uses DefaultEditorActivity as its view model over
 * AbstractEditorActivity directly.
 */
package ru.talnelor.gamepadtester.ui.editor;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

public class NewFileEditorActivity extends AbstractEditorActivity<DefaultEditorActivity> {

    public static void start(FragmentActivity context, String title, String devFile, String text) {
        Intent intent = new Intent(context, NewFileEditorActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("vid_pid", devFile);
        intent.putExtra("text", text);
        context.startActivity(intent) ;
    }

    @Override
    protected Class<DefaultEditorActivity> getViewModelClass() {
        return DefaultEditorActivity.class;
    }
}
