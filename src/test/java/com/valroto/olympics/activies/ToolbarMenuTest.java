/*
 * Builds four screens that carry the toolbar menu, one after another, and checks that each one's
 * Cast item has a MediaRouteButton as its action view. MainActivity and CompetitionDetailsActivity
 * are built from the intents ViewControler starts from a plain caller activity. LiveMatchActivity
 * and CompetitionSearchActivity are built from intents made directly. The country and a
 * configuration with what's-new and the promoted competition switched off are saved first, so each
 * screen finds them when it is created.
 */
package com.valroto.olympics.activies;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.Toolbar;

import androidx.mediarouter.app.MediaRouteButton;

import com.google.gson.Gson;
import com.squareup.picasso.PicassoProvider;
import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.SmartCountryCode;
import com.valroto.olympics.utils.ViewControler;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item;
import com.valroto.olympics.utils.services.mulesoft.api.config.Configuration;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The screens with the toolbar menu (menu_main) build it when shown, its Cast item a MediaRouteButton. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MasterBaseApplication.class)
public class ToolbarMenuTest {

    private static void assertMenuBuilt(Class<? extends Activity> screen, Intent intent) {
        // visible() attaches the window so the toolbar menu is inflated, and the idle runs any
        // menu work that was posted.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The screen's simple name is the assertion message, so a failure names which screen did
        // not build its menu.
        assertTrue(screen.getSimpleName(), toolbar.getMenu().findItem(R.id.media_route_menu_item).getActionView() instanceof MediaRouteButton);
    }

    @Test
    public void theHomeMatchCompetitionAndSearchScreensBuildTheirMenu() {
        // the manifest's provider that gives Picasso.get() its context, which the host does not create by itself
        Robolectric.setupContentProvider(PicassoProvider.class, "com.valroto.olympics.com.squareup.picasso");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SmartCountryCode.saveTempCountryCode(caller, "ar");
        // The configuration turns off what's-new and the promoted competition and lists only the
        // help service, with a loopback URL.
        ConfigurationDB.saveConfig(caller, new Gson().fromJson("{\"whats-new\":{\"version\":0,\"enabled\":false},\"show-promote-competition\":false,"
                + "\"services\":[{\"name\":\"help\",\"url\":\"http://127.0.0.1:9/help\",\"version\":1}]}", Configuration.class));

        // The started intent is popped on the next line, before the next ViewControler call pushes
        // another.
        ViewControler.goToMainActivity(caller, null);
        assertMenuBuilt(MainActivity.class, shadowOf(caller).getNextStartedActivity());
        assertMenuBuilt(LiveMatchActivity.class, LiveMatchActivityTest.matchIntent(LiveMatchActivity.class, LiveMatchActivityTest.result("live", 1, 50)));
        Item competition = new Gson().fromJson("{\"_id\":\"c1\",\"competition-name\":\"Liga\",\"competition-slug\":\"liga\"}", Item.class);
        // The type is set after parsing because this JSON does not carry it.
        competition.setType("futbol");
        ViewControler.goToCompetitonDetailsActivity(caller, competition);
        assertMenuBuilt(CompetitionDetailsActivity.class, shadowOf(caller).getNextStartedActivity());
        // An empty Bundle is put as extras, so the search screen finds an extras object rather
        // than none.
        assertMenuBuilt(CompetitionSearchActivity.class, new Intent(caller, CompetitionSearchActivity.class).putExtras(new Bundle()));
    }
}
