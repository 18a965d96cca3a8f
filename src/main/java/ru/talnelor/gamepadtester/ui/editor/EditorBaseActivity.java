/*
 * Keeps a layout editor's title, target file and text in a view model across recreation, and
 * writes that text out. initFromIntent or restoreState fills the fields first. A vid_pid extra
 * becomes <name>.kl in the system layout folder, while a saved filepath is used as is. Text comes
 * from the intent, else from the bundle, else from the file. save() passes the text to the file
 * manager's async install only while dirty, and the install's result reaches status through
 * UiHandler. The backup and temp saves write on the calling thread and post their own result
 * codes.
 */
package ru.talnelor.gamepadtester.ui.editor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.io.IOException;

import ru.talnelor.gamepadtester.App;
import ru.talnelor.gamepadtester.appresources.generics.IntentViewModel;
import ru.talnelor.gamepadtester.core.FileIo;
import ru.talnelor.gamepadtester.files.FileEntry;

/**
 * Holds the editor's title, target file and text across recreation. state records the last action:
 * 0 none yet, 1 save, 2 backup-dir save, 3 temp-dir save.
 */
public abstract class EditorBaseActivity extends IntentViewModel {

    public int state;
    /**
     * Observers get result codes here: message.what from an install, or 200/407 from the backup
     * and temp writes; postValue allows setting it from any thread.
     */
    public MutableLiveData<Integer> status;
    /**
     * Gate checked by save(); initFromIntent sets it and only resetDirty clears it.
     */
    public boolean dirty;
    protected String title;
    protected FileEntry document = null;
    protected File file = null;
    protected String text = null;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object, so
     * handleMessage runs there.
     */
    UiHandler handler = new UiHandler();

    protected EditorBaseActivity() {
        state = 0;
        status = new MutableLiveData<>();
    }

    private void initFile(String fileName) {
        // Example: vid_pid "1234_abcd" gives <systemLayoutDir>/1234_abcd.kl and a FileEntry named
        // 1234_abcd.kl.
        file = new File(App.getInstance().getFileManager().getSystemLayoutDir(), fileName + ".kl");
        document = new FileEntry(file.getName(), file.getAbsolutePath());
    }

    /**
     * document stays null until initFromIntent, setFilePath or restoreState runs, so calling this
     * earlier throws NullPointerException.
     */
    public String getFileName() {
        return document.name;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void initFromIntent(Intent intent) {
        setTitle(intent.getStringExtra("title"));
        initFile(intent.getStringExtra("vid_pid"));
        setText(intent.getStringExtra("text"));
        // Text from the intent has not been written yet, so it starts dirty and the first save
        // writes it.
        dirty = true;
    }

    @Override
    public void saveState(Bundle bundle) {
        bundle.putString("title", getTitle());
        if (this.document != null) {
            bundle.putString("filepath", document.path);
        }
        bundle.putString("text", getText());
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        setTitle(savedInstanceState.getString("title"));
        // Order matters: setFilePath keeps a file already held, setTextIfEmpty keeps text already
        // held, and the file is read only if text is still null after both.
        setFilePath(savedInstanceState.getString("filepath"));
        setTextIfEmpty(savedInstanceState.getString("text"));
        loadTextFromFile();
    }

    public void setTextIfEmpty(String text) {
        if (text == null) {
            return;
        }
        if (this.text == null) {
            this.text = text;
        }
    }

    /**
     * A read failure is only logged, and text stays null.
     */
    public void loadTextFromFile() {
        if (this.text != null) {
            return;
        }
        try {
            this.text = FileIo.readText(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void resetDirty() {
        // Dirty is cleared only while the last action was save; a later save to the backup or temp
        // folder changes state and keeps it set.
        if (this.state == 1) {
            this.dirty = false;
        }
    }

    /**
     * Writes content under the document's name into the backup folder; text and dirty are left
     * untouched. Both a false return and an IOException post 407.
     */
    public void saveToBackupDir(String content) {
        state = 2;
        File file = new File(App.getInstance().getFileManager().getBackupDir(), document.name);
        boolean result = false;
        try {
            result = FileIo.writeText(file, content);
        } catch (IOException e) {
            e.printStackTrace();
        }
        status.postValue(result ? 200 : 407);
    }

    /**
     * Same as saveToBackupDir, but writes into the temp folder and records state 3.
     */
    public void saveToTempDir(String content) {
        state = 3;
        File file = new File(App.getInstance().getFileManager().getTempDir(), document.name);
        boolean result = false;
        try {
            result = FileIo.writeText(file, content);
        } catch (IOException e) {
            e.printStackTrace();
        }
        status.postValue(result ? 200 : 407);
    }

    /**
     * Records state 1 even when nothing is written. When dirty, stores the text and starts the
     * install; its outcome returns as a Message to handler, which forwards message.what to status.
     */
    public void save(String text) {
        this.state = 1;
        if (this.dirty) {
            this.text = text;
            App.getInstance().getFileManager().installLayoutAsync(handler, document, this.text);
        }
    }

    /**
     * Does nothing once both file and document are set, so a restored path never replaces one the
     * surviving view model already holds.
     */
    public void setFilePath(String path) {
        if (this.file == null || this.document == null) {
            this.file = new File(path);
            this.document = new FileEntry(file.getName(), path);
        }
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * Inner, not static, so it can reach the outer status field.
     */
    public class UiHandler extends Handler {

        @Override
        public void handleMessage(Message message) {
            status.postValue(message.what);
        }
    }
}
