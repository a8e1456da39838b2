/*
 * Parses a one-season page of the seasons listing with Gson. It then writes the season into a
 * Parcel and reads it back as CompetitionData, the way an intent extra travels between screens.
 * The checks show that the _link block yields the next page's href. They also show that fields of
 * the competition nested under the season are still reachable after the round trip.
 */
package com.valroto.multisports.network.json;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.google.gson.Gson;
import com.valroto.multisports.model.CompetitionData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A page of the seasons listing, as the stats service answers it, read into seasons that screens
 * pass on in intents and use as CompetitionData.
 */
@RunWith(RobolectricTestRunner.class)
public class SeasonsResultTest {

    /**
     * The season's _id (s-2024) differs from the competition's (c-1), so the check on
     * getSeasonCompetition shows that it gives the season's id.
     */
    private static final String PAGE = "{\"name\":\"seasons\",\"page\":1,\"total\":1,\"page_count\":1,"
            + "\"_link\":{\"self\":{\"href\":\"/seasons?page=1\"},\"next\":{\"href\":\"/seasons?page=2\"}},"
            + "\"_embebeed\":{\"seasons\":[{\"_id\":\"s-2024\",\"enable\":true,\"name\":\"Apertura 2024\","
            + "\"sport_type\":\"soccer\",\"year\":\"2024\",\"competition\":{\"_id\":\"c-1\",\"fox_id\":\"121\","
            + "\"name\":\"Liga\",\"slug\":\"liga\",\"logo_url\":\"https://img/liga.png\",\"sport_type\":\"soccer\","
            + "\"app\":[\"phone\"],\"display\":true,\"category_news_es\":\"futbol\",\"category_news_pt\":\"futebol\","
            + "\"category_id_es\":\"7\",\"category_id_pt\":\"8\",\"ad_name\":\"liga\",\"name_pt\":\"Liga\","
            + "\"parameters\":\"\",\"shield\":\"https://img/s.png\",\"shield_alternative\":\"https://img/a.png\","
            + "\"source\":\"sds\",\"thumbnail\":\"https://img/t.png\"}}]}}";

    @Test
    public void seasonsOfAPageSurviveAParcelAsCompetitionData() {
        SeasonsResult result = new Gson().fromJson(PAGE, SeasonsResult.class);
        assertEquals("/seasons?page=2", result.getLinks().getNext().getHref());
        Season season = result.getSeasonsList().getSeasons().get(0);

        Parcel parcel = Parcel.obtain();
        // writeParcelable stores the class name ahead of the fields, so readParcelable can
        // recreate a Season with that class loader. setDataPosition(0) rewinds to the start before
        // reading.
        parcel.writeParcelable(season, 0);
        parcel.setDataPosition(0);
        CompetitionData data = parcel.readParcelable(Season.class.getClassLoader());
        // The Parcel is recycled only after the read, because its data is needed until then.
        parcel.recycle();

        assertEquals("s-2024", data.getSeasonCompetition());
        assertEquals("121", data.getFoxIdCompetition());
        assertEquals("liga", data.getSlugCompetition());
        assertEquals("https://img/liga.png", data.getShieldCompetition());
        // Both category getters give the Spanish values (futbol, 7) rather than the Portuguese
        // ones (futebol, 8).
        assertEquals("futbol", data.getNameCategoryNewsEs());
        assertEquals("7", data.getNameCategoryId());
    }
}
