/*
 * Defines custom leanback playback actions as MultiAction subclasses. Each one is built with the
 * same resource id and gets its own icon from the context. LiveAction holds two drawables, live
 * and not live, and setLive switches between them by index; the other actions carry a single icon.
 * Every constructor needs Lollipop or later because it calls Context.getDrawable.
 */
package com.valroto.tv.player.rows;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import androidx.leanback.widget.PlaybackControlsRow;

import com.valroto.olympics.R;

public class CustomPlaybackControlsRow extends PlaybackControlsRow {

    public static class LiveAction extends MultiAction {

        public static final int INDEX_LIVE = 0;
        public static final int INDEX_NO_LIVE = 1;

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public LiveAction(Context c) {
            // The int given to the MultiAction constructor is its action id, and all four classes
            // here pass the same value.
            super(R.drawable.back_pill_filter_white);
            // Index 0 holds the live drawable and index 1 the not-live one, matching INDEX_LIVE
            // and INDEX_NO_LIVE. The icon starts on the live drawable.
            setDrawables(new Drawable[]{c.getDrawable(R.drawable.vc_liveon_tv_btn), c.getDrawable(R.drawable.vc_liveoff_tv_btn)});
            setIcon(getDrawable(INDEX_LIVE));
        }

        /**
         * Moves the index to the drawable that matches the state. A null state throws a
         * NullPointerException at the switch.
         */
        public void setLive(States state){
            switch (state){
                case LIVE:
                    setIndex(INDEX_LIVE);
                    break;
                case NO_LIVE:
                    setIndex(INDEX_NO_LIVE);
                    break;
                default: break;
            }
        }

        public enum States {LIVE, NO_LIVE}

    }

    public static class GoToInitAction extends MultiAction {
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public GoToInitAction(Context c) {
            super(R.drawable.back_pill_filter_white);
            setIcon(c.getDrawable(R.drawable.selector_ic_player_restart_selector));
        }
    }

    public static class ThirtyRewind extends MultiAction {
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public ThirtyRewind(Context c) {
            super(R.drawable.back_pill_filter_white);
            setIcon(c.getDrawable(R.drawable.ic_player_lookback_selector));
        }
    }

    public static class ThirtyForward extends MultiAction {
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public ThirtyForward(Context c) {
            super(R.drawable.back_pill_filter_white);
            setIcon(c.getDrawable(R.drawable.ic_forward_30_white_24dp));
        }
    }

}
