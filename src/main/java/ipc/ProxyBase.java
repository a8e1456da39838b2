package ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ProxyBase implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected ProxyBase(final IBinder remote, final String descriptor) {
        this.remote     = remote;
        this.descriptor = descriptor;
    }

    /**
     * Sends the request to the remote binder and returns the reply.
     * The request parcel is always recycled; the reply is recycled only on failure.
     */
    protected final Parcel transact(final int what, final Parcel data) throws RemoteException {
        // The reply is returned to the caller, who owns it and must recycle it after reading.
        Parcel reply = android.os.Parcel.obtain();
        try {
            remote.transact(what, data, reply, 0);

            // Rethrows any exception the remote side wrote into the reply, so callers see remote
            // failures as local throws.
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();

            throw e;
        } finally {
            data.recycle();
        }

        return reply;
    }

    /**
     * Every request starts with the interface token; the stub side rejects calls whose token does
     * not match its descriptor.
     */
    protected final Parcel newRequest() {
        android.os.Parcel data = android.os.Parcel.obtain();
        data.writeInterfaceToken(descriptor);

        return data;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }
}
