package ru.belvetro.libmvi;

/**
 * Marker for the one-off events a BaseActivity handles.
 */
public interface AEvent {
}
