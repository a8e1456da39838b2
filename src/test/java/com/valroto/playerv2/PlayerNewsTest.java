/*
 * Builds the news player straight from the application context and an intent whose data is a local
 * file URI, checks that it starts playing, that its pause handler stops playback and swaps the
 * button to the play drawable, then releases the player.
 */
package com.valroto.playerv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ImageButton;

import com.valroto.olympics.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayerNewsTest {

    @Test
    public void theNewsPlayersButtonTogglesPlaybackAndShowsTheNextAction() {
        Intent intent = new Intent().setData(Uri.parse("file:///news/clip.mp4"));
        PlayerNews news = new PlayerNews(RuntimeEnvironment.getApplication(), intent);
        ImageButton button = news.findViewById(R.id.pause);
        assertTrue(news.isPlayingNow());

        // the button's handler (ButterKnife's debounced click reaches it)
        news.pausePlay();
        assertFalse(news.isPlayingNow());
        assertEquals(R.drawable.vc_playerplaybutton, shadowOf(button.getDrawable()).getCreatedFromResId());

        // Frees the player the constructor created.
        news.releasePlayer();
    }
}
