/*
 * Checks two save paths against the default Realm: saving the same id twice must leave one row
 * holding the later JSON body, and a rating array whose entries share a name must leave one row
 * carrying the later entry's image.
 */
package com.weldelix.database;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class SinglePageTest {

    @Test
    public void savingTheHomePageTwiceKeepsOneRowWithTheLatestBody() {
        Realm.init(RuntimeEnvironment.getApplication());
        Realm realm = Realm.getDefaultInstance();

        // Both saves use id "1", so the second must replace the first rather than add a row;
        // getData on the id field then finds exactly one match.
        SinglePage.saveData(realm, "1", "{\"v\":1}");
        SinglePage.saveData(realm, "1", "{\"v\":2}");

        assertEquals(1, SinglePage.getData(realm, "id", "1").size());
        assertEquals("{\"v\":2}", SinglePage.getArraListData(realm).get(0).getJsonSinglePage());
    }

    @Test
    public void ratingsFromTheBootstrapAreUpsertedByName() throws Exception {
        Realm.init(RuntimeEnvironment.getApplication());
        Realm realm = Realm.getDefaultInstance();

        // Both entries are named R13, so only one row may remain, and its image must be b.png from
        // the later entry.
        Rating.saveData(realm, new JSONArray("[{\"name\":\"R13\",\"image\":\"a.png\"},{\"name\":\"R13\",\"image\":\"b.png\"}]"));

        assertEquals(1, Rating.getData(realm, "rating", "R13").size());
        assertEquals("b.png", Rating.getData(realm, "rating", "R13").get(0).getImage());
    }
}
