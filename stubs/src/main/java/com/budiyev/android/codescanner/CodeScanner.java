/*
 * Stand-in for the code-scanner library's CodeScanner (the library is not served by the registry).
 * There is no camera on this host: the preview starts and stops, and nothing is ever decoded.
 */
package com.budiyev.android.codescanner;

import android.content.Context;

public final class CodeScanner {

    private final CodeScannerView mScannerView;
    private DecodeCallback mDecodeCallback;
    private boolean mPreviewActive;

    public CodeScanner(Context context, CodeScannerView view) {
        mScannerView = view;
    }

    public void setDecodeCallback(DecodeCallback decodeCallback) {
        mDecodeCallback = decodeCallback;
    }

    public void startPreview() {
        mPreviewActive = true;
    }

    public void releaseResources() {
        mPreviewActive = false;
    }
}
