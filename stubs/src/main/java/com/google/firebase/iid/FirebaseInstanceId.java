// Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid, not served by the Maven
// registry): only the members this code calls. No Firebase backend is here, so there is no
// registration token: getToken() answers null, as the real one does before registration.
package com.google.firebase.iid;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return null;
    }
}
