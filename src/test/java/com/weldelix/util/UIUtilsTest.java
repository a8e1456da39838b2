/*
 * Builds a Robolectric ListView of three plain rows and checks the height that
 * UIUtils.setListviewHeightDinamically writes into the list's layout params.
 */
package com.weldelix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UIUtilsTest {

    @Test
    public void aListIsSizedByItsMostFrequentRowHeightPlusDividers() {
        Context context = RuntimeEnvironment.getApplication();
        // 40 appears twice and 60 once, so 40 is the most frequent row height.
        int[] heights = {40, 40, 60};
        ListView listView = new ListView(context);
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // With three rows there are two dividers, 2 px each.
        listView.setDividerHeight(2);
        listView.setAdapter(new BaseAdapter() {
            @Override public int getCount() { return heights.length; }
            @Override public Object getItem(int position) { return heights[position]; }
            @Override public long getItemId(int position) { return position; }
            @Override public View getView(int position, View convertView, ViewGroup parent) {
                View row = new View(context);
                row.setMinimumHeight(heights[position]);
                return row;
            }
        });

        assertTrue(UIUtils.setListviewHeightDinamically(listView));
        // Three rows at the most frequent height plus two dividers: 40 * 3 + 2 * 2 = 124, so the
        // 60 px row is counted as 40.
        assertEquals(40 * 3 + 2 * 2, listView.getLayoutParams().height);
    }
}
