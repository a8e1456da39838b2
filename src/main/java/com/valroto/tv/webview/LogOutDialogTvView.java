/*
 * Dialog abstraction that the logout presenter dismisses after device removal succeeds or fails.
 */
package com.valroto.tv.webview;

public interface LogOutDialogTvView {

    void show();
    void dismiss();

}
