/*
 * Stand-in for the code-scanner library's DecodeCallback (the library is not served by the
 * registry): called with each code read.
 */
package com.budiyev.android.codescanner;

import com.google.zxing.Result;

public interface DecodeCallback {
    void onDecoded(Result result);
}
