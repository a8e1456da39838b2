/*
 * Base for binder calls to the advertising id service: it keeps the remote binder, builds request
 * parcels headed by the service interface token, and runs blocking transactions. transactAndRead
 * always recycles the request; on success the caller owns the reply and must recycle it.
 */
package app.adid;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class AdvertisingIdBaseProxy implements IInterface {
  private final IBinder binder;
  private final String descriptor;

  protected AdvertisingIdBaseProxy(IBinder binder, String descriptor) {
    this.binder = binder;
    // The interface token is always the advertising id service, whatever is passed in.
    this.descriptor = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
  }

  @Override
  public final IBinder asBinder() {
    return binder;
  }

  protected final Parcel obtainRequestParcel() {
    Parcel parcel = Parcel.obtain();
    parcel.writeInterfaceToken(descriptor);
    return parcel;
  }

  /**
   * Flags 0 make the call wait for the reply, and readException rethrows any exception the service
   * wrote into it.
   */
  protected final Parcel transactAndRead(int code, Parcel data) throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      binder.transact(code, data, reply, 0);
      reply.readException();
      return reply;
    } catch (RuntimeException e) {
      reply.recycle();
      throw e;
    } finally {
      data.recycle();
    }
  }
}
