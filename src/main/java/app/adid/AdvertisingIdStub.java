/*
 * Resolves a binder to an AdvertisingIdService: null gives null, an in-process object registered
 * under the service descriptor is returned as is, and any other binder is wrapped in an
 * AdvertisingIdProxy.
 */
package app.adid;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AdvertisingIdStub extends AdvertisingIdStubBase implements AdvertisingIdService {
  public static AdvertisingIdService asInterface(IBinder binder) {
    if (binder == null) {
      return null;
    }
    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    if (localInterface instanceof AdvertisingIdService) {
      return (AdvertisingIdService) localInterface;
    }
    return new AdvertisingIdProxy(binder);
  }
}
