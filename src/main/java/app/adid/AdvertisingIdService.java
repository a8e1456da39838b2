/*
 * Calls of the advertising id service, shared by the binder proxy and local implementations.
 */
package app.adid;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface {
  String getAdvertisingId() throws RemoteException;

  boolean isLimitAdTrackingEnabled() throws RemoteException;

  boolean setLimitAdTracking(boolean limitAdTracking) throws RemoteException;
}
