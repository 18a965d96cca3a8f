package ui.settings.faq.ui;

import ru.belvetro.libmvi.UiEvent;

/**
 * Base class representing different events that can occur in the FAQ screen.
 * This class is used to handle various events in a type-safe manner.
 */
public abstract class FaqEvent implements UiEvent {
    /**
     * Only nested classes can extend this, and none are declared, so no event can be created.
     */
    private FaqEvent() {
    }
}
