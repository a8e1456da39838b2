/*
 * Fallback saying the show has finished: only the localized title is set, the subtitle is hidden,
 * and the button and error label keep what the layout gives them.
 */
package com.valroto.tv.detailFallback.fallbacks.cases;

import android.content.Context;
import android.view.View;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;

public class FinishViewTV extends GenericFallbackTV {

    public FinishViewTV(Context context) {
        super(context);
        lblTitle.setText(DictionaryDB.getLocalizable(context, R.string.radio_show_finished));
        lblSubTitle.setVisibility(View.GONE);
    }
}
