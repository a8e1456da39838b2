/*
 * Converts booleans to and from their int form in a Parcel. Writing gives 1 or 0, and reading
 * treats any nonzero int, such as 2 or -1, as true.
 */
package app.adid;

import android.os.Parcel;

/**
 * Reads and writes binder values the way the advertising id service encodes them: a boolean is
 * an int, 0 for false and 1 for true.
 */
final class ParcelCodec {
    private ParcelCodec() {
    }

    static boolean readBoolean(Parcel parcel) {
        return parcel.readInt() != 0;
    }

    static void writeBoolean(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }
}
