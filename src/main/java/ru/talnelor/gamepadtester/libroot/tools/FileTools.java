/*
 * Static facade over root shell helpers. File reads, size queries, installs, command runs and
 * mount listing go to one shared backend held in a static field. Root checks, executable checks
 * and shell opening go straight to ShellExecutor. Callers may inject the backend with setShell;
 * otherwise getShell() triggers RootShellBackend.initialize() while the field is null. Delete and
 * copy build quoted shell commands and can wrap them in a remount of /system as writable and then
 * read-only.
 */
package ru.talnelor.gamepadtester.libroot.tools;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeoutException;

import ru.talnelor.gamepadtester.root.shell.ShellException;
import ru.talnelor.gamepadtester.root.shell.ShellExecutor;
import ru.talnelor.gamepadtester.root.shell.ShellSession;
import ru.talnelor.gamepadtester.libroot.tools.mount.MountEntry;
import ru.talnelor.gamepadtester.libroot.tools.mount.ShellStatus;
import ru.talnelor.gamepadtester.libroot.tools.shell.OutputMatcher;
import ru.talnelor.gamepadtester.libroot.tools.shell.RootShellBackend;

@SuppressWarnings({"WeakerAccess", "unused", "UnusedReturnValue"})
public final class FileTools {

    // Shared by every backend-forwarding method; it stays null until setShell is called, and
    // getShell() asks RootShellBackend to initialize while it is null.
    private static RootShellBackend shell = null;

    public static boolean loggingEnabled = false;
    public static String logTag;

    public static void setShell(RootShellBackend shell) {
        FileTools.shell = shell;
    }

    public static boolean hasBinary(String name) {
        return getShell().hasBinary(name);
    }

    public static void initialize() {
        ShellExecutor.initialize();
    }

    public static boolean installFile(String from, String to, boolean needChown, boolean exec) {
        return getShell().installFile(from, to, needChown, exec);
    }

    public static boolean checkPath(String path, boolean rw) {
        return getShell().checkPath(path, rw);
    }

    public static boolean isExecutable(String path) {
        return isExecutableMode(path, false);
    }

    public static boolean isExecutableMode(String filepath, boolean checkExternal) {
        return ShellExecutor.isExecutable(filepath, checkExternal);
    }

    public static boolean runCommands(String[] commands) {
        return getShell().runCommands(commands);
    }

    public static List<String> readLines(String filename) throws Exception {
        return getShell().readLines(filename);
    }

    public static String readText(String filename) {
        return getShell().readText(filename);
    }

    public static ShellStatus runCommand(String command) {
        return getShell().runCommand(command);
    }

    public static String readFileText(String filename) {
        return getShell().readFileText(filename);
    }

    // Returns the field after the null check, so the result is whatever the field holds once
    // RootShellBackend.initialize() has returned; calling setShell first skips the initialize
    // call.
    private static RootShellBackend getShell() {
        if (shell == null) {
            RootShellBackend.initialize();
        }
        return shell;
    }

    public static ArrayList<MountEntry> getMounts() throws IOException, TimeoutException, ShellException {
        return getShell().getMounts();
    }

    // Splits PATH on every ':' with no filtering, so "/sbin::/system/bin" gives three entries, the
    // middle one an empty string.
    public static List<String> getPathDirs() {
        return Arrays.asList(System.getenv("PATH").split(":"));
    }

    public static ShellSession openShell(boolean elevate) throws IOException, TimeoutException, ShellException {
        return openShellTimeout(elevate, 0);
    }

    // openShell passes a timeout of 0. openShellTimeout and openShellMode both fix the retry count
    // at 3, differing only in whether timeout or mode is left at its default.
    public static ShellSession openShellTimeout(boolean elevate, int defaultTimeout) throws IOException, TimeoutException, ShellException {
        return openShellFull(elevate, defaultTimeout, ShellSession.DEFAULT_MODE, 3);
    }

    public static ShellSession openShellFull(boolean elevate, int defaultTimeout, ShellSession.ShellMode shellMode, int retryCount) throws IOException, TimeoutException, ShellException {
        return ShellExecutor.openShell(elevate, defaultTimeout, shellMode, retryCount);
    }

    public static ShellSession openShellMode(boolean elevate, ShellSession.ShellMode shellMode) throws IOException, TimeoutException, ShellException {
        return openShellFull(elevate, 0, shellMode, 3);
    }

    public static long getSize(String filename) {
        return getShell().getSize(filename);
    }

    public static String readFileBody(String filename) {
        return getShell().readFileBody(filename);
    }

    // Unlike the private no-argument getShell, this overload opens a new ShellSession through
    // openShellTimeout instead of returning the shared backend.
    public static ShellSession getShell(boolean root, int timeout) throws IOException, TimeoutException, ShellException {
        return openShellTimeout(root, timeout);
    }

    public static boolean isRootAvailable() {
        return hasSuBinary();
    }

    public static boolean isAccessGiven() {
        return isRooted();
    }

    // Wraps the path in single quotes and turns each embedded quote into '\'' (close, escaped
    // quote, reopen), so it's becomes 'it'\''s' and the shell sees one argument with no expansion.
    private static String quote(String path) {
        return "'" + path.replace("'", "'\\''") + "'";
    }

    /**
     * Deletes as root; with remountRw the file system of /system is writable meanwhile.
     */
    public static boolean deleteFile(String path, boolean remountRw) {
        return runRemounted(remountRw, "rm -f " + quote(path));
    }

    public static boolean copyFile(String src, String dst, boolean remountRw, boolean preserveAttrs) {
        return runRemounted(remountRw, "cp -f " + (preserveAttrs ? "-p " : "") + quote(src) + " " + quote(dst));
    }

    // Without remountRw the command runs alone. With it, the rw remount and the command run as one
    // batch, and the ro remount runs afterwards whatever that batch returned. The result is the
    // first batch's, so the outcome of remounting back to ro never changes it.
    private static boolean runRemounted(boolean remountRw, String command) {
        if (!remountRw) {
            return runCommands(new String[]{command});
        }
        boolean done = runCommands(new String[]{"mount -o rw,remount /system", command});
        runCommands(new String[]{"mount -o ro,remount /system"});
        return done;
    }

    public static boolean isRooted() {
        return ShellExecutor.isRooted(0, 3);
    }

    public static boolean hasSuBinary() {
        return ShellExecutor.hasSuBinary();
    }

    public static void logMessage(String logMessage) {
        log(null, logMessage, Log.DEBUG, null);
    }

    public static void logTagged(String logTag, String logMessage) {
        log(logTag, logMessage, Log.DEBUG, null);
    }

    // Null or empty messages return before loggingEnabled is checked; logMessage and logTagged
    // both pass Log.DEBUG and no exception.
    public static void log(String messageTag, String logMessage, int messagePriority, Exception e) {
        if (logMessage == null || logMessage.equals("")) return;
        if (loggingEnabled) {
        }
    }

    public static boolean checkMatch(String input, String pattern) {
        return new OutputMatcher().check(input, pattern);
    }
}
