/*
 * Fills one news row in a recycler list from a news Entry and makes the row open that story when
 * tapped. bind() first resets the overlay views in the layout to a known state, hiding the
 * thumbnail overlays and showing the news info and spacer. It then loads the picture, the category
 * badge, the title and a relative time, and finally replaces the click listener on the whole row
 * view. The Activity and the row view saved by the constructor are what that listener uses later.
 */
package com.valroto.olympics.adapters.recycler.holders;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valroto.olympics.R;
import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.utils.ContentTools;
import com.valroto.olympics.utils.ImageDownloader;
import com.valroto.olympics.utils.admanager.UIAManager;
import com.valroto.olympics.utils.chromium.ChromiumTools;
import com.valroto.olympics.utils.services.mulesoft.api.news.Entry;
import com.valroto.olympics.utils.views.ImageViewAspectRatio;
import com.valroto.olympics.utils.views.RelativeLayoutAspectRatio;

public class HeaderNewsHolder extends SmartRecycleHolders {

    @Nullable @BindView(R.id.hl_container)             public LinearLayout hl_container;
    @Nullable @BindView(R.id.overthumb_fallback)       public RelativeLayout overthumb_fallback;
    @Nullable @BindView(R.id.overthumb_liveBadge)      public RelativeLayout overthumb_liveBadge;
    @Nullable @BindView(R.id.overthumb_comingSoon)     public RelativeLayout overthumb_comingSoon;
    @Nullable @BindView(R.id.camera_sportname_title)   public RelativeLayout camera_sportname_title;
    @Nullable @BindView(R.id.overthumb_connecting)     public RelativeLayout overthumb_connecting;
    @Nullable @BindView(R.id.overthumb_news_info)      public RelativeLayout overthumb_news_info;
    @Nullable @BindView(R.id.news_header_space)        public View           news_header_space;
    @Nullable @BindView(R.id.overthumb_play_cta)       public RelativeLayoutAspectRatio overthumb_play_cta;
    @Nullable @BindView(R.id.fallback_live_camera_grid) public RelativeLayout fallback_live_camera_grid;
    @Nullable @BindView(R.id.fallback_live_channel)    public RelativeLayout fallback_live_channel;
    @Nullable @BindView(R.id.overthumb_IconPlay)       public ImageButton    overthumb_IconPlay;
    @Nullable @BindView(R.id.overthumb_IconPlay_small) public ImageButton    overthumb_IconPlay_small;
    @Nullable @BindView(R.id.overthumb_gradOverlay)    public ImageView      overthumb_gradOverlay;
    /**
     * These two ids come from the com.ixtarex.foxsports R class rather than com.valroto.olympics.R, so the
     * views must exist in that package's resources.
     */
    @Nullable @BindView(com.ixtarex.foxsports.R.id.overthumb_channelLogo) public ImageViewAspectRatio overthumb_channelLogo;
    @Nullable @BindView(R.id.soon_text)                public TextView       soon_text;
    @Nullable @BindView(R.id.news_time)                public TextView        news_time;
    @Nullable @BindView(R.id.news_badge)               public TextView       news_badge;
    @Nullable @BindView(R.id.news_title)               public TextView       news_title;
    @Nullable @BindView(R.id.list_title_text)          public TextView       list_title_text;
    @Nullable @BindView(R.id.fallback_message)         public TextView       fallback_message;
    @Nullable @BindView(R.id.camera_sportname_title_txt) public TextView       camera_sportname_title_txt ;
    @Nullable @BindView(com.ixtarex.foxsports.R.id.clipItemImage) public ImageViewAspectRatio clipItemImage;
    @Nullable @BindView(R.id.default_loader)           public ProgressBar default_loader;


    /**
     * Root row view, kept so bind() can attach the click listener to the whole item.
     */
    private View view;
    Activity activity;

    public HeaderNewsHolder(View view, Activity activity) {
        super(view);
        this.activity = activity ;
        this.view = view;
    }

    @Override
    public void bind(final MasterListItem listItem, int position){

        // The adapter must only send Entry items to this holder; any other MasterListItem makes
        // this cast throw ClassCastException.
        final Entry item = (Entry) listItem;

        // Holders are recycled, so each overlay is set back to GONE here; an overlay left visible
        // on a reused row would otherwise stay shown for this item.
        camera_sportname_title.setVisibility(View.GONE);
        overthumb_comingSoon.setVisibility(View.GONE);
        overthumb_liveBadge.setVisibility(View.GONE);
        overthumb_IconPlay.setVisibility(View.GONE);
        overthumb_IconPlay_small.setVisibility(View.GONE);
        overthumb_channelLogo.setVisibility(View.GONE);
        overthumb_fallback.setVisibility(View.GONE);
        overthumb_gradOverlay.setVisibility(View.GONE);

        overthumb_news_info.setVisibility(View.VISIBLE);
        news_header_space.setVisibility(View.VISIBLE);

        // Image loading errors are caught and printed, so a bad picture still lets the text and
        // click handling below be set.
        try{
            ImageDownloader.executeVolley(camera_sportname_title.getContext(), item.getPicture(), clipItemImage);
        }catch(Exception e){
            e.printStackTrace();
        }


        String category = ContentTools.getCategory(camera_sportname_title.getContext(), item.getTagName());
        // A null, empty or whitespace-only category hides the badge; for example, a category of "
        // " trims to "" and the badge becomes GONE.
        if (category == null || category.trim().equals("")) {
            news_badge.setVisibility(View.GONE);
        } else {
            news_badge.setText(category);
            news_badge.setVisibility(View.VISIBLE);
        }

        news_title.setText(item.getTitle());
        news_time.setText(ContentTools.getTimeAgo(item.getDateFormat(),camera_sportname_title.getContext()));

        // A new listener replaces the old one on each bind and captures this item, so a tap opens
        // the story last bound to the row, passing its web URL, the home-news section name, its
        // title and its id.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChromiumTools.openNews(HeaderNewsHolder.this.activity,
                        item.getWebUrl(),
                        UIAManager.Section.HOME_NEWS.getNomenclature(),
                        item.getTitle(),
                        item.getId());
            }
        });
    }


}
