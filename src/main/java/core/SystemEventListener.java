/*
 * A pair of callbacks fed by CastHelper. The cursor passed to onNewNotification is closed as soon
 * as the call returns, and it may be null.
 */
package core;

import android.database.Cursor;

/**
 * Receives the system changes that the app reports to JavaScript: a new TV notification list and
 * installed or removed packages.
 */
public interface SystemEventListener {
    void onNewNotification(Cursor cursor);

    void onPackagesChanged();
}
