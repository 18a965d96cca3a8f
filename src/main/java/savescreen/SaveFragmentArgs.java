/*
 * Reads the save screen's two string arguments out of a navigation bundle and holds them for its
 * getters.
 */
package savescreen;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * The arguments of the nav_save destination: the device key and the key layout text.
 */
public final class SaveFragmentArgs implements NavArgs {
    private final String device;
    private final String result;

    public SaveFragmentArgs(String device, String result) {
        this.device = device;
        this.result = result;
    }

    public static SaveFragmentArgs fromBundle(Bundle bundle) {
        // Sets the bundle's class loader before reading, so unparcelling uses this class's loader.
        bundle.setClassLoader(SaveFragmentArgs.class.getClassLoader());
        // Only presence is checked. A key stored with a null value still passes, and its getter
        // then returns null.
        if (!bundle.containsKey("device") || !bundle.containsKey("result")) {
            throw new IllegalArgumentException("Required arguments \"device\" and \"result\" are missing");
        }
        return new SaveFragmentArgs(bundle.getString("device"), bundle.getString("result"));
    }

    public String getDevice() {
        return device;
    }

    public String getResult() {
        return result;
    }
}
