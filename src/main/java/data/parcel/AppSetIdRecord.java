package data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class AppSetIdRecord extends tb.a_2 {
    public static final Parcelable.Creator<AppSetIdRecord> CREATOR = new AppSetIdRecordCreator();
    private final String appSetId;
    private final String scope;

    public AppSetIdRecord(String appSetId, String scope) {
        this.appSetId = appSetId;
        this.scope = scope;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Field ids 1 and 2 must match the cases read in AppSetIdRecordCreator, or decoding
        // assigns values to the wrong fields.
        int header = tb.c_2.a(out);
        tb.c_2.q(out, 1, this.appSetId, false);
        tb.c_2.q(out, 2, this.scope, false);
        tb.c_2.b(out, header);
    }
}
