/*
 * Public mutable fields, so an item can be edited in place after it is read.
 */
package model;

/**
 * A gamepad key and the colour the screen takes while it is held, as kept in the Lumiere config
 * file (a JSON list of these).
 */
public final class LumiereItem {
    public int keyCode;
    public String name;
    public int color;

    public LumiereItem(int keyCode, String name, int color) {
        this.keyCode = keyCode;
        this.name = name;
        this.color = color;
    }
}
