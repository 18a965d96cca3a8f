/*
 * Supplies a fragment's arguments Bundle to NavArgsLazy, which reads it only when the navigation
 * arguments are first needed.
 */
package ru.talnelor.gamepadtester.ui.files.viewer;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentArgumentsProvider extends Lambda<Bundle> implements Function0<Bundle> {

    final Fragment fragment;

    public FragmentArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Bundle invoke() {
        Bundle arguments = this.fragment.getArguments();
        // Missing arguments fail fast with an IllegalStateException that names the fragment
        // instead of returning null. An example is a ViewerFragment shown without navigation
        // arguments.
        if (arguments == null) {
            StringBuilder message = new StringBuilder();
            message.append("Fragment ");
            message.append(this.fragment);
            message.append(" has null arguments");
            throw new IllegalStateException(message.toString());
        } else {
            return arguments;
        }
    }

}
