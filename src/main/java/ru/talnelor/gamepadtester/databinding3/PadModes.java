package ru.talnelor.gamepadtester.databinding3;

/**
 * The values are not consecutive: MODE_1 is 0, MODE_3 is 2, MODE_THIRD is 7.
 */
public class PadModes {

    public static final int MODE_1 = 0;

    public static final int MODE_3 = 2;

    public static final int MODE_THIRD = 7;

}
