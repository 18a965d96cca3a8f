package ru.talnelor.gamepadtester.files;

/**
 * What is known of the connected gamepad: DeviceInfoViewModel fills it, GamepadInfoFormatter
 * writes it out. An id of 0 means no device is known yet.
 */
public class GamepadInfo {
    public int id;
    public String name;
    public String vendorId = "?";
    public String productId = "?";
    public boolean micSupported;
    public boolean micFound;
    public boolean vibrationFound;
    public boolean vibrationControlSupported;
    public boolean vibrationControlFound;
}
