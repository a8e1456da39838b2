package app.adid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Base that gives stubs both the Binder and IInterface types; as a Binder it is its own binder.
 */
public class AdvertisingIdStubBase extends Binder implements IInterface {
  @Override
  public IBinder asBinder() {
    return this;
  }
}
