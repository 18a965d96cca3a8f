/*
 * Immutable: BackupViewModel replaces the whole state on each folder change, starting at index 0,
 * the backup folder.
 */
package ru.talnelor.gamepadtester.ui.files.backup;

import ru.belvetro.libmvi.UiState;

/**
 * The folder the backup screen lists, by its index in the folder list.
 */
public final class BackupState implements UiState {
    private final int folderIndex;

    public BackupState(int folderIndex) {
        this.folderIndex = folderIndex;
    }

    public int getFolderIndex() {
        return folderIndex;
    }
}
