package ru.talnelor.gamepadtester.root.shell;

/**
 * A shell could not be opened or used.
 */
public class ShellException extends Exception {
    public ShellException(String message) {
        super(message);
    }
}
