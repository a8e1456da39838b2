/*
 * Creates a card view holder from the presenter, binds one entry to it and reads the entry's title
 * back from the card's eventName view. The entry starts an hour ahead and ends two hours ahead, in
 * seconds, and carries an empty Image and a channel info, so binding runs with those fields
 * present. Picasso's provider and a real activity are set up first so the card can be inflated and
 * its image loaded in the test host.
 */
package com.valroto.tv.epg.presenters;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.squareup.picasso.PicassoProvider;
import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.ChannelInfo;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The TV programming's card presenter: a bound card shows its entry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MasterBaseApplication.class)
public class EPGCardPresenterTest {

    @Test
    public void aBoundCardShowsItsEntry() {
        Robolectric.setupContentProvider(PicassoProvider.class); // created by the system at start on a device
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        long now = System.currentTimeMillis() / 1000;
        Entry entry = new Entry().withId("1").withTitle("Boca - River").withStartDate(now + 3600).withEndDate(now + 7200)
                .withImage(new Image()).withChannelInfo(new ChannelInfo("Fox", null, "Fox"));

        EPGCardPresenter presenter = new EPGCardPresenter();
        // A plain FrameLayout from the activity is the parent the card is inflated against.
        Presenter.ViewHolder holder = presenter.onCreateViewHolder(new FrameLayout(activity));
        presenter.onBindViewHolder(holder, entry);

        // Only the title text is checked; the event name view must show exactly the entry's title.
        assertEquals("Boca - River", ((TextView) holder.view.findViewById(R.id.eventName)).getText().toString());
    }
}
