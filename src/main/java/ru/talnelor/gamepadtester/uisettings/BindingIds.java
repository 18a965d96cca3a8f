package ru.talnelor.gamepadtester.uisettings;

/**
 * The values skip 1: FIRST is 0, SECOND is 2, THIRD is 3.
 */
public class BindingIds {
    public static final int FIRST = (0);
    public static final int SECOND = (2);
    public static final int THIRD = (3);
}
