/*
 * Shows every EnvironmentManager.Type by its enum name in a single-choice list with the current
 * one checked. A tap switches the environment, sets the Config flag, copies the environment
 * manager's client id into Config and closes the dialog.
 */
package com.weldelix.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.weldelix.R;
import com.weldelix.config.Config;
import com.weldelix.expcore.managers.EnvironmentManager;

/**
 * Picks the backend environment (dev, cert, prod) from the side menu; the choice is kept and the
 * client id of that environment is taken.
 */
public class DialogEnvironment extends AppCompatDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EnvironmentManager.Type[] types = EnvironmentManager.Type.values();
        String[] names = new String[types.length];
        for (int i = 0; i < types.length; i++) names[i] = types[i].name();
        // names follows values() in declaration order, so the current type's ordinal is also its
        // row index; for example, the second constant has ordinal 1 and checks row 1.
        int current = EnvironmentManager.INSTANCE.getCurrentEnvType().ordinal();
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.environment_dialog_title)
                .setSingleChoiceItems(names, current, (dialog, which) -> {
                    // which is the tapped row and indexes the same types array the names were
                    // built from.
                    EnvironmentManager.INSTANCE.changeCurrentEnv(types[which]);
                    Config.isEnvironment = true;
                    Config.getInstance().setClientId(EnvironmentManager.INSTANCE.getClientIdUnity());
                    dialog.dismiss();
                })
                .create();
    }
}
