// Stand-in for the Google VR SDK video widget (com.google.vr:sdk-videowidget, not served by the Maven
// registry): the events a VrVideoView reports to its listener; every callback does nothing.
package com.google.vr.sdk.widgets.video;

public class VrVideoEventListener {

    public void onLoadSuccess() {
    }

    public void onLoadError(String errorMessage) {
    }

    public void onClick() {
    }

    public void onDisplayModeChanged(int newDisplayMode) {
    }

    public void onCompletion() {
    }

    public void onNewFrame() {
    }
}
