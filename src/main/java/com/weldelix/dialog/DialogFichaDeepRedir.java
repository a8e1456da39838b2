/*
 * Shows a dialog that sends the user to content elsewhere, driven by the "deeplink", "redirect",
 * "network" and "title" arguments. The title becomes the text of the link view. Tapping the
 * optional available image opens deeplink, and tapping the link opens redirect, both as
 * ACTION_VIEW intents. Each shows a localized "try again later" toast when nothing can handle it.
 * Two description templates are localized and have "{network}" replaced by the network argument.
 */
package com.weldelix.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.tracing.Trace;
import com.weldelix.R;
import com.weldelix.expcore.managers.LocalizationManager;
import com.weldelix.util.Parser;

public class DialogFichaDeepRedir extends AppCompatDialogFragment implements TraceFieldInterface {
    public Trace _nr_trace;

    @Override
    public void _nr_setTrace(Trace trace) {
        _nr_trace = trace;
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // getArguments() must be non-null here, and any missing key comes back as null.
        Bundle bundle = getArguments();
        String deeplink = bundle.getString("deeplink");
        String redirect = bundle.getString("redirect");
        String network = bundle.getString("network");
        String title = bundle.getString("title");
        View v = inflater.inflate(R.layout.dialog_entitlement, null);
        TextView description1 = (TextView) v.findViewById(R.id.description);
        TextView description2 = (TextView) v.findViewById(R.id.description2);
        TextView link = (TextView) v.findViewById(R.id.link);
        ImageView available = (ImageView) v.findViewById(R.id.available);
        link.setText(title);
        // The layout may not contain this image, so its listener is attached only when the view is
        // found.
        if (available != null) {
            available.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    try {
                        // A missing handler is detected here by catching ActivityNotFoundException
                        // from startActivity, whereas the link checks before starting.
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(deeplink)));
                    } catch (ActivityNotFoundException e) {
                        // A duration of 1 equals Toast.LENGTH_LONG.
                        Toast.makeText(getActivity(), LocalizationManager.INSTANCE.getLocale(getString(R.string.try_again_later)), 1).show();
                    }
                }
            });
        }
        link.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(redirect));
                Context context = getActivity();
                // A null from resolveActivity means no installed activity accepts this URI, so the
                // toast is shown instead of starting it.
                if (intent.resolveActivity(context.getPackageManager()) != null) {

                    startActivity(intent);
                } else {
                    Toast.makeText(context, LocalizationManager.INSTANCE.getLocale(context.getString(R.string.try_again_later)), 1).show();
                }
            }
        });
        String pdes = LocalizationManager.INSTANCE.getLocale(Parser.getString(v.getResources(), Integer.valueOf(R.string.dialog_entitlement_description)));
        String pdes2 = LocalizationManager.INSTANCE.getLocale(Parser.getString(v.getResources(), Integer.valueOf(R.string.dialog_entitlement_description1)));
        // For example, a template "Watch on {network}" with network N1 becomes "Watch on N1". A
        // null network leaves the placeholder in the shown text.
        if (network != null) {
            description1.setText(pdes.replace("{network}", network));
            description2.setText(pdes2.replace("{network}", network));
        } else {
            description1.setText(pdes);
            description2.setText(pdes2);
        }
        builder.setView(v);
        return builder.create();
    }

    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
    }
}
