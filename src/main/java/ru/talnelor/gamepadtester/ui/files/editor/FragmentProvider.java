/*
 * Returns the fragment passed to its constructor. OwnerStoreProvider calls it to get the editor's
 * view model store owner.
 */
package ru.talnelor.gamepadtester.ui.files.editor;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda implements Function0 {

    final Fragment fragment;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Fragment invoke() {
        return fragment;
    }
}
