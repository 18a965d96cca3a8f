/*
 * Zero-argument function returning the fragment it was built with. SettingsFragment passes it to
 * ViewModelStoreOwnerProvider as the start of its lazy owner chain.
 */
package ru.talnelor.gamepadtester.uisettings.ui.settings;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda implements Function0 {
    final Fragment fragment;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}
