/*
 * Builds a single-line text field seeded from the entity's text, keeps the entity updated through
 * its text watcher as the user types, and on OK lets the view model send the entered name.
 */
package filename;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.ui.dialog.FilenameEntity;

/**
 * Asks for a file name; the text and the answer go through the activity's FileNameViewModel.
 */
public final class FileNameDialog extends DialogFragment {
    public static final String TAG = FileNameDialog.class.getSimpleName();

    public void show(FragmentManager manager) {
        show(manager, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FileNameViewModel viewModel = new ViewModelProvider(requireActivity()).get(FileNameViewModel.class);
        FilenameEntity entity = viewModel.getEntity();
        EditText editText = new EditText(requireContext());
        editText.setSingleLine();
        // The stored text may be null or not a String, so it is turned into text with an empty
        // fallback.
        Object text = entity.getText().get();
        editText.setText(text != null ? text.toString() : "");
        // Added after setText, so seeding the field does not fire the watcher.
        editText.addTextChangedListener(entity.getTextWatcher());
        return new AlertDialog.Builder(requireActivity())
                .setTitle(viewModel.getTitle())
                .setView(editText)
                .setPositiveButton(R.string.dialog_button_ok, (dialog, which) -> viewModel.onEntered())
                .create();
    }
}
