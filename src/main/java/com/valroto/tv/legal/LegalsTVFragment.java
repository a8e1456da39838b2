package com.valroto.tv.legal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.admanager.UIAManager;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;
import com.valroto.tv.webview.WebViewActivityTV;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import java.util.List;

/**
 * Fragmento donde se muestran las opciones disponibles para informarse por temas legales.
 */
@Instrumented
public class LegalsTVFragment extends GuidedStepSupportFragment implements LegalsView, TraceFieldInterface {

    /**
     * Constante que especifica la acción de "¿Qué hay de nuevo?".
     */
    public static final int WHATS_NEW = 0;
    /**
     * Constante que especifica la acción de "Política de privacidad".
     */
    public static final int PRIVACY = 1;
    /**
     * Constante que especifica la acción de "Términos y condiciones".
     */
    public static final int TERMS = 2;

    public Trace _nr_trace;

    @Override
    public void _nr_setTrace(Trace trace) {
        try {
            _nr_trace = trace;
        } catch (Exception e) {
        }
    }

    @Override
    @NonNull
    public GuidanceStylist.Guidance onCreateGuidance(Bundle savedInstanceState) {
        // Title from resources, fixed description, empty breadcrumb and no icon.
        return new GuidanceStylist.Guidance(
                getString(R.string.menu_footer_title),
                "Informaci\u00f3n legal para el uso de esta aplicaci\u00f3n",
                "",
                null);
    }

    /**
     * Creación de elementos interactivos con el usuario para información legal.
     *
     * @param actions             Lista con las acciones a realizar dentro de la lista.
     * @param savedInstanceState  Estado anterior de la navegación.
     */
    @Override
    public void onCreateActions(@NonNull List<GuidedAction> actions, Bundle savedInstanceState) {
        // Ids 0, 1 and 2 must match WHATS_NEW, PRIVACY and TERMS, which onGuidedActionClicked
        // compares against.
        addAction(actions, 0, getString(R.string.menu_whatsNew), "", getActivity());
        addAction(actions, 1, getString(R.string.menu_privacy), "", getActivity());
        addAction(actions, 2, getString(R.string.menu_terms), "", getActivity());
    }

    /**
     * Comportamiento para la elección del usuario por un menú para su consulta.
     *
     * @param action La acción que se hará de acuerdo a la selección del usuario.
     */
    @Override
    public void onGuidedActionClicked(GuidedAction action) {
        super.onGuidedActionClicked(action);
        // Each option reads its URL from the configured service and passes the matching section
        // name as the screen name.
        if (WHATS_NEW == action.getId()) {
            String url = ConfigurationDB.getService(getActivity(), ConfigurationDB.Services.whats_new).getUrl();
            openWebView(url, UIAManager.Section.WHATS_NEW.getNomenclature());
        } else if (PRIVACY == action.getId()) {
            String url = ConfigurationDB.getService(getActivity(), ConfigurationDB.Services.privacy).getUrl();
            openWebView(url, UIAManager.Section.PRIVACY.getNomenclature());
        } else if (TERMS == action.getId()) {
            String url = ConfigurationDB.getService(getActivity(), ConfigurationDB.Services.terms).getUrl();
            openWebView(url, UIAManager.Section.TERMS.getNomenclature());
        }
    }

    /**
     * Abre una pantalla nueva donde se despliega el WebView `WebViewActivityTV` con el link de la información legal seleccionada.
     *
     * @param url {@link String}  url de WebService con el enlace del contenido web.
     * @param screenName {@link String}  nombre de la pantalla donde se está navegando actualmente.
     */
    @Override
    public void openWebView(String url, String screenName) {
        Intent intent = new Intent(getActivity(), WebViewActivityTV.class);
        // The extra keys "key_url" and "key_screen" must match what WebViewActivityTV reads.
        intent.putExtra("key_url", url);
        intent.putExtra("key_screen", screenName);
        startActivity(intent);
    }

    @Override
    public Context getTvContext() {
        return getActivity();
    }

    /**
     * Static helper; the activity passed in is the context the builder uses to build the action.
     */
    private static void addAction(List<GuidedAction> actions, long id, String title, String desc, Context activity) {
        final GuidedAction action = new GuidedAction.Builder(activity)
                .id(id).title(title).description(desc).build();
        actions.add(action);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports start and stop to the New Relic state monitor so fragment visibility counts as
        // app foreground time.
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    public void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }

}
