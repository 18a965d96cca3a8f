/*
 * Confirmed pairs the name the dialog started from with the one typed, so the receiver has both
 * names without keeping its own copy.
 */
package rename;

/**
 * What the rename dialog ends with.
 */
public interface RenameEffect {

    final class Confirmed implements RenameEffect {
        private final String oldName;
        private final String newName;

        public Confirmed(String oldName, String newName) {
            this.oldName = oldName;
            this.newName = newName;
        }

        public String getOldName() {
            return oldName;
        }

        public String getNewName() {
            return newName;
        }
    }
}
