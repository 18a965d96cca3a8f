package ru.talnelor.gamepadtester.libroot.tools.shell;

import java.util.regex.Pattern;

/**
 * Tells whether some command output matches a regular expression anywhere in it.
 */
public class OutputMatcher {
    public boolean check(String input, String pattern) {
        return input != null && Pattern.compile(pattern).matcher(input).find();
    }
}
