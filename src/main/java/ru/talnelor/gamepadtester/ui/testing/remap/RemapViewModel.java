/*
 * Holds the state of capturing one key for remapping. onKeyRemap looks up the pressed key code in
 * the parallel KEY_CODES and KEY_NAMES tables of KeyBinding and fills keyMapping from them, and
 * reset puts every field back to its starting value.
 */
package ru.talnelor.gamepadtester.ui.testing.remap;

import android.arch.lifecycle.ViewModel;
import android.view.KeyEvent;

import ru.talnelor.gamepadtester.data.key.KeyBinding;
import ru.talnelor.gamepadtester.ui.testing.KeyRemapper;

/**
 * model для маппинга клавиш
 */

public class RemapViewModel extends ViewModel {

    public final KeyBinding keyMapping = new KeyBinding(null, null);
    public int selectedIndex = 0;
    public boolean capturing = false;
    public boolean mapped = false;

    public String pendingKey = null;

    /**
     * Searches linearly for the code. If keyCode is found at index 3, selectedIndex becomes 3,
     * keyCode is stored as text and keyName is KEY_NAMES[3]. It always returns true, so the key
     * event counts as handled.
     */
    public boolean onKeyRemap(int keyCode, KeyEvent event) {
        String keyName = null;
        for (int i = 0; i < KeyBinding.KEY_CODES.length; i++) {
            if (keyCode == KeyBinding.KEY_CODES[i]) {
                keyName = KeyBinding.KEY_NAMES[i];
                selectedIndex = i;
                keyMapping.keyCode = String.valueOf(keyCode);
                keyMapping.keyName = keyName;
                break;
            }
        }
        // Key code is not in the predefined list: delegate to the remapper
        if(keyName == null) {
            // Without a match, selectedIndex keeps its previous value and KeyRemapper fills
            // keyMapping.
            KeyRemapper.remap(keyCode, event, keyMapping);
        }

        return true;
    }

    public String getKeyName() {
        return keyMapping.keyName;
    }

    public String getKeyCode() {
        return keyMapping.keyCode;
    }

    public void reset() {
        selectedIndex = 0;
        capturing = false;
        mapped = false;
        pendingKey = null;
        keyMapping.keyName = null;
        keyMapping.keyCode = null;
        // buttonId is reset to -1 here, although onKeyRemap never sets it.
        keyMapping.buttonId = -1;
    }
}
