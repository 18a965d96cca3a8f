/*
 * Loads color arrays from resources and formats ints as lowercase hex padded to at least four
 * digits. It also exposes a replaceable static Logger that discards everything by default.
 */
package ru.talnelor.gamepadtester.util;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;

/**
 * Utilities for working with colors.
 */
public final class ColorUtils {

    /**
     * Public, mutable and static, so one assignment changes the logger for every reader of this
     * field; until then, calls go to NoOpLogger.
     */
    public static Logger sLogger = new NoOpLogger();

    public static int[] loadColorArray(Resources resources, int resId) {
        // The TypedArray is recycled only after the loop has copied every color, and must not be
        // read after that.
        TypedArray array = resources.obtainTypedArray(resId);
        int colors[] = new int[array.length()];

        for (int index = 0; index < array.length(); index++) {
            // An entry with no defined value falls back to Color.BLACK.
            colors[index] = array.getColor(index, Color.BLACK);
        }

        array.recycle();

        return colors;
    }

    // Left-pads the hex string with zeros to four digits
    public static String toPaddedHex(int value) {
        // Integer.toHexString is unsigned and lowercase: 10 gives "a", padded to "000a"; 0 gives
        // "0000"; 0x12345 keeps five digits; -1 gives "ffffffff".
        String hexWithPadding = Integer.toHexString(value);
        StringBuilder sb;

        switch (hexWithPadding.length()) {
            case 3:
                sb = new StringBuilder();
                sb.append("0").append(hexWithPadding);
                hexWithPadding = sb.toString();
                break;
            case 2:
                sb = new StringBuilder();
                sb.append("00").append(hexWithPadding);
                hexWithPadding = sb.toString();
                break;
            case 1:
                sb = new StringBuilder();
                sb.append("000").append(hexWithPadding);
                hexWithPadding = sb.toString();
                break;
            default:
                hexWithPadding = hexWithPadding.toLowerCase();
        }

        return hexWithPadding;
    }

    public static class NoOpLogger implements Logger {
        @Override
        public void logException(Throwable exception) {
        }

        @Override
        public void log(String tag, String message) {
        }
    }
}
