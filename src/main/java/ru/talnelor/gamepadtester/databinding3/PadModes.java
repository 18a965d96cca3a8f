package ru.talnelor.gamepadtester.databinding3;

/**
 * The values are not consecutive: _all is 0, entity is 2, clickListener is 7.
 */
public class PadModes {

    public static final int _all = 0;

    public static final int entity = 2;

    public static final int clickListener = 7;

}
