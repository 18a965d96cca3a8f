/*
 * Loads a file's text for the viewer. setPath sets the title LiveData to the file name, reads the
 * file, and puts the text into the entity both as plain text and as the observable the layout
 * watches.
 */
package viewermodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import java.io.File;
import java.io.IOException;

import ru.belvetro.libmvi.BaseViewModel;
import ru.talnelor.gamepadtester.core.FileIo;
import ru.talnelor.gamepadtester.ui.files.viewer.ViewerEntity;

/**
 * Reads the file at the given path into the entity's text; the file's name is the title.
 */
public class ViewerViewModel extends BaseViewModel<ViewerEntity, ViewerState, Object> {

    private final MutableLiveData<String> title = new MutableLiveData<>();

    public ViewerViewModel(Application application, SavedStateHandle stateHandle) {
        super(application, stateHandle, "viewer_entity", ViewerState.Idle.INSTANCE);
    }

    @Override
    public ViewerEntity getNewEntity() {
        return new ViewerEntity();
    }

    public LiveData<String> getTitle() {
        return title;
    }

    public void setPath(String path) {
        File file = new File(path);
        // Set before reading, so an unreadable file still shows its name. setValue must run on the
        // main thread.
        title.setValue(file.getName());
        String text = "";
        try {
            text = FileIo.readText(file);
        } catch (IOException e) {
            // An unreadable file shows no text.
            e.printStackTrace();
        }
        // Both copies get the same text, which is empty after a read failure.
        getEntity().setText(text);
        getEntity().getObservableText().set(text);
    }
}
