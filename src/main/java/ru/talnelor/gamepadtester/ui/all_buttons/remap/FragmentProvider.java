/*
 * Wraps one fragment as a no-argument function that returns that same fragment on every call, so
 * it can be passed where a producer is expected.
 */
package ru.talnelor.gamepadtester.ui.all_buttons.remap;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
    private final Fragment fragment;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return fragment;
    }
}
