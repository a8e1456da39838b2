/*
 * Exercises the static legacy favourites store under Robolectric by saving two rows with the same
 * id "42" but different types, then checking that lookups and the delete both filter by type as
 * well as id.
 */
package com.valroto.olympics.utils.favorites.deprecate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The legacy favourites database: a favourite is kept per id and type, and removed by both. */
@RunWith(RobolectricTestRunner.class)
public class DBFoxPlayFavoritesTest {

    @After
    public void tearDown() {
        // OpenHelperManager counts acquisitions of its shared helper, and releasing it after each
        // test lets the next test acquire a new one.
        OpenHelperManager.releaseHelper();
    }

    @Test
    public void favouriteIsKeptPerTypeAndRemovedByIdAndType() {
        Context context = RuntimeEnvironment.getApplication();
        // Id 42 is saved once as a team and once as a competition, and both rows are kept, so the
        // unfiltered count is 2.
        DBFoxPlayFavorites.insertDBFavoritesTeams(context, "42", "River", "arg", "p42", "img", DBFoxPlayFavorites.TYPE_TEAM);
        DBFoxPlayFavorites.insertDBFavoritesTeams(context, "42", "Liga", "arg", "c42", "img", DBFoxPlayFavorites.TYPE_COMPETITION);

        assertEquals(2, DBFoxPlayFavorites.getDBFoxPlayFavorites(context).size());
        assertEquals("River", DBFoxPlayFavorites.getDBFoxPlayFavorites(context, "42", DBFoxPlayFavorites.TYPE_TEAM).get(0).getTitle());

        // The delete returns true because a matching row existed.
        assertTrue(DBFoxPlayFavorites.deleteDBFoxPlayFavorites(context, "42", DBFoxPlayFavorites.TYPE_TEAM));
        // the same id saved as a competition stays
        assertEquals(0, DBFoxPlayFavorites.getDBFoxPlayFavorites(context, DBFoxPlayFavorites.TYPE_TEAM).size());
        assertEquals(1, DBFoxPlayFavorites.getDBFoxPlayFavorites(context, DBFoxPlayFavorites.TYPE_COMPETITION).size());
    }
}
