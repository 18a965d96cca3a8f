/*
 * Lets the user set a mapping's hint in one of three ways. The user can press a key, which
 * RemapViewModel resolves to a name and code; pick a name in the spinner; or type into the
 * keyboard field. All choices live in an activity-scoped RemapViewModel, so they outlast this
 * fragment's view and remain there after it leaves. Key events arrive only between onResume and
 * onPause, and each key down updates the model and then the label and save button.
 */
package ru.talnelor.gamepadtester.remap;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import ru.talnelor.gamepadtester.App;
import ru.talnelor.gamepadtester.appresources.view.AppUtils;
import ru.talnelor.gamepadtester.core.InputDispatcher;
import ru.talnelor.gamepadtester.keys.InputListener;
import ru.talnelor.gamepadtester.keys.KeyBinding;
import ru.talnelor.gamepadtester.databinding2.FragmentRemapBinding;

/**
 * Screen for choosing a button mapping. While registered with the input dispatcher it receives key events and
 * consumes every key down.
 */
public class RemapFragment extends Fragment implements InputListener, View.OnClickListener, AdapterView.OnItemSelectedListener {
    /**
     * Used as the back-stack entry name in show.
     */
    private static final String TAG = RemapFragment.class.getSimpleName();

    RemapViewModel viewModel;
    FragmentRemapBinding binding;
    private String[] keyNames;
    /**
     * Read from the App singleton when the fragment object is constructed, before any lifecycle
     * callback runs.
     */
    final InputDispatcher inputDispatcher = App.getInstance().getInputDispatcher();

    private void setupSpinner() {
        // keyNames holds the same array the adapter shows, so a position passed to onItemSelected
        // indexes the same names.
        keyNames = KeyBinding.buttonNames;
        ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, keyNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.buttonsSpinner.setAdapter(adapter);
        // The selection is restored from the model before the listener is attached. selectedIndex
        // is the index that onKeyPressed sets when a known button is pressed.
        binding.buttonsSpinner.setSelection(viewModel.selectedIndex);
        binding.buttonsSpinner.setOnItemSelectedListener(this);
    }

    /**
     * Checked states are set before the listeners are attached, so restoring them does not fire
     * the handlers. useKeyboard true checks the keyboard button, and the listeners below keep that
     * same pairing.
     */
    private void setupRadioButtons() {
        if (viewModel.useKeyboard) {
            binding.gamepadRadioButton.setChecked(false);
            binding.keyboardRadioButton.setChecked(true);
        } else {
            binding.keyboardRadioButton.setChecked(false);
            binding.gamepadRadioButton.setChecked(true);
        }
        binding.gamepadRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the newly checked button acts. Unchecking the other button calls its
                // listener with false, which does nothing, so the two listeners do not loop.
                if (isChecked) {
                    viewModel.useKeyboard = false;
                    // Back in gamepad mode, the save button again depends on whether a key has
                    // been pressed.
                    updateButtonText();
                    binding.keyboardRadioButton.setChecked(false);
                }
            }
        });
        binding.keyboardRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    viewModel.useKeyboard = true;
                    String keyboardKey = binding.keyboardEditText.getText().toString().trim();
                    // In keyboard mode the save button depends only on the typed text. For
                    // example, "  " trims to empty and disables it.
                    binding.button.setEnabled(keyboardKey.length() > 0);
                    binding.gamepadRadioButton.setChecked(false);
                }
            }
        });
    }

    /**
     * finished is set before leaving. In useKeyboard mode the trimmed text replaces any hint taken
     * from the spinner.
     */
    private void saveAndClose() {
        viewModel.finished = true;
        if (viewModel.useKeyboard) {
            viewModel.mapping.hint = binding.keyboardEditText.getText().toString().trim();
        }

        ComponentActivity activity = getActivity();
        // When getActivity() returns null the result is still stored in the model, but onBackPressed is not
        // called.
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    public static void show(FragmentActivity activity) {
        // replace swaps whatever is in R.id.frame for a fresh instance. addToBackStack lets the
        // back press in saveAndClose return to the previous fragment. commit schedules the change
        // rather than running it at once.
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.replace(ru.talnelor.gamepadtester.R.id.frame, new RemapFragment());
        fragmentTransaction.addToBackStack(TAG);
        fragmentTransaction.commit();
    }

    private void updateButtonText() {
        String pressedName = viewModel.getPressedName();
        boolean enabled;
        // A null label means no key has been pressed since the model was created or reset, so
        // there is nothing to save yet.
        if (pressedName == null) {
            binding.buttonTextView.setText(ru.talnelor.gamepadtester.R.string.dialog_remap_message_empty);
            enabled = false;
        } else {
            binding.buttonTextView.setText(getString(ru.talnelor.gamepadtester.R.string.remap_pressed_button_name_code,
                    pressedName, viewModel.getPressedCode()));
            enabled = true;
        }
        binding.button.setEnabled(enabled);
    }

    private void updateKeyboardField() {
        // Restores the field from viewModel.keyboardKey. A null value clears the field and leaves
        // the hint showing.
        binding.keyboardEditText.setHint(ru.talnelor.gamepadtester.R.string.remap_keyboard_empty);
        String keyboardKey = viewModel.keyboardKey;
        if (keyboardKey == null) {
            binding.keyboardEditText.setText(null);
        } else {
            binding.keyboardEditText.setText(keyboardKey);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Registering here and removing in onPause means key events reach this fragment only while
        // it is resumed.
        inputDispatcher.setListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        inputDispatcher.removeListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The model resolves the key first, so updateButtonText then reads the new label and code.
        viewModel.onKeyPressed(keyCode, event);
        updateButtonText();
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning false leaves key ups to other handlers.
        return false;
    }

    @Override
    public boolean onGenericMotion(MotionEvent event) {
        // Returning false leaves motion events to other handlers.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        // The cast assumes the host is an AppCompatActivity. Any other FragmentActivity would
        // throw ClassCastException here.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        AppUtils.setHomeEnabled(activity, true);
        activity.setTitle(ru.talnelor.gamepadtester.R.string.menu_remap_button);
        // The model is activity-scoped, so a new fragment instance in the same activity gets the
        // same model and its earlier choices.
        viewModel = RemapViewModel.obtain(activity);
        // The binding is built once per fragment instance. A later onCreateView on the same
        // instance skips all setup and returns the same root view.
        if (binding == null) {
            binding = FragmentRemapBinding.inflate(inflater, container, false);
            setupSpinner();
            setupRadioButtons();
            updateKeyboardField();
            updateButtonText();
            binding.button.setOnClickListener(this);
        }
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        saveAndClose();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Picking a name sets only the hint, and selectedIndex stays as onKeyPressed last set it.
        // In keyboard mode, saveAndClose later replaces this hint with the typed text.
        viewModel.mapping.hint = keyNames[position];
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
