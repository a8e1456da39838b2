/*
 * Keeps one Realm row per rating name with its image address, filled from either a JSON array or a
 * list of bootstrap rating models. Both saveData overloads walk their input in order and pass each
 * entry's image and name to saveOne. saveOne looks the name up in the rating field and either
 * creates a row or calls updateData. The name is the key, so for entries (A, x) and then (A, y)
 * the table ends with one row A whose image is y.
 */
package com.weldelix.database;

import com.weldelix.util.JsonUtils;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Rating extends RealmObject {

    private String rating;
    private String image;

    public static void saveData(Realm realm, JSONArray jsonArray) {
        for (int i = 0; i < jsonArray.length(); i++) {
            // Only the name and image reach saveOne, each cast from what JsonUtils returns for
            // that key.
            JSONObject jsonObject = (JSONObject) JsonUtils.getFromJsonArray(jsonArray, i);
            String name = (String) JsonUtils.getFromJson(jsonObject, "name");
            String image = (String) JsonUtils.getFromJson(jsonObject, "image");
            JSONArray ratings = (JSONArray) JsonUtils.getFromJson(jsonObject, "ratings");
            saveOne(realm, image, name);
        }
    }

    public static void saveData(Realm mRealm, List<com.weldelix.expcore.model.unity.bootstrap.Rating> ratings) {
        for (int i = 0; i < ratings.size(); i++) {
            saveOne(mRealm, ratings.get(i).getImageUrl(), ratings.get(i).getName());
        }
    }

    /**
     * The argument order is image then name, while updateData takes name then image, so swapping
     * them at a call site would key rows by image address.
     */
    private static void saveOne(Realm mRealm, String image, String name) {
        RealmResults<Rating> result = getData(mRealm, "rating", name);
        if (result.size() == 0) {
            mRealm.executeTransaction(realm -> {
                Rating rating = realm.createObject(Rating.class);
                rating.setRating(name);
                rating.setImage(image);
            });
            return;
        }
        updateData(mRealm, name, image);
    }

    private void setImage(String image) {
        this.image = image;
    }

    /**
     * Private setters are reachable from the static helpers because they are in the same class,
     * which keeps writes inside saveOne and updateData.
     */
    private void setRating(String rating) {
        this.rating = rating;
    }

    /**
     * The field name goes straight to equalTo, so it must be a Realm field of Rating such as
     * rating or image.
     */
    public static RealmResults<Rating> getData(Realm mRealm, String campo, String value) {
        return mRealm.where(Rating.class).equalTo(campo, value).findAll();
    }

    public static void updateData(Realm mRealm, String name, String image) {
        mRealm.executeTransaction(realm -> {
            Rating rating = realm.where(Rating.class).equalTo("rating", name).findFirst();
            rating.setRating(name);
            rating.setImage(image);
        });
    }

    public String getImage() {
        return image;
    }
}
