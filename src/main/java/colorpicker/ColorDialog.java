/*
 * Opens the colour picker preset from the activity-scoped ColorViewModel and reports the choice
 * back to it. The arguments carry the palette, the current colour of the selected row and that
 * row's index. The OK button passes the dialog's row and colour to pick.
 */
package colorpicker;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import ru.talnelor.gamepadtester.colorpicker.ColorPickerDialog;

/**
 * The colour picker fed by the activity's ColorViewModel: it opens on the selected row's colour
 * and hands the picked (row, colour) back to that view model.
 */
public final class ColorDialog extends ColorPickerDialog {
    public static final Companion companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public ColorDialog create() {
            return new ColorDialog();
        }
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, ColorDialog.class.getSimpleName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ColorViewModel viewModel = new ViewModelProvider(requireActivity()).get(ColorViewModel.class);
        // Arguments are filled only on the first creation; when the dialog is recreated its saved
        // arguments are reused, so it keeps the row it opened for. The view model's colours and
        // selection must be set first, since its arrays start empty.
        if (getArguments() == null) {
            Bundle args = new Bundle();
            args.putIntArray("arr_colors", viewModel.getPalette());
            args.putInt("color", viewModel.getColors()[viewModel.getSelected()]);
            args.putInt("position", viewModel.getSelected());
            setArguments(args);
        }
        // The listener is set on every onCreate because it is not kept with the arguments.
        // position and color are read at the moment OK is clicked.
        onOkClickListener = (dialog, which) -> viewModel.pick(position, color);
        super.onCreate(savedInstanceState);
    }
}
