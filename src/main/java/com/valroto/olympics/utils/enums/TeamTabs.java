/*
 * Top tabs of a team screen, in the order lineup, team statistics, results and news. Each pairs
 * the fragment class that renders it with an arguments flag and a title string resource, read
 * through getters.
 */
package com.valroto.olympics.utils.enums;

import com.valroto.olympics.R;
import com.valroto.olympics.fragments.LineupFragment;
import com.valroto.olympics.fragments.NewsFragment;
import com.valroto.olympics.fragments.ResultsCardFragment;
import com.valroto.olympics.fragments.TeamStatisticsFragment;

public class TeamTabs {
    public enum TopTabs {
        LINEUP(LineupFragment.class, true, R.string.competitions_tab_squad),
        /**
         * Uses the same title resource as WILDCARD and MORE_STATS in CompetitionTabs, so these
         * tabs share a label.
         */
        TEAM_STATISTICS(TeamStatisticsFragment.class, true, R.string.competitions_tab_competitionstats),
        /**
         * ResultsCardFragment also backs NEXT in CompetitionTabs.
         */
        RESULTS(ResultsCardFragment.class, true, R.string.competitions_tab_results),
        NEWS(NewsFragment.class, true, R.string.news_section_title);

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
    }
}
