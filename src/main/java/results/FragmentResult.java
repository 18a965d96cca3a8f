/*
 * setResult writes into the previous entry's SavedStateHandle and getResult removes from the
 * current one, so a result set on leaving a screen is read once after returning to the one below.
 */
package results;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.NavHostFragment;

/**
 * Results handed between navigation destinations through their back stack entries' saved state.
 */
public final class FragmentResult {
    private FragmentResult() {
    }

    /**
     * Leaves value for the destination below this one, read there with getResult.
     */
    public static void setResult(Fragment fragment, Object value, String key) {
        NavBackStackEntry previous = NavHostFragment.findNavController(fragment).getPreviousBackStackEntry();
        // With no entry below, as on the start destination, the value is dropped silently.
        if (previous != null) {
            previous.getSavedStateHandle().set(key, value);
        }
    }

    /**
     * Takes the result left for this fragment's destination out of it: null when there is none,
     * and each result is returned once.
     */
    public static Object getResult(Fragment fragment, String key) {
        NavBackStackEntry current = NavHostFragment.findNavController(fragment).getCurrentBackStackEntry();
        return current != null ? current.getSavedStateHandle().remove(key) : null;
    }
}
