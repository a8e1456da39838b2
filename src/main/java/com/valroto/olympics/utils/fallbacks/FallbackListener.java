/*
 * Declares three callbacks with no arguments or results; implementers decide what each one does.
 */
package com.valroto.olympics.utils.fallbacks;

public interface FallbackListener {
    void forceLogin();

    void onCountDown();

    void onContinue();
}
