/*
 * Maps each piece of player text (errors, cast controls, live labels, the TV language dialog and
 * the next-episode prompt) to its bundled string resource.
 */
package com.melvaria.tbxplayer.manager

import androidx.annotation.StringRes
import com.melvaria.tbxplayer.R

/**
 * ResStringsManager falls back to resId when the key has no usable override resource and no
 * runtime string, and getResId returns it directly.
 */
enum class StrName(@StringRes val resId: Int) {
    ERROR_GENERAL_FORBIDDEN(R.string.error_general_forbidden),
    ERROR_GENERAL_UNKNOWN(R.string.error_general_unknown),
    ERROR_GENERAL_CONNECTION_ISSUES(R.string.error_general_connection_issues),

    CAST_CONTROLS_SEND_TO(R.string.cast_controls_send_to),
    CAST_CONTROLS_LIVE_NOW(R.string.cast_controls_live_now),

    CONTROLS_LIVE_NOW(R.string.controls_live_now_label),

    DIALOG_LANG_SELECTOR_TV_TITLE(R.string.dialog_lang_selector_tv_title),
    DIALOG_LANG_SELECTOR_TV_DESCRIPTION(R.string.dialog_lang_selector_tv_description),

    NEXT_EPISODE_SECONDS_REMAIN_PREFIX(R.string.next_episode_seconds_remain_prefix),
    NEXT_EPISODE_SECONDS_REMAIN(R.string.next_episode_seconds_remain),
    NEXT_EPISODE_EPISODE_INFO(R.string.next_episode_episode_info),
    NEXT_EPISODE_EPISODE_PLAY_NOW(R.string.next_episode_play_now),
    NEXT_EPISODE_EPISODE_CANCEL(R.string.next_episode_cancel);
}
