/*
 * Turns a TYPE_FICHA_LAUNCH event into a launchFicha request.
 */
package com.weldelix.action.ficha;

import com.weldelix.MainActivity;
import com.weldelix.config.Config;
import com.weldelix.event.ActionListener;
import com.weldelix.http.HttpHandler;

public class LaunchFichaAction implements ActionListener {

    @Override
    public Boolean canHandle(Integer request) {
        return request == Config.TYPE_FICHA_LAUNCH;
    }

    @Override
    public void getAction(String response, MainActivity activity) {
        // The incoming value is the request argument, and the reply is tagged TYPE_CHECK_PPV so
        // that CheckPPV handles it next.
        HttpHandler.launchFicha(activity, Config.getInstance().getToken(), Config.TYPE_CHECK_PPV, response);
    }
}
