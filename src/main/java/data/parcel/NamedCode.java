package data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class NamedCode extends tb.a_2 {
    public static final Parcelable.Creator<NamedCode> CREATOR = new NamedCodeCreator();
    private final int code;
    private final String name;

    /**
     * The arguments are name then code; the parcel stores name as id 1 and code as id 2.
     */
    public NamedCode(String name, int code) {
        this.name = name;
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int header = tb.c_2.a(out);
        // These ids must stay in step with the cases in NamedCodeCreator.
        tb.c_2.q(out, 1, this.name, false);
        tb.c_2.j(out, 2, this.code);
        tb.c_2.b(out, header);
    }
}
