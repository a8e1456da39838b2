/*
 * Four top tabs, CAMERAS through STATS, each pairing the fragment class that renders it with an
 * arguments flag and a title string resource. getBottomTabsByClass finds a tab from its fragment
 * class.
 */
package com.valroto.olympics.utils.enums;

import com.valroto.olympics.R;
import com.valroto.olympics.fragments.BestPlayToPlayCardFragment;
import com.valroto.olympics.fragments.PlayToPlayCardFragment;
import com.valroto.olympics.fragments.StatisticsCardFragment;
import com.valroto.olympics.multicamera.portraitcameras.MultiCameraMatchFragment;

public class PlayToPlayTabs {

    public enum TopTabs {
        /**
         * CAMERAS takes its fragment from the multicamera package; the other three come from the
         * fragments package.
         */
        CAMERAS(MultiCameraMatchFragment.class, true, R.string.multicameras_row_title),
        TIME_LINE(BestPlayToPlayCardFragment.class, true, R.string.postmatch_tab_matchReport),
        PLAY_TO_PLAY(PlayToPlayCardFragment.class, true, R.string.postmatch_tab_live_matchCast),
        STATS(StatisticsCardFragment.class, true, R.string.postmatch_tab_stats);

        private Class instanse;
        private boolean args = false;
        private int title;

        TopTabs(Class instanse, boolean args, int title) {
            this.instanse = instanse;
            this.args = args;
            this.title = title;
        }

        public Class getInstanse() {
            return instanse;
        }

        public boolean needArgs() {
            return args;
        }

        public int getTitle() {
            return title;
        }

        /**
         * A linear scan over the constants by class reference that returns the first match, or
         * null for a class not listed. All four classes differ, so each yields exactly one tab.
         */
        public static TopTabs getBottomTabsByClass(Class clss) {
            for (int i = 0; i < TopTabs.values().length; i++) {
                if (clss == TopTabs.values()[i].getInstanse()) {
                    return TopTabs.values()[i];
                }
            }
            return null;
        }

    }
}
