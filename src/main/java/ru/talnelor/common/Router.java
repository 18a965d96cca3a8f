/*
 * Keeps id-to-destination pairs in one static SparseArray shared by the whole process; register
 * must run before open.
 */
package ru.talnelor.common;

import android.util.SparseArray;

import androidx.fragment.app.FragmentActivity;

import ru.talnelor.navigation.Destination;

/**
 * Opens the destination registered under an id. The application registers the destinations.
 */
public final class Router {
    private static final SparseArray<Destination> destinations = new SparseArray<>();

    private Router() {
    }

    public static void register(Destination... list) {
        for (Destination destination : list) {
            destinations.put(destination.getId(), destination);
        }
    }

    public static void open(FragmentActivity activity, int id) {
        // An unregistered id yields null and this call throws; the destination gets a null second
        // argument.
        destinations.get(id).open(activity, null);
    }
}
