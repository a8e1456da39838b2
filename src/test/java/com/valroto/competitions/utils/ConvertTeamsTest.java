/*
 * Parses a one-team page of the teams listing with Gson, converts its teams with ConvertTeams and
 * checks the first resulting Team. The conversion reports through a Callback that may run on
 * another thread. A latch and an AtomicReference carry the list back to the test thread, and the
 * assertions read it only after the await has succeeded.
 */
package com.valroto.competitions.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.valroto.multisports.network.Callback;
import com.valroto.multisports.network.exception.NetworkException;
import com.valroto.multisports.network.json.TeamsResult;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Team;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The teams of a competition season, as the stats service lists them, become the favourites'
 * competitions Team rows.
 */
@RunWith(RobolectricTestRunner.class)
public class ConvertTeamsTest {

    /**
     * The row's own _id (t-row) differs from the _id under detail (t-9), so the id check shows
     * which one the Team takes. The answer carries no country logo field.
     */
    private static final String TEAMS = "{\"name\":\"teams\",\"page\":1,\"total\":1,\"page_count\":1,"
            + "\"_link\":{\"self\":{\"href\":\"x\"},\"next\":{\"href\":\"y\"}},"
            + "\"_embebeed\":{\"teams\":[{\"_id\":\"t-row\",\"team_code\":\"AME\",\"points\":40,\"position\":1,"
            + "\"winning_percentage\":0.7,\"detail\":{\"_id\":\"t-9\",\"__v\":0,\"alias\":\"Aguilas\",\"city\":\"CDMX\","
            + "\"country\":\"Mexico\",\"founded\":\"1916\",\"logo\":\"https://img/ame.png\",\"name\":\"America\","
            + "\"sport_type\":\"soccer\"}}]}}";

    @Test
    public void teamsOfASeasonBecomeCompetitionTeams() throws InterruptedException {
        TeamsResult result = new Gson().fromJson(TEAMS, TeamsResult.class);
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<List<Team>> converted = new AtomicReference<>();

        // onFailed leaves the latch untouched, so a failed conversion shows up as the ten-second
        // await returning false.
        new ConvertTeams(result.getTeamsList().getTeams()).executeConvert(new Callback<ArrayList<Team>>() {
            @Override
            public void onFailed(NetworkException e) {
            }

            @Override
            public void onSuccess(ArrayList<Team> response) {
                converted.set(response);
                done.countDown();
            }
        });

        assertTrue(done.await(10, TimeUnit.SECONDS));
        Team team = converted.get().get(0);
        // The expected t-9 is the detail's id, not the listing row's.
        assertEquals("t-9", team.getId());
        assertEquals("America", team.getTeamName());
        assertEquals("https://img/ame.png", team.getTeamLogoUrl());
        assertEquals("Mexico", team.getCountry());
        // With no country logo in the answer, the converted row holds an empty string rather than
        // null, since assertEquals with "" fails on null.
        assertEquals("", team.getCountryLogoUrl());
    }
}
