package app.adid;

import android.os.Binder;
import android.os.IInterface;

/**
 * Empty base that gives stubs both the Binder and IInterface types. It has no members of its own.
 */
public class AdvertisingIdStubBase extends Binder implements IInterface {
}
