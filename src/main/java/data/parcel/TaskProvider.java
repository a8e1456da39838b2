/*
 * Single-method source of an AppSetIdInfo task, the shape ClientModule returns.
 */
package data.parcel;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.Task;

public interface TaskProvider {
    Task<AppSetIdInfo> getConfigTask();
}
