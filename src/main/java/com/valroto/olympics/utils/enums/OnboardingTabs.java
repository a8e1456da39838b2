/*
 * Lists the onboarding tabs in the order competitions, teams, alerts. Each pairs a fragment class
 * with an arguments flag and a title string resource, and getBottomTabsByClass maps a fragment
 * class back to its tab.
 */
package com.valroto.olympics.utils.enums;

import com.valroto.olympics.R;
import com.valroto.olympics.fragments.AlertsFragment;
import com.valroto.olympics.fragments.CompetitionsCardFragment;
import com.valroto.olympics.fragments.TeamsCardFragment;

public class OnboardingTabs {
    public enum BoardingTabs{
        COMPETITIONS(CompetitionsCardFragment.class, true, R.string.favs_list_competitions),
        TEAMS(TeamsCardFragment.class, true, R.string.favs_list_teams),
        ALERTS(AlertsFragment.class, true, R.string.myAlerts_section_title);

        private Class instanse;
        private boolean args = false;
        private int title;

        BoardingTabs(Class instanse, boolean args, int title) {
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
         * Searches these onboarding tabs with a linear scan, comparing class references, and
         * returns the first match or null. Each constant has its own class, so a match is unique.
         */
        public static BoardingTabs getBottomTabsByClass(Class clss) {
            for (int i = 0; i < BoardingTabs.values().length; i++) {
                if (clss == BoardingTabs.values()[i].getInstanse()) {
                    return BoardingTabs.values()[i];
                }
            }
            return null;
        }
    }
}
