/*
 * Drives a list view that mixes header dividers, schedule entries, event grids, news items, ad
 * banners, error rows and competition rows, all from one item list. getView has viewMaker inflate
 * a layout and attach a matching holder as the tag when no recycled view is supplied, then
 * dispatches on the holder's class to a make method that casts the item at that position and fills
 * the holder's views. Items pass isValidItem when added. After each bind, a position accepted by
 * paginate notifies the listener with the last index. The error row's reload button needs
 * setMasterMainTabFragment to have been called, otherwise it only shows a toast.
 */
package com.valroto.olympics.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterMainTabFragment;
import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.parcelable.models.GridEvent;
import com.valroto.olympics.parcelable.models.Header;
import com.valroto.olympics.parcelable.models.SimpleBanner;
import com.valroto.olympics.parcelable.models.SimpleError;
import com.valroto.olympics.utils.ContentTools;
import com.valroto.olympics.utils.HighlightsManager;
import com.valroto.olympics.utils.ImageDownloader;
import com.valroto.olympics.utils.admanager.SmartBanner;
import com.valroto.olympics.utils.interfaces.LastItemListener;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Competition;
import com.valroto.olympics.utils.services.mulesoft.api.epg.Entry;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.valroto.olympics.utils.views.ImageViewAspectRatio;

import java.util.List;

public abstract class SmartListAdapter extends MasterBaseAdapter<MasterListItem>
{
    public static final String TAG = "SmartListAdapter";
    /**
     * Stays null until setMasterMainTabFragment is called. While null, the error row's reload
     * button shows a toast instead of reloading.
     */
    protected MasterMainTabFragment masterMainTabFragment;

    /**
     * Passes a null listener to the two-argument constructor.
     */
    public SmartListAdapter(List<MasterListItem> list)
    {   this(list,null);    }

    public SmartListAdapter(List<MasterListItem> list, LastItemListener listener)
    {   super(list,listener);   }

    @Override
    public void addItems(List<MasterListItem> elements) {
        if(elements != null)
        {
            for(int c=0;c<elements.size();c++)
            {
                if(isValidItem(elements.get(c)))
                    list.add(elements.get(c));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void addItemsAndReplace(List<MasterListItem> elements)
    {
        if(elements != null)
        {   list.clear();
            addItems(elements);
        }
    }

    public void setMasterMainTabFragment(MasterMainTabFragment masterMainTabFragment)
    {   this.masterMainTabFragment = masterMainTabFragment; }

    @Override
    public View getView(final int position, View contentView, ViewGroup parent)
    {
        Object obj;

        // viewMaker returns a recycled view unchanged and only inflates when contentView is null.
        contentView = viewMaker(position,contentView,parent);
        obj = contentView.getTag();

        if(obj instanceof ViewHolderHeaderDivider)
            makeHeaderDivider((ViewHolderHeaderDivider)obj,position);
        else if (obj instanceof ViewHolderEventScheduleEpg)
            makeEventScheduleEpg((ViewHolderEventScheduleEpg)obj,position);
        else if (obj instanceof ViewHolderEventGrid)
            makeEventGrid((ViewHolderEventGrid)obj,position);
        else if (obj instanceof ViewHolderNews)
            makeNews((ViewHolderNews) obj,position);
        else if (obj instanceof ViewHolderSimpleBanner)
            makeSimpleBanner((ViewHolderSimpleBanner)obj,position);
        else if (obj instanceof ViewHolderSimpleError)
            makeSimpleError((ViewHolderSimpleError)obj,position);
        else if (obj instanceof ViewHolderSimpleCompetition)
            makeSimpleCompetition((ViewHolderSimpleCompetition)obj,position);

        // Runs after binding on every call. When paginate accepts the position, the listener gets
        // the last index, e.g. 19 for 20 items.
        if(paginate(position))
            listener.onLastItem(getCount() - 1);

        return contentView;
    }

    /**
     * Every block checks contentView == null first, so at most one layout is inflated, chosen by
     * matching getItemViewType(position) against each row type's int value. A non-null recycled
     * view skips all blocks. Inflating against parent with attachToRoot false gives the row the
     * parent's layout params without adding it to the parent.
     */
    public View viewMaker(int position, View contentView, ViewGroup parent)
    {
        if(contentView == null && getItemViewType(position) == MasterListItem.Types.SIMPLE_HEADER_DIVIDER.getIntValue())
        {
            contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_white_header_divider, parent, false);
            contentView.setTag(new ViewHolderHeaderDivider(contentView));
        }

        if(contentView == null && getItemViewType(position) == MasterListItem.Types.SIMPLE_SCHEDULE_EPG.getIntValue())
        {
            contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_event_schedule, parent, false);
            contentView.setTag(new ViewHolderEventScheduleEpg(contentView));
        }

        if(contentView == null && getItemViewType(position) == MasterListItem.Types.SIMPLE_EVENT_GRID.getIntValue())
        {
            contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_event_grid, parent, false);
            // makeCamsItems is applied to r1 and r2 only when the grid view is first inflated.
            // Later binds through makeEventGrid change only their visibility, so recycled grid
            // views keep what was set up here.
            ViewHolderEventGrid evt_grd = new ViewHolderEventGrid(contentView);
            HighlightsManager.makeCamsItems(evt_grd.r1);
            HighlightsManager.makeCamsItems(evt_grd.r2);
            contentView.setTag(evt_grd);
        }

        if(contentView == null && getItemViewType(position) == MasterListItem.Types.SIMPLE_SINGLE_NEWS.getIntValue())
        {
            contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_simple_news, parent, false);
            contentView.setTag(new SmartListAdapter.ViewHolderNews(contentView));
        }

        if(contentView == null && getItemViewType(position) == MasterListItem.Types.SIMPLE_BANNER.getIntValue())
        {
            contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_banner, parent, false);
            contentView.setTag(new SmartListAdapter.ViewHolderSimpleBanner(contentView));
        }

        if(contentView == null && getItemViewType(position) == MasterListItem.Types.SIMPLE_ERROR.getIntValue())
        {
            contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_error, parent, false);
            contentView.setTag(new SmartListAdapter.ViewHolderSimpleError(contentView));
        }

        if(contentView == null && getItemViewType(position) == MasterListItem.Types.SIMPLE_COMPETITION.getIntValue())
        {
            contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.v7_list_item_competition, parent, false);
            contentView.setTag(new SmartListAdapter.ViewHolderSimpleCompetition(contentView));
        }

        return contentView;
    }

    public void makeHeaderDivider(ViewHolderHeaderDivider headerDivider,int position)
    {
        // The holder type matched this position's view type, so the item is expected to be a
        // Header. Any other model throws ClassCastException.
        Header header = (Header) getItem(position);
        headerDivider.list_title_text.setText(header.get_title());
    }

    public void makeEventScheduleEpg(ViewHolderEventScheduleEpg eventScheduleEpg,int position)
    {
        Entry entry = (Entry) getItem(position);

        eventScheduleEpg.ch_epg_event.setText(entry.getTitle());
        // The entry formats its own start time, using the TextView's context.
        eventScheduleEpg.ch_epg_time.setText(entry.getInitTime(eventScheduleEpg.ch_epg_time.getContext()));
    }

    public void makeEventGrid(ViewHolderEventGrid eventGrid,int position)
    {
        GridEvent entry = (GridEvent) getItem(position);

        // INVISIBLE rather than GONE keeps r1's space when the entry has no first row.
        if(entry.get_r1() != null)
            eventGrid.r1.setVisibility(View.VISIBLE);
        else
            eventGrid.r1.setVisibility(View.INVISIBLE);

        // When getNeedRowTwo is false, r2 is removed with GONE. Otherwise r2 keeps its space and
        // is hidden only when get_r2 is null.
        if(entry.getNeedRowTwo())
        {
            if(entry.get_r2() != null)
                eventGrid.r2.setVisibility(View.VISIBLE);
            else
                eventGrid.r2.setVisibility(View.INVISIBLE);
        } else
            eventGrid.r2.setVisibility(View.GONE);
    }

    public void makeNews(ViewHolderNews news, int position)
    {
        // News rows use a different Entry class from schedule rows, hence the fully qualified
        // name.
        com.valroto.olympics.utils.services.mulesoft.api.news.Entry entry = (com.valroto.olympics.utils.services.mulesoft.api.news.Entry) getItem(position);

        news.news_title_text.setText(entry.getTitle());
        String category = ContentTools.getCategory(news.news_subtitle_text.getContext(), entry.getTagName());

        // A null, empty or whitespace-only category hides the subtitle with GONE so the row
        // collapses. Setting VISIBLE otherwise undoes a GONE left on a recycled row.
        if(category != null && !category.trim().equals(""))
        {
            news.news_subtitle_text.setText(category);
            news.news_subtitle_text.setVisibility(View.VISIBLE);
        } else news.news_subtitle_text.setVisibility(View.GONE);
        news.news_time_text.setText(ContentTools.getTimeAgo(entry.getDateFormat(), news.news_time_text.getContext()));
        ImageDownloader.executeVolley(entry.getPicture(),news.news_image_thumb);
    }

    public void makeSimpleBanner(ViewHolderSimpleBanner holder ,int position)
    {
        final SimpleBanner entry = (SimpleBanner) getItem(position);

        // smartBanner is created once, from the first banner item's uid and size, and reused.
        // Later banner items with other values do not replace it.
        if(smartBanner == null)
            smartBanner = new SmartBanner(entry.get_uid(), entry.get_size());

        // initBanner runs on every bind, recycled views included, with this adapter as its second
        // argument.
        smartBanner.initBanner(holder.adunit_container,this);
    }

    public void makeSimpleError(final ViewHolderSimpleError viewHolder ,final int position)
    {
        final SimpleError entry = (SimpleError) getItem(position);

        viewHolder.fallback_message.setText(entry.getError());

        if(entry.isHasButton())
            viewHolder.fallback_reload.setVisibility(View.VISIBLE);
        else
            viewHolder.fallback_reload.setVisibility(View.GONE);

        // Resets the spinner on each bind, undoing what an earlier click may have left on a
        // recycled row.
        viewHolder.fallback_progressbar.setVisibility(View.GONE);
        // Each bind installs a fresh listener that captures this row's holder, replacing the one
        // from the view's previous use.
        viewHolder.fallback_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a fragment, nothing happens unless validateNetworkStatus returns true. In
                // that case the button is swapped for the spinner before reloader runs. Without a
                // fragment, only a localized toast is shown.
                if(masterMainTabFragment != null)
                {
                    if(masterMainTabFragment.validateNetworkStatus())
                    {
                        viewHolder.fallback_reload.setVisibility(View.GONE);
                        viewHolder.fallback_progressbar.setVisibility(View.VISIBLE);
                        masterMainTabFragment.reloader();
                    }
                } else
                {   Toast.makeText(view.getContext(), DictionaryDB.getLocalizable(view.getContext(),R.string.fallback_blockedApp),Toast.LENGTH_SHORT).show(); }
            }
        });
    }

    public void makeSimpleCompetition(final ViewHolderSimpleCompetition viewHolder ,final int position)
    {
        viewHolder.country_name.setText( ((Competition)getItem(position)).getCountryName() );
        viewHolder.competition_name.setText( ((Competition)getItem(position)).getCompetitionName() );
        try
        {
            // Hides the country when the previous item has the same country ignoring case, so
            // consecutive competitions of one country show it once: rows A, a, B show the name on
            // the first and third.
            if( ((Competition)getItem(position-1)).getCountryName().equalsIgnoreCase(((Competition)getItem(position)).getCountryName()) )
                viewHolder.country_name.setVisibility(View.GONE);
            else
                viewHolder.country_name.setVisibility(View.VISIBLE);
        } catch(Exception ex)
        {   viewHolder.country_name.setVisibility(View.VISIBLE);    }
    }

    /**
     * Each holder is created by viewMaker, stored as the row's tag, and binds its fields by id
     * through ButterKnife.bind at construction.
     */
    public static class ViewHolderHeaderDivider
    {
        @BindView(R.id.list_title_text) TextView list_title_text;

        public ViewHolderHeaderDivider(View contentView)
        {   ButterKnife.bind(this,contentView);  }
    }

    public static class ViewHolderEventScheduleEpg
    {
        @BindView(com.ixtarex.foxsports.R.id.epg_event) TextView ch_epg_event;
        @BindView(com.ixtarex.foxsports.R.id.epg_time) TextView ch_epg_time;

        public ViewHolderEventScheduleEpg(View contentView)
        {   ButterKnife.bind(this,contentView); }
    }

    /**
     * r1 and r2 are the two layouts that makeEventGrid shows, hides or removes.
     */
    public static class ViewHolderEventGrid
    {
        @BindView(R.id.r1) RelativeLayout r1;
        @BindView(R.id.r2) RelativeLayout r2;

        public ViewHolderEventGrid(View view)
        {   ButterKnife.bind(this,view); }
    }

    public static class ViewHolderNews
    {
        @BindView(R.id.news_listitem_time) TextView news_time_text;
        @BindView(R.id.news_listitem_title) TextView news_title_text;
        @BindView(R.id.news_listitem_subtitle) TextView news_subtitle_text;
        @BindView(R.id.news_image_thumb) ImageViewAspectRatio news_image_thumb;

        public ViewHolderNews(View contentView)
        {   ButterKnife.bind(this,contentView); }
    }

    public static class ViewHolderSimpleBanner
    {
        @BindView(com.ixtarex.foxsports.R.id.adunit_container) RelativeLayout adunit_container;
        @BindView(R.id.ads_disclaimer) TextView ads_disclaimer;

        public ViewHolderSimpleBanner(View contentView)
        {   ButterKnife.bind(this,contentView); }
    }

    /**
     * makeSimpleError alternates fallback_reload and fallback_progressbar: each bind shows the
     * button, if allowed, and hides the spinner, and a successful click does the reverse.
     */
    public static class ViewHolderSimpleError
    {
        @BindView(R.id.fallback_reload) ImageButton fallback_reload;
        @BindView(R.id.fallback_message) TextView fallback_message;
        @BindView(R.id.fallback_progressbar) ProgressBar fallback_progressbar;

        public ViewHolderSimpleError(View contentView)
        {   ButterKnife.bind(this,contentView); }
    }

    /**
     * Whether country_name shows depends on the previous item, not only on this row's item.
     */
    public static class ViewHolderSimpleCompetition
    {
        @BindView(R.id.country_name) TextView country_name;
        @BindView(R.id.competition_name) TextView competition_name;

        public ViewHolderSimpleCompetition(View contentView)
        {   ButterKnife.bind(this,contentView); }
    }
}
