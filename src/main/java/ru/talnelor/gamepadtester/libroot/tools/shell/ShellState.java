/*
 * Process-wide state for the shell helpers: root grant flag, command arguments, last output and
 * error, cached mount list and last ShellStatus. All are static and protected, so every subclass
 * shares one copy.
 */
package ru.talnelor.gamepadtester.libroot.tools.shell;

import java.util.ArrayList;
import java.util.regex.Pattern;

import ru.talnelor.gamepadtester.libroot.tools.mount.MountEntry;
import ru.talnelor.gamepadtester.libroot.tools.mount.ShellStatus;

public class ShellState {
    protected static boolean rootGranted;
    protected static String[] commandArgs;
    protected static String lastOutput;
    protected static String lastError = "";
    protected static ArrayList<MountEntry> mounts;
    protected static ShellStatus lastStatus;

    static {
        Pattern.compile("^\\S+\\s+([0-9]+).*$");
    }
}
