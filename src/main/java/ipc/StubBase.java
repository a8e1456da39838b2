/*
 * Base for the receiving side of a binder interface. The constructor registers this object under
 * the given descriptor, so local lookups can find it. onTransact sorts each incoming code and
 * passes what it does not consume to handleTransaction, which subclasses override. System codes
 * that Binder does not handle also reach handleTransaction, with no token check.
 */
package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class StubBase extends Binder implements IInterface {
    protected StubBase(final String descriptor) {
        attachInterface(this, descriptor);
    }

    /**
     * Returning false tells Binder that the code was not recognised.
     */
    protected boolean handleTransaction(final int what, final Parcel data, final Parcel reply, final int flags) {
        return false;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(final int what, final Parcel data, final Parcel reply, final int flags) throws RemoteException {

        /* System transactions go to Binder first; own calls must carry the interface token */
        if (what > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(what, data, reply, flags)) {
                return true;
            }
        } else {
            // enforceInterface throws a SecurityException when the token differs, so
            // handleTransaction only sees calls written with this descriptor.
            data.enforceInterface(getInterfaceDescriptor());
        }

        return handleTransaction(what, data, reply, flags);
    }
}
