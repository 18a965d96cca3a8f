package joystick;

/**
 * Settings of a stick screen, kept in its entity.
 */
public final class StickSettings {
}
