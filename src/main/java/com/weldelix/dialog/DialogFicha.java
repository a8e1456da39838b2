/*
 * Shows an alert dialog that lists content rating classifications, one bold line per rating.
 * onCreateDialog reads the "type" argument: exactly "MOVIE" builds the six movie ratings into
 * movieList, and any other value builds the eight series ratings into serieList. Each label is a
 * string resource passed through LocalizationManager.getLocale. setClasification then appends one
 * TextView per label, in list order, to the clasifications LinearLayout of the inflated view.
 */
package com.weldelix.dialog;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.tracing.Trace;
import com.weldelix.R;
import com.weldelix.expcore.managers.LocalizationManager;
import com.weldelix.util.Parser;

import java.util.ArrayList;

public class DialogFicha extends AppCompatDialogFragment implements TraceFieldInterface {
    /**
     * Holds the trace handed in through TraceFieldInterface; nothing in this class reads it.
     */
    public Trace _nr_trace;

    @Override
    public void _nr_setTrace(Trace trace) {
        _nr_trace = trace;
    }

    /**
     * onCreateDialog fills only the list that matches the current type, so the other stays null.
     */
    ArrayList<String> movieList = null;
    ArrayList<String> serieList = null;

    public DialogFicha() {
    }

    /**
     * Creates a new TextView per entry from the view's context, so calling this twice on the same
     * layout adds every entry twice. An empty list adds nothing.
     */
    public void setClasification(View view, ArrayList<String> list, LinearLayout layout) {
        for (int i = 0; i < list.size(); i++) {
            TextView text = new TextView(view.getContext());
            text.setGravity(Gravity.LEFT);
            // The size is in sp, which is the default unit of setTextSize(float).
            text.setTextSize(16.0f);
            text.setTextColor(Parser.getColor(view.getContext(), Integer.valueOf(R.color.ficha_dialog_clasification_text)).intValue());
            text.setText(list.get(i));
            text.setTypeface(Typeface.DEFAULT_BOLD);
            layout.addView(text);
        }
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // getArguments() and its "type" key must both be present, because type.equals is called
        // directly. If either is missing, a NullPointerException is thrown.
        String type = getArguments().getString("type");
        View v = inflater.inflate(R.layout.ficha_dialog_clasification, null);
        TextView title = (TextView) v.findViewById(R.id.title);
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.clasifications);
        // The comparison is case-sensitive, so "movie" falls through to the series branch.
        if (type.equals("MOVIE")) {
            // The anonymous ArrayList subclass fills itself in its instance initializer, so the
            // ratings appear in the order written: tp, 12, 15, 18, 21, sc.
            this.movieList = new ArrayList<String>() {
                {
                    add(LocalizationManager.INSTANCE.getLocale(Parser.getString(v.getResources(), Integer.valueOf(R.string.dialog_clasification_movie_tp))));
                    add(LocalizationManager.INSTANCE.getLocale(Parser.getString(v.getResources(), Integer.valueOf(R.string.dialog_clasification_movie_12))));
                    add(LocalizationManager.INSTANCE.getLocale(Parser.getString(v.getResources(), Integer.valueOf(R.string.dialog_clasification_movie_15))));
                    add(LocalizationManager.INSTANCE.getLocale(Parser.getString(v.getResources(), Integer.valueOf(R.string.dialog_clasification_movie_18))));
                    add(LocalizationManager.INSTANCE.getLocale(Parser.getString(v.getResources(), Integer.valueOf(R.string.dialog_clasification_movie_21))));
                    add(LocalizationManager.INSTANCE.getLocale(Parser.getString(v.getResources(), Integer.valueOf(R.string.dialog_clasification_movie_sc))));
                }
            };
            setClasification(v, this.movieList, layout);
        } else {
            this.serieList = new ArrayList<String>() {
                {
                    add(LocalizationManager.INSTANCE.getLocale(Parser.getString(v.getResources(), Integer.valueOf(R.string.dialog_clasification_serie_tvg))));
                    add(LocalizationManager.INSTANCE.getLocale(Parser.getString(v.getResources(), Integer.valueOf(R.string.dialog_clasification_serie_tvy))));
                    add(LocalizationManager.INSTANCE.getLocale(Parser.getString(v.getResources(), Integer.valueOf(R.string.dialog_clasification_serie_tvy7))));
                    add(LocalizationManager.INSTANCE.getLocale(Parser.getString(v.getResources(), Integer.valueOf(R.string.dialog_clasification_serie_tvy7fv))));
                    add(LocalizationManager.INSTANCE.getLocale(Parser.getString(v.getResources(), Integer.valueOf(R.string.dialog_clasification_serie_tvpg))));
                    add(LocalizationManager.INSTANCE.getLocale(Parser.getString(v.getResources(), Integer.valueOf(R.string.dialog_clasification_serie_tv14))));
                    add(LocalizationManager.INSTANCE.getLocale(Parser.getString(v.getResources(), Integer.valueOf(R.string.dialog_clasification_serie_tvma))));
                    add(LocalizationManager.INSTANCE.getLocale(Parser.getString(v.getResources(), Integer.valueOf(R.string.dialog_clasification_serie_sc))));
                }
            };
            setClasification(v, this.serieList, layout);
        }
        // The dialog shows only the custom view; the builder sets no title, message or buttons.
        builder.setView(v);
        return builder.create();
    }

    /**
     * These overrides only delegate to the superclass.
     */
    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
    }
}
