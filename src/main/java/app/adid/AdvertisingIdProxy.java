/*
 * Client side of the advertising id service. Each call builds a token-headed request, sends a
 * fixed transaction code (1 for the id, 6 for the limit flag, 2 to set it), reads one value and
 * recycles the reply. Booleans pass through ParcelCodec in both directions.
 */
package app.adid;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdProxy extends AdvertisingIdBaseProxy implements AdvertisingIdService {
  AdvertisingIdProxy(IBinder binder) {
    super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
  }

  @Override
  public final String getAdvertisingId() throws RemoteException {
    Parcel reply = transactAndRead(1, obtainRequestParcel());
    String advertisingId = reply.readString();
    reply.recycle();
    return advertisingId;
  }

  @Override
  public final boolean isLimitAdTrackingEnabled() throws RemoteException {
    Parcel reply = transactAndRead(6, obtainRequestParcel());
    boolean limitAdTrackingEnabled = ParcelCodec.readBoolean(reply);
    reply.recycle();
    return limitAdTrackingEnabled;
  }

  @Override
  public final boolean setLimitAdTracking(boolean limitAdTracking) throws RemoteException {
    Parcel request = obtainRequestParcel();
    // The request carries the requested setting.
    ParcelCodec.writeBoolean(request, limitAdTracking);
    Parcel reply = transactAndRead(2, request);
    // The result is the boolean the service sends back, not the value that was sent.
    boolean b = ParcelCodec.readBoolean(reply);
    reply.recycle();
    return b;
  }
}
