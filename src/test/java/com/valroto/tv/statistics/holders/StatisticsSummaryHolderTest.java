/*
 * Binds one statistics row by hand and checks its name, both values and its icon for a yellow-card
 * key.
 */
package com.valroto.tv.statistics.holders;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valroto.multisports.network.json.Stats;
import com.valroto.olympics.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * One row of the TV match statistics: the stat's name, both teams' values and its icon; a team
 * stat whose label is not one of the summary keys shows 0.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsSummaryHolderTest {

    @Test
    public void rowShowsNameValuesAndZeroForAnUnknownLabel() {
        Context context = RuntimeEnvironment.getApplication();
        // The row is built in code with the four ids the holder reads, so no layout is inflated.
        LinearLayout row = new LinearLayout(context);
        TextView name = add(row, new TextView(context), R.id.lbl_stat_name);
        TextView home = add(row, new TextView(context), R.id.lbl_stat_home_value);
        TextView away = add(row, new TextView(context), R.id.lbl_stat_away_value);
        ImageView icon = add(row, new ImageView(context), R.id.lbl_stat_icon);

        // The home stat matches the yellow-card key and shows 3. The away stat carries assists
        // with value 5, yet the row is expected to show 0.
        new StatisticsSummaryHolder(row).bindView("yellow-card",
                new Stats("yellow-card", "team", 3), new Stats("assists", "team", 5));

        assertEquals(context.getString(R.string.postmatch_stats_yellow_card), name.getText().toString());
        assertEquals("3", home.getText().toString());
        assertEquals("0", away.getText().toString());
        // The icon is checked through the resource id its drawable was created from.
        assertEquals(R.drawable.vc_pbp_yellowcard,
                org.robolectric.Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    /**
     * Sets the id before adding the view so lookups by id find it, and returns the view typed for
     * the assertions.
     */
    private static <T extends android.view.View> T add(LinearLayout row, T view, int id) {
        view.setId(id);
        row.addView(view);
        return view;
    }
}
