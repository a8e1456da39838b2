/*
 * A single-constant enum, PLAYER_STATS, holding a fragment class, an arguments flag and a title
 * string resource.
 */
package com.valroto.olympics.utils.enums;

import com.valroto.olympics.R;
import com.valroto.olympics.fragments.PlayerStatsFragment;

public enum PlayerTabs {

    PLAYER_STATS(PlayerStatsFragment.class, true, R.string.competitions_tab_competitionstats);

    private Class instance;
    private boolean args = false;
    private int title;

    PlayerTabs(Class instance, boolean args, int title) {
        this.instance = instance;
        this.args = args;
        this.title = title;
    }

    public Class getInstance() {
        return instance;
    }

    /**
     * The setters change the one shared constant, so any change is seen by every user of
     * PLAYER_STATS for the rest of the process.
     */
    public void setInstance(Class instance) {
        this.instance = instance;
    }

    public boolean isArgs() {
        return args;
    }

    public void setArgs(boolean args) {
        this.args = args;
    }

    public int getTitle() {
        return title;
    }

    public void setTitle(int title) {
        this.title = title;
    }
}
