/*
 * Builds header and list-item views for the highlights screens from one shared layout by toggling
 * which of its overlays are visible. Each factory wraps a view in a HeaderHolder, whose
 * constructor binds the layout's child views into public fields. The factory then hides and shows
 * a fixed set of overlays to turn the generic layout into a channel header, a news header or a
 * camera item. Callers receive the holder, or for camera items the original layout, and fill in
 * images and text themselves. Views a factory does not touch keep whatever visibility the layout
 * defines.
 */
package com.valroto.olympics.utils;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.views.ImageViewAspectRatio;
import com.valroto.olympics.utils.views.RelativeLayoutAspectRatio;

public class HighlightsManager {

    /**
     * Channel header: hides the news info, sport title, coming-soon, small play icon, fallback and
     * live badge, and shows the large play button and channel logo. The layout is inflated with no
     * parent, so the caller must attach holder.view to a container. Each toggled view must exist
     * in fragment_default_highlight, because a missing one leaves its field null.
     */
    public static HeaderHolder makeHeaderChannels(Context context){
        View layout = LayoutInflater.from(context).inflate(R.layout.fragment_default_highlight, null, false);
        HeaderHolder ho = new HeaderHolder(layout);
        ho.overthumb_news_info.setVisibility(View.GONE);
        ho.camera_sportname_title.setVisibility(View.GONE);
        ho.overthumb_comingSoon.setVisibility(View.GONE);
        ho.overthumb_IconPlay_small.setVisibility(View.GONE);
        ho.overthumb_fallback.setVisibility(View.GONE);
        ho.overthumb_liveBadge.setVisibility(View.GONE);

        ho.overthumb_IconPlay.setVisibility(View.VISIBLE);
        ho.overthumb_channelLogo.setVisibility(View.VISIBLE);

        return ho;
    }

    /**
     * News header: hides every play control, the live badge, the channel logo, the fallback and
     * the gradient overlay, so only the news info block is shown over the thumbnail. A fresh
     * unattached layout is inflated on every call, so each header is independent.
     */
    public static HeaderHolder makeHeaderNews(Context context){
        View layout = LayoutInflater.from(context).inflate(R.layout.fragment_default_highlight, null, false);
        HeaderHolder ho = new HeaderHolder(layout);


        ho.camera_sportname_title.setVisibility(View.GONE);
        ho.overthumb_comingSoon.setVisibility(View.GONE);
        ho.overthumb_liveBadge.setVisibility(View.GONE);

        ho.overthumb_IconPlay.setVisibility(View.GONE);
        ho.overthumb_IconPlay_small.setVisibility(View.GONE);
        ho.overthumb_channelLogo.setVisibility(View.GONE);
        ho.overthumb_fallback.setVisibility(View.GONE);
        ho.overthumb_gradOverlay.setVisibility(View.GONE);

        ho.overthumb_news_info.setVisibility(View.VISIBLE);


        return ho;
    }

    /**
     * Camera item: reuses the caller's already inflated layout instead of inflating one. It shows
     * the sport title, live badge and small play icon and hides the other overlays. The holder is
     * then discarded and the same layout object is returned, so calling this again on one layout
     * only re-applies these visibilities.
     */
    public static RelativeLayout makeCamsItems(RelativeLayout layout){

        HeaderHolder ho = new HeaderHolder(layout);
        ho.overthumb_comingSoon.setVisibility(View.GONE);
        ho.overthumb_IconPlay.setVisibility(View.GONE);
        ho.overthumb_channelLogo.setVisibility(View.GONE);
        ho.overthumb_news_info.setVisibility(View.GONE);
        ho.overthumb_fallback.setVisibility(View.GONE);
        ho.overthumb_gradOverlay.setVisibility(View.GONE);

        ho.camera_sportname_title.setVisibility(View.VISIBLE);
        ho.overthumb_liveBadge.setVisibility(View.VISIBLE);
        ho.overthumb_IconPlay_small.setVisibility(View.VISIBLE);
        return (RelativeLayout) ho.getView();
    }



    /**
     * Holds the bound child views of one highlight layout. Every field is optional, so a layout
     * that lacks an id leaves that field null.
     */
    public static class HeaderHolder {


        /**
         * Root view passed to the constructor. It is stored after binding and returned by
         * getView().
         */
        public View view;
        @Nullable
        @BindView(R.id.hl_container)
        public LinearLayout hl_container;
        @Nullable
        @BindView(R.id.overthumb_fallback)
        public RelativeLayout overthumb_fallback;
        @Nullable
        @BindView(R.id.overthumb_liveBadge)
        public RelativeLayout overthumb_liveBadge;

        @Nullable
        @BindView(R.id.overthumb_comingSoon)
        public RelativeLayout overthumb_comingSoon;
        @Nullable
        @BindView(R.id.camera_sportname_title)
        public  RelativeLayout camera_sportname_title;
        @Nullable
        @BindView(R.id.overthumb_connecting)
        public RelativeLayout overthumb_connecting;
        @Nullable
        @BindView(R.id.overthumb_news_info)
        public RelativeLayout overthumb_news_info;
        @Nullable
        @BindView(R.id.overthumb_play_cta)
        public RelativeLayoutAspectRatio overthumb_play_cta;
        @Nullable
        @BindView(R.id.fallback_live_camera_grid)
        public RelativeLayout fallback_live_camera_grid;
        @Nullable
        @BindView(R.id.fallback_live_channel)
        public RelativeLayout fallback_live_channel;

        @Nullable
        @BindView(R.id.overthumb_IconPlay)
        public ImageButton overthumb_IconPlay;
        @Nullable
        @BindView(R.id.overthumb_IconPlay_small)
        public ImageButton overthumb_IconPlay_small;
        @Nullable
        @BindView(R.id.overthumb_gradOverlay)
        public ImageView overthumb_gradOverlay;
        @Nullable
        @BindView(com.ixtarex.foxsports.R.id.overthumb_channelLogo)
        public ImageViewAspectRatio overthumb_channelLogo;
        @Nullable
        @BindView(R.id.soon_text)
        public TextView soon_text;
        @Nullable
        @BindView(R.id.news_time)
        public TextView news_time;
        @Nullable
        @BindView(R.id.news_badge)
        public TextView news_badge;
        @Nullable
        @BindView(R.id.news_title)
        public TextView news_title;
        @Nullable
        @BindView(R.id.list_title_text)
        public TextView list_title_text;
        @Nullable
        @BindView(R.id.fallback_message)
        public TextView fallback_message;

        @Nullable
        @BindView(R.id.camera_sportname_title_txt)
        public TextView camera_sportname_title_txt;
        @Nullable
        @BindView(com.ixtarex.foxsports.R.id.clipItemImage)
        public ImageViewAspectRatio clipItemImage;
        @Nullable
        @BindView(R.id.default_loader)
        public ProgressBar default_loader;

        /**
         * Binding fills the annotated fields from the given root and its descendants before the
         * root itself is stored.
         */
        public HeaderHolder(View view) {
            ButterKnife.bind(this, view);
            this.view = view;
        }
        public View getView() {
            return this.view;
        }
    }
}
