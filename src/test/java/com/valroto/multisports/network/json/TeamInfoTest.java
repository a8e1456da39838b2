/*
 * Parses a team's line-up with Gson, writes it with writeToParcel and rebuilds it with the Parcel
 * constructor. It then reads the line-up only through TeamInfoInterface. The formation, the
 * manager's full name, and each player's formation position and nested detail must survive the
 * round trip.
 */
package com.valroto.multisports.network.json;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.google.gson.Gson;
import com.valroto.tv.statistics.utils.PlayerSoccerInterface;
import com.valroto.tv.statistics.utils.TeamInfoInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A team's line-up in a match answer, as the TV line-up reads it (TeamInfoInterface), also after
 * travelling in a Parcel.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamInfoTest {

    /**
     * The player's shirt number is 10, unlike the line-up entry's formation_position of 8 below.
     */
    private static final String PLAYER = "{\"_id\":\"p-10\",\"code\":\"10\",\"full_name\":\"Diego Valdes\","
            + "\"first_name\":\"Diego\",\"last_name\":\"Valdes\",\"short_name\":\"D. Valdes\",\"country\":\"Chile\","
            + "\"city\":\"Santiago\",\"position\":\"midfielder\",\"height\":\"1.74\",\"weight\":\"70\",\"number\":\"10\"}";

    /**
     * The manager has no position or number, and the single line-up entry wraps the player above.
     */
    private static final String TEAM_INFO = "{\"manager\":{\"_id\":\"m-1\",\"code\":\"M\",\"full_name\":\"Andre Jardine\","
            + "\"first_name\":\"Andre\",\"last_name\":\"Jardine\"},\"formation\":\"4-2-3-1\","
            + "\"players\":[{\"_id\":\"f-1\",\"formation_position\":\"8\",\"player\":" + PLAYER + "}]}";

    @Test
    public void lineUpIsReadAfterAParcel() {
        TeamInfo info = new Gson().fromJson(TEAM_INFO, TeamInfo.class);

        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        // writeToParcel writes no class name, so after rewinding the TeamInfo Parcel constructor
        // reads the fields directly in the same order.
        parcel.setDataPosition(0);
        TeamInfoInterface lineUp = new TeamInfo(parcel);
        parcel.recycle();

        assertEquals("4-2-3-1", lineUp.formation());
        assertEquals("Andre Jardine", lineUp.manager().getFullName());
        List<PlayerSoccerInterface> players = lineUp.listPlayers();
        assertEquals(1, players.size());
        // The expected 8 comes from the line-up entry, not from the player's number 10, so
        // formationPosition reads the entry.
        assertEquals("8", players.get(0).formationPosition());
        assertEquals("D. Valdes", players.get(0).infoPlayer().getShortName());
    }
}
