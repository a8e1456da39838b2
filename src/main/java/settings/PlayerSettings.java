package settings;

/**
 * The authorization that RequestDispatcher puts on every request it sends.
 */
public interface PlayerSettings {

    /**
     * The token, or null to send requests without an Authorization header.
     */
    String getAuthToken();

    /**
     * The scheme put before the token, e.g. "Bearer".
     */
    String getAuthType();
}
