/*
 * Checks TeamsDB against the Room database. A team, and a favourite that points at it by teamID,
 * are saved and then read back. getTeam and getAllFavorites deliver through callbacks, while
 * getTeamWithAlert returns directly. Saves and callback reads finish on other threads and report
 * on the main looper, so the test polls up to 500 rounds, idling the looper with 10 ms sleeps.
 */
package com.valroto.olympics.utils.teams;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.valroto.olympics.utils.favorites.db.newcompetitionsdb.AlertLevel;
import com.valroto.olympics.utils.favorites.db.newcompetitionsdb.FavoriteTeam;
import com.valroto.olympics.utils.favorites.db.newcompetitionsdb.TeamsWithAlerts;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Team;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Teams and favourite teams with their alerts in the Room database "fox-db", as the favourites screen lists them. */
@RunWith(RobolectricTestRunner.class)
public class TeamsDBTest {

    @Test
    public void aFavouriteTeamIsListedWithItsTeamAndAlerts() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TeamsDB db = new TeamsDB(context);
        // The count is taken before saving because the database may already hold favourites, so
        // the test checks for growth by exactly one.
        int before = db.getFavoriteCount();

        Team river = new Team();
        river.setId("team-river");
        river.setTeamName("River");
        db.saveTeams(Collections.singletonList(river));
        FavoriteTeam favourite = new FavoriteTeam();
        favourite.teamID = "team-river";
        favourite.alertLevel = new AlertLevel();
        favourite.alertLevel.level = "fanatic";
        favourite.alertLevel.customAlert = Collections.singletonList("goal");
        db.saveFavorite(Collections.singletonList(favourite));

        AtomicReference<Team> stored = new AtomicReference<>();
        // Loops until the team has been delivered and the favourite count has grown. The team is
        // asked for again each round because an early lookup may run before the save has landed.
        for (int i = 0; i < 500 && (stored.get() == null || db.getFavoriteCount() == before); i++) {
            db.getTeam("team-river", stored::set);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("River", stored.get().getTeamName());
        assertEquals(before + 1, db.getFavoriteCount());

        // getTeamWithAlert answers directly, so it runs only after the loop has seen both saves
        // land.
        TeamsWithAlerts listed = db.getTeamWithAlert("team-river");
        assertEquals("River", listed.teams.get(0).getTeamName());
        AtomicReference<List<FavoriteTeam>> favourites = new AtomicReference<>();
        db.getAllFavorites(favourites::set);
        for (int i = 0; i < 500 && favourites.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Filtered by teamID because other favourites may be listed alongside this one.
        FavoriteTeam kept = favourites.get().stream().filter(f -> f.teamID.equals("team-river")).findFirst().get();
        // The alert level and its custom alert list must survive the database round trip.
        assertEquals("fanatic", kept.alertLevel.level);
        assertEquals(Collections.singletonList("goal"), kept.alertLevel.customAlert);
    }
}
