/*
 * Looks up the scanner view under a LoginQR's window decor view, or under a given root view, and
 * stores it in the target's scannerView field. unbind clears that field and drops the target; a
 * second unbind throws IllegalStateException.
 */
package com.weldelix;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.budiyev.android.codescanner.CodeScannerView;

public class LoginQR_ViewBinding implements Unbinder {
    private LoginQR target;

    public LoginQR_ViewBinding(LoginQR target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginQR_ViewBinding(LoginQR target, View source) {
        this.target = target;
        target.scannerView = Utils.findRequiredViewAsType(source, R.id.scanner_view, "field 'scannerView'", CodeScannerView.class);
    }

    public void unbind() {
        LoginQR target = this.target;
        if (target != null) {
            this.target = null;
            target.scannerView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
