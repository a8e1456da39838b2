/*
 * On a TYPE_LOGIN_ERROR_DEVICE event, ignores the data and shows the activity's no-connection
 * dialog with the argument -1.
 */
package com.weldelix.action.bootstrap;

import android.app.AlertDialog;

import com.weldelix.MainActivity;
import com.weldelix.config.Config;
import com.weldelix.event.ActionListener;

public class LoginErrorAction implements ActionListener {

    AlertDialog dAlert;


    @Override
    public Boolean canHandle(Integer index) {
        return index == Config.TYPE_LOGIN_ERROR_DEVICE;
    }

    @Override
    public void getAction(String data, MainActivity mainActivity) {
        mainActivity.showNoConnectionDialog(-1);
    }

}
