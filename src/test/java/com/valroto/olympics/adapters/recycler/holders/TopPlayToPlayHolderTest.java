/*
 * Inflates the small match play row into a TopPlayToPlayHolder and binds PlayToPlay items built by
 * play(). It checks which half of the row is visible and the minute and title text on that half. A
 * play's team id is compared with the home team id passed to bind to choose the side.
 */
package com.valroto.olympics.adapters.recycler.holders;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.services.intellicore.timeline.PlayToPlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The match report rows: each play is written on its team's side, with the minute and the sentence. */
@RunWith(RobolectricTestRunner.class)
public class TopPlayToPlayHolderTest {

    private TopPlayToPlayHolder holder() {
        Context context = RuntimeEnvironment.getApplication();
        View row = LayoutInflater.from(context).inflate(R.layout.inc_match_playitem_small, null, false);
        return new TopPlayToPlayHolder(row);
    }

    /**
     * Every play happens at offset 45, with Ana as the offensive player and Bea as the replaced
     * one.
     */
    private PlayToPlay play(String kind, String teamId) {
        PlayToPlay play = new PlayToPlay();
        play.setKind(kind);
        play.setTeamId(teamId);
        play.setOffset(45);
        play.setOffensivePlayer("Ana");
        play.setReplacedPlayer("Bea");
        return play;
    }

    @Test
    public void aHomeSubstitutionIsWrittenOnTheHomeSideWithBothPlayersAndTheStoppageTime() {
        TopPlayToPlayHolder holder = holder();
        PlayToPlay play = play("substitution", "10");
        // Two additional minutes are appended to the offset, giving 45'+2.
        play.setAdditionalMinutes(2);

        // The play's team id 10 equals the home team id passed here, so the home half is shown.
        holder.bind(play, 1, "10", 0, 0, "Home", "Away");

        assertEquals(View.VISIBLE, holder.content_home.getVisibility());
        assertEquals(View.GONE, holder.content_away.getVisibility());
        assertEquals("45'+2", holder.homeplayMinute.getText().toString());
        assertEquals("In: Ana Out: Bea", holder.homeplayTitle.getText().toString());
    }

    @Test
    public void anOwnGoalOfTheHomeTeamCountsOnTheVisitSide() {
        TopPlayToPlayHolder holder = holder();

        // The team id 10 is the home team's, yet an own goal is written on the visiting half. With
        // no additional minutes the minute reads just 45'.
        holder.bind(play("own-goal", "10"), 0, "10", 0, 1, "Home", "Away");

        assertEquals(View.GONE, holder.content_home.getVisibility());
        assertEquals(View.VISIBLE, holder.content_away.getVisibility());
        assertEquals("45'", holder.visitplayMinute.getText().toString());
        assertEquals("Ana (own goal)", holder.visitplayTitle.getText().toString());
    }
}
