/*
 * Yields a fragment's arguments Bundle for parsing navigation arguments, and fails fast instead of
 * handing back null.
 */
package ru.talnelor.gamepadtester.ui.all_buttons.save;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArgumentsProvider extends Lambda implements Function0 {
    final Fragment fragment;

    public ArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Bundle invoke() {
        Bundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            return arguments;
        }
        // Throws IllegalStateException when the fragment has no arguments, naming the fragment
        // through its toString.
        throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
    }
}
