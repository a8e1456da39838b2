/*
 * Builds an upgrade prompt from its arguments. The message fills a TextView, and an open button
 * appears only when a URL is given; that button opens the URL in the external browser and
 * dismisses the dialog. The close button hands this fragment to DialogPackageUpgradeClickListener.
 * act is a plain field, not an argument, so it must be set through setActivity before showing and
 * is not restored if the fragment is recreated.
 */
package com.weldelix.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.weldelix.R;
import com.weldelix.util.Functions;

/**
 * The content needs a higher package: the message (argument "TXT_MSG") and a button that opens the
 * upgrade page (argument "BT_URL") in the browser. Closing it also finishes the activity set with
 * setActivity (the player).
 */
public class DialogPackageUpgrade extends AppCompatDialogFragment {

    Activity act;

    public void setActivity(Activity activity) {
        this.act = activity;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no arguments an empty Bundle is used, so both strings read as null: the message is
        // blank and the open button is hidden.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        String url = args.getString("BT_URL");
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_package_upgrade_wui, null);
        ((TextView) view.findViewById(R.id.packageUpgradeMessage)).setText(args.getString("TXT_MSG"));
        View upgrade = view.findViewById(R.id.packageUpgradeOpen);
        // TextUtils.isEmpty covers both null and an empty string, so a missing BT_URL hides the
        // button and its listener cannot run without an address.
        upgrade.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        upgrade.setOnClickListener(v -> {
            Functions.openUrlInExternalNavigator(requireActivity(), url);
            dismiss();
        });
        view.findViewById(R.id.packageUpgradeClose).setOnClickListener(new DialogPackageUpgradeClickListener(this));
        return new AlertDialog.Builder(requireActivity()).setView(view).create();
    }
}
