package ru.belvetro.libmvi;

/**
 * Marker for the states a BaseActivity renders.
 */
public interface AState {
}
