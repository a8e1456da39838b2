/*
 * Static helpers used across the app: they turn JSON server responses into model lists
 * (components, sections, participants, content ids, text tracks), pick image URLs from items by
 * type, group items into carousel rows, and wrap small Android tasks such as unit conversion,
 * colors, drawables and the preloading dialog. parseComponents also writes the static externalURL
 * and externalURLTarget fields, and other code reads them after a section response has been
 * parsed. getDoubleCarousel builds its rows with getItemFromArray, getImage and isBetween. While
 * it runs it marks items with the added-to-carousel flag, then clears every flag before returning.
 * The avatar helpers read the cached avatar JSON from shared preferences again on each call.
 */
package com.weldelix.util;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.melvaria.tbxcore.model.Image;
import com.melvaria.tbxcore.model.Size;
import com.weldelix.R;
import com.weldelix.config.Config;
import com.weldelix.dialog.DialogPreloading;
import com.weldelix.expcore.model.SectionInfo;
import com.weldelix.expcore.model.unity.bootstrap.Section;
import com.weldelix.model.AvatarImage;
import com.weldelix.model.Component;
import com.weldelix.model.ComponentParameters;
import com.weldelix.model.DoubleCarousel;
import com.weldelix.model.Item;
import com.weldelix.model.Participant;
import com.weldelix.model.TextTrack;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.Interval;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, and the only state is the two static fields below, shared by every
 * caller.
 */
public class Parser {

    /**
     * The text "NULL" marks that the last parsed section had no external URL. parseComponents sets
     * it from the section's externalURL value or resets it to "NULL".
     */
    public static String externalURL = "NULL";
    /**
     * Only replaced when a section carries an externalURL. A later section without one leaves the
     * previous target in place.
     */
    public static String externalURLTarget = "_self";

    /**
     * Fills a new Point with the default display's size in pixels.
     */
    public static Point getWindowSize(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    /**
     * Both strings go through the Joda DateTime string constructor, and the current time is tested
     * against that interval, where the start counts as inside and the end does not. A null or
     * empty bound gives false. A bound that can't be parsed, or an end before the start, throws
     * IllegalArgumentException, which is caught and also gives false.
     */
    public static Boolean isBetween(String flightStart, String flightEnd) {

        Boolean result = false;
        try{
            if(flightStart != null && flightEnd != null && !flightStart.isEmpty() && !flightEnd.isEmpty()){
                Interval interval = new Interval(new DateTime(flightStart), new DateTime(flightEnd));
                result= interval.contains(new DateTime());

            }
        }catch (IllegalArgumentException e){

        }
        return result;
    }

    /* Falls back to the last image when no image has the given type */
    public static Image findImage(Item item,String type) {
        Image img = null;
        for (Image tmpImg : item.getImages()) {
            img = tmpImg;
            if (tmpImg.getImgType() != null) {
                if (tmpImg.getImgType().name().equals(type)) {
                    break;
                }
            }
        }

        return img;
    }

    /**
     * Selects the same way as findImage but returns the URL. For example, images typed POSTER then
     * THUMB, asked for "THUMB_HIGHLIGHT", yield the THUMB URL because it is the last one.
     */
    public static String getImage(String type, Item item) {
        String url = null;
        for (int i = 0; i < item.getImages().size(); i++) {
            url = item.getImages().get(i).getUrl();

            if (item.getImages().get(i).getImgType() != null && item.getImages().get(i).getImgType().name().equals(type)) {
                    break;
            }
        }
        return url;
    }

    /**
     * Same selection as getImage, including the fall back to the last image, but it returns the
     * Image model.
     */
    public static Image getImageModel(String type, Item item) {
        Image image = null;
        for (int i = 0; i < item.getImages().size(); i++) {
            image = item.getImages().get(i);
            if (item.getImages().get(i).getImgType() != null && item.getImages().get(i).getImgType().name().equals(type)) {
                break;
            }
        }
        return image;
    }

    /**
     * Unlike getImage there is no fallback here. The first image whose type matches wins, and null
     * comes back when none matches.
     */
    public static String getImageType(String type,Item item){
        for(Image tmpImg : item.getImages()){
            if(tmpImg.getImgType() != null && tmpImg.getImgType().name().equals(type))
                return tmpImg.getUrl();
        }
        return null;
    }

    /**
     * Ignores image types entirely and returns null for an item with no images.
     */
    public static String getFirstImageAvailable(Item item){
        if(item.getImages().size()>0)
            return item.getImages().get(0).getUrl();
        else
            return null;
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel. For example, 3 dp at density 1.5
     * gives 4.5 + 0.5 = 5.0, which becomes 5 px.
     */
    public static Integer getPixelFromDp(Context context,int dp) {
        return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    /* Do a doubleCarousel */
    public static ArrayList<DoubleCarousel> getDoubleCarousel(String highlightCarouselId, ArrayList<Item> items){
        // Walks items in order and emits rows: a single highlight row placed at the front, single
        // POSTER rows, THUMB rows pairing an item with the next non-poster item, one leftover
        // THUMB_SIMPLE row kept for the end, and placeholder rows for EXTRA and NULL channels.
        // Example: A thumb, B thumb, C poster, D thumb gives (A,B) THUMB, C POSTER, D
        // THUMB_SIMPLE. B adds nothing at i=1 because it is already marked. Every item needs a
        // non-null channel and flight.
        ArrayList<DoubleCarousel> doubleCarousels = new ArrayList<>();
        Item carrouselItem1;
        Item carrouselItem2;
        Boolean highLightAdded = false;
        DoubleCarousel carrouselAux = null;

        // The highlight row is produced only when the id is exactly "highlight".
        Boolean isHighlighCarousel = false;
        if (highlightCarouselId != null && highlightCarouselId.equals("highlight"))
            isHighlighCarousel = true;

        for (int i=0; i < items.size(); i++){
            carrouselItem1 = items.get(i);
            // The index of the first non-poster item at or after i+1, or null when none is left.
            // It decides whether the current item can be paired.
            Integer nextItemPosition = getItemFromArray(items, i + 1);

            /* Disable items from the following channels and they will used at the bottom. An specific carousel
            * will be drawn */
            if (!items.get(i).getChannel().equals("NULL") && !items.get(i).getChannel().equals("EXTRA")) {

                /* Settup the highlight carousel. First thumb will be used as thumb HIGHLIGTH*/
                if (isHighlighCarousel && !highLightAdded && carrouselItem1.getThumb() && !carrouselItem1.isAddedToCarrousel()){
                    // Only the first thumb item not already paired in a "highlight" carousel becomes the highlight.
                    // Later thumb items fall through to the poster and thumb branches.
                    highLightAdded = true;
                    // Inserting at index 0 puts the highlight row first even when its item sits
                    // later in the list, for example at index 5.
                    doubleCarousels.add(0, new DoubleCarousel(carrouselItem1,
                                null,
                                carrouselItem1.getId(),
                                null,
                                carrouselItem1.getSerieId(),
                                null,
                                carrouselItem1.getContentType(),
                                null,
                                getImage("THUMB_HIGHLIGHT", carrouselItem1),
                                null,
                                carrouselItem1.getTitle(),
                                null,
                                "THUMB_HIGHLIGHT",
                                carrouselItem1.getLive(),
                                false,
                                isBetween(carrouselItem1.getFlight().getStart(), carrouselItem1.getFlight().getEnd()),
                                false,
                                carrouselItem1.getNetwork() != null && carrouselItem1.getNetwork().getNetwork() != null ? carrouselItem1.getNetwork() : null,
                                null,
                                carrouselItem1.getChannel(),
                                null));
                } else {
                    /* Settup the carrousels using POSTER item */
                    if(carrouselItem1.getPoster()){
                        // Poster items always get a row of their own and never consult or set the
                        // added flag, so they are never paired.
                        doubleCarousels.add(new DoubleCarousel(carrouselItem1,
                                null,
                                carrouselItem1.getId(),
                                null,
                                carrouselItem1.getSerieId(),
                                null,
                                carrouselItem1.getContentType(),
                                null,
                                getImage("POSTER", carrouselItem1),
                                null,
                                carrouselItem1.getTitle(),
                                null,
                                carrouselItem1.getPoster() ? "POSTER" : "THUMB",
                                carrouselItem1.getLive(),
                                false,
                                isBetween(carrouselItem1.getFlight().getStart(), carrouselItem1.getFlight().getEnd()),
                                false,
                                carrouselItem1.getNetwork() != null && carrouselItem1.getNetwork().getNetwork() != null ? carrouselItem1.getNetwork() : null,
                                null,
                                carrouselItem1.getChannel(),
                                null));
                    /* Settup the carrousel using THUMB item */
                    } else if(nextItemPosition!= null && (items.size() >= (i+1)) && (!carrouselItem1.isAddedToCarrousel()&&(carrouselItem1.getThumb() || (!carrouselItem1.getThumb() && !carrouselItem1.getPoster())))){
                        // The partner can be further than i+1 when posters lie between. For
                        // example, thumb, poster, thumb pairs items 0 and 2, while the poster at
                        // index 1 still gets its own row on the next pass.
                        carrouselItem2 = items.get(nextItemPosition);
                        DoubleCarousel carrousel = new DoubleCarousel(carrouselItem1,
                                carrouselItem2,
                                carrouselItem1.getId(),
                                carrouselItem2.getId(),
                                carrouselItem1.getSerieId(),
                                carrouselItem2.getSerieId(),
                                carrouselItem1.getContentType(),
                                carrouselItem2.getContentType(),
                                getImage("THUMB", carrouselItem1),
                                getImage("THUMB", carrouselItem2),
                                carrouselItem1.getTitle(),
                                carrouselItem2.getTitle(),
                                "THUMB",
                                carrouselItem1.getLive(),
                                carrouselItem2.getLive(),
                                isBetween(carrouselItem1.getFlight().getStart(), carrouselItem1.getFlight().getEnd()),
                                isBetween(carrouselItem2.getFlight().getStart(), carrouselItem2.getFlight().getEnd()),
                                carrouselItem1.getNetwork() != null && carrouselItem1.getNetwork().getNetwork() != null ? carrouselItem1.getNetwork() : null,
                                carrouselItem2.getNetwork() != null && carrouselItem2.getNetwork().getNetwork() != null ? carrouselItem2.getNetwork() : null,
                                carrouselItem1.getChannel(),
                                carrouselItem2.getChannel());
                        doubleCarousels.add(carrousel);
                        // Marking both members stops the partner from starting another pair, or a
                        // THUMB_SIMPLE row, when the loop reaches it.
                        carrouselItem2.setAddedToCarrousel(true);
                        carrouselItem1.setAddedToCarrousel(true);

                    } else{
                        if(carrouselItem1.getThumb() && !carrouselItem1.isAddedToCarrousel()){
                            // A thumb with no partner left is held here rather than added in
                            // place. If several such items occur, each one replaces the previous,
                            // so only the last survives to be appended.
                            carrouselAux = new DoubleCarousel(carrouselItem1,
                                    null,
                                    carrouselItem1.getId(),
                                    null,
                                    carrouselItem1.getSerieId(),
                                    null,
                                    carrouselItem1.getContentType(),
                                    null,
                                    getImage("THUMB",carrouselItem1),
                                    null,
                                    carrouselItem1.getTitle(),
                                    null,
                                    "THUMB_SIMPLE",
                                    carrouselItem1.getLive(),false,
                                    isBetween(carrouselItem1.getFlight().getStart(), carrouselItem1.getFlight().getEnd()),
                                    false,
                                    carrouselItem1.getNetwork(),null,
                                    carrouselItem1.getChannel(),
                                    null);
                        }
                    }
                }
            }

            /* Final carrousels */
            if (items.get(i).getChannel().equals("EXTRA"))
                doubleCarousels.add(new DoubleCarousel("EXTRA", "POSTER"));

            // Items on the EXTRA and NULL channels skip the branches above and leave a placeholder
            // row, with the "POSTER" layout, at their position in the list.
            if (items.get(i).getChannel().equals("NULL"))
                doubleCarousels.add(new DoubleCarousel("NULL", "POSTER"));
        }

        // Cleaning
        for (int i = 0; i < items.size(); i++)
            items.get(i).setAddedToCarrousel(false);

        // The unpaired thumb row, if any, always closes the list, after every placeholder row.
        if(carrouselAux != null)
            doubleCarousels.add(carrouselAux);

        return doubleCarousels;
    }

    /**
     * Returns a raw list holding TextTrack objects, one for each VTT entry.
     */
    public static ArrayList getTrackTexts(JSONArray data) {
        ArrayList tracks = new ArrayList();

        for (int i = 0; i < data.length(); i++) {
             try {
                // Each entry has its own try, so a malformed entry is skipped without stopping the
                // loop. A missing contentType, label or src makes getString throw, and the entry
                // is dropped.
                JSONObject new_track = data.getJSONObject(i);

                 /* Only gets the tracks if their formats are VTT, */
                if (new_track.getString("contentType") != null) {
                    if (new_track.getString("contentType").equals("VTT")) {
                        String language = null;
                        // srclang is optional. A missing key or a JSON null leaves the language
                        // null.
                        if (!new_track.isNull("srclang"))
                            language = new_track.getString("srclang");
                        tracks.add( new TextTrack( new_track.getString("label"),
                                new_track.getString("src"),
                                language));
                    }
                }
             } catch (JSONException e) {
                e.printStackTrace();
             }
        }
        return tracks;
    }

    /**
     * The added-to-carousel flag is not checked here, and null means no non-poster item exists
     * from position onward. A position equal to the list size also returns null.
     */
    public static Integer getItemFromArray(ArrayList<Item> items, Integer position) {
        // Position of the next item, from the given one, that isn't a poster
        for (int i = position; i < items.size(); i++){
           Item itemToAdd = items.get(i);
           if ((!itemToAdd.getPoster() && itemToAdd.getThumb()) || (!itemToAdd.getThumb() && !itemToAdd.getPoster())){
               return i;
           }
        }
        return null;
    }

    public static ArrayList<Section> getSections(Gson gson, JSONArray modulesJson) {
        // A null array yields an empty list, not null.
        if (modulesJson == null)
            return new ArrayList<>();

        ArrayList<Section> modules = new ArrayList<>();

        // The array is turned back into text and parsed by the caller's Gson into Section objects.
        Section[] sectionsArray = GsonInstrumentation.fromJson(gson, !(modulesJson instanceof JSONArray) ? modulesJson.toString() : JSONArrayInstrumentation.toString(modulesJson), Section[].class);

        for(Section module: sectionsArray){
            // Keeps, in their original order, only the sections shown in the menu or marked as
            // home.
            if(module.getInMenu() || module.isHome())
            modules.add(module);
        }

        return modules;
    }

    public static String getString(Resources resources, Integer stringId){
        return resources.getString(stringId);
    }

    /**
     * The response must be an object with components, itemsByComponent, items and section. They
     * are read in that order, so a later missing key still leaves the earlier ones set. If
     * components itself is missing, an empty list is returned. Parsing also updates the static
     * external URL fields as a side effect.
     */
    public static ArrayList<Component> parseComponents(String response){
        // Fields of type SectionInfo inside components are deserialized through the registered
        // ComponentParameters adapter.
        Gson gson = new GsonBuilder()
            .registerTypeAdapter(SectionInfo.class, new ComponentParameters())
        .create();
        JSONArray componentsArrays = null;
        JSONObject itemsByComponent = null;
        JSONObject items = null;

        try {
            JSONObject data = new JSONObject(response);
            componentsArrays = data.getJSONArray("components");
            itemsByComponent = data.getJSONObject("itemsByComponent");
            items = data.getJSONObject("items");
            JSONObject section = data.getJSONObject("section");

            // When the section has an externalURL, its target is copied too. Otherwise only the
            // URL is reset to "NULL", and externalURLTarget keeps its earlier value.
            if(JsonUtils.getStringFromJson(section,"externalURL") != null){
                externalURL = JsonUtils.getStringFromJson(section,"externalURL");
                externalURLTarget = JsonUtils.getStringFromJson(section,"externalURLTarget");
            }else{
                externalURL = "NULL";
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (componentsArrays == null)
            return new ArrayList<>();

        // The TypeToken keeps the generic List<Component> type for Gson, which builds an ArrayList
        // for a List target, so the assignment below holds.
        Type fooType = new TypeToken<List<Component>>(){}.getType();

        ArrayList<Component> modules = GsonInstrumentation.fromJson(gson,
                !(componentsArrays instanceof JSONArray) ? componentsArrays.toString() : JSONArrayInstrumentation.toString(componentsArrays),
                fooType
        );

        /* Parsing items */
        for(int i = 0; i < modules.size(); i++) {
            // Each component's items are filled in from the itemsByComponent and items objects;
            // these may be null if their keys were missing from the response.
            modules.get(i).setItems(ParserContent.getItems(itemsByComponent,modules.get(i),items));
        }

        return modules;
    }

    /**
     * Returns null when the response can't be parsed or has no section object with a string id.
     */
    public static String getSectionId(String response) {
        String id = null;
        try {
            JSONObject data = new JSONObject(response);
            id = data.getJSONObject("section").getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return id;
    }

    /**
     * Returns null on the same failures as getSectionId, here for the url key.
     */
    public static String getSectionUrl(String response) {
        String url = null;
        try {
            JSONObject data = new JSONObject(response);
            url = data.getJSONObject("section").getString("url");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return url;
    }

    /*
    * Remove brakets and white spaces in content types
    * */
    public static String buildArrayQueryString(String source){
        // Example: "[MOVIE, SERIE]" becomes "MOVIE,SERIE". Only the space character is removed,
        // not tabs or other whitespace.
        String newSource = source.replace("[", "");
        newSource = newSource.replace("]", "");
        newSource = newSource.replaceAll(" ", "");
        return newSource;
    }

    public static Integer getColor(Context context, Integer colorId){
        // From API 23 the theme-aware overload is used with a null theme. Older versions fall back
        // to the single-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            return context.getResources().getColor(colorId, null);
        else
            return context.getResources().getColor(colorId);
    }

    public static Drawable getDrawable(Context context, Integer icon){
        Drawable placeHolder;
        // A null resource id returns null instead of a drawable. The API 21 split mirrors the one
        // in getColor.
        if (icon != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                placeHolder = context.getResources().getDrawable(icon, null);
            else
                placeHolder = context.getResources().getDrawable(icon);
        } else {
            placeHolder = null;
        }
        return  placeHolder;
    }

    /**
     * Takes a dimension resource id. getDimension gives pixels, and the result is divided by
     * density and truncated. For example, a 16dp dimension at density 2 reads as 32 px and returns
     * 16.
     */
    public static Integer getDpFromPixel(Context context, Integer sizeInPixels) {
        // Convert the dimension to dps, based on density scale
        return  (int) (context.getResources().getDimension(sizeInPixels) / context.getResources().getDisplayMetrics().density);
    }



    /**
     * Returns false when the response can't be parsed or has no "status" that org.json can read as
     * a boolean. That read also accepts the strings "true" and "false".
     */
    public static Boolean getStatusKey(String response) {
        Boolean status = false;
        try{
            JSONObject object = new JSONObject(response);
            status = (Boolean) object.getBoolean("status");
        } catch(JSONException e){

        }

        return status;
    }

    /**
     * Same result as getStatusKey, but the stack trace of a failure is printed.
     */
    public static Boolean parseCheckPin (String response) {
        Boolean status = false;
        try {
            JSONObject data = new JSONObject(response);
            status = data.getBoolean("status");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * Returns null when the response can't be parsed or has no section object. A plain Gson is
     * used, without the adapter registered in parseComponents.
     */
    public static Section getSection(String response) {
        JSONObject sectionJson = null;
        try {
            JSONObject data = new JSONObject(response);
            sectionJson = data.getJSONObject("section");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (sectionJson != null) {
            Gson gson = new Gson();
            return GsonInstrumentation.fromJson(gson, !(sectionJson instanceof JSONObject) ? sectionJson.toString() : JSONObjectInstrumentation.toString(sectionJson),Section.class );
        } else {
            return null;
        }
    }

    /**
     * Expects a top-level JSON array. Non-string entries are turned into text by getString.
     * Because the try wraps the whole loop, an error keeps the participants collected before it.
     */
    public static ArrayList<Participant> parseParticipants(String responseText) {
        ArrayList<Participant> participants = new ArrayList<>();
        try {
            JSONArray response = new JSONArray(responseText);
            for(int i = 0; i < response.length(); i++) {
                if (response.getString(i) != null)
                    participants.add(new Participant(response.getString(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return participants;
    }

    /**
     * Returns an empty string when parsing fails, so callers can't tell a failure from an empty
     * content value.
     */
    public static String getContentKey(String result) {
        try {
            JSONObject object = new JSONObject(result);
            return object.getString("content");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * resultArray selects the layout {"result":{"contents":[...]}} rather than {"result":[...]}.
     * resultObject selects entries that are objects with a contentId rather than plain strings.
     * For example, {"result":{"contents":[{"contentId":"a"}]}} with both true gives ["a"]. An
     * error part way through keeps the ids read before it.
     */
    public static ArrayList<String> getContentIds(String result, Boolean resultObject, Boolean resultArray) {
        ArrayList<String> contentsIds = new ArrayList<>();
        try {
            JSONObject response = new JSONObject(result);
            JSONArray contents;

            if (resultArray)
                contents = response.getJSONObject("result").getJSONArray("contents");
            else
                contents = response.getJSONArray("result");


            for(int i = 0; i < contents.length(); i++) {
                if (resultObject)
                    contentsIds.add(contents.getJSONObject(i).getString("contentId"));
                else
                    contentsIds.add(contents.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return contentsIds;

    }

    /**
     * Returns the first size whose name equals the given one, or null when none does. Every size
     * in the list needs a non-null name.
     */
    public static  Size getSizeByName(ArrayList<Size> sizes, String name) {
        Size size = null;
        for(int i = 0; i < sizes.size(); i ++) {
            if (sizes.get(i).getName().equals(name)) {
                size = sizes.get(i);
                break;
            }
        }

        return  size;
    }

    /**
     * Reads the section list from the Config singleton.
     */
    public static Section getHomeSection() {
        Config config = Config.getInstance();
        ArrayList<Section> sections = config.getSections();
        Section homeSection = null;

        if (sections != null) {
            for(int i = 0; i < sections.size(); i++) {
                if (sections.get(i).isHome()) {
                    homeSection = sections.get(i);
                    break;
                }
            }

            // With no section marked as home, the first section is used. The result is null only
            // when the list is missing or empty.
            if (homeSection == null && sections.size() > 0)
                homeSection = sections.get(0);
        }

        return homeSection;
    }

    /**
     * Null and empty input return false before the Android e-mail pattern has to match the whole
     * text.
     */
    public final static boolean isValidEmail(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * A linear search by id. contentItem must have a non-null id.
     */
    public static Boolean isWatchedMovie (ArrayList<Item> watchedItems, Item contentItem) {
        Boolean isWatchedItem = false;
        for(int i = 0; i < watchedItems.size(); i++) {
            if (contentItem.getId().equals(watchedItems.get(i).getId())) {
                isWatchedItem = true;
                break;
            }
        }

        return isWatchedItem;
    }

    public static Boolean isWatchedSerie (String serieId , ArrayList<Item> watchedItems) {
        Boolean isWatchedItem = false;
        for(int i = 0; i < watchedItems.size(); i++) {
            // The content type is tested first, so getSerieId is called only on EPISODE items.
            // Each watched item needs a non-null content type.
            if (watchedItems.get(i).getContentType().equals("EPISODE") && watchedItems.get(i).getSerieId().equals(serieId)) {
                isWatchedItem = true;
                break;
            }
        }

        return isWatchedItem;
    }

    public static Boolean isEmbbed(Item item){
        Boolean ret = false;

        // Only the "media" and "embedded" entitlements make an item embedded. The checks run in
        // order, so an item holding both "media" and "redirect" is still embedded.
        if(item.getEntitlements().contains("media") || item.getEntitlements().contains("embedded"))
            ret = true;
        else if(item.getEntitlements().contains("redirect"))
            ret= false;
        else if(item.getEntitlements().contains("deeplink"))
            ret = false;


        return ret;
    }

    public static void closeDialog(DialogPreloading dialogPreloading){
        // Dismisses only when isAdded reports true. An IllegalStateException from dismiss is
        // swallowed, so callers need no guard.
        if(dialogPreloading != null && dialogPreloading.isAdded()){
            try{
                dialogPreloading.dismiss();
            }catch (IllegalStateException ex){
            }
        }
    }

    /**
     * Null arguments count as empty. A branded channel takes priority over a branded network. For
     * example, an unknown channel with a known network returns the network's URL, and no match
     * returns an empty string.
     */
    public static String getBrandUrl(String channel, String network ){
        if(channel == null)
            channel = "";

        if(network== null)
            network = "";

        Map<String, String> brandedChannels = Config.getInstance().getBrandedChannels();
        Map<String, String> brandedNetworks = Config.getInstance().getBrandedNetworks();

        if (network.isEmpty() && channel.isEmpty())
            return "";

       if (!channel.isEmpty() && brandedChannels.containsKey(channel))
           return brandedChannels.get(channel);

       else if (!network.isEmpty() && brandedNetworks.containsKey(network))
           return brandedNetworks.get(network);

       return "";
    }

    /* On old devices the progress bar color is set by hand */
    public static void configPreloadingDialog(Dialog d, LayoutInflater inflater){
        // Up to API 19 the layout is inflated by hand so its indeterminate drawable can be tinted
        // with MULTIPLY. Later versions set the layout resource directly.
        if(Build.VERSION.SDK_INT <= 19) {
            View progress_dialog = inflater.inflate(R.layout.progress_dialog, null);
            ProgressBar bar = (ProgressBar) progress_dialog.findViewById(R.id.dialogProgressBar);
            bar.getIndeterminateDrawable().setColorFilter(getColor(progress_dialog.getContext(), R.color.progress_dialog_progress), PorterDuff.Mode.MULTIPLY);
            d.setContentView(progress_dialog);
        }else{
            d.setContentView(R.layout.progress_dialog);
        }

        // In both cases the dialog can't be cancelled by back or by an outside touch, and its
        // window background is transparent.
        d.setCancelable(false);
        d.setCanceledOnTouchOutside(false);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * True when any component has the type "gallery_wall". The loop still visits every component,
     * and an empty list gives false.
     */
    public static Boolean isComponentEnable(ArrayList<Component> components) {
        Boolean isEnable = false;
        for (int i = 0; i < components.size(); i++) {
            Component component = components.get(i);

            if (!TextUtils.isEmpty(component.getType()) && !TextUtils.isEmpty(component.getType())) {
                if (component.getType().equals("gallery_wall"))
                    isEnable = true;
            }
        }

        return isEnable;
    }

    /**
     * Any failure returns an empty list. Gson returns null for empty input, such as the "" default
     * used by the callers below, which is why they check for null as well as size.
     */
    public static ArrayList<AvatarImage> getAvatars(String json) {
        Gson gson = new Gson();
        Type fooType = new TypeToken<ArrayList<AvatarImage>>(){}.getType();
        try {
            ArrayList<AvatarImage> avatar = GsonInstrumentation.fromJson(gson, json, fooType);
            return avatar;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public static String getAvatarUrl(Context context, String id) {
        // The stored avatar JSON is read and parsed again on each call.
        SharedPreferences sharedPreferences = context.getSharedPreferences(Config.CACHE, Context.MODE_PRIVATE);
        String avatarsJson = sharedPreferences.getString(Config.STORE_AVATARS, "");
        ArrayList<AvatarImage> avatars = getAvatars(avatarsJson);

        if (avatars == null || avatars.size() == 0)
            return "";

        // Returns the src of the avatar whose id matches. An unknown id falls back to the first
        // avatar's src, and an empty cache returns "".
        for(int i = 0; i < avatars.size(); i ++) {
            if (avatars.get(i).getId().equals(id))
                return avatars.get(i).getSrc();
        }

        return avatars.get(0).getSrc();
    }

    public static String checkAvatarId(Context context, String id) {
        // A non-empty id is returned unchanged. Otherwise the first cached avatar's id is used, or
        // "" when nothing is cached.
        if(id != null && !id.isEmpty()) {
            return  id;
        } else {
            SharedPreferences sharedPreferences = context.getSharedPreferences(Config.CACHE, Context.MODE_PRIVATE);
            String avatarsJson = sharedPreferences.getString(Config.STORE_AVATARS, "");
            ArrayList<AvatarImage> avatars = getAvatars(avatarsJson);

            if (avatars != null && avatars.size() != 0)
                return avatars.get(0).getId();
            else
                return "";
        }
    }

    /**
     * True only when the cached avatar JSON parses to at least one avatar.
     */
    public static boolean hasAvatars(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(Config.CACHE, Context.MODE_PRIVATE);
        String avatarsJson = sharedPreferences.getString(Config.STORE_AVATARS, "");
        ArrayList<AvatarImage> avatars = getAvatars(avatarsJson);

        if (avatars != null && avatars.size() != 0)
            return true;

        return false;
    }

    /**
     * Each top-level key becomes a query parameter, its value taken as text by getString and
     * encoded by Uri.Builder. Parameter order follows the keys() iteration. The query is returned
     * without a leading "?", and a key whose value can't be read is skipped after its stack trace
     * is printed.
     */
    public static String jsonQueryToString(JSONObject jsonObject) {
        Iterator<?> json = jsonObject.keys();
        Uri.Builder builder = new Uri.Builder();

        while( json.hasNext() ){
            try {
                String key = json.next().toString();
                String value  = jsonObject.getString(key);
                if( value != null )
                    builder.appendQueryParameter( key, value );
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return builder.build().getQuery();
    }

}
