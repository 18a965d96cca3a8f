/*
 * Keeps the path and text of the file being edited and reports how a save ended. load reads the
 * file into the entity once per path. save hands the edited text to FileManager.installLayoutAsync
 * together with a Handler on the main looper. The code that comes back in the message's what field
 * goes to onSaveResult. The state is Saving from save until that code arrives, then Idle again,
 * and each code becomes one EditorEvent.
 */
package ru.talnelor.gamepadtester.ui.files.editor;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import java.io.File;
import java.io.IOException;

import ru.belvetro.libmvi.BaseViewModel;
import ru.talnelor.gamepadtester.App;
import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.core.FileIo;
import ru.talnelor.gamepadtester.core.FileManager;
import ru.talnelor.gamepadtester.files.FileEntry;

/**
 * Loads a file's text and saves the edited text through the file manager: directly inside the
 * app's folders, else by the root install. The result code comes back as an event.
 */
public class EditorViewModel extends BaseViewModel<EditorEntity, EditorState, EditorEvent> {

    private final FileManager fileManager = App.getInstance().getFileManager();
    private final MutableLiveData<String> title = new MutableLiveData<>();
    /**
     * The Handler is built on the main looper, so onSaveResult, and with it setState and
     * sendEvent, runs on the main thread. Returning true marks the message as handled.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        onSaveResult(message.what);
        return true;
    });
    /**
     * Set only by load. save builds the file's name and path from it, so load must run before
     * save.
     */
    private String path;

    public EditorViewModel(Application application, SavedStateHandle stateHandle) {
        super(application, stateHandle, "editor_entity", EditorState.Idle.INSTANCE);
    }

    @Override
    public EditorEntity getNewEntity() {
        return new EditorEntity();
    }

    public LiveData<String> getTitle() {
        return title;
    }

    /**
     * The first load of a path wins: a view made again keeps the text being edited.
     */
    public void load(String path) {
        // A non-null path is required, because equals is called on it. Example: loading "/x/a.kl"
        // twice sets the title to "a.kl" once, and the second call returns here.
        if (path.equals(this.path)) {
            return;
        }
        this.path = path;
        File file = new File(path);
        title.setValue(file.getName());
        String text = "";
        // If reading fails, the entity still gets the empty text, so the editor shows an empty
        // text and not the text of the file loaded before.
        try {
            text = FileIo.readText(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        getEntity().setText(text);
        getEntity().getObservableText().set(text);
    }

    public void save() {
        // The observable holds the text as the user edited it. Copying it into the entity's plain
        // text keeps both equal to what is being saved.
        String text = (String) getEntity().getObservableText().get();
        getEntity().setText(text);
        setState(EditorState.Saving.INSTANCE);
        fileManager.installLayoutAsync(handler, new FileEntry(new File(path).getName(), path), text);
    }

    private void onSaveResult(int code) {
        // Idle is set before any event is sent, so a screen reacting to the event already sees the
        // save as finished.
        setState(EditorState.Idle.INSTANCE);
        // Example: 408 sends SaveSuccess just as 200 does, 499 sends the root-access message and
        // 410 the read-only message. Any code not listed here sends a SaveError with a null
        // message.
        switch (code) {
            case 200:
            case 408:
                sendEvent(EditorEvent.SaveSuccess.INSTANCE);
                break;
            case 403:
            case 404:
            case 405:
            case 407:
            case 500:
            case 501:
            case 502:
            case 503:
            case 504:
                sendEvent(new EditorEvent.SaveError(getApplication().getString(R.string.error_file_save)));
                break;
            case 499:
                sendEvent(new EditorEvent.SaveError(getApplication().getString(R.string.error_save_root_access)));
                break;
            case 410:
                sendEvent(new EditorEvent.SaveError(getApplication().getString(R.string.error_system_in_ro_mode)));
                break;
            default:
                sendEvent(new EditorEvent.SaveError(null));
                break;
        }
    }
}
