package ru.talnelor.gamepadtester.root.shell;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import ru.talnelor.gamepadtester.libroot.tools.shell.RootShellBackend;

/**
 * Opens shells and answers whether root is there.
 */
public final class ShellExecutor {
    private ShellExecutor() {
    }

    public static void initialize() {
        RootShellBackend.initialize();
    }

    /**
     * Opens "su" (root) or "sh"; a failed start is tried again, retries times in all.
     */
    public static ShellSession openShell(boolean root, int timeout, ShellSession.ShellMode mode, int retries) throws IOException, TimeoutException, ShellException {
        IOException failure = null;
        for (int i = 0; i < Math.max(1, retries); i++) {
            try {
                return new ShellSession(root ? "su" : "sh");
            } catch (IOException e) {
                failure = e;
            }
        }
        throw failure;
    }

    /**
     * True when a root shell runs commands as user id 0.
     */
    public static boolean isRooted(int timeout, int retries) {
        if (!hasSuBinary()) {
            return false;
        }
        final boolean[] root = {false};
        final CountDownLatch done = new CountDownLatch(1);
        try {
            ShellSession shell = openShell(true, timeout, ShellSession.DEFAULT_MODE, retries);
            shell.add(new ShellCommand(0, new String[]{"id"}) {
                @Override
                public void onOutput(int id, String line) {
                    root[0] |= line.contains("uid=0");
                }

                @Override
                public void onCompleted(int id, int exitCode) {
                    done.countDown();
                }
            });
            shell.close();
            done.await(timeout > 0 ? timeout : 20000, TimeUnit.MILLISECONDS);
        } catch (IOException | TimeoutException | ShellException | InterruptedException e) {
            return false;
        }
        return root[0];
    }

    public static boolean hasSuBinary() {
        List<String> dirs = new ArrayList<>(Arrays.asList(System.getenv("PATH").split(":")));
        dirs.addAll(Arrays.asList("/system/bin", "/system/xbin", "/sbin"));
        for (String dir : dirs) {
            if (new File(dir, "su").exists()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isExecutable(String path, boolean checkExternal) {
        return new File(path).canExecute();
    }
}
