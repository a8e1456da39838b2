package data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class AppSetIdRecordCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // i is the end position of this record.
        int i = tb.b_2.y(parcel);
        String appSetId = null;
        String scope = null;
        // Reads fields until that end position; ids other than 1 and 2 go to the default branch.
        while (parcel.dataPosition() < i) {
            int header = tb.b_2.r(parcel);
            switch (tb.b_2.m(header)) {
                case 1:
                    appSetId = tb.b_2.g(parcel, header);
                    break;
                case 2:
                    scope = tb.b_2.g(parcel, header);
                    break;
                default:
                    tb.b_2.x(parcel, header);
            }
        }
        tb.b_2.l(parcel, i);
        // A field the parcel did not contain stays null here.
        return new AppSetIdRecord(appSetId, scope);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AppSetIdRecord[size];
    }
}
