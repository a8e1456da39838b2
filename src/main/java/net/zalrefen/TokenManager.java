/*
 * Contract for reading and storing an access token, getting it as a Task, and setting a listener
 * that is told when it changes.
 */
package net.zalrefen;

import java.io.IOException;

import com.google.android.gms.tasks.Task;

public interface TokenManager {

    interface TokenListener {

        void onTokenChanged(String accessToken);
    }

    String getToken();

    void storeToken(String accessToken, String policy) throws IOException;

    void setTokenListener(TokenListener tokenListener);

    Task<String> getTokenTask();
}
