/*
 * Carries the editor's path argument to and from a Bundle.
 */
package editorscreen;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * Navigation arguments of the file editor (Safe Args form): the path of the file to edit.
 */
public final class EditorFragmentArgs implements NavArgs {
    private final String path;

    public EditorFragmentArgs(String path) {
        this.path = path;
    }

    public static EditorFragmentArgs fromBundle(Bundle bundle) {
        // The class loader is set before any read so that values needing app classes unparcel
        // correctly.
        bundle.setClassLoader(EditorFragmentArgs.class.getClassLoader());
        // Only the key's presence is checked, so a key holding null gives a null path.
        if (!bundle.containsKey("path")) {
            throw new IllegalArgumentException("Required argument \"path\" is missing and does not have an android:defaultValue");
        }
        return new EditorFragmentArgs(bundle.getString("path"));
    }

    public String getPath() {
        return path;
    }

    public Bundle toBundle() {
        Bundle result = new Bundle();
        // Writes under the same key that fromBundle reads, so the two round-trip.
        result.putString("path", path);
        return result;
    }
}
