package ru.talnelor.gamepadtester.ui.all_buttons.remap;

import androidx.fragment.app.Fragment;

import o9.o_2;

public final class FragmentProvider extends o_2 implements n9.a_2<Fragment> {
    private final Fragment fragment;

    /**
     * Always returns the fragment given at construction, serving as a fixed owner producer.
     */
    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return fragment;
    }
}
