package data.parcel;

import sc.j_2;

/**
 * ClientModule.createClient returns an implementation of this interface.
 */
public interface TaskProvider {
    j_2<ConfigResult> getConfigTask();
}
