/*
 * Builds the navigation action that opens a file from the backup screen: Companion.actionOpenFile
 * wraps the path in a NavDirections whose action id is action_open_file and whose arguments bundle
 * holds the path under "path".
 */
package ru.talnelor.gamepadtester.ui.files.backup;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import ru.talnelor.gamepadtester.R;

/**
 * Navigation actions from the backup screen (Safe Args form).
 */
public final class BackupFragmentDirections {
    public static final Companion Companion = new Companion();

    private BackupFragmentDirections() {
    }

    public static final class Companion {
        private Companion() {
        }

        public NavDirections actionOpenFile(String path) {
            return new ActionOpenFile(path);
        }
    }

    private static final class ActionOpenFile implements NavDirections {
        private final String path;

        ActionOpenFile(String path) {
            this.path = path;
        }

        @Override
        public int getActionId() {
            return R.id.action_open_file;
        }

        @Override
        public Bundle getArguments() {
            // A new bundle on each call, so changing one does not touch another.
            Bundle result = new Bundle();
            result.putString("path", path);
            return result;
        }
    }
}
