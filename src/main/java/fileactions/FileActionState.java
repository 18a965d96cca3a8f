/*
 * Two choices, each carrying the list position it was made for, so the receiver knows which file
 * to act on; FileActionsViewModel creates them from its stored position.
 */
package fileactions;

/**
 * The action chosen in the file actions sheet for the file at a list position.
 */
public interface FileActionState {

    final class Rename implements FileActionState {
        private final int position;

        public Rename(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }

    final class Delete implements FileActionState {
        private final int position;

        public Delete(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }
}
