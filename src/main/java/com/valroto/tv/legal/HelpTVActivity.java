/*
 * Shows the help screen inside a Leanback activity and hides the two "what's new" views when
 * SmartCountryCode reports Brasil, showing them otherwise. It also gives the tracker section name
 * and a debug tag for the screen.
 */
package com.valroto.tv.legal;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.SmartCountryCode;
import com.valroto.olympics.utils.views.localizables.SmartTextView;
import com.valroto.trackers.SectionNameTrackers;
import com.valroto.tv.domain.LeanbackActivity;

/**
 * Actividad que muestra la información de ayuda.
 */
public class HelpTVActivity extends LeanbackActivity {

    @BindView(R.id.help_whats_new_title) SmartTextView help_whats_new_title;
    @BindView(R.id.help_whats_new_url) SmartTextView help_whats_new_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tvhelp);
        // ButterKnife.bind has to come after setContentView, because the generated binding looks
        // the views up in the window's decor view. Called earlier, the required lookups would
        // fail.
        ButterKnife.bind(this);

        // Both branches set visibility explicitly, so the result never depends on the layout's
        // default.
        if (SmartCountryCode.isBrasil(this)) {
            /// Ocultar elementos sobre "Novedades" en Brasil
            help_whats_new_title.setVisibility(View.GONE);
            help_whats_new_url.setVisibility(View.GONE);
        } else {
            /// Visibilizar
            help_whats_new_title.setVisibility(View.VISIBLE);
            help_whats_new_url.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Obtiene el nombre de la sección para actividad.
     *
     * @return Nombre de la sección a mostrar.
     */
    @Override
    public String getScreenName() {
        return SectionNameTrackers.Section.HELP.getSectionName();
    }

    @Override
    public String getDebugTag() {
        return HelpTVActivity.class.getSimpleName();
    }
}
