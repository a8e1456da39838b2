package data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class NamedCodeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = tb.b_2.y(parcel);
        String name = null;
        // If the parcel has no id 2, code stays 0, and if it has no id 1, name stays null.
        int code = 0;
        while (parcel.dataPosition() < i) {
            int header = tb.b_2.r(parcel);
            // Ids other than 1 and 2 go to the default branch.
            switch (tb.b_2.m(header)) {
                case 1:
                    name = tb.b_2.g(parcel, header);
                    break;
                case 2:
                    code = tb.b_2.t(parcel, header);
                    break;
                default:
                    tb.b_2.x(parcel, header);
            }
        }
        tb.b_2.l(parcel, i);
        return new NamedCode(name, code);
    }

    @Override
    public final Object[] newArray(int size) {
        return new NamedCode[size];
    }
}
