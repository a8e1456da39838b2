/*
 * Parcelable pair of an app set id and a scope string. writeToParcel writes them as safe-parcel
 * fields 1 and 2 inside an object header. AppSetIdRecordCreator reads the same ids back, so the
 * field numbers must stay matched between the two classes.
 */
package data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class AppSetIdRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AppSetIdRecord> CREATOR = new AppSetIdRecordCreator();
    private final String appSetId;
    private final String scope;

    public AppSetIdRecord(String appSetId, String scope) {
        this.appSetId = appSetId;
        this.scope = scope;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeString(out, 1, this.appSetId, false);
        SafeParcelWriter.writeString(out, 2, this.scope, false);
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
