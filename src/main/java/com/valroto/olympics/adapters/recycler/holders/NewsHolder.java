/*
 * Fills a plain news list row from a news Entry with the title, an optional category subtitle, a
 * relative time and a thumbnail. Tapping the row's news_item container opens the story, using the
 * Activity kept by the constructor.
 */
package com.valroto.olympics.adapters.recycler.holders;

import android.app.Activity;
import android.view.View;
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

public class NewsHolder extends SmartRecycleHolders {

    @BindView(R.id.news_listitem_title)    TextView  news_title_text;
    @BindView(R.id.news_listitem_subtitle) TextView  news_subtitle_text;
    @BindView(R.id.news_listitem_time)     TextView  news_time_text;
    @BindView(R.id.news_image_thumb)       ImageViewAspectRatio news_image_thumb;
    @BindView(R.id.news_item)              RelativeLayout news_item;

    Activity activity;

    public NewsHolder(View view, Activity activity) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void bind(final MasterListItem listItem, int position) {

        // Non-Entry items make this cast throw, so the adapter must route only news entries here.
        final Entry item = (Entry) listItem;

        news_title_text.setText(item.getTitle());

        String category = ContentTools.getCategory(news_subtitle_text.getContext(), item.getTagName());

        // A blank category, including null or whitespace-only text, hides the subtitle; any other
        // category is shown, which also undoes a GONE left from a previous item on this reused
        // row.
        if (category == null || category.trim().equals("")) {
            news_subtitle_text.setVisibility(View.GONE);
        } else {
            news_subtitle_text.setText(category);
            news_subtitle_text.setVisibility(View.VISIBLE);
        }

        news_time_text.setText(ContentTools.getTimeAgo(item.getDateFormat(),news_time_text.getContext()));

        ImageDownloader.executeVolley(item.getPicture(), news_image_thumb);

        // The listener is replaced on every bind and captures the current item, so a tap opens the
        // story last bound here.
        news_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChromiumTools.openNews(NewsHolder.this.activity, item.getWebUrl(), UIAManager.Section.HOME_NEWS.getNomenclature(),item.getTitle(),item.getId());
            }
        });
    }
}
