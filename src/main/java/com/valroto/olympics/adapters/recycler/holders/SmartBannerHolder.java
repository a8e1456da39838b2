/*
 * Shows an ad banner in a list row: the first bind builds a SmartBanner from the item's uid and
 * size, and every bind hands the ad container to it.
 */
package com.valroto.olympics.adapters.recycler.holders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valroto.olympics.R;
import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.parcelable.models.SimpleBanner;
import com.valroto.olympics.utils.admanager.SmartBanner;

public class SmartBannerHolder extends SmartRecycleHolders {

    protected SmartBanner smartBanner;

    @BindView(com.ixtarex.foxsports.R.id.adunit_container)
    RelativeLayout adunit_container;
    @BindView(R.id.ads_disclaimer)
    TextView ads_disclaimer;

    public SmartBannerHolder(View view) {
        super(view);
    }

    /**
     * Set by the three-argument bind before it delegates; nothing in this class reads it.
     */
    protected boolean live_banner;

    public void bind(MasterListItem banner, int position, boolean live_banner) {
        this.live_banner = live_banner;
        bind(banner, position);
    }

    @Override
    public void bind(MasterListItem masterListItem, int position) {
        SimpleBanner banner = (SimpleBanner) masterListItem;
        // Created only once per holder, so a recycled holder keeps the uid and size of the first
        // banner it showed.
        if(smartBanner == null)
            smartBanner = new SmartBanner(banner.get_uid(),banner.get_size());
        smartBanner.initBanner(adunit_container);
    }
}
