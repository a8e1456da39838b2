/*
 * Declares no members, and its private constructor prevents instances.
 */
package app.media;

/**
 * Names the log tag of the player's event logging.
 */
final class LogTagSource {
    private LogTagSource() {
    }
}
