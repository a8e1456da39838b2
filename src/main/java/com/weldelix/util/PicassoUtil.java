/*
 * Loads avatar and brand images into ImageViews with Picasso and builds image URLs with size and
 * crop query parameters. Avatar URLs come from the profile's own avatar source or from the shared
 * Parser lookup by key. If the URL is empty, the default user drawable is shown, and the same
 * drawable is used when loading fails.
 */
package com.weldelix.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.weldelix.R;
import com.weldelix.expcore.model.unity.bootstrap.Profile;
import com.weldelix.model.Item;

public class PicassoUtil {


    /**
     * An empty URL sets the default drawable directly instead of starting a request.
     */
    public static void loadAvatarInto(Context context, String key, ImageView imageView){
        String url = Parser.getAvatarUrl(context, key);
        if (!url.isEmpty()) {
            Picasso.get().load(url).error(R.drawable.user).into(imageView);
        } else {
            imageView.setImageResource(R.drawable.user);
        }
    }

    public static void loadAvatarFromProfile(Context context, Profile profile, ImageView avatarMainImage){
        String url;
        // A non-empty avatar source on the profile takes precedence over the avatar-id lookup.
        if(profile.getProps().getAvatar() != null && !TextUtils.isEmpty(profile.getProps().getAvatar().getSrc())){
            url = profile.getProps().getAvatar().getSrc();
        } else {
            url = Parser.getAvatarUrl(context, profile.getAvatarID());
        }

        if (!url.isEmpty()) {
            Picasso.get().load(url).error(R.drawable.user).into(avatarMainImage);
        } else {
            avatarMainImage.setImageResource(R.drawable.user);
        }

    }

    /**
     * Appends the query with "?", so the URL must have no query yet. For example, "a/b.jpg" with
     * size "THUMB" and highlight false gives "a/b.jpg?size=THUMB&crop=resizeScaleAndCrop".
     */
    public static String imageUrlAddQuery(String url, String size, boolean highlight) {
        if (highlight) {
            url = url + "?size=" + size + "&crop=resizeScale";
        } else {
            url = url + "?size=" + size + "&crop=resizeScaleAndCrop";
        }
        return url;
    }

    public static String imageUrlAddQueryForThumbsHighLight(String url, boolean highlight) {
        if (highlight) {
            url = url + "&?size=THUMB_HIGHLIGHT&crop=resizeScale";
        } else {
            url = url + "&?size=THUMB_HIGHLIGHT&crop=resizeScaleAndCrop";
        }
        return url;
    }




    /**
     * Hides the view when there is no network name or no brand URL. It never sets the view to
     * visible, so after a load the result depends on the view's existing visibility.
     */
    public static boolean setBrandUrlImage(Item item, ImageView brand) {
        if (item == null || item.getNetwork() == null || TextUtils.isEmpty(item.getNetwork().getName())) {
            brand.setVisibility(View.GONE);
        } else {
            String url = Parser.getBrandUrl(item.getChannel(), item.getNetwork().getName());
            if (!TextUtils.isEmpty(url)) {
                Picasso.get().load(url).into(brand);
            } else {
                brand.setVisibility(View.GONE);
            }
        }
        return brand.getVisibility() == View.VISIBLE;
    }

}
