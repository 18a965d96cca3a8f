/*
 * Holds the dialog's title and starting name, set before the dialog shows; confirm pairs the
 * stored name with the typed one and posts a Confirmed effect.
 */
package rename;

import androidx.lifecycle.ViewModel;

import ru.talnelor.gamepadtester.appresources.view.BindableLiveData;

/**
 * The rename dialog's title and the name it starts from; a confirmed new name goes out as an
 * effect.
 */
public class RenameViewModel extends ViewModel {
    private final BindableLiveData<RenameEffect> effects = new BindableLiveData<>();
    private String title;
    private String text;

    public BindableLiveData<RenameEffect> getEffects() {
        return effects;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void confirm(String newName) {
        // Uses the stored text as the old name; if setText was never called it is null.
        effects.setValue(new RenameEffect.Confirmed(text, newName));
    }
}
