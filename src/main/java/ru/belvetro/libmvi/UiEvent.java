package ru.belvetro.libmvi;

/**
 * Event of a screen; AInputActivity passes it on to BaseActivity, so it is an AEvent.
 */
public interface UiEvent extends AEvent {
}
