/*
 * Builds MainActivity with only create() and reads its adapter's pages to check the bottom tabs
 * against a stored configuration. The first test stores a menu-order that ranks five sections and
 * expects the pages sorted by rank. The second creates the screen with nothing saved and expects
 * it not to finish.
 */
package com.valroto.olympics.activies;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;

import com.google.gson.Gson;
import com.valroto.olympics.EPG.view.EPGGeneral;
import com.valroto.olympics.R;
import com.valroto.olympics.fragments.CompetitionsCardFragment;
import com.valroto.olympics.fragments.FavoriteFragment;
import com.valroto.olympics.fragments.NewsFragment;
import com.valroto.olympics.fragments.ResultPartnerFragment;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.SmartCountryCode;
import com.valroto.olympics.utils.services.mulesoft.api.config.Configuration;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The main screen's bottom tabs follow the configuration's menu-order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MasterBaseApplication.class)
public class MainActivityTabsTest {

    @Test
    public void theTabsAreTheConfiguredSectionsInTheConfiguredOrder() {
        SmartCountryCode.saveTempCountryCode(RuntimeEnvironment.getApplication(), "ar");
        // The ranks are results 1, news 2, live 3, competitions 4 and favorites 5. They are
        // written out of order in the JSON, so the pages must follow the values, not the key
        // order.
        ConfigurationDB.saveConfig(RuntimeEnvironment.getApplication(), new Gson().fromJson(
                "{\"news-update-interval\":5,\"whats-new\":{\"version\":0,\"enabled\":false},\"menu-order\":{\"live\":3,\"results\":1,\"news\":2,\"competitions\":4,\"favorites\":5},"
                        + "\"services\":[{\"name\":\"help\",\"url\":\"http://127.0.0.1:9/help\",\"version\":1}]}", Configuration.class));

        // Only create() runs, so the adapter and the tabs are in place before start or resume.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();

        List<Class<?>> pages = new ArrayList<>();
        for (int i = 0; i < activity.getAdapter().getCount(); i++) {
            pages.add(activity.getAdapter().getItem(i).getClass());
        }
        // Following the ranks, results is ResultPartnerFragment, news is NewsFragment, live is
        // EPGGeneral, competitions is CompetitionsCardFragment and favorites is FavoriteFragment.
        assertEquals(Arrays.asList(ResultPartnerFragment.class, NewsFragment.class, EPGGeneral.class,
                CompetitionsCardFragment.class, FavoriteFragment.class), pages);
        // The TabLayout holds one tab per page, five in all.
        assertEquals(5, ((TabLayout) activity.findViewById(R.id.HomeTabs)).getTabCount());
    }

    @Test
    public void theMainScreenOpensWithNoConfigurationStored() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        // Fails if create ends the screen when no configuration is stored.
        assertEquals(false, activity.isFinishing());
    }
}
