/*
 * Wraps one Fragment as a Function0 that returns it unchanged on each call, so it can serve as an
 * owner producer.
 */
package ru.talnelor.gamepadtester.ui.gamepad;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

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
