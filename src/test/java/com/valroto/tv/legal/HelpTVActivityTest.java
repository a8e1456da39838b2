/*
 * Checks that the TV help screen, opened after a country code and a dictionary are saved, fills
 * its two "what's new" views from that dictionary's menu and tv entries.
 */
package com.valroto.tv.legal;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.SmartCountryCode;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The TV help screen (home menu -> help) shows its "what's new" title and address from the dictionary. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MasterBaseApplication.class)
public class HelpTVActivityTest {

    @Test
    public void theWhatsNewTextsAreShown() {
        Context context = RuntimeEnvironment.getApplication();
        // The expected texts sit only in the "es" block, and "pt" is empty. The assertions
        // therefore hold only if country "ar" resolves to the "es" texts.
        SmartCountryCode.saveTempCountryCode(context, "ar");
        DictionaryDB.saveDictionary(context, "{\"es\":{\"menu\":{\"menu_whatsNew\":\"Lo nuevo\"},"
                + "\"tv\":{\"tv_help_whatsNew_url\":\"www.example.org/novedades\"}},\"pt\":{}}", 1);

        // setup() runs create, start and resume, and visible() attaches the window, so the views
        // are laid out before they are read.
        HelpTVActivity help = Robolectric.buildActivity(HelpTVActivity.class, new Intent(context, HelpTVActivity.class)).setup().visible().get();
        assertEquals("Lo nuevo", ((TextView) help.findViewById(R.id.help_whats_new_title)).getText().toString());
        assertEquals("www.example.org/novedades", ((TextView) help.findViewById(R.id.help_whats_new_url)).getText().toString());
    }
}
