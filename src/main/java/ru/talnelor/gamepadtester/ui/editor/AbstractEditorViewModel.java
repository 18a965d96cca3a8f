/*
 * Holds the state of a config-file editor across configuration changes: the title, the file and
 * its ConfigFile record, the edited text, a save-mode number and an autoSave flag. A subclass's
 * restore fills these by calling openFile, then initText, then loadText. saveState writes the
 * title, path and text back under the keys restore reads. save() reports its outcome through
 * handler and saveAsync, while saveToPrivate and saveToExternal write directly and set status
 * themselves.
 */
package ru.talnelor.gamepadtester.ui.editor;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.File;

import ru.talnelor.common.FileUtils;
import ru.talnelor.gamepadtester.App;
import ru.talnelor.gamepadtester.data.model.ConfigFile;

public abstract class AbstractEditorViewModel extends ViewModel {

    /**
     * Records which save path ran last: 0 for none, 1 for save(), 2 for saveToPrivate and 3 for
     * saveToExternal; finishSave reads it.
     */
    public int state;

    protected String title;
    protected ConfigFile fileInfo = null;
    protected File file = null;
    protected String text = null;

    public AbstractEditorViewModel() {
        this.state = 0;
        handler = new MessageHandler();
        status = new MutableLiveData<>();
    }

    public abstract void restore(Intent intent, Bundle savedInstanceState);

    public void saveState(Bundle outState) {
        outState.putString("title", getTitle());
        outState.putString("filepath", fileInfo.path);
        outState.putString("text", getText());
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Only the first call has an effect, because once file and fileInfo are set any later path is
     * ignored.
     */
    public void openFile(String filePath) {
        if (file == null || fileInfo == null) {
            file = new File(filePath);
            fileInfo = new ConfigFile(file.getName(), filePath);
        }
    }

    public String getFileName() {
        return fileInfo.name;
    }

    public void setText(String data) {
        text = data;
    }

    public String getText() {
        return text;
    }

    /**
     * A null value is ignored, and text that is already held is kept rather than replaced by the
     * saved copy.
     */
    public void initText(String data) {
        if (data == null) {
            return;
        }
        if (text == null) {
            text = data;
        }
    }

    /**
     * Reads from disk only when no text was supplied, so openFile must run first to set file.
     */
    public void loadText() {
        if (text == null) {
            text = FileUtils.readFile(file);
        }
    }

    public boolean autoSave;
    MessageHandler handler;
    // Код результата операции: 200 - успешно, 407 - ошибка записи
    public MutableLiveData<Integer> status;

    public class MessageHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            status.a(msg.what);
        }
    }

    /**
     * state becomes 1 even when autoSave is false, and in that case nothing is written and text
     * stays unchanged.
     */
    public void save(String data) {
        state = 1;
        if (autoSave) {
            text = data;
            App.getInstance().getConfigManager().saveAsync(handler, fileInfo, text);
        }
    }


    public void finishSave() {
        if (state == 1) {
            autoSave = false;
        }
    }

    /**
     * Writes to the private directory under the current file's name; writeFile's boolean becomes
     * 200 or 407, and neither text nor the file field changes.
     */
    public void saveToPrivate(String data) {
        state = 2;
        File file = new File(App.getInstance().getConfigManager().getPrivateDir(), fileInfo.name);
        boolean successful = FileUtils.writeFile(file, data);
        status.a(successful ? 200 : 407);
    }

    public void saveToExternal(String data) {
        state = 3;
        File file = new File(App.getInstance().getConfigManager().getExternalDir(), fileInfo.name);
        boolean successful = FileUtils.writeFile(file, data);
        status.a(successful ? 200 : 407);
    }
}
