/*
 * Defines what the profile login screen asks of its presenter: closing the session, verification,
 * subscriptions, operator (MSO), package and self-care flows, plus Facebook login. Because it
 * extends FacebookCallback<LoginResult>, the presenter itself receives the login result, and
 * getCallbackManager and getPermission supply what the login button needs.
 */
package com.valroto.olympics.activies.profile;

import android.content.Intent;
import android.net.Uri;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;
import com.valroto.olympics.base.PresenterBase;

import java.util.List;

public interface ProfilePresenter extends FacebookCallback<LoginResult>, PresenterBase {
    void openCloseSession();

    void openVerify(String urlVerify);

    void openSubscriptions();

    List<String> getPermission();

    CallbackManager getCallbackManager();

    void loginWithEmail();

    void openMSO();

    void onCloseProfile();

    void openSelfCare();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    Uri getUri(String token);

    void openPackage(String mso);
}
