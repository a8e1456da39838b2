/*
 * Defines the app_set_id feature at version 1, plus an array holding only that feature.
 */
package data.parcel;

import com.google.android.gms.common.Feature;

public final class AppSetIdDefaults {
    public static final Feature APP_SET_ID = new Feature("app_set_id", 1L);
    public static final Feature[] KEYS = new Feature[]{APP_SET_ID};
}
