package analytics;

import android.os.Bundle;

/**
 * Interface which defines the methods an analytics logger has to implement.
 */

public interface AnalyticsLogger {
	/**
	 * Reports one event; extras carry additional parameters.
	 */
	void logEvent(String category, String action, Bundle extras);

	/**
	 * Sets a user-level property; the role of instance is left to the implementation.
	 */
	void setUserProperty(String key, String value, Object instance);
}
