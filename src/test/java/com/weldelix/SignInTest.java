/*
 * Signs in from the side menu header. A local HttpServer plays the payment and identity services,
 * while TvAppSetup serves the platform API. setUp starts that server on a free port, records each
 * method and path it gets, and points the CloudPay, SP and IDP base URLs at it. openSignIn boots,
 * taps the header's login button and fills the user field. One test sends with no password and
 * expects a field error and no identity call; the other expects the authorize, assert and token
 * chain and then a new bootstrap.
 */
package com.weldelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.sun.net.httpserver.HttpServer;
import com.weldelix.expcore.managers.AuthManager;
import com.weldelix.expcore.managers.EnvironmentManager;
import com.weldelix.expcore.managers.PreferencesManager;
import com.weldelix.view.ui.FragmentUserSign;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Sign-in from the side menu header's button: an empty password is stopped on the screen; good
 * input goes through the identity services (a local server, as they answer with redirects) and the
 * bootstrap is loaded again for the signed-in device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SignInTest {

    @Rule
    public final TvAppSetup app = new TvAppSetup();
    private HttpServer identity;
    /**
     * Synchronized because the server's handler threads append to it while the test thread reads
     * it.
     */
    private final List<String> identityCalls = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
        identity = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // base ends in a slash, so each service prefix (cp/, sp/, idp/) appends directly to it.
        String base = "http://127.0.0.1:" + identity.getAddress().getPort() + "/";
        identity.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            identityCalls.add(exchange.getRequestMethod() + " " + path);
            // The request body is drained and discarded; only the method and path are recorded.
            exchange.getRequestBody().readAllBytes();
            String body = "";
            int status = 200;
            switch (path) {
                case "/cp/client/bootstrap": body = "{\"client\": {\"IDPs\": [{\"shortName\": \"d2c\"}]}, \"user\": {\"token\": \"cp-token\"}}"; break;
                // The authorize step answers with a redirect to this server's idp/login carrying
                // state S1. S1 is the same state the IDP authorize answer returns.
                case "/sp/authorize": status = 302; exchange.getResponseHeaders().add("Location", base + "idp/login?redirect_uri=https%3A%2F%2Fidp.example%2Fcb&state=S1"); break;
                case "/idp/authorize": body = "{\"code\": \"idp-code\", \"requestRegistration\": false, \"state\": \"S1\"}"; break;
                // The assert step's redirect leaves the local server for an android-app URI that
                // holds a code.
                case "/sp/assert": status = 302; exchange.getResponseHeaders().add("Location", "android-app://app.example/oauth2redirect?code=assert-code"); break;
                case "/sp/token": body = "{\"access_token\": \"access-1\", \"token_type\": \"Bearer\"}"; break;
                // Any other path gets 404, including the idp/login path that the authorize
                // redirect names.
                default: status = 404;
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // A length of -1 tells HttpServer there is no body, as for the 302 answers; otherwise
            // the exact byte count is sent.
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        identity.start();
        // Set after start so the port is known. These override the URLs that TvAppSetup's before()
        // pointed at the platform server, since the rule runs before this method.
        EnvironmentManager.INSTANCE.setUrlCloudPay(base + "cp/");
        EnvironmentManager.INSTANCE.setUrlSp(base + "sp/");
        EnvironmentManager.INSTANCE.setUrlIdp(base + "idp/");
    }

    @After
    public void tearDown() throws Exception {
        // the provider's redirect kept by a sign-in is process-wide: later sign-ins start afresh
        AuthManager.INSTANCE.setSpRedirectUrl(null);
        // stop(0) closes at once, without waiting for open exchanges.
        identity.stop(0);
    }

    private View openSignIn() {
        MainActivity activity = app.boot();
        // The header view at index 0 holds the login button.
        activity.getTbxSideMenu().getNavigationView().getHeaderView(0).findViewById(R.id.TbxSideMenuHeaderLogin).performClick();
        app.idleUntil("the sign-in screen", () -> app.navScreen() instanceof FragmentUserSign);
        View signIn = app.navScreen().getView();
        ((EditText) signIn.findViewById(R.id.etFsigninUser)).setText("ann@example.com");
        return signIn;
    }

    private long bootstraps() {
        return app.requests().stream().filter(r -> r.equals("POST /v0/appsapi/bootstrap")).count();
    }

    @Test
    public void anEmptyPasswordIsAskedForAndNothingIsSent() {
        View signIn = openSignIn();
        signIn.findViewById(R.id.btFsigninSignin).performClick();
        // The error is read from the TextInputLayout two parents above the password field.
        app.idleUntil("the password's error", () -> ((TextInputLayout) signIn.findViewById(R.id.etFsigninPswd).getParent().getParent()).getError() != null);

        // CloudPay bootstrap calls are allowed here; only an SP or IDP call would mean credentials
        // were sent.
        assertTrue(identityCalls.toString(), identityCalls.stream().noneMatch(c -> c.contains("/sp/") || c.contains("/idp/")));
        assertFalse(AuthManager.INSTANCE.isLoggedIn());
    }

    @Test
    public void goodInputSignsInThroughTheIdentityServicesAndLoadsTheDevicesBootstrap() {
        View signIn = openSignIn();
        ((EditText) signIn.findViewById(R.id.etFsigninPswd)).setText("secret-1");
        // The bootstrap count before the tap, so the wait below sees the new signed-in bootstrap
        // rather than the boot's.
        long boots = bootstraps();
        signIn.findViewById(R.id.btFsigninSignin).performClick();
        app.idleUntil("the signed-in bootstrap", () -> AuthManager.INSTANCE.isLoggedIn() && bootstraps() > boots);

        // (each bootstrap also asks CloudPay's client data)
        assertEquals("[GET /sp/authorize, POST /idp/authorize, POST /sp/assert, POST /sp/token]",
                identityCalls.subList(identityCalls.indexOf("GET /sp/authorize"), identityCalls.indexOf("POST /sp/token") + 1).toString());
        // The token step's access_token ends up as the cached device.
        assertEquals("access-1", PreferencesManager.INSTANCE.getCachedDevice());
    }
}
