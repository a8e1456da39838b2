package data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Parcelable pair of a name and an int code, written as safe-parcel field 1 (name) and field 2
 * (code). NamedCodeCreator reads those same ids, so the numbers must match; the getters return the
 * stored values.
 */
public final class NamedCode extends AbstractSafeParcelable {
    public static final Parcelable.Creator<NamedCode> CREATOR = new NamedCodeCreator();
    private final int code;
    private final String name;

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
        int header = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeString(out, 1, this.name, false);
        SafeParcelWriter.writeInt(out, 2, this.code);
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
