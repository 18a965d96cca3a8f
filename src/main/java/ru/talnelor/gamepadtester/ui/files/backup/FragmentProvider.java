package ru.talnelor.gamepadtester.ui.files.backup;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Supplies the fragment itself as the view model store owner. */
public final class FragmentProvider extends Lambda implements Function0 {
    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }


    final Fragment fragment;

    @Override
    public final Fragment invoke() {
        return fragment;
    }
}
