/*
 * Exposes a context and a way to open a web page under a screen name.
 */
package com.valroto.tv.legal;

import android.content.Context;

public interface LegalsView {
    Context getTvContext();
    void openWebView(String url, String screenName);
}
