/*
 * Turns JSON content responses into Item lists, content-type strings and id lists, and marks
 * whether each Item's images include a thumb or a poster. Most list readers pick an array by key,
 * turn each element back into text and pass it to getContent. getContent runs Gson and then fills
 * in the derived flight and the image flags. getItems instead builds each Item from a component's
 * list of keys, overlaying plain fields and relatedContent data on the Gson result. Errors are
 * logged or printed rather than thrown, so callers get partial or empty lists instead of
 * exceptions.
 */
package com.weldelix.util;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.orhanobut.logger.Logger;
import com.melvaria.tbxcore.model.Image;
import com.melvaria.tbxcore.model.Network;
import com.melvaria.tbxcore.model.content.Content;
import com.weldelix.expcore.model.Flight;
import com.weldelix.expcore.model.unity.bootstrap.Life;
import com.weldelix.expcore.model.unity.bootstrap.Schedule;
import com.weldelix.model.Component;
import com.weldelix.model.FlightParent;
import com.weldelix.model.Item;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParserContent {

    /**
     * Reads the array under attribute. When nested is true, each element's "content" object is the
     * Item; otherwise the element itself is. If the outer parse or the array lookup fails, an
     * empty list is returned. Each element has its own try block, so a malformed element is
     * skipped and the loop goes on, unlike the single-key readers below.
     */
    public static ArrayList<Item> getMyContents(String json, String attribute, boolean nested) {
        ArrayList<Item> items = new ArrayList<>();
        JSONObject jsonObj = null;
        JSONArray array;
        try {
            jsonObj = new JSONObject(json);
            array = jsonObj.getJSONArray(attribute);
        } catch (JSONException e) {
            e.printStackTrace();
            return items;
        }

        for (int i = 0; i < array.length(); i++) {
            try {
                Item item;
                if (nested) {
                    JSONObject jsonObjectBookmark = array.getJSONObject(i);
                    JSONObject jsonObjectContentBookmark = jsonObjectBookmark.getJSONObject("content");
                    item = getContent(String.valueOf(jsonObjectContentBookmark));
                } else {
                    JSONObject jsonObjectContent = array.getJSONObject(i);
                    item = getContent(String.valueOf(jsonObjectContent));
                }
                // getContent returns null when parsing fails, so only successful items are kept.
                if (item != null) {
                    items.add(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return items;
    }

    /**
     * Reads "result" and parses each element's nested "content" object. A JSONException on any
     * element ends the loop, so the items parsed before it are returned.
     */
    public static ArrayList<Item> getContentsWithContentKey(String json) {
        ArrayList<Item> items = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray array = jsonObject.getJSONArray("result");
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObjectHighlight = array.getJSONObject(i);
                String content = String.valueOf(jsonObjectHighlight.getJSONObject("content"));

                Item item = getContent(content);
                if (item != null) {
                    items.add(item);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }


    /**
     * Same as getContentsWithContentKey, except each "result" element is itself the content and is
     * not unwrapped.
     */
    public static ArrayList<Item> getContents(String json) {
        ArrayList<Item> items = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray array = jsonObject.getJSONArray("result");
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObjectHighlight = array.getJSONObject(i);

                Item item = getContent(String.valueOf(jsonObjectHighlight));
                if (item != null) {
                    items.add(item);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * Reads "bookmarks" and unwraps each element's "content". This is the fixed-key form of
     * getMyContents(json, "bookmarks", true), except that one bad element ends the loop here.
     */
    public static ArrayList<Item> getMyContents(String json) {
        ArrayList<Item> items = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.getJSONArray("bookmarks");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObjectBookmark = jsonArray.getJSONObject(i);
                String content = jsonObjectBookmark.getJSONObject("content").toString();
                Item item = getContent(content);
                if (item != null) {
                    items.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * Each "relatedContents" element is parsed directly. A failure stops the loop and returns what
     * was gathered so far.
     */
    public static ArrayList<Item> getRelatedContents(String json) {
        ArrayList<Item> items = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.getJSONArray("relatedContents");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObjectRelated = jsonArray.getJSONObject(i);
                String content = jsonObjectRelated.toString();
                Item item = getContent(content);
                if (item != null) {
                    items.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }


    /**
     * Episodes are two levels down, at contentEpisodes.episodes, and each one is parsed as a full
     * Item.
     */
    public static ArrayList<Item> getEpisodes(String json) {
        ArrayList<Item> items = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject contentEpisodes = jsonObject.getJSONObject("contentEpisodes");
            JSONArray episodes = contentEpisodes.getJSONArray("episodes");
            for (int i = 0; i < episodes.length(); i++) {
                JSONObject jsonObjectEpisode = episodes.getJSONObject(i);
                String content = jsonObjectEpisode.toString();
                Item item = getContent(content);
                if (item != null) {
                    items.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }


    /**
     * Returns null when the text is not a JSON object or Gson rejects it. The JSONObject built
     * here is thrown away and only serves to reject input that is not an object.
     */
    public static Item getContent(String json) {
        Item item = null;
        try {
            new JSONObject(json);
            item = new Gson().fromJson(json, Item.class);
            // The shown flight is the first nested flight of the first flight group. It is set
            // only when both levels are non-empty, so an empty group leaves the flight unset.
            if (!item.getFlights().isEmpty() && !item.getFlights().get(0).getFlights().isEmpty()) {
                item.setFlight(item.getFlights().get(0).getFlights().get(0));
            }

            // The flags are computed from the images Gson just filled in, so they must run after
            // deserialization.
            item.setThumb(imageListContainsThumb(item.getImages()));
            item.setPoster(imageListContainsPoster(item.getImages()));
        } catch (JSONException | JsonSyntaxException ex) {
            Logger.e(ex.getMessage());
        }
        return item;
    }

    /**
     * A null object gives an empty list. A missing "contentTypes" key is caught and also gives an
     * empty list.
     */
    public static ArrayList<String> getContentTypes(JSONObject jsonObject) {
        ArrayList<String> items = new ArrayList<>();
        if (jsonObject == null) {
            return items;
        }
        try {
            JSONArray arrayTypes = jsonObject.getJSONArray("contentTypes");
            for (int i = 0; i < arrayTypes.length(); i++) {
                items.add(arrayTypes.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }


    /**
     * Removes items with no images and returns the same list instance it was given. Indices are
     * gathered in ascending order and then reversed, so removals run from the highest index down
     * and each later index still points at its original element.
     */
    public static ArrayList<Item> deleteItemFromImage(ArrayList<Item> items) {
        ArrayList<Integer> indexList = new ArrayList<>();

        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getImages().size() == 0) {
                indexList.add(i);
            }
        }

        Collections.reverse(indexList);
        for (int i = 0; i < indexList.size(); i++) {
            items.remove(items.get(indexList.get(i)));
        }
        return items;

    }

    /**
     * itemsComponents maps a component id to an array of item keys, and each key is looked up as
     * an object in itemsJSONObject. Fields are applied in a fixed order, so later ones override
     * earlier ones: the id, then the Gson content, then plain fields, then relatedContent data. A
     * JSONException from any item ends the whole loop and returns the items built before it.
     */
    public static ArrayList<Item> getItems(JSONObject itemsComponents, Component component, JSONObject itemsJSONObject) {
        Gson gson = new Gson();
        ArrayList<Item> items = new ArrayList<>();
        String componentId;
        try {
            componentId = component.getId();
            // A missing or null entry for the component yields an empty list.
            if (itemsComponents != null && !itemsComponents.isNull(componentId)) {
                JSONArray jsonArray = itemsComponents.getJSONArray(componentId);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObjectItem = itemsJSONObject.getJSONObject((String) jsonArray.get(i));
                    Item item = new Item();
                    if (jsonObjectItem.has("id")) {
                        item.setId(jsonObjectItem.getString("id"));
                    }
                    if (!jsonObjectItem.isNull("content") && jsonObjectItem.get("content") instanceof JSONObject) {
                        try {
                            JSONObject content = jsonObjectItem.getJSONObject("content");
                            // When "content" is an object, the Gson result replaces the Item built
                            // above. The "id" just set survives only if the content carries its
                            // own id.
                            item = gson.fromJson(content.toString(), Item.class);
                            if (!item.getFlights().isEmpty() && !item.getFlights().get(0).getFlights().isEmpty()) {
                                item.setFlight(item.getFlights().get(0).getFlights().get(0));
                            }
                        } catch (Exception ex) {
                            JSONObject content = jsonObjectItem.getJSONObject("content");
                            content.toString();
                        }
                    }
                    if (!jsonObjectItem.isNull("name")) {
                        item.setName(jsonObjectItem.getString("name"));
                    }
                    if (!jsonObjectItem.isNull("group")) {
                        item.setGroup(jsonObjectItem.getString("group"));
                    }
                    if (!jsonObjectItem.isNull("url")) {
                        item.setUrl(jsonObjectItem.getString("url"));
                    }
                    if (!jsonObjectItem.isNull("sectionUrl")) {
                        item.setSectionUrl(jsonObjectItem.getString("sectionUrl"));
                    }
                    if (!jsonObjectItem.isNull("externalUrl")) {
                        item.setExternalUrl(jsonObjectItem.getString("externalUrl"));
                    }
                    if (!jsonObjectItem.isNull("externalUrlTarget")) {
                        item.setExternalUrlTarget(jsonObjectItem.getString("externalUrlTarget"));
                    }
                    if (!jsonObjectItem.isNull("images")) {
                        // Only the first image of the array is added, and it goes after any images
                        // already filled in from "content".
                        if (jsonObjectItem.getJSONArray("images").length() > 0) {
                            JSONObject jsonImageObjectContent = jsonObjectItem.getJSONArray("images").getJSONObject(0);
                            Image image = gson.fromJson(jsonImageObjectContent.toString(), Image.class);
                            item.addImage(image);
                        }
                    }
                    if (!jsonObjectItem.isNull("relatedContent") && jsonObjectItem.get("relatedContent") instanceof JSONObject) {

                        item.relatedContent = gson.fromJson(jsonObjectItem.get("relatedContent").toString(), Content.class);
                        // "live" is read with getBoolean, so a relatedContent without it throws
                        // and ends parsing for the whole component.
                        item.setLive(jsonObjectItem.getJSONObject("relatedContent").getBoolean("live"));
                        if (!jsonObjectItem.getJSONObject("relatedContent").isNull("networks")) {
                            if (jsonObjectItem.getJSONObject("relatedContent").getJSONArray("networks").length() > 0) {
                                // The networks array is re-read as a string and deserialized as a
                                // typed list, so Gson can build Network objects.
                                String networks = jsonObjectItem.getJSONObject("relatedContent").getString("networks");
                                Type networksLisType = new TypeToken<ArrayList<Network>>() {
                                }.getType();
                                ArrayList<Network> itemNetworks = gson.fromJson(networks, networksLisType);
                                item.setNetworks(itemNetworks);
                            }
                        }
                        if (!jsonObjectItem.getJSONObject("relatedContent").isNull("id")) {
                            // The relatedContent id overrides the item id. relatedContentId starts
                            // as that id and is replaced by the series id when one exists. For
                            // example, relatedContent id "c1" with serie id "s9" gives id "c1" and
                            // relatedContentId "s9".
                            item.setId(jsonObjectItem.getJSONObject("relatedContent").getString("id"));

                            item.setRelatedContentId(jsonObjectItem.getJSONObject("relatedContent").getString("id"));
                            JSONObject relatedContentJSONObject = jsonObjectItem.getJSONObject("relatedContent");
                            if (!relatedContentJSONObject.isNull("serie")) {
                                JSONObject serieJSONObject = relatedContentJSONObject.getJSONObject("serie");
                                if (!serieJSONObject.isNull("id")) {
                                    item.setRelatedContentId(serieJSONObject.getString("id"));
                                }
                            }
                        }
                        if (!jsonObjectItem.getJSONObject("relatedContent").isNull("contentType")) {
                            item.setContentType(jsonObjectItem.getJSONObject("relatedContent").getString("contentType"));
                        }
                        if (!jsonObjectItem.getJSONObject("relatedContent").isNull("flights")) {
                            if (jsonObjectItem.getJSONObject("relatedContent").getJSONArray("flights").length() > 0) {
                                // Like getContent, this takes the first nested flight of the first
                                // flight group. It is set only when both start and end are
                                // non-null.
                                JSONObject flightJSONObject = jsonObjectItem.getJSONObject("relatedContent").getJSONArray("flights").getJSONObject(0).getJSONArray("flights").getJSONObject(0);
                                if (!flightJSONObject.isNull("start") && !flightJSONObject.isNull("end")) {
                                    item.setFlight(new Flight(flightJSONObject.getString("start"), flightJSONObject.getString("end")));
                                }
                            }
                        }

                        if (!jsonObjectItem.getJSONObject("relatedContent").isNull("entitlementTypes")) {
                            ArrayList<String> entitlementTypes = new ArrayList<>();
                            // A bad entitlement entry ends the loop early, but the entries read so
                            // far are still stored.
                            try {
                                JSONArray entitlementTypesJSONArray = jsonObjectItem.getJSONObject("relatedContent").getJSONArray("entitlementTypes");
                                for (int j = 0; j < entitlementTypesJSONArray.length(); j++) {
                                    entitlementTypes.add(entitlementTypesJSONArray.getString(j));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            item.setEntitlementTypes(entitlementTypes);
                        }

                        // The URN is copied only for banner components.
                        if (component.getComponentType() == Component.Type.BANNER) {
                            if (!jsonObjectItem.getJSONObject("relatedContent").isNull("urn")) {
                                item.setUrn(jsonObjectItem.getJSONObject("relatedContent").getString("urn"));
                            }
                        }
                    }
                    if (!jsonObjectItem.isNull("schedule")) {
                        JSONObject scheduleObject = jsonObjectItem.getJSONObject("schedule");
                        if (!scheduleObject.isNull("start") && !scheduleObject.isNull("end")) {

                            item.setSchedule(new Schedule(scheduleObject.getString("start"), scheduleObject.getString("end")));
                        }
                    }
                    if (!jsonObjectItem.isNull("title")) {
                        item.setTitle(jsonObjectItem.getString("title"));
                    }
                    if (!jsonObjectItem.isNull("life")) {
                        JSONObject lifeJSONObject = jsonObjectItem.getJSONObject("life");
                        if (!lifeJSONObject.isNull("start") && !lifeJSONObject.isNull("end")) {
                            item.setLife(new Life(lifeJSONObject.getString("start"), lifeJSONObject.getString("end")));
                        }
                    }
                    if (!jsonObjectItem.isNull("clip")) {
                        item.setClip(jsonObjectItem.getBoolean("clip"));
                    }
                    if (!jsonObjectItem.isNull("order")) {
                        item.setOrder(jsonObjectItem.getInt("order"));
                    }

                    // The flags are computed last, so they reflect the images gathered from both
                    // the content and the "images" field.
                    item.setThumb(imageListContainsThumb(item.getImages()));
                    item.setPoster(imageListContainsPoster(item.getImages()));
                    items.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * Works on a shallow copy and removes only the first item whose id matches, so the caller's
     * list is unchanged. If nothing matches, the copy is returned as it was.
     */
    public static ArrayList<Item> rmItemById(ArrayList<Item> items, String id) {
        ArrayList<Item> itemsToRm = new ArrayList<>(items);
        for (int i = 0; i < itemsToRm.size(); i++) {
            if (itemsToRm.get(i).getId().equals(id)) {
                itemsToRm.remove(i);
                break;
            }
        }
        return itemsToRm;
    }

    /**
     * Returns the plain string entries of the "contents" array. A parse failure stops the read and
     * returns the ids read so far.
     */
    public static ArrayList<String> getContentIdsKeyContents(String json) {
        ArrayList<String> items = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray array = jsonObject.getJSONArray("contents");
            for (int i = 0; i < array.length(); i++) {
                items.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }


    //ImageUtil

    public static boolean imageListContainsPoster(ArrayList<Image> images) {

        // The scan stops at the first poster, so the result is true as soon as any image is one.
        // An empty list gives false.
        boolean isPoster = false;

        for (int i = 0; i < images.size(); i++) {
            if (images.get(i).isPoster()) {
                isPoster = true;
                break;
            }
        }
        return isPoster;
    }

    /**
     * Same scan as for posters, but tests isThumb. An empty list gives false.
     */
    public static boolean imageListContainsThumb(ArrayList<Image> images) {
        boolean isPoster = false;
        for (int i = 0; i < images.size(); i++) {
            if (images.get(i).isThumb()) {
                isPoster = true;
                break;
            }
        }
        return isPoster;
    }



    public static Boolean geIsTypeImage(ArrayList<Image> images, String type) {
        Boolean isPoster = false;
        for (int i = 0; i < images.size(); i++) {
            if (images.get(i).isPoster()) {
                isPoster = true;
                break;
            }
        }
        return isPoster;
    }

}
