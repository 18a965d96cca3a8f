/*
 * Holds the remap screen's choices in an AndroidViewModel shared through the activity.
 * onKeyPressed turns a key code into the mapping's code and label.
 */
package ru.talnelor.gamepadtester.remap;

import android.app.Application;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelProvider;

import ru.talnelor.gamepadtester.keys.KeyBinding;

public class RemapViewModel extends AndroidViewModel {
    /**
     * The field is final and the mapping is changed in place, so any holder of this reference sees
     * later changes.
     */
    public final KeyBinding mapping = new KeyBinding(null, null);
    public int selectedIndex = 0;
    public boolean finished = false;
    public boolean useKeyboard = false;
    public String keyboardKey = null;

    public RemapViewModel(Application application) {
        super(application);
    }

    public static RemapViewModel obtain(FragmentActivity activity) {
        return new ViewModelProvider(activity).get(RemapViewModel.class);
    }

    /**
     * Clears everything except finished and mapping.hint.
     */
    public void reset() {
        selectedIndex = 0;
        useKeyboard = false;
        keyboardKey = null;
        mapping.label = null;
        mapping.code = null;
        mapping.scanCode = -1;
    }

    public String getPressedCode() {
        return mapping.code;
    }

    public String getPressedName() {
        return mapping.label;
    }

    public boolean onKeyPressed(int keyCode, KeyEvent event) {
        String name = null;
        // This is a linear search, and the first matching index sets both the name and
        // selectedIndex. For example, a match at i = 3 stores buttonNames[3] and the code
        // String.valueOf(keyCode).
        for (int i = 0; i < KeyBinding.buttonCodes.length; i++) {
            if (keyCode == KeyBinding.buttonCodes[i]) {
                name = KeyBinding.buttonNames[i];
                selectedIndex = i;
                mapping.code = String.valueOf(keyCode);
                mapping.label = name;
                break;
            }
        }
        // Not one of the known buttons: fill the mapping from the event itself
        if (name == null) {
            KeyBinding.updateFromKeyEvent(keyCode, event, mapping);
        }
        // Returns true whether or not the code was a known button.
        return true;
    }
}
