/*
 * Rebuilds an AppSetIdRecord from a parcel. It reads safe-parcel fields until the record's end
 * position: field 1 becomes the id, field 2 the scope, and any other id is skipped. A field that
 * is absent stays null.
 */
package data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AppSetIdRecordCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the end position of this record.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String appSetId = null;
        String scope = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    appSetId = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    scope = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Checks that reading stopped exactly at the record's end before the object is built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AppSetIdRecord(appSetId, scope);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AppSetIdRecord[size];
    }
}
