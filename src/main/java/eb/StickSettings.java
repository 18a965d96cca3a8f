package eb;

/**
 * Stick settings kept in a screen's entity.
 */
public final class StickSettings {
}
