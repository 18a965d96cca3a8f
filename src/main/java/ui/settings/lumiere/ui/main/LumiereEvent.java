/*
 * Events the Lumiere view model sends to its view. Loaded carries data for the colour dialog.
 * Close is one shared instance with no data.
 */
package ui.settings.lumiere.ui.main;

import ru.belvetro.libmvi.UiEvent;

public abstract class LumiereEvent implements UiEvent {
    /**
     * The private constructor limits subclasses to the two nested here.
     */
    private LumiereEvent() {
    }

    /**
     * A row was tapped: the colours of all rows and the tapped row, for the colour dialog.
     */
    public static final class Loaded extends LumiereEvent {
        /**
         * Indexed like the adapter's rows, so selected indexes this array.
         */
        private final int[] colors;
        private final int selected;

        public Loaded(int[] colors, int selected) {
            this.colors = colors;
            this.selected = selected;
        }

        public int[] getColors() {
            return colors;
        }

        public int getSelected() {
            return selected;
        }
    }

    public static final class Close extends LumiereEvent {
        public static final Close INSTANCE = new Close();
    }
}
