/*
 * Holds either a stream id or an error. The error constructor sets value to -1, and hasError
 * treats ERR_OK as success, so new PlayerResult(PlayerError.ERR_OK) has value -1 yet hasError is
 * false.
 */
package app.core;

/**
 * Outcome of a player command: the stream id on success, or the error.
 */
public class PlayerResult {
    public final int value;
    public final PlayerError error;

    public PlayerResult(int value) {
        this.value = value;
        this.error = null;
    }

    public PlayerResult(PlayerError error) {
        this.value = -1;
        this.error = error;
    }

    public boolean hasError() {
        return error != null && error != PlayerError.ERR_OK;
    }
}
