/*
 * Checks that WidgetResultsDatabase.get returns null before anything is stored and that each
 * update replaces the stored list rather than adding to it: after storing three results and then
 * one, only the result with id 9 and status live comes back.
 */
package com.valroto.olympics.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.valroto.olympics.utils.services.foxsportsla.ws.results.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetResultsDatabaseTest {

    /**
     * Builds a minimal Result carrying only the id and status that the assertions compare.
     */
    private static Result result(String id, String status) {
        Result result = new Result();
        result.setId(id);
        result.setStatus(status);
        return result;
    }

    @Test
    public void theWidgetReadsTheLastListStoredAndNothingBeforeAnyList() {
        Context context = RuntimeEnvironment.getApplication();
        assertNull(WidgetResultsDatabase.get(context));

        WidgetResultsDatabase.update(context, Arrays.asList(result("1", "live"), result("2", "pre"), result("3", "final")));
        WidgetResultsDatabase.update(context, Collections.singletonList(result("9", "live")));

        List<Result> stored = WidgetResultsDatabase.get(context);
        assertEquals(1, stored.size());
        assertEquals("9", stored.get(0).getId());
        assertEquals("live", stored.get(0).getStatus());
    }
}
