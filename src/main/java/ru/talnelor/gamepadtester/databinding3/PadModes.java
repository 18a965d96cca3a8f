package ru.talnelor.gamepadtester.databinding3;

/**
 * The values are not consecutive: modeFirst is 0, modeSecond is 2, modeThird is 7.
 */
public class PadModes {

    public static final int modeFirst = 0;

    public static final int modeSecond = 2;

    public static final int modeThird = 7;

}
