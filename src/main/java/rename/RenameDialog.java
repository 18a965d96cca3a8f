/*
 * Builds a single-line field seeded with the view model's current name; OK passes the field's text
 * to confirm, while Cancel just closes and sends nothing.
 */
package rename;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import ru.talnelor.gamepadtester.R;

/**
 * Asks for a new file name, starting from the current one; OK confirms it through the activity's
 * RenameViewModel.
 */
public class RenameDialog extends DialogFragment {

    public void show(FragmentManager manager) {
        show(manager, "rename");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RenameViewModel viewModel = new ViewModelProvider(requireActivity()).get(RenameViewModel.class);
        EditText editText = new EditText(requireActivity());
        // A fixed id lets the framework save and restore the typed text with the dialog's view
        // state.
        editText.setId(android.R.id.edit);
        editText.setSingleLine(true);
        editText.setText(viewModel.getText());
        return new AlertDialog.Builder(requireActivity())
                .setTitle(viewModel.getTitle())
                .setView(editText)
                .setPositiveButton(R.string.dialog_button_ok, (dialog, which) -> viewModel.confirm(editText.getText().toString()))
                .setNegativeButton(R.string.dialog_button_cancel, null)
                .create();
    }
}
