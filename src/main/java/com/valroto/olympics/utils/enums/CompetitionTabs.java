/*
 * Lists every tab a competition screen can show. Each constant names the fragment class that
 * renders it, a flag for whether it takes arguments, a title string resource and a plain text key.
 * The values are read only through getters, and there is no lookup by class or key here.
 */
package com.valroto.olympics.utils.enums;

import com.valroto.olympics.EPG.view.EPGFragmentChannels;
import com.valroto.olympics.R;
import com.valroto.olympics.fragments.ClasificationTeamsFragment;
import com.valroto.olympics.fragments.CompetitionsStatisticsFragment;
import com.valroto.olympics.fragments.CompetitionsTeamCardFragment;
import com.valroto.olympics.fragments.DynamicWebview;
import com.valroto.olympics.fragments.NewsFragment;
import com.valroto.olympics.fragments.Results.Fragments.CompetitionResultsFragment;
import com.valroto.olympics.fragments.ResultsCardFragment;

public class CompetitionTabs {
    public enum TopTabs {
        /**
         * Many constants share a fragment class, most of them DynamicWebview, so the class alone
         * does not identify a tab.
         */
        WILDCARD(DynamicWebview.class, true, R.string.competitions_tab_competitionstats,"wildcard"),
        POSITIONS(ClasificationTeamsFragment.class, true, R.string.competitions_tab_positions,"positions"),
        LIVE(EPGFragmentChannels.class, true, R.string.menu_live,"live"),
        RESULTS(CompetitionResultsFragment.class, true, R.string.competitions_tab_results,"results"),
        /**
         * RESULTS and RESULTSWEBVIEW share both key and title, as do TEAMS and TEAMSWEBVIEW; each
         * pair differs only in fragment class, so a search by key finds two candidates.
         */
        RESULTSWEBVIEW(DynamicWebview.class, true, R.string.competitions_tab_results,"results"),
        NEXT(ResultsCardFragment.class, true, R.string.competitions_tab_nextEvents,"next_matches"),
        NEWS(NewsFragment.class, true, R.string.news_section_title,"news"),
        TEAMS(CompetitionsTeamCardFragment.class, true, R.string.competitions_tab_teams,"teams"),
        TEAMSWEBVIEW(DynamicWebview.class, true, R.string.competitions_tab_teams,"teams"),
        STATS(DynamicWebview.class, true, R.string.competitions_tab_stats,"statistics"),
        SCORERS(CompetitionsStatisticsFragment.class, true, R.string.competitions_tab_topScorers,"scorers"),
        /**
         * MORE_STATS has the same key as STATS and the same title resource as WILDCARD.
         */
        MORE_STATS(CompetitionsStatisticsFragment.class, true, R.string.competitions_tab_competitionstats,"statistics"),
        CALENDAR_MOTOR(DynamicWebview.class, true, R.string.competitions_dakar_tab_calendar,"calendar"),
        PILOTS_MOTOR(DynamicWebview.class, true, R.string.competitions_dakar_tab_riders,"pilots"),
        INJURIES(DynamicWebview.class, true, R.string.competitions_tab_injuries,"injuries"),
        RANKING(DynamicWebview.class, true, R.string.competitions_tab_ranking,"ranking"),
        TRANSFERS(DynamicWebview.class, true, R.string.competitions_tab_transfers,"transfers"),
        PLAYERS(DynamicWebview.class, true, R.string.competitions_tab_players,"players");

        private Class instanse;
        /**
         * The default false is always overwritten, because every constant passes true.
         */
        private boolean args = false;
        private int title;
        /**
         * A plain string rather than a resource id, so it does not change with the locale.
         */
        private String key;

        TopTabs(Class instance, boolean args, int title, String key) {
            this.instanse = instance;
            this.args = args;
            this.title = title;
            this.key = key;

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

        public String getKey() {
            return key;
        }


    }

}
