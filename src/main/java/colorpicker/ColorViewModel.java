/*
 * Holds the colour dialog's input and output for the activity. The caller sets the palette, the
 * colour of each row and the selected row before showing the dialog. It then observes the
 * picked-colour LiveData, which pick fills with a (row, colour) pair. The constructor passes
 * "color_entity" as the entity key to the base class.
 */
package colorpicker;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import kotlin.Pair;

import ru.belvetro.libmvi.BaseViewModel;
import ru.belvetro.libmvi.UiEvent;
import ru.belvetro.libmvi.UiState;
import ui.settings.lumiere.dialog.ColorEntity;

/**
 * What the colour dialog shows (the palette, the colours of the rows and the selected row) and what
 * it picked: a (row, colour) pair.
 */
public final class ColorViewModel extends BaseViewModel<ColorEntity, UiState, UiEvent> {
    private final MutableLiveData<Pair<Integer, Integer>> pickedColorLiveData = new MutableLiveData<>();
    /**
     * Plain fields that are not written to the saved state handle here, so after the process is
     * recreated they start again as empty arrays and row 0.
     */
    private int[] palette = new int[0];
    private int[] colors = new int[0];
    private int selected;

    public ColorViewModel(Application application, SavedStateHandle stateHandle) {
        super(application, stateHandle, "color_entity", null);
    }

    @Override
    public ColorEntity getNewEntity() {
        return new ColorEntity();
    }

    public int[] getPalette() {
        return palette;
    }

    public void setPalette(int[] palette) {
        // Stores the caller's array itself, not a copy, so later writes by the caller show
        // through.
        this.palette = palette;
    }

    public int[] getColors() {
        return colors;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public LiveData<Pair<Integer, Integer>> getPickedColorLiveData() {
        return pickedColorLiveData;
    }

    public void pick(int position, int color) {
        // setValue must be called on the main thread. Each pick replaces the previous pair, and
        // observers receive the new one.
        pickedColorLiveData.setValue(new Pair<>(position, color));
    }
}
