/*
 * Only the id token is given, with the access and refresh tokens null, while
 * AWSMobileClient.getTokens returns all three.
 */
package standin.cognito;

import android.util.Base64;

import com.amazonaws.mobile.client.Callback;
import com.amazonaws.mobile.client.results.Tokens;
import com.valroto.olympics.utils.services.foxplay.UserData;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the Cognito user pools sign-in service as its client (AWSMobileClient.getTokens of
 * aws-android-sdk-mobile-client 2.16.13) gives it: the service cannot be had here, and that client reads no
 * endpoint from its configuration, so it cannot be pointed at a service on 127.0.0.1. Its signed-in user is
 * the app's (UserData, as stored from the account service's answer): getTokens gives that user's id token,
 * an unsigned JWT whose claims are computed from the user (sub: the user's id, email, token_use "id", issued
 * now, expiring in an hour); with nobody signed in it answers the client's signed-out error. Like the client,
 * it answers on a background thread. It grants nothing: the services the token is sent to decide.
 */
public class CognitoUserPoolClient {

    private static final CognitoUserPoolClient INSTANCE = new CognitoUserPoolClient();

    public static CognitoUserPoolClient getInstance() {
        return INSTANCE;
    }

    public void getTokens(final Callback<Tokens> callback) {
        final UserData userData = UserData.CurrentUserData;
        new Thread(() -> {
            if (userData == null || !userData.userExist()) {
                callback.onError(new Exception("getTokens does not support retrieving tokens while signed-out"));
                return;
            }
            try {
                callback.onResult(new Tokens(null, idToken(userData.getCurrentUser()), null));
            } catch (JSONException e) {
                callback.onError(e);
            }
        }).start();
    }

    private static String idToken(UserData.User user) throws JSONException {
        long now = System.currentTimeMillis() / 1000;
        // Cognito id tokens also carry iss, aud and cognito:username claims, which this one lacks.
        JSONObject claims = new JSONObject().put("sub", user.getId()).put("email", user.getEmail())
                .put("token_use", "id").put("iat", now).put("exp", now + 3600);
        return encode("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + encode(claims.toString()) + ".";
    }

    private static String encode(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
