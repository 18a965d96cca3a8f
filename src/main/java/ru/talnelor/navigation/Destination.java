/*
 * Pairs an id with the call that opens its screen or action, given bundled data.
 */
package ru.talnelor.navigation;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * A screen or action the Router opens by its id.
 */
public interface Destination {
    int getId();

    void open(FragmentActivity activity, Bundle data);
}
