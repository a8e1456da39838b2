/*
 * Contract for the logout dialog's presenter. Its listener is told whether device removal and
 * logout succeeded or failed.
 */
package com.valroto.tv.webview;

import android.content.Context;

public interface LogOutTvPresenter {

    interface LogOutListener{
        void onError();
        void onSucess();
    }

    String getDescriptionLogin(Context context);
    void logOut(Context context, LogOutListener listener);
}
