/*
 * Holds one parsed mount: device, mount point, file system type and option set, with toString
 * printing them in the shape of a mount line.
 */
package ru.talnelor.gamepadtester.libroot.tools.mount;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class MountEntry {

    final File device;
    final File mountPoint;
    final String fsType;
    final Set<String> options;

    public MountEntry(File device, File mountPoint, String fsType, String options) {
        super();
        this.device = device;
        this.mountPoint = mountPoint;
        this.fsType = fsType;
        // Options are split on commas into an insertion-ordered set, so "ro,relatime,ro" becomes
        // [ro, relatime]: first-seen order is kept and duplicates are dropped.
        this.options = new LinkedHashSet<>(Arrays.asList(options.split(",")));
    }

    public File getDevice() {
        return device;
    }

    public Set<String> getOptions() {
        return options;
    }

    public File getMountPoint() {
        return mountPoint;
    }

    @Override
    public String toString() {
        return String.format("%s on %s type %s %s", device, mountPoint, fsType, options);
    }
}
