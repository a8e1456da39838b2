package com.valroto.tv.domain.model.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.text.Html;

import com.valroto.tv.domain.model.dialog.constants.DialogTvEnum;

/**
 * Holds the text, button set and listeners for one AlertDialog; showDialog builds a new dialog on
 * every call.
 */
public class DialogTvModel {


    private String title;
    private String message;
    private DialogTvEnum buttons;
    private DialogInterface.OnClickListener clickOk;
    private DialogInterface.OnClickListener clickCancel;
    private String nameOkAction;
    private String nameCancelAction;

    private AlertDialog alertDialog;


    /**
     * constructor with default button names
     *
     * @param title       this title shown in dialog
     * @param message     this messages shown in dialog
     * @param buttons     this buttons shown in dialog
     * @param clickOk     this clickListener shown in dialog
     * @param clickCancel this clickListener shown in dialog
     */
    public DialogTvModel(String title, String message, DialogTvEnum buttons, @Nullable DialogInterface.OnClickListener clickOk, @Nullable DialogInterface.OnClickListener clickCancel) {
        this.title = title;
        this.message = message;
        this.buttons = buttons;
        this.clickOk = clickOk;
        this.clickCancel = clickCancel;
    }

    /**
     * all args constructor
     *
     * @param title            this title shown in dialog
     * @param message          this messages shown in dialog
     * @param buttons          this buttons shown in dialog
     * @param clickOk          this clickListener shown in dialog
     * @param clickCancel      this clickListener shown in dialog
     * @param nameOkAction     this nameOkAction shown in dialog
     * @param nameCancelAction this nameCancelAction shown in dialog
     */

    public DialogTvModel(String title, String message, DialogTvEnum buttons, DialogInterface.OnClickListener clickOk, DialogInterface.OnClickListener clickCancel, String nameOkAction, String nameCancelAction) {
        this.title = title;
        this.message = message;
        this.buttons = buttons;
        this.clickOk = clickOk;
        this.clickCancel = clickCancel;
        this.nameOkAction = nameOkAction;
        this.nameCancelAction = nameCancelAction;
    }

    /**
     * this showDialog shown dialogTv
     * @param context this context is build dialog and must of activity
     */
    public void showDialog(Context context) {
        // A new dialog replaces any earlier one, so dismissDialog only reaches the most recently
        // shown dialog.
        alertDialog = new AlertDialog.Builder(context).create();
        // A null buttons value throws here, because switching on a null enum throws
        // NullPointerException.
        switch (buttons) {
            case ONLY_POSITIVE:
                // A button is added only when its listener is non-null, so ONLY_POSITIVE with a
                // null clickOk shows no button at all.
                addButtonPositive(alertDialog);
                break;
            case ALL:
                addButtonPositive(alertDialog);
                addButtonNegative(alertDialog);
                break;
            case ANY:
                break;
        }
        alertDialog.setTitle(title);
        // The message is parsed as HTML, so tags in it are rendered and a null message fails
        // before show.
        alertDialog.setMessage(Html.fromHtml(message));
        alertDialog.show();
    }

    /**
     * this dismissDialog dismisses the shown dialog
     */
    public void dismissDialog() {
        alertDialog.dismiss();
    }

    private void addButtonPositive(AlertDialog alertDialog) {
        // Falls back to the platform "OK" label when nameOkAction is null or empty.
        String okNameAction = alertDialog.getContext().getString(android.R.string.ok);
        if (nameOkAction != null && !nameOkAction.isEmpty())
            okNameAction = nameOkAction;
        if (clickOk != null) {
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, okNameAction, clickOk);
        }
    }

    private void addButtonNegative(AlertDialog alertDialog) {
        // Falls back to the platform "Cancel" label when nameCancelAction is null or empty.
        String cancelNameAction = alertDialog.getContext().getString(android.R.string.cancel);
        if (nameCancelAction != null && !nameCancelAction.isEmpty())
            cancelNameAction = nameCancelAction;
        if (clickCancel != null)
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, cancelNameAction, clickCancel);

    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DialogTvEnum getBottoms() {
        return buttons;
    }

    public void setBottoms(DialogTvEnum bottoms) {
        this.buttons = bottoms;
    }

    public DialogInterface.OnClickListener getClickOk() {
        return clickOk;
    }

    public void setClickOk(DialogInterface.OnClickListener clickOk) {
        this.clickOk = clickOk;
    }

    public DialogInterface.OnClickListener getClickCancel() {
        return clickCancel;
    }

    public void setClickCancel(DialogInterface.OnClickListener clickCancel) {
        this.clickCancel = clickCancel;
    }

    public String getNameOkAction() {
        return nameOkAction;
    }

    public void setNameOkAction(String nameOkAction) {
        this.nameOkAction = nameOkAction;
    }

    public String getNameCancelAction() {
        return nameCancelAction;
    }

    public void setNameCancelAction(String nameCancelAction) {
        this.nameCancelAction = nameCancelAction;
    }

}
