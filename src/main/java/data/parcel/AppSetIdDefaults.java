package data.parcel;

public final class AppSetIdDefaults {
    public static final ob.d_2 APP_SET_ID = new ob.d_2("app_set_id", 1L);
    /**
     * KEYS holds only APP_SET_ID; a new constant must also be added here.
     */
    public static final ob.d_2[] KEYS = new ob.d_2[]{APP_SET_ID};
}
