/*
 * Builds the list of sports to show from stored data. Each Categories constant holds a resource id
 * whose string is matched against sport ids, a title resource and two icons. It also has mutable
 * fields that getAllSports fills in. getAllSports walks the stored entries and keeps the enabled
 * ones whose id matches a constant. It copies the localized title and the entry's tag fields into
 * that constant and returns the matches sorted by title, ignoring case.
 */
package com.valroto.olympics.utils.enums;

import android.content.Context;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.services.mulesoft.api.sports.Entry;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.valroto.olympics.utils.services.mulesoft.database.SportsDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Sports {

    public enum Categories {

        /**
         * The only constant, so only entries whose id equals the string of this static id resource
         * can reach the result.
         */
        olympic_sports_archery(
                R.integer.olympic_sports_archery,
                R.string.app_name,
                R.drawable.up_indicator,
                R.drawable.up_indicator
        );

        private int static_id;
        private int static_name;
        /**
         * These five fields start null and are set by getAllSports. Enum constants exist once per
         * process, so the values from the latest call are seen everywhere.
         */
        String title;
        String tagid;
        String tagname;
        String tagdfp;
        String stats_id;
        private int w_icon;
        private int b_icon;

        Categories(int static_id, int static_name, int w_icon, int b_icon) {
            this.static_id = static_id;
            this.static_name = static_name;
            this.w_icon = w_icon;
            this.b_icon = b_icon;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTagID(String tagID) {
            this.tagid = tagID;
        }

        public void setTagName(String tagName) {
            this.tagname = tagName;
        }

        public void setTagDfp(String tagdfp) {
            this.tagdfp = tagdfp;
        }

        public void setStatsID(String statsID) {
            this.stats_id = statsID;
        }

        public String getTitle() {
            return title;
        }

        public String getTagID() {
            return tagid;
        }

        public String getTagname() {
            return tagname;
        }

        public String getTagDfp() {
            return tagdfp;
        }

        public String getStatsID() {
            return stats_id;
        }

        public int getStaticID() {
            return static_id;
        }

        public int getStaticName() {
            return static_name;
        }

        public int getWIcon() {
            return w_icon;
        }

        public int getBIcon() {
            return b_icon;
        }

        /**
         * Resolves each constant's static id resource to a string and compares it with id,
         * returning the first match or null. id must be non-null, since equals is called on it.
         */
        public static Categories getByStaticID(Context cnt, String id) {
            for (int i = 0; i < Categories.values().length; i++) {
                if (id.equals(cnt.getResources().getString(Categories.values()[i].getStaticID()))) {
                    return Categories.values()[i];
                }
            }
            return null;
        }

    }

    public static ArrayList<Categories> getAllSports(Context cnt) {
        ArrayList<Categories> sports_local = new ArrayList<>();

        // If there is no stored sports data, the empty list is returned.
        if (SportsDB.getSports(cnt)!=null) {
            List<Entry> sports = SportsDB.getSports(cnt).getEntries();
            for (int i = 0; i < sports.size(); i++) {

                // Disabled entries, and entries with no matching constant, are skipped.
                if (sports.get(i).isEnable()) {
                    Categories category = Categories.getByStaticID(cnt, sports.get(i).getId());
                    if (category != null) {
                        // The title comes from the localized dictionary, keyed by the constant's
                        // title resource.
                        category.setTitle(DictionaryDB.getLocalizable(cnt, category.getStaticName()));
                        category.setTagID(sports.get(i).getTagId());
                        category.setTagName(sports.get(i).getTagName());
                        // The tag dfp value is the entry's nameUs field.
                        category.setTagDfp(sports.get(i).getNameUs());
                        category.setStatsID(sports.get(i).getSportStatsId());
                        // If two enabled entries share an id, the same constant is added twice and
                        // holds the fields of the later entry.
                        sports_local.add(category);
                    }
                }
            }

            // Sorts by title ignoring case; "archery" and "Archery" compare equal, and because
            // Collections.sort is stable they keep their list order.
            Collections.sort(sports_local, new Comparator<Categories>() {
                @Override
                public int compare(Categories o1, Categories o2) {
                    return o1.getTitle().compareToIgnoreCase(o2.getTitle());
                }
            });
        }
        return sports_local;
    }
}
