/*
 * The caller sets title and position before the dialog shows; a pick is posted to states as a
 * Rename or Delete carrying the position stored at that moment.
 */
package fileactions;

import androidx.lifecycle.ViewModel;

import ru.talnelor.gamepadtester.appresources.view.BindableLiveData;

/**
 * The file the actions sheet is shown for (title and list position) and the action chosen there.
 */
public class FileActionsViewModel extends ViewModel {
    private final BindableLiveData<FileActionState> states = new BindableLiveData<>();
    private String title;
    private int position;

    public BindableLiveData<FileActionState> getStates() {
        return states;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void rename() {
        // The position is copied into the state now, so a later setPosition does not change a
        // state already sent.
        states.setValue(new FileActionState.Rename(position));
    }

    public void delete() {
        states.setValue(new FileActionState.Delete(position));
    }
}
