package ru.talnelor.gamepadtester.libroot.tools.shell;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.talnelor.gamepadtester.core.FileIo;
import ru.talnelor.gamepadtester.libroot.tools.FileTools;
import ru.talnelor.gamepadtester.libroot.tools.mount.MountEntry;
import ru.talnelor.gamepadtester.libroot.tools.mount.ShellStatus;

/**
 * What FileTools does as root: each call runs one command through "su -c" and keeps the last status
 * in ShellState.
 */
public class RootShellBackend extends ShellState {

    public static void initialize() {
        FileTools.setShell(new RootShellBackend());
    }

    private static String quote(String value) {
        return "'" + value.replace("'", "'\\''") + "'";
    }

    public ShellStatus runCommand(String command) {
        ShellStatus status = new ShellStatus();
        status.setCommand(command);
        try {
            Process process = new ProcessBuilder("su", "-c", command).start();
            status.setOutput(new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
            status.setError(new String(process.getErrorStream().readAllBytes(), StandardCharsets.UTF_8));
            status.setExitCode(process.waitFor());
        } catch (IOException | InterruptedException e) {
            status.setError(String.valueOf(e.getMessage()));
            status.setExitCode(-1);
        }
        lastStatus = status;
        lastOutput = status.getOutput();
        lastError = status.getError();
        rootGranted = status.getExitCode() == 0;
        return status;
    }

    public boolean runCommands(String[] commands) {
        for (String command : commands) {
            if (runCommand(command).getExitCode() != 0) {
                return false;
            }
        }
        return true;
    }

    public boolean hasBinary(String name) {
        return runCommand("command -v " + quote(name)).getExitCode() == 0;
    }

    public boolean installFile(String from, String to, boolean needChown, boolean exec) {
        List<String> commands = new ArrayList<>(Arrays.asList("cp -f " + quote(from) + " " + quote(to),
                "chmod " + (exec ? "755 " : "644 ") + quote(to)));
        if (needChown) {
            commands.add("chown 0:0 " + quote(to));
        }
        return runCommands(commands.toArray(new String[0]));
    }

    public boolean checkPath(String path, boolean rw) {
        return runCommand("test -r " + quote(path) + (rw ? " -a -w " + quote(path) : "")).getExitCode() == 0;
    }

    public String readText(String filename) {
        ShellStatus status = runCommand("cat " + quote(filename));
        return status.getExitCode() == 0 ? status.getOutput() : null;
    }

    public List<String> readLines(String filename) throws Exception {
        String text = readText(filename);
        if (text == null) {
            throw new IOException(lastError);
        }
        return new ArrayList<>(Arrays.asList(text.split("\n")));
    }

    public String readFileText(String filename) {
        return readText(filename);
    }

    public String readFileBody(String filename) {
        return readText(filename);
    }

    public long getSize(String filename) {
        ShellStatus status = runCommand("stat -c %s " + quote(filename));
        return status.getExitCode() == 0 ? Long.parseLong(status.getOutput().trim()) : -1L;
    }

    /**
     * The mounted file systems as /proc/mounts lists them.
     */
    public ArrayList<MountEntry> getMounts() throws IOException {
        ArrayList<MountEntry> list = new ArrayList<>();
        for (String line : FileIo.readText(new File("/proc/mounts")).split("\n")) {
            String[] fields = line.split(" ");
            if (fields.length >= 4) {
                list.add(new MountEntry(new File(fields[0]), new File(fields[1]), fields[2], fields[3]));
            }
        }
        mounts = list;
        return list;
    }
}
