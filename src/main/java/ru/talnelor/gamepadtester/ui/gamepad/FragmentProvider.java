package ru.talnelor.gamepadtester.ui.gamepad;

import androidx.fragment.app.Fragment;

import n9.Function0;

import o9.Lambda;

/**
 * Returns the fragment it was given. Used as the owner producer, so the view model is scoped to
 * that fragment.
 */
final class FragmentProvider extends Lambda implements Function0 {
    final Fragment fragment;

    public final Fragment invoke() {
        return this.fragment;
    }

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
