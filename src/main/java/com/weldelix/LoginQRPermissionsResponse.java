/*
 * Passes each permission outcome on to the LoginQR it holds, which is also the toast's context;
 * each override runs the parent's handling before it acts.
 */
package com.weldelix;

import android.widget.Toast;

import com.weldelix.interfaces.PermissionsResponse;

/**
 * Permission result for the QR login screen: a grant starts scanning, a denial shows a short
 * toast.
 */
class LoginQRPermissionsResponse extends PermissionsResponse {
    final LoginQR loginQR;

    LoginQRPermissionsResponse(LoginQR loginQR) {
        this.loginQR = loginQR;
    }

    public void onSuccess() {
        super.onSuccess();
        this.loginQR.scanCodeQR();
    }

    public void onDefuse() {
        super.onDefuse();
        Toast.makeText(this.loginQR, "Permisos denegados", Toast.LENGTH_SHORT).show();
    }
}
