/*
 * Wraps a fragment as a no-argument function that returns it unchanged; it is used as the owner
 * producer in view model lookups.
 */
package ru.talnelor.gamepadtester.ui.all_buttons.save;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda implements Function0 {
    final Fragment fragment;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Fragment invoke() {
        return this.fragment;
    }
}
