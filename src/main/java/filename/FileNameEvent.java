/*
 * Events sent from FileNameViewModel to observers of its event stream; Entered is the only kind.
 */
package filename;

import ru.belvetro.libmvi.UiEvent;

/**
 * Events of the file name dialog.
 */
public abstract class FileNameEvent implements UiEvent {

    /**
     * The name the user confirmed, as typed.
     */
    public static final class Entered extends FileNameEvent {
        private final String fileName;

        public Entered(String fileName) {
            this.fileName = fileName;
        }

        public String getFileName() {
            return fileName;
        }
    }
}
