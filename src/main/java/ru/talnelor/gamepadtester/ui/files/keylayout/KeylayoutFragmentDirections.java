/*
 * Builds the NavDirections that lead from the key layout list to the viewer. The chosen file
 * travels as a string argument under the key "selectedFile", and the action id comes from R.
 */
package ru.talnelor.gamepadtester.ui.files.keylayout;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import ru.talnelor.gamepadtester.R;

/**
 * Navigation actions from the key layout list (Safe Args form).
 */
public final class KeylayoutFragmentDirections {
    /**
     * Static access goes through this one instance, as in
     * KeylayoutFragmentDirections.Companion.actionToViewer(file).
     */
    public static final Companion Companion = new Companion();

    private KeylayoutFragmentDirections() {
    }

    public static final class Companion {
        private Companion() {
        }

        public NavDirections actionToViewer(String selectedFile) {
            return new ActionToViewer(selectedFile);
        }
    }

    private static final class ActionToViewer implements NavDirections {
        private final String selectedFile;

        ActionToViewer(String selectedFile) {
            this.selectedFile = selectedFile;
        }

        @Override
        public int getActionId() {
            return R.id.action_to_viewer;
        }

        @Override
        public Bundle getArguments() {
            // Each call builds a new Bundle. A null selectedFile is stored as a null string under
            // the same key.
            Bundle result = new Bundle();
            result.putString("selectedFile", selectedFile);
            return result;
        }
    }
}
