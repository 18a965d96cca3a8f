/*
 * Carries the viewer's file path to and from a navigation bundle under the key selectedFile.
 * fromBundle and toBundle use the same key, so a round trip returns the same path.
 */
package viewermodel;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * Navigation arguments of the file viewer (Safe Args form): the path of the file to show.
 */
public final class ViewerFragmentArgs implements NavArgs {
    private final String selectedFile;

    public ViewerFragmentArgs(String selectedFile) {
        this.selectedFile = selectedFile;
    }

    public static ViewerFragmentArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(ViewerFragmentArgs.class.getClassLoader());
        // Only presence is checked. A key holding null passes and yields a null path.
        if (!bundle.containsKey("selectedFile")) {
            throw new IllegalArgumentException("Required argument \"selectedFile\" is missing and does not have an android:defaultValue");
        }
        return new ViewerFragmentArgs(bundle.getString("selectedFile"));
    }

    public String getSelectedFile() {
        return selectedFile;
    }

    public Bundle toBundle() {
        Bundle result = new Bundle();
        result.putString("selectedFile", selectedFile);
        return result;
    }
}
