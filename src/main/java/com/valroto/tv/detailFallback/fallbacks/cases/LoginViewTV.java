/*
 * Login fallback: the button always shows, labelled with the club name and wired to the given
 * listener; the title shows the user number text, the subtitle is hidden, and the error label
 * shows the tagged code or is hidden when the code is null.
 */
package com.valroto.tv.detailFallback.fallbacks.cases;

import android.content.Context;
import android.view.View;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;

public class LoginViewTV extends GenericFallbackTV {

    public LoginViewTV(Context context, String numUser, String nameClub, View
            .OnClickListener
            clickButton, String errorCode) {
        super(context);

        btnAction.setVisibility(View.VISIBLE);
        btnAction.setText(nameClub);
        btnAction.setOnClickListener(clickButton);

        lblTitle.setText(numUser);
        lblSubTitle.setVisibility(View.GONE);

        if (errorCode != null) {
            lblErrorCode.setText(DictionaryDB.getLocalizable(getContext(), R.string
                    .dtc_fallback_evErrorCode_tag).concat(errorCode));
        } else {
            lblErrorCode.setVisibility(View.GONE);
        }
    }
}
