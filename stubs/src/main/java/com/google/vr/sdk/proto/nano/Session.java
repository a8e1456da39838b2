// Stand-in for the Google VR SDK (com.google.vr, not served by the Maven registry): only the members
// this code calls.
package com.google.vr.sdk.proto.nano;

public final class Session {

    private Session() {
    }

    public static final class RecenteredState {
    }
}
