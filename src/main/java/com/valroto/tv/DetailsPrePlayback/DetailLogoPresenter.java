/*
 * Renders the logo image of a full-width details overview row at a fixed size taken from dimension
 * resources, and tells the row presenter once the image is bound.
 */
package com.valroto.tv.DetailsPrePlayback;

import android.content.res.Resources;
import androidx.leanback.widget.DetailsOverviewLogoPresenter;
import androidx.leanback.widget.DetailsOverviewRow;
import androidx.leanback.widget.FullWidthDetailsOverviewRowPresenter;
import androidx.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valroto.olympics.R;

public class DetailLogoPresenter extends DetailsOverviewLogoPresenter {


    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        ImageView logoView = (ImageView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lb_fullwidth_details_overview_logo, parent, false);

        Resources res = parent.getResources();
        // Width and height come from dimension resources in pixels. CENTER_CROP fills that box and
        // trims the image's overflow instead of letterboxing it.
        int width = res.getDimensionPixelSize(R.dimen.detail_logo_width);
        int height = res.getDimensionPixelSize(R.dimen.detail_logo_height);
        logoView.setLayoutParams(new ViewGroup.MarginLayoutParams(width, height));
        logoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The local holder type is required because onBindViewHolder casts to it.
        return new DetailLogoPresenter.ViewHolder(logoView);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder vh, Object item) {
        DetailsOverviewRow row = (DetailsOverviewRow) item;
        ((ImageView) vh.view).setImageDrawable(row.getImageDrawable());
        DetailLogoPresenter.ViewHolder logoViewHolder = (DetailLogoPresenter.ViewHolder) vh;
        // The parent is notified only when isBoundToImage returns true for this holder and row.
        if (isBoundToImage(logoViewHolder, row)) {
            logoViewHolder.getParentPresenter().notifyOnBindLogo(logoViewHolder.getParentViewHolder());
        }

    }




    /**
     * Exposes the parent presenter and parent holder fields inherited from the base holder, which
     * onBindViewHolder needs in order to call notifyOnBindLogo.
     */
    static class ViewHolder extends DetailsOverviewLogoPresenter.ViewHolder {

        public ViewHolder(View view) {
            super(view);
        }

        @Override
        public FullWidthDetailsOverviewRowPresenter getParentPresenter () {
            return mParentPresenter;
        }

        @Override
        public FullWidthDetailsOverviewRowPresenter.ViewHolder getParentViewHolder() {
            return mParentViewHolder;
        }
    }
}
