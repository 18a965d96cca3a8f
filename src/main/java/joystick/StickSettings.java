package joystick;

/**
 * Settings object the screen entities hold (AllButtonsEntity, the joystick entities); none of its
 * members is used yet.
 */
public final class StickSettings {
}
