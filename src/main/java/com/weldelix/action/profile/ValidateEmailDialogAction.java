/*
 * Handles an email validation reply made from the validate dialog, which is looked up by its tag.
 * If the dialog is still shown, it receives the inverse of the status. Unlike ValidateEmailAction,
 * no profile refresh happens here.
 */
package com.weldelix.action.profile;

import com.weldelix.MainActivity;
import com.weldelix.config.Config;
import com.weldelix.dialog.DialogValidate;
import com.weldelix.event.ActionListener;
import com.weldelix.util.Parser;

public class ValidateEmailDialogAction implements ActionListener {
    @Override
    public Boolean canHandle(Integer typeId) {
        return typeId == Config.TYPE_DIALOG_VALIDATE_EMAIL;
    }

    @Override
    public void getAction(String jsonString, MainActivity activity) {
        Boolean status = Parser.getStatusKey(jsonString);

        String dialogTag = Config.TAG_DIALOG_VALIDATE;
        DialogValidate dialog = ((DialogValidate)activity.getSupportFragmentManager().findFragmentByTag(dialogTag));
        if(dialog!=null) dialog.updateStateDialog(!status);
    }
}
