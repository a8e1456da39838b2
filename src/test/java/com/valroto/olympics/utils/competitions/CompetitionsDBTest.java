/*
 * Round trip through CompetitionsDB: an Item is saved, fetched back by its fox_id, and then a
 * favourite is saved, listed and counted. Each asynchronous call is awaited by idling the main
 * looper before the next starts, so every read sees the write before it.
 */
package com.valroto.olympics.utils.competitions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.valroto.olympics.utils.favorites.db.newcompetitionsdb.AlertLevel;
import com.valroto.olympics.utils.favorites.db.newcompetitionsdb.FavoriteCompetition;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/** Competitions and favourite competitions kept in the Room database "fox-db". */
@RunWith(RobolectricTestRunner.class)
public class CompetitionsDBTest {

    /**
     * Waits at most 500 rounds of about 10 ms each, then asserts done, so a callback that never
     * comes fails here rather than later on a null.
     */
    private static void await(AtomicBoolean done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.get());
    }

    @Test
    public void savedCompetitionIsFoundByFoxIdAndFavoriteIsCounted() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CompetitionsDB db = CompetitionsDB.getInstance(context);

        Item item = new Item();
        item.setId("c1");
        // fox_id is kept apart from the id "c1", and the lookup below goes by it.
        item.fox_id = "fox-9";
        item.setCompetitionName("Liga");
        // The alert level object has to survive storage, as the non-null check on the fetched item
        // shows.
        item.setAlertLevelObject(new AlertLevel());

        AtomicBoolean saved = new AtomicBoolean();
        db.saveCompetitions(Collections.singletonList(item), () -> saved.set(true));
        await(saved);

        AtomicReference<Item> found = new AtomicReference<>();
        AtomicBoolean done = new AtomicBoolean();
        db.getCompetitionByFoxId("fox-9", competition -> {
            found.set(competition);
            done.set(true);
        });
        await(done);
        assertNotNull(found.get());
        assertEquals("Liga", found.get().getCompetitionName());
        assertNotNull(found.get().getAlertLevelObject());

        FavoriteCompetition favorite = new FavoriteCompetition();
        // The favourite refers to the saved item by its id "c1".
        favorite.competitionID = "c1";
        // saveFavorite takes no callback, so the favourites list below is polled until it arrives.
        db.saveFavorite(Collections.singletonList(favorite));
        AtomicReference<List<FavoriteCompetition>> favorites = new AtomicReference<>();
        db.getAllFavorites(favorites::set);
        for (int i = 0; i < 500 && favorites.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, favorites.get().size());
        // getFavoritesCount answers directly and agrees with the single stored favourite.
        assertEquals(1, db.getFavoritesCount());
    }
}
