/*
 * Keeps the title in a plain field and the typed name in a FilenameEntity; setFileName seeds the
 * entity, and onEntered reads the entity's text and sends it as an Entered event to observers of
 * getEvents.
 */
package filename;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import ru.belvetro.libmvi.BaseViewModel;
import ru.talnelor.gamepadtester.appresources.view.BindableLiveData;
import ru.talnelor.gamepadtester.ui.dialog.FilenameEntity;

/**
 * Activity-scoped view model of FileNameDialog: the caller sets the title and the name to start
 * from, the dialog's text lives in FilenameEntity, and the confirmed name goes out as
 * FileNameEvent.Entered.
 */
public final class FileNameViewModel extends BaseViewModel<FilenameEntity, Object, FileNameEvent> {
    private String title;

    public FileNameViewModel(Application application, SavedStateHandle savedStateHandle) {
        super(application, savedStateHandle, "file_name_entity", null);
    }

    @Override
    public FilenameEntity getNewEntity() {
        return new FilenameEntity();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Sets both the entity's file name and its editable text, so the dialog opens showing this
     * name.
     */
    public void setFileName(String fileName) {
        getEntity().setFileName(fileName);
        getEntity().getText().set(fileName);
    }

    public BindableLiveData<FileNameEvent> getEvents() {
        return getEventLiveData();
    }

    public void onEntered() {
        // Null text becomes an empty name rather than a null one.
        Object text = getEntity().getText().get();
        sendEvent(new FileNameEvent.Entered(text != null ? text.toString() : ""));
    }
}
