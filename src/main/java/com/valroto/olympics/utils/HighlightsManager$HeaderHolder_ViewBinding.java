/*
 * Binds the views of a HighlightsManager.HeaderHolder to the children of an inflated layout, and
 * releases them again. The constructor looks up each view id under the given source view and
 * stores the match, cast to the declared widget type, in the holder's public field. unbind() sets
 * those same fields back to null. Every lookup is optional, so a layout that lacks an id leaves
 * that field null instead of failing, and callers must null-check any field whose view a layout
 * may not contain. Each instance binds one holder once, and unbind() may be called a single time.
 */
package com.valroto.olympics.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.views.ImageViewAspectRatio;
import com.valroto.olympics.utils.views.RelativeLayoutAspectRatio;

public class HighlightsManager$HeaderHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound. unbind() sets it to null, and a second unbind() call detects that and
     * fails.
     */
    private HighlightsManager.HeaderHolder target;

    /**
     * Must run on the UI thread. Each lookup searches source and its descendants by id. A missing
     * id yields null, while a view with that id but of another type raises an exception whose
     * message uses the quoted field description.
     */
    @UiThread
    public HighlightsManager$HeaderHolder_ViewBinding(HighlightsManager.HeaderHolder target, View source) {
        this.target = target;

        target.hl_container = Utils.findOptionalViewAsType(source, R.id.hl_container, "field 'hl_container'", LinearLayout.class);
        target.overthumb_fallback = Utils.findOptionalViewAsType(source, R.id.overthumb_fallback, "field 'overthumb_fallback'", RelativeLayout.class);
        target.overthumb_liveBadge = Utils.findOptionalViewAsType(source, R.id.overthumb_liveBadge, "field 'overthumb_liveBadge'", RelativeLayout.class);
        target.overthumb_comingSoon = Utils.findOptionalViewAsType(source, R.id.overthumb_comingSoon, "field 'overthumb_comingSoon'", RelativeLayout.class);
        target.camera_sportname_title = Utils.findOptionalViewAsType(source, R.id.camera_sportname_title, "field 'camera_sportname_title'", RelativeLayout.class);
        target.overthumb_connecting = Utils.findOptionalViewAsType(source, R.id.overthumb_connecting, "field 'overthumb_connecting'", RelativeLayout.class);
        target.overthumb_news_info = Utils.findOptionalViewAsType(source, R.id.overthumb_news_info, "field 'overthumb_news_info'", RelativeLayout.class);
        target.overthumb_play_cta = Utils.findOptionalViewAsType(source, R.id.overthumb_play_cta, "field 'overthumb_play_cta'", RelativeLayoutAspectRatio.class);
        target.fallback_live_camera_grid = Utils.findOptionalViewAsType(source, R.id.fallback_live_camera_grid, "field 'fallback_live_camera_grid'", RelativeLayout.class);
        target.fallback_live_channel = Utils.findOptionalViewAsType(source, R.id.fallback_live_channel, "field 'fallback_live_channel'", RelativeLayout.class);
        target.overthumb_IconPlay = Utils.findOptionalViewAsType(source, R.id.overthumb_IconPlay, "field 'overthumb_IconPlay'", ImageButton.class);
        target.overthumb_IconPlay_small = Utils.findOptionalViewAsType(source, R.id.overthumb_IconPlay_small, "field 'overthumb_IconPlay_small'", ImageButton.class);
        target.overthumb_gradOverlay = Utils.findOptionalViewAsType(source, R.id.overthumb_gradOverlay, "field 'overthumb_gradOverlay'", ImageView.class);
        // This lookup and the clipItemImage lookup take their ids from a different R class than
        // the other views, so those ids must exist in that resource set for the lookup to find
        // anything.
        target.overthumb_channelLogo = Utils.findOptionalViewAsType(source, com.ixtarex.foxsports.R.id.overthumb_channelLogo, "field 'overthumb_channelLogo'", ImageViewAspectRatio.class);
        target.soon_text = Utils.findOptionalViewAsType(source, R.id.soon_text, "field 'soon_text'", TextView.class);
        target.news_time = Utils.findOptionalViewAsType(source, R.id.news_time, "field 'news_time'", TextView.class);
        target.news_badge = Utils.findOptionalViewAsType(source, R.id.news_badge, "field 'news_badge'", TextView.class);
        target.news_title = Utils.findOptionalViewAsType(source, R.id.news_title, "field 'news_title'", TextView.class);
        target.list_title_text = Utils.findOptionalViewAsType(source, R.id.list_title_text, "field 'list_title_text'", TextView.class);
        target.fallback_message = Utils.findOptionalViewAsType(source, R.id.fallback_message, "field 'fallback_message'", TextView.class);
        target.camera_sportname_title_txt = Utils.findOptionalViewAsType(source, R.id.camera_sportname_title_txt, "field 'camera_sportname_title_txt'", TextView.class);
        target.clipItemImage = Utils.findOptionalViewAsType(source, com.ixtarex.foxsports.R.id.clipItemImage, "field 'clipItemImage'", ImageViewAspectRatio.class);
        target.default_loader = Utils.findOptionalViewAsType(source, R.id.default_loader, "field 'default_loader'", ProgressBar.class);
    }

    /**
     * Clears the back reference first and then every bound field, so the holder no longer
     * references the view tree. A second call finds target null and throws IllegalStateException,
     * and any override must call super.
     */
    @Override
    @CallSuper
    public void unbind() {
        HighlightsManager.HeaderHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled in the same order they were bound. Whenever a view is added to or
        // removed from the constructor, this list must change with it.
        target.hl_container = null;
        target.overthumb_fallback = null;
        target.overthumb_liveBadge = null;
        target.overthumb_comingSoon = null;
        target.camera_sportname_title = null;
        target.overthumb_connecting = null;
        target.overthumb_news_info = null;
        target.overthumb_play_cta = null;
        target.fallback_live_camera_grid = null;
        target.fallback_live_channel = null;
        target.overthumb_IconPlay = null;
        target.overthumb_IconPlay_small = null;
        target.overthumb_gradOverlay = null;
        target.overthumb_channelLogo = null;
        target.soon_text = null;
        target.news_time = null;
        target.news_badge = null;
        target.news_title = null;
        target.list_title_text = null;
        target.fallback_message = null;
        target.camera_sportname_title_txt = null;
        target.clipItemImage = null;
        target.default_loader = null;
    }
}
