/*
 * Lists the tooltips the app can show; each pairs a title and a subtitle string resource id that
 * TooltipHelper reads when building a prompt.
 */
package com.valroto.olympics.utils.tooltips;

import com.valroto.olympics.R;

/**
 * Each constant's name() is the preference key TooltipsManager stores its seen flag under, so
 * renaming a constant makes its tooltip show again.
 */
public enum TooltipType {
    MAIN_RADIO_LIVE_TAB(R.string.tooltip_liveradio_title, R.string.tooltip_liveradio_subtitle),
    MAIN_FAV_TAB(R.string.tooltip_favorite_title, R.string.tooltip_favorite_subtitle),
    NEWS_FILTER(R.string.tooltip_newsFilter_title, R.string.tooltip_newsFilter_subtitle),
    ADD_FAV_COMPETITION_OR_TEAM(R.string.tooltip_favoriteCompetition_title, R.string.tooltip_favoriteCompetition_subtitle),
    RADIO_MODE(R.string.tooltip_playerRadio_title, R.string.tooltip_playerRadio_subtitle),
    YOU_HAVE_CONTROL(R.string.tooltip_playerTimeShifting_title, R.string.tooltip_playerTimeShifting_subtitle),
    NOTIFICATION_PERSONALIZATION(R.string.tooltip_customNotifications_title, R.string.tooltip_customNotifications_subtitle);

    /**
     * Package-private so TooltipHelper reads them directly; they hold R.string ids, not text.
     */
    int titleAssociated;
    int subtitleAssociated;

    TooltipType (int titleAssociated, int subtitleAssociated){
        this.subtitleAssociated = subtitleAssociated;
        this.titleAssociated = titleAssociated;
    }
}
