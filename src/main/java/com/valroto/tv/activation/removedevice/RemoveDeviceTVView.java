/*
 * Lets a screen show and hide a waiting indicator.
 */
package com.valroto.tv.activation.removedevice;

public interface RemoveDeviceTVView {
    void showProgress();

    void hideProgress();
}
