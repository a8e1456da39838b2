/*
 * Holds the logo view of a channel card, found once in the constructor; setImageChannel loads a
 * logo URL into it with Picasso, or clears it.
 */
package com.valroto.tv.main.adapter.models;

import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.valroto.olympics.R;

/**
 * Fills a channel card (tv_channels_card) with the channel's logo.
 */
public class ModelChannel {

    private final ImageView imgChannel;

    public ModelChannel(View view) {
        imgChannel = view.findViewById(R.id.imgChannel);
    }

    public void setImageChannel(String logoUrl) {
        // A null or empty URL clears the image, so a reused card never shows another channel's
        // logo.
        if (logoUrl == null || logoUrl.isEmpty()) {
            imgChannel.setImageDrawable(null);
        } else {
            Picasso.get().load(logoUrl).into(imgChannel);
        }
    }
}
