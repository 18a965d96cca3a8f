package ru.talnelor.gamepadtester.root.shell;

/**
 * Command lines run one after the other in a ShellSession. Each output line goes to onOutput; when
 * the last line has run, onCompleted gets the exit code of the last one.
 */
public class ShellCommand {
    private final int id;
    private final String[] commands;

    public ShellCommand(int id, String[] commands) {
        this.id = id;
        this.commands = commands;
    }

    public int getId() {
        return id;
    }

    public String[] getCommands() {
        return commands;
    }

    public void onOutput(int id, String line) {
    }

    public void onCompleted(int id, int exitCode) {
    }
}
