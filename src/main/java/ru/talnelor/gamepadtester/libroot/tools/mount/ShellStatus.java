/*
 * Mutable record of one shell command's result: its label, command text, output, error text, path
 * and exit code, each filled through a setter and read through a getter.
 */
package ru.talnelor.gamepadtester.libroot.tools.mount;

public class ShellStatus {

    String label;
    String command;
    String output;
    String error;
    String path;
    /**
     * Reads as 0 until setExitCode is called, the same value a successful shell exit reports.
     */
    int exitCode;

    public String getOutput() {
        return output;
    }

    public String getError() {
        return error;
    }

    public int getExitCode() {
        return exitCode;
    }

    public String getPath() {
        return path;
    }

    public String getLabel() {
        return label;
    }

    public String getCommand() {
        return command;
    }

    public void setOutput(String output) {
        this.output = output;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setExitCode(int exitCode) {
        this.exitCode = exitCode;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCommand(String command) {
        this.command = command;
    }
}
