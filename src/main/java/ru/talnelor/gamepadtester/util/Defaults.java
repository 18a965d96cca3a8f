/*
 * Holds one public constant, NO_ZERO, set to 0.
 */
package ru.talnelor.gamepadtester.util;

public class Defaults {

    public static final int NO_ZERO = 0;
}
