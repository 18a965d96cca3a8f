/*
 * Events the backup view model sends to its screen, each a final class nested in the interface.
 * Data-free ones are singletons behind INSTANCE with private constructors; the others carry what
 * the screen needs: an error text, a file path, a file name with its list position, or the name a
 * rename failed on.
 */
package ru.talnelor.gamepadtester.ui.files.backup;

import ru.belvetro.libmvi.UiEvent;

/**
 * What the backup screen does for its view model: dialogs, storage requests, opening a file, the
 * file actions sheet and banners.
 */
public interface BackupEvent extends UiEvent {

    final class ShowError implements BackupEvent {
        private final String message;

        public ShowError(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * Sent by BackupViewModel.refresh on Android R and later when the app lacks all-files access.
     */
    final class RequestStorageAccess implements BackupEvent {
        public static final RequestStorageAccess INSTANCE = new RequestStorageAccess();

        private RequestStorageAccess() {
        }
    }

    /**
     * Sent on older versions when the read storage permission is missing.
     */
    final class RequestReadPermission implements BackupEvent {
        public static final RequestReadPermission INSTANCE = new RequestReadPermission();

        private RequestReadPermission() {
        }
    }

    final class OpenFile implements BackupEvent {
        private final String path;

        public OpenFile(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }
    }

    /**
     * position is the row's index in BackupViewModel's sorted file list.
     */
    final class ShowFileActions implements BackupEvent {
        private final String title;
        private final int position;

        public ShowFileActions(String title, int position) {
            this.title = title;
            this.position = position;
        }

        public String getTitle() {
            return title;
        }

        public int getPosition() {
            return position;
        }
    }

    /**
     * Carries the name the file still has, since the rename did not happen.
     */
    final class RenameError implements BackupEvent {
        private final String oldFilename;

        public RenameError(String oldFilename) {
            this.oldFilename = oldFilename;
        }

        public String getOldFilename() {
            return oldFilename;
        }
    }

    final class DeleteError implements BackupEvent {
        public static final DeleteError INSTANCE = new DeleteError();

        private DeleteError() {
        }
    }

    /**
     * BackupViewModel sends this one each time its view is created.
     */
    final class ShowBannerAd implements BackupEvent {
        public static final ShowBannerAd INSTANCE = new ShowBannerAd();

        private ShowBannerAd() {
        }
    }

    final class ShowYandexBannerAd implements BackupEvent {
        public static final ShowYandexBannerAd INSTANCE = new ShowYandexBannerAd();

        private ShowYandexBannerAd() {
        }
    }
}
