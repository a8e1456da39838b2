/*
 * Builds JSON request bodies for creating and updating profiles, picks a continuation episode from
 * a list of items, and turns profile JSON into Profile objects with Gson. Each body puts "name"
 * and "max_rating" at the top level and keeps email, avatarId, isAdmin and pin inside a nested
 * "props" object. Profile lookup by id goes to the shared runtime data manager rather than parsing
 * JSON.
 */
package com.weldelix.util;

import com.google.gson.Gson;
import com.weldelix.expcore.managers.ExpRuntimeDataManager;
import com.weldelix.expcore.model.unity.bootstrap.Profile;
import com.weldelix.model.Item;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParserProfile {

    /**
     * isAdmin is always true here. Empty or null name, email and avatar id are left out. The
     * rating is sent as text, so 18 becomes "18".
     */
    public static JSONObject parseBodyCreateAdminProfile(String name, String email, Integer resSize, String avatarID) {
        JSONObject head = new JSONObject();
        try {
            if (name != null && !name.isEmpty()) {
                head.put("name", name);
            }
            JSONObject correo = new JSONObject();
            if (email != null && !email.isEmpty()) {
                correo.put("email", email);
            }

            if (avatarID != null && !avatarID.isEmpty()) {
                correo.put("avatarId", avatarID);
            }
            correo.put("isAdmin", true);

            head.put("props", correo);

            if (resSize != null) {
                head.put("max_rating", Integer.toString(resSize));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return head;
    }

    /**
     * Unlike the admin body, isAdmin is taken from the caller. Empty strings are treated as
     * absent, the same as null.
     */
    public static JSONObject parseBodyUpdateProfile(String name, Boolean isAdmin, String email, Integer resSize, String avatarID) {
        JSONObject head = new JSONObject();
        try {
            JSONObject properties = new JSONObject();
            if (name != null && !name.isEmpty()) {
                head.put("name", name);
            }
            if (email != null && !email.isEmpty()) {
                properties.put("email", email);
            }
            properties.put("isAdmin", isAdmin);

            if (avatarID != null && !avatarID.isEmpty()) {
                properties.put("avatarId", avatarID);
            }

            head.put("props", properties);

            if (resSize != null) {
                head.put("max_rating", Integer.toString(resSize));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return head;
    }


    /**
     * The pin is added only when it is non-empty. The remaining fields follow the same rules as
     * the update body.
     */
    public static JSONObject parseBodyCreateProfile(String name, Boolean isAdmin, String email, Integer resSize, String pin, String avatarID) {
        JSONObject head = new JSONObject();
        try {
            if (name != null && !name.isEmpty()) {
                head.put("name", name);
            }
            JSONObject correo = new JSONObject();
            correo.put("isAdmin", isAdmin);
            if (pin != null && !pin.isEmpty() && pin.length() > 0) {
                correo.put("pin", pin);
            }
            if (email != null && !email.isEmpty()) {
                correo.put("email", email);
            }
            if (avatarID != null && !avatarID.isEmpty()) {
                correo.put("avatarId", avatarID);
            }

            head.put("props", correo);
            if (resSize != null) {
                head.put("max_rating", Integer.toString(resSize));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return head;
    }


    /**
     * Starts from itemSmall and walks the items in order, keeping an episode of series contentId
     * only if its season is at least the current pick's season and its episode number is greater.
     * Episode numbers are parsed with Integer.parseInt. Each comparison is made against the
     * current pick, so order matters. For example, from S1E5, S1E7 is taken, but S2E3 is not,
     * because 3 is not greater than 5.
     */
    public static Item getProfileContentId(String contentId, ArrayList<Item> items, Item itemSmall) {

        Item itemContinue = itemSmall;
        for (int i = 0; i < items.size(); i++) {

            if (items.get(i).getContentType().equals("EPISODE") && items.get(i).getSerieId().equals(contentId)) {
                if (items.get(i).getEpisode() != null && itemContinue.getEpisode() != null) {
                    if (items.get(i).getEpisodeSeason() >= itemContinue.getEpisodeSeason()) {
                        if (items.get(i).getEpisode() != null && itemContinue.getEpisode() != null) {
                            if (Integer.parseInt(items.get(i).getEpisode()) > Integer.parseInt(itemContinue.getEpisode())) {
                                itemContinue = items.get(i);
                            }
                        }
                    }
                }
            }
        }
        return itemContinue;
    }

    /**
     * A null id returns null without asking the manager.
     */
    public static Profile getProfileById(String userProfileId) {
        if (userProfileId == null) {
            return null;
        }
        return ExpRuntimeDataManager.INSTANCE.getProfilesVM().getProfileById(userProfileId);
    }

    /**
     * Same as getProfiles but reads the "result" array. A bad element stops the loop and returns
     * the profiles parsed before it.
     */
    public static ArrayList<Profile> getProfilesByResult(String json) {
        ArrayList<Profile> profiles = new ArrayList<>();
        try {
            JSONObject jsonObj = new JSONObject(json);

            // Getting JSON Array node
            JSONArray profilesJson = jsonObj.getJSONArray("result");


            for (int i = 0; i < profilesJson.length(); i++) {
                JSONObject c = profilesJson.getJSONObject(i);
                profiles.add(ParserProfile.getProfile(String.valueOf(c)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return profiles;
    }

    /**
     * Each element under "profiles" is turned back into a string and deserialized separately
     * through getProfile.
     */
    public static ArrayList<Profile> getProfiles(String json) {
        ArrayList<Profile> profiles = new ArrayList<>();
        try {
            JSONObject jsonObj = new JSONObject(json);

            // Getting JSON Array node
            JSONArray profilesJson = jsonObj.getJSONArray("profiles");

            for (int i = 0; i < profilesJson.length(); i++) {
                JSONObject c = profilesJson.getJSONObject(i);
                profiles.add(ParserProfile.getProfile(String.valueOf(c)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return profiles;
    }


    /**
     * The text is parsed into a JSONObject first and then turned back into a string for Gson.
     */
    public static Profile getProfile(String json) {
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new Gson().fromJson(jsonObj.toString(), Profile.class);
    }

}
