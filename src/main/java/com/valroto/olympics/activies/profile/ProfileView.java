/*
 * Lists what the profile presenter can ask of its screen: show progress and the operator button,
 * show messages and errors, open web pages, finish with success or error, and supply its context,
 * extras, extra parameters and screen name.
 */
package com.valroto.olympics.activies.profile;

import android.content.Context;
import android.content.Intent;

public interface ProfileView {

    void finishSuccess();

    void finishError();

    void showMessage(String error);

    void progress(boolean start);

    void showError(String error);

    Intent getExtrasProfile();

    void showBtnOperator(boolean show);

    void openWebView(String url);

    Context getViewContext();

    String addExtraParams();

    void openWebView(String[] uriList);

    void openDTC(String urlDTC);

    String getScreenName();
}
