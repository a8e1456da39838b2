/*
 * Robolectric tests of FavoriteDB, the favourites store held in memory and persisted to
 * preferences. The save and delete callbacks append "saved", "deleted" or the error's enum name to
 * one shared list, so each test compares the whole order of outcomes. restart resets the store's
 * static cached instance by reflection. It runs before each test and again in the middle of tests,
 * to check what the preferences actually kept. competition, team and restart are public static
 * helpers that FavoritesResultsFragmentTest also uses.
 */
package com.valroto.olympics.utils.favorites.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.favorites.db.database.Migration;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Team;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The favourites kept as JSON in preferences (FavoriteDB), as the favourites screens add, list and remove them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MasterBaseApplication.class)
public class FavoriteDBTest {

    private Context context;
    /**
     * Collects outcomes in call order from both callbacks.
     */
    private final List<String> outcomes = new ArrayList<>();

    private final FavoriteDB.SaveCallback save = new FavoriteDB.SaveCallback() {
        @Override
        public void saveOk() {
            outcomes.add("saved");
        }

        @Override
        public void saveError(Errors errors) {
            outcomes.add(errors.name());
        }
    };

    private final FavoriteDB.DeleteCallback delete = new FavoriteDB.DeleteCallback() {
        @Override
        public void deleteOk() {
            outcomes.add("deleted");
        }

        @Override
        public void deleteError(Errors errors) {
            outcomes.add(errors.name());
        }
    };

    /**
     * Builds a competition with id, fox_id, name "Liga " + id and type; for example,
     * competition("c1", "f1", "futbol") is named "Liga c1".
     */
    public static Item competition(String id, String foxId, String type) {
        Item item = new Item();
        item.setId(id);
        item.fox_id = foxId;
        item.setCompetitionName("Liga " + id);
        item.setType(type);
        return item;
    }

    public static Team team(String id) {
        Team team = new Team();
        team.setId(id);
        team.setTeamName("Team " + id);
        return team;
    }

    /** What a new process sees: the in-memory copy is gone and the store is read from preferences. */
    public static void restart() throws Exception {
        // Replaces the private static field static_favorite_db with a new FavoriteDB instance.
        // Renaming that field makes this lookup throw NoSuchFieldException.
        Field cache = FavoriteDB.class.getDeclaredField("static_favorite_db");
        cache.setAccessible(true);
        cache.set(null, new FavoriteDB());
    }

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Static fields outlive a single test, so the store is reset before each test.
        restart();
    }

    @Test
    public void favouritesAreAddedListedKeptAndRemoved() throws Exception {
        // Read before the adds, so the test can check how far the version moves.
        long version = FavoriteDB.getDataBaseVersion(context);
        Item liga = competition("c1", "f1", "futbol");

        FavoriteDB.addCompetition(context, liga, save);
        // A separate object with the same ids is still refused as a duplicate (ITEM_EXIST).
        FavoriteDB.addCompetition(context, competition("c1", "f1", "futbol"), save);
        FavoriteDB.addTeam(context, liga, team("t1"), save);
        assertEquals(List.of("saved", FavoriteDB.SaveCallback.Errors.ITEM_EXIST.name(), "saved"), outcomes);

        // the results screens reload when the version moves; the change waits to be sent to the server
        assertEquals(version + 2, FavoriteDB.getDataBaseVersion(context));
        assertTrue(SyncFavoritesAPI.getInstance(context).needSync());
        // a favourite gets the alert level of the user's notification profile (light fan by default)
        assertEquals("light-fan", liga.getAlertLevelObject().level);

        // After the reset, every read below comes from what the preferences kept.
        restart();
        assertTrue(FavoriteDB.hasFavs(context));
        assertEquals(1, FavoriteDB.getCompetitionItems(context).getItems().size());
        assertEquals("f1", FavoriteDB.getCompetitionItems(context).getItems().get(0).getCompetition().fox_id);
        // Written with its full name because the imported Item is the competitions model, not the
        // favourites entry.
        com.valroto.olympics.utils.favorites.db.Item keptTeam = FavoriteDB.getTeamItems(context).getItems().get(0);
        assertEquals("Team t1", keptTeam.getTeam().getTeamName());
        // A kept team entry also carries its competition.
        assertEquals("c1", keptTeam.getCompetition().getId());

        outcomes.clear();
        // the competitions list toggles with its own copy of the competition, found by fox id
        FavoriteDB.deleteCompetition(context, competition("other-id", "F1", "futbol"), delete);
        FavoriteDB.deleteTeam(context, team("t1"), delete);
        // Deleting the same team twice gives "deleted" and then ITEM_NO_EXIST.
        FavoriteDB.deleteTeam(context, team("t1"), delete);
        assertEquals(List.of("deleted", "deleted", FavoriteDB.DeleteCallback.Errors.ITEM_NO_EXIST.name()), outcomes);
        // Reading back from preferences shows that the deletions were persisted, not only applied
        // in memory.
        restart();
        assertFalse(FavoriteDB.hasFavs(context));
    }

    @Test
    public void aTeamNeedsItsCompetitionAndAnUnreadableStoreStartsEmpty() throws Exception {
        // A team without a competition is refused with ITEM_NULL, and nothing is stored.
        FavoriteDB.addTeam(context, null, team("t1"), save);
        assertEquals(List.of(FavoriteDB.SaveCallback.Errors.ITEM_NULL.name()), outcomes);
        assertFalse(FavoriteDB.hasFavs(context));

        // Writes text that is not JSON under FB_KEY in the favourites preferences. commit writes
        // it synchronously before the reset.
        com.valroto.olympics.utils.CustomSharedPreferences.getGlobalPreferense(context,
                com.valroto.olympics.utils.CustomSharedPreferences.CUSTOME_PREFERENCES.FAVORITES)
                .edit().putString("FB_KEY", "{not json").commit();
        restart();
        // An unreadable store still yields an empty list, not null.
        assertNotNull(FavoriteDB.getCompetitionItems(context).getItems());
        assertFalse(FavoriteDB.hasFavs(context));
    }

    @Test
    public void theMigrationFailsWhenATeamIsNotSavedBack() {
        // Stores team t1 properly, which adds the first "saved".
        FavoriteDB.addTeam(context, competition("c1", "f1", "futbol"), team("t1"), save);
        // a team kept from an older store without its competition, which addTeam refuses
        FavoriteDB.getTeamItems(context).getItems().add(new com.valroto.olympics.utils.favorites.db.Item(null, team("t2")));

        // With an empty list and index 0, the step is expected to call onError. Afterwards only t1
        // is left among the team items, so t2 is dropped.
        Migration.migrationStepSetFoxId(new ArrayList<>(), 0, new Migration.Callback() {
            @Override
            public void onComplete() {
                outcomes.add("complete");
            }

            @Override
            public void onError() {
                outcomes.add("error");
            }
        }, context);

        assertEquals(List.of("saved", "error"), outcomes);
        assertEquals(1, FavoriteDB.getTeamItems(context).getItems().size());
        assertEquals("Team t1", FavoriteDB.getTeamItems(context).getItems().get(0).getTeam().getTeamName());
    }
}
