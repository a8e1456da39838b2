/*
 * Fallback that ChromiumTools passes to CustomTabActivityHelper.openCustomTab. When called, it
 * opens the URI's string form in the in-app web view, titled with the localized news tab string.
 */
package com.valroto.olympics.utils.chromium;

import android.app.Activity;
import android.net.Uri;

import com.valroto.olympics.R;
import com.valroto.olympics.fragments.DynamicWebview;
import com.valroto.olympics.utils.ViewControler;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;

public class WebviewFallback implements CustomTabActivityHelper.CustomTabFallback {

    @Override
    public void openUri(Activity activity, Uri uri) {
        ViewControler.goToWebViewActivity(activity, uri.toString(), DynamicWebview.WebViewType.non, DictionaryDB.getLocalizable(activity, R.string.competitions_tab_news));
    }
}
