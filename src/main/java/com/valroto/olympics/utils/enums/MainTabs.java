/*
 * Defines the five bottom tabs of the main screen, from LIVE to FAVORITES. Each pairs a selector
 * icon and a title string resource with the fragment class it shows and an arguments flag. The
 * fields are set once per constant and exposed only through getters.
 */
package com.valroto.olympics.utils.enums;

import com.valroto.olympics.EPG.view.EPGGeneral;
import com.valroto.olympics.R;
import com.valroto.olympics.fragments.CompetitionsCardFragment;
import com.valroto.olympics.fragments.FavoriteFragment;
import com.valroto.olympics.fragments.NewsFragment;
import com.valroto.olympics.fragments.ResultPartnerFragment;

public class MainTabs {
    public enum BottomTabs {
        LIVE(R.drawable.vc_tab_live_selector, EPGGeneral.class, true, R.string.menu_live),
        RESULTS(R.drawable.vc_tab_results_selector, ResultPartnerFragment.class, true, R.string.home_tab_results),
        /**
         * The same NewsFragment class also backs the news tabs in the competition, sports and team
         * tab sets.
         */
        NEWS(R.drawable.vc_tab_news_selector, NewsFragment.class, true, R.string.competitions_tab_news),
        COMPETITION_GRID(R.drawable.vc_tab_competitions_selector, CompetitionsCardFragment.class, true, R.string.menu_competitions),
        FAVORITES(R.drawable.vc_tab_favorites_selector, FavoriteFragment.class, true, R.string.favs_section_title);

        private int icon;
        private Class instance;
        /**
         * Every constant passes true here.
         */
        private boolean args;
        private int title;
        
        BottomTabs(int icon, Class instance, boolean args, int title) {
            this.icon = icon;
            this.instance = instance;
            this.args = args;
            this.title = title;
        }

        public int getIcon() {
            return icon;
        }

        public Class getInstance() {
            return instance;
        }

        public boolean needArgs() {
            return args;
        }

        public int getTitle() {
            return title;
        }
    }
}
