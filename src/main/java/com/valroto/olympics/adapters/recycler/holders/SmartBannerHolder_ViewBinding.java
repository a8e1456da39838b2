/*
 * Finds the ad container and disclaimer text in a banner row, stores them in a SmartBannerHolder,
 * and clears them on unbind. Both lookups are required, so the row layout must carry both ids with
 * matching view classes.
 */
package com.valroto.olympics.adapters.recycler.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtarex.foxsports.R;

/**
 * Mixes two R classes: the ad container id comes from com.ixtarex.foxsports.R and the disclaimer id
 * from com.valroto.olympics.R.
 */
public class SmartBannerHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which makes a repeated unbind fail at the check below.
     */
    private SmartBannerHolder target;

    @UiThread
    public SmartBannerHolder_ViewBinding(SmartBannerHolder target, View source) {
        this.target = target;

        target.adunit_container = Utils.findRequiredViewAsType(source, R.id.adunit_container, "field 'adunit_container'", RelativeLayout.class);
        target.ads_disclaimer = Utils.findRequiredViewAsType(source, com.valroto.olympics.R.id.ads_disclaimer, "field 'ads_disclaimer'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SmartBannerHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Detaching before clearing marks the binding as spent even though the holder's fields are
        // nulled afterwards.
        this.target = null;

        target.adunit_container = null;
        target.ads_disclaimer = null;
    }
}
