package app.adid;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side proxy that turns each call into a binder transaction. Each method recycles the reply
 * once its result is read.
 */
public final class AdvertisingIdProxy extends AdvertisingIdBaseProxy implements AdvertisingIdService {
  AdvertisingIdProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
  }

  @Override
  public final String getAdvertisingId() throws RemoteException {
    // Transaction codes and argument layout must match the service's own numbering exactly, or
    // calls reach the wrong method.
    Parcel transactAndRead = transactAndRead(1, obtainRequestParcel());
    String readString = transactAndRead.readString();
    transactAndRead.recycle();
    return readString;
  }

  @Override
  public final boolean isLimitAdTrackingEnabled() throws RemoteException {
    Parcel transactAndRead = transactAndRead(6, obtainRequestParcel());
    boolean b = ParcelCodec.readBoolean(transactAndRead);
    transactAndRead.recycle();
    return b;
  }

  @Override
  public final boolean setLimitAdTracking(boolean z) throws RemoteException {
    Parcel obtainRequestParcel = obtainRequestParcel();
    // The request carries the requested setting.
    ParcelCodec.writeBoolean(obtainRequestParcel, z);
    Parcel transactAndRead = transactAndRead(2, obtainRequestParcel);
    boolean b = ParcelCodec.readBoolean(transactAndRead);
    transactAndRead.recycle();
    return b;
  }
}
