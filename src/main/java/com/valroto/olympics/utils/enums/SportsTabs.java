/*
 * Two top tabs for a sport screen, news and results, each pairing a fragment class with an
 * arguments flag and a title string resource.
 */
package com.valroto.olympics.utils.enums;

import com.valroto.olympics.R;
import com.valroto.olympics.fragments.DynamicWebview;
import com.valroto.olympics.fragments.NewsFragment;

public class SportsTabs {
    public enum TopTabs {
        NEWS(NewsFragment.class, true, R.string.news_section_title),
        /**
         * Results are shown through DynamicWebview, the same class behind many competition tabs.
         */
        RESULTS(DynamicWebview.class, true, R.string.home_tab_results);

        private Class instanse;
        /**
         * The default false is always overwritten, since both constants pass true.
         */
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
    }
}
