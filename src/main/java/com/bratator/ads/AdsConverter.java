/*
 * Converts between React Native bridge data and the ad library's types. Ad items become an array
 * of key/value maps for JavaScript, and a content map from JavaScript becomes a ContentInfo. Both
 * methods are static and keep no state.
 */
package com.bratator.ads;

import af.AdItem;
import af.ContentInfo;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/*
 * Helpers for converting js <-> native data types
 * */
class AdsConverter {

    /**
     * Each AdItem becomes one map with "key" and "value" string entries, in list order. An empty
     * list yields an empty array.
     */
    public static WritableArray toWritableArray(List<AdItem> ads) {
        WritableArray array = new WritableNativeArray();
        for(AdItem ad: ads) {
            WritableMap map = new WritableNativeMap();
            map.putString("key", ad.getKey());
            map.putString("value", ad.getValue());
            array.pushMap(map);
        }
        return array;
    }

    public static ContentInfo parseContent(ReadableMap data) {
        final String id = data.getString("id");
        // A null id, rating or genres throws NullPointerException with the given message. Channel
        // is not checked and may pass through as null.
        Objects.requireNonNull(id, "Content id is required");
        final String rating = data.getString("rating");
        Objects.requireNonNull(rating, "Content rating is required");
        final String channel = data.getString("channel");
        final ReadableArray genres = data.getArray("genres");
        Objects.requireNonNull(genres, "Content genres is required");
        final List<String> genreList = parseGenres(genres);
        // Duration is read only when the key is present, so an absent duration becomes 0 instead
        // of an error.
        final int duration = data.hasKey("duration") ? data.getInt("duration") : 0;
        return new ContentInfo(id ,rating, channel, genreList, duration);
    }

    /**
     * Copies each entry as a string, in order. An empty array returns the shared immutable empty
     * list rather than a new ArrayList.
     */
    private static List<String> parseGenres(ReadableArray array) {
        if (array.size() == 0) {
            return Collections.emptyList();
        }
        List<String> genres = new ArrayList<>(array.size());
        for(int i = 0; i < array.size(); i++) {
            genres.add(array.getString(i));
        }
        return genres;
    }
}
