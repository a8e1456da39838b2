/*
 * Binds two ended entries in an EPGEntriesAdapter, one on the premium channel urn and one on
 * another channel. The saved configuration has premium-ar-dvr off or on. An item counts as
 * openable when its bound view has a click listener.
 */
package com.valroto.tv.epg.adapters;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.squareup.picasso.PicassoProvider;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.services.mulesoft.api.config.Configuration;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.ChannelInfo;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Image;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;
import com.valroto.tv.epg.holder.EPGCardHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** [premium] An ended event of the premium (AFA) channel can't be opened from the TV programming unless premium DVR is on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MasterBaseApplication.class)
public class EPGEntriesAdapterTest {

    private static Entry ended(String id, String urn) {
        long now = System.currentTimeMillis() / 1000;
        // Started two hours ago and ended one hour ago, so both entries count as ended.
        return new Entry().withId(id).withTitle("E" + id).withChannel(urn).withStartDate(now - 7200).withEndDate(now - 3600)
                .withImage(new Image()).withChannelInfo(new ChannelInfo("Fox", null, "Fox"));
    }

    private static boolean[] clickable(Context context, boolean premiumArDvr) {
        ConfigurationDB.saveConfig(context, new Gson().fromJson("{\"premium-ar-dvr\":" + premiumArDvr
                + ",\"services\":[{\"name\":\"s\",\"url\":\"http://127.0.0.1/\",\"version\":1}]}", Configuration.class));
        EPGEntriesAdapter adapter = new EPGEntriesAdapter();
        // Position 0 is the premium urn and position 1 is another channel.
        adapter.setEntries(new ArrayList<>(Arrays.asList(ended("1", "urn:tve:foxsportspremium"), ended("2", "urn:tve:fs"))));
        FrameLayout parent = new FrameLayout(context);
        boolean[] result = new boolean[2];
        for (int i = 0; i < 2; i++) {
            // A fresh holder per position keeps a listener set by one bind from carrying over to
            // the next.
            EPGCardHolder holder = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(holder, i);
            // hasOnClickListeners() is what the test counts as clickable.
            result[i] = holder.itemView.hasOnClickListeners();
        }
        return result;
    }

    @Test
    public void endedPremiumEventIsBlockedWithoutPremiumDvr() {
        Robolectric.setupContentProvider(PicassoProvider.class); // created by the system at start on a device
        // The built Activity serves as the context for both the saved configuration and the card
        // views.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] withoutDvr = clickable(activity, false);
        assertFalse("ended AFA event clickable", withoutDvr[0]);
        assertTrue("ended event of another channel blocked", withoutDvr[1]);
        // The same setup with premium-ar-dvr true must leave the premium entry clickable.
        assertTrue("ended AFA event blocked with premium DVR", clickable(activity, true)[0]);
    }
}
