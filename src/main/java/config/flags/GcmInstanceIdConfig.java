/*
 * Static settings holder. On class load it asks the shared FlagProvider for a flag with default
 * true, fixes a token expiry of seven days in milliseconds, and keeps a map of instances keyed by
 * string.
 */
package config.flags;

import androidx.collection.ArrayMap;

import java.util.Map;
import java.util.concurrent.TimeUnit;

@Deprecated
public class GcmInstanceIdConfig {

    public static final int NONE = 0;

    private static final Flag<Boolean> CHECK_DIFFERENT_IID_FLAG =
            FlagProvider.getInstance().getFlag("gcm_check_for_different_iid_in_token", true);

    private static final long TOKEN_EXPIRY_MS = TimeUnit.DAYS.toMillis(7);

    private static Map<String, GcmInstanceIdConfig> instances = new ArrayMap<>();
}
