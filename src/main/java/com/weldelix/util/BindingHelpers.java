/*
 * Static helpers that data-binding layouts point to. Images are loaded through the tbxcore
 * ImageView extension, avatars through PicassoUtil with the view's own context, and article dates
 * through DateUtils and a Joda formatter.
 */
package com.weldelix.util;

import android.widget.ImageView;
import android.widget.TextView;

import com.melvaria.tbxcore.extension.ImageViewBindingExtensionsKt;
import com.melvaria.tbxcore.model.Image;
import com.weldelix.expcore.model.Flight;
import com.weldelix.expcore.util.DateUtils;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * Binding adapters the generated binding classes call by name: article images, avatars and dates.
 */
public class BindingHelpers {

    public static void loadImage(ImageView imageView, Image image) {
        ImageViewBindingExtensionsKt.loadImage(imageView, image);
    }

    public static void loadAvatarInto(ImageView imageView, String avatarId) {
        PicassoUtil.loadAvatarInto(imageView.getContext(), avatarId, imageView);
    }

    /** The flight's start as a local day and month; empty when there is no readable start. */
    public static void setArticleDate(TextView textView, Flight flight) {
        // With no flight the DateUtils call is skipped, and a null returned by getApiDateTime is
        // handled the same way on the next line.
        DateTime start = flight == null ? null : DateUtils.INSTANCE.getApiDateTime(flight.getStart());
        // Text is always set, and set to empty when there is no start, so a reused view never
        // keeps an old date. The pattern prints day, month and four-digit year, so day 5 of month
        // 3 begins "05/03/".
        textView.setText(start == null ? "" : DateTimeFormat.forPattern("dd/MM/yyyy").print(start.toLocalDateTime()));
    }
}
