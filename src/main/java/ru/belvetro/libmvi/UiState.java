package ru.belvetro.libmvi;

/**
 * State of a screen; AInputActivity passes it on to BaseActivity, so it is an AState.
 */
public interface UiState extends AState {
}
