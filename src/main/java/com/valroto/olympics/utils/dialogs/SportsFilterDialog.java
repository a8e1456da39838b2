/*
 * A full-screen dialog whose base class hooks have empty bodies and whose layout resource id is
 * zero.
 */
package com.valroto.olympics.utils.dialogs;

import android.app.Activity;

public class SportsFilterDialog extends FullScreenDialog {
    public SportsFilterDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected int getViewResource() {
        return 0;
    }

    @Override
    protected void isNotValidActivity() {

    }

    @Override
    protected void createView() {

    }
}
