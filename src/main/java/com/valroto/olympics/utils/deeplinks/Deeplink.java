/*
 * Turns incoming Android intents and URI strings into a Parcelable value object that carries a
 * content id, token, content type, referrer, vendor, action name, campaign name, sport type and
 * competition id. For intents with an http-style scheme or a "webUrl" extra, parseFromUri(Intent)
 * splits the URL path into non-empty segments, picks a type from the first keyword that matches in
 * a fixed order, and takes the id from the last segment. Other intents that carry data are handed
 * to parseFromUri(String), which reads named query parameters instead. Static helpers build a
 * watch link string, pull a title out of a URL, and wrap the constructor. writeToParcel and the
 * Parcel constructor must keep the same nine-field order.
 */
package com.valroto.olympics.utils.deeplinks;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.valroto.olympics.utils.FoxLogger;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Immutable except for sport type and competition id, which have setters; every other field is set
 * only by a constructor.
 */
public class Deeplink implements Parcelable{

    private static final String TAG = "Deeplink";

    /**
     * The "" defaults hold only until a constructor runs, and both constructors overwrite every
     * field, so any getter can still return null.
     */
    private String contentId = "";
    private String token = "";
    private String contentType = "";
    private String referrer = "";
    private String vendorID = "";
    private String sportType="";
    private String actionName="";
    private String competitionId = "";
    private String campaignName="";

    public static final String DEEPLINK = "DEEPLINK";
    public static final String PARAM_CONTENT_ID = "content_id";
    public static final String PARAM_ACTION_NAME = "actionName";
    public static final String PARAM_CAMPAIGNNAME = "campaignName";
    public static final String PARAM_TOKEN = "token";
    public static final String PARAM_CONTENT_TYPE = "contentType";
    public static final String PARAM_REFERRER = "referrer";
    public static final String PARAM_SOURCE = "source";
    public static final String PARAM_VENDOR = "vendor";
    public static final String PARAM_OFFSET = "offset";
    public static final String PARAM_CONTENT_TERMS = "terms";
    public static final String PARAM_CONTENT_PRIVACY = "privacy";
    public static final String PARAM_CONTENT_TITLE = "title";
    public static final String PARAM_CONTENT_WHATSNEW = "whatsnew";
    public static final String PARAM_SPORT_TYPE = "sport_type";
    public static final String PARAM_COMPETITION_ID = "competition_id";

    /**
     * Constant names are compared verbatim, through name(), against URL path segments, so renaming
     * a constant changes which URLs match.
     */
    public enum PARAMETERS_KEYS{
        news,
        competition,
        event,
        watch,
        radio,
        event_radio,
        match,
        channel,
        DFMatch,
        playbyplay,
        streaming,
        watch_vr,
        login_screen,
        inapp_valueproposition_start,
        packages_screen,
        campaignName,
        campaign,
        verifysubscription,
        sport_type,
        competition_id
    }

    public enum TYPE_COMPETITION{
        americano,
        baseball
    }


    /**
     * Stores each argument as given without turning null into "", so callers that pass null
     * override the empty-string defaults.
     */
    public Deeplink(String contentId, String token, String contentType, String refferer, String vendorId, String actionName, String campaignName, String sportType, String competitionId){
        this.contentId = contentId;
        this.token = token;
        this.contentType = contentType;
        this.referrer = refferer;
        this.vendorID = vendorId;
        this.actionName = actionName;
        this.campaignName=campaignName;
        this.sportType = sportType;
        this.competitionId = competitionId;
    }

    /**
     * Builds a watch deeplink for Turner content.
     * @return DeepLink
     */
    public static String generateDeepLinkToTurner(String contentId, String token) {
        StringBuilder pathBuilder = new StringBuilder();
        pathBuilder.append("foxsports://weblinking?");
        pathBuilder.append("contentType=watch");
        pathBuilder.append("&content_id=").append("E").append(contentId);
        pathBuilder.append("&token=").append(token);

        return pathBuilder.toString();
    }

    public String getContentId() {
        return contentId;
    }

    public String getVendorID() {
        return vendorID;
    }

    public String getToken() {
        return token;
    }

    public String getContentType() {
        return contentType;
    }

    public String getActionName() {
        return actionName;
    }

    public String getReferrer() {
        return referrer;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public String getSportType() {
        return sportType;
    }

    public String getCompetitionId() {
        return competitionId;
    }

    public void setSportType(String sport_type){
        this.sportType = sport_type;
    }

    public void setCompetitionId(String competitionId){
        this.competitionId = competitionId;
    }

    public static void setReferrer(String referrer) {

    }

    @Override
    public int describeContents() {
        // Zero because the object holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in Deeplink(Parcel); swapping two lines
        // silently swaps the fields on the receiving side.
        dest.writeString(contentId);
        dest.writeString(token);
        dest.writeString(contentType);
        dest.writeString(referrer);
        dest.writeString(vendorID);
        dest.writeString(actionName);
        dest.writeString(campaignName);
        dest.writeString(sportType);
        dest.writeString(competitionId);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a null written for a field comes
     * back as null.
     */
    public Deeplink(Parcel in) {
        contentId = in.readString();
        token = in.readString();
        contentType = in.readString();
        referrer = in.readString();
        vendorID = in.readString();
        actionName = in.readString();
        campaignName = in.readString();
        sportType = in.readString();
        competitionId = in.readString();
    }


    /**
     * Http-style intents are parsed by path segments, and any failure there is caught and yields
     * null; other intents with data fall back to query-parameter parsing, and intents with neither
     * yield null.
     */
    public static Deeplink parseFromUri(Intent intent) {
        if (isHttpSchema(intent)) {
            try {
                FoxLogger.d(TAG, "initHttp*Scheme");
                // The "webUrl" extra takes precedence over intent data when both are present.
                String url = intent.getStringExtra("webUrl");
                List<String> parameters = null;
                if(url != null) {
                    // parseURL returns null when decoding or parsing fails; getPath on that null
                    // throws, the catch below handles it, and the method returns null.
                    URL webUrl = parseURL(url);
                    parameters = getParameters(webUrl.getPath());
                }else if (intent.getData() != null) {
                    parameters = getParameters(intent.getData().getPath());
                }

                FoxLogger.d(TAG, "path " + parameters);

                String type = null, contentId = null, actionName = null;

                // Checks run in this order, so a path containing both "news" and "watch" segments
                // is classed as news. Example: path "/news/12345-some-title" gives segments [news,
                // 12345-some-title], contentId "12345", type "news".
                if (parameters != null) {
                    if (parameters.contains(PARAMETERS_KEYS.verifysubscription.name())) {
                        actionName = PARAMETERS_KEYS.verifysubscription.name();
                        // verifysubscription and campaign are the only branches that set
                        // actionName to the keyword itself; the others set it to "".
                        contentId = getRealId(parameters.get(parameters.size() - 1));
                        type = PARAMETERS_KEYS.verifysubscription.name();
                    } else if (parameters.contains(PARAMETERS_KEYS.campaign.name())) {
                        actionName = PARAMETERS_KEYS.campaign.name();
                        contentId = getRealId(parameters.get(parameters.size() - 1));
                        type = PARAMETERS_KEYS.campaign.name();
                    } else if (parameters.contains(PARAMETERS_KEYS.news.name())) {
                        contentId = getRealId(parameters.get(parameters.size() - 1));
                        type = PARAMETERS_KEYS.news.name();
                        actionName = "";
                    } else if (parameters.contains(PARAMETERS_KEYS.watch.name())) {
                        // Example: "/watch/E987-highlights" gives "E987" from getRealId, then
                        // "987" after the prefix is removed.
                        contentId = getRealId(parameters.get(parameters.size() - 1));
                        // Drop the "E" prefix from the id
                        if (contentId.startsWith("E")) {
                            contentId = contentId.split("E")[1];
                        }
                        type = PARAMETERS_KEYS.watch.name();
                        actionName = "";
                    } else if (parameters.contains(PARAMETERS_KEYS.event.name())) {
                        contentId = getRealId(parameters.get(parameters.size() - 1));
                        type = PARAMETERS_KEYS.event.name();
                        actionName = "";
                    } else if (parameters.contains(PARAMETERS_KEYS.competition.name())) {
                        contentId = getRealId(parameters.get(parameters.size() - 1));
                        type = PARAMETERS_KEYS.competition.name();
                        actionName = "";
                    } else if (parameters.contains(PARAMETERS_KEYS.radio.name())) {
                        contentId = getRealId(parameters.get(parameters.size() - 1));
                        type = PARAMETERS_KEYS.radio.name();
                        actionName = "";
                    } else if (parameters.contains(PARAMETERS_KEYS.event_radio.name())) {
                        contentId = getRealId(parameters.get(parameters.size() - 1));
                        type = PARAMETERS_KEYS.event_radio.name();
                        actionName = "";
                    } else if (parameters.contains(PARAMETERS_KEYS.match.name())) {
                        contentId = getRealId(parameters.get(parameters.size() - 1));
                        type = PARAMETERS_KEYS.match.name();
                        actionName = "";
                    } else if (parameters.contains(PARAMETERS_KEYS.watch_vr.name())) {
                        contentId = getRealId(parameters.get(parameters.size() - 1));
                        // Drop the "E" prefix from the id
                        if (contentId.startsWith("E")) {
                            contentId = contentId.split("E")[1];
                        }
                        type = PARAMETERS_KEYS.watch_vr.name();
                        actionName = "";
                    } else {
                        // Fallback for paths with no known keyword: the last segment is split at
                        // "?", and if its first part contains "streaming", the id is read from the
                        // part after "?". Example: "streaming?evid=42" gives contentId "42".
                        String[] contentAndorQuery = parameters.get(parameters.size() - 1).split("\\?");
                        if (contentAndorQuery[0].contains(PARAMETERS_KEYS.streaming.name())) {
                            contentId = contentAndorQuery.length > 1 ? getValueEVID(contentAndorQuery[1]) : "";
                            type = PARAMETERS_KEYS.streaming.name();
                            actionName = "";
                        }
                    }
                }

                // A path that matched nothing leaves contentId null, so the method returns null
                // without trying query-parameter parsing for http intents.
                if (!TextUtils.isEmpty(contentId)) {
                    // Token, referrer, campaign, sport type and competition id are null in this
                    // path, and the vendor is "".
                    return new Deeplink(contentId,
                            null,
                            type,
                            null,
                            "",
                            actionName,
                            null,
                            null,
                            null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (intent.getData() != null){
            // Non-http intents are parsed from their full data URI string through the
            // query-parameter overload.
            return parseFromUri(intent.getData().toString());
        }
        return null;
    }

    /**
     * Returns a Deeplink even when the URI has none of the expected parameters, in which case most
     * fields are null.
     */
    public static Deeplink parseFromUri(String url){
        Uri uri = Uri.parse(url);
        if(uri != null) {

            String contentId = uri.getQueryParameter(PARAM_CONTENT_ID);
            String token = uri.getQueryParameter(PARAM_TOKEN);
            String referrer = uri.getQueryParameter(PARAM_REFERRER);
            String contentType = uri.getQueryParameter(PARAM_CONTENT_TYPE);
            String vendorID = uri.getQueryParameter(PARAM_VENDOR);
            String actionName = uri.getQueryParameter(PARAM_ACTION_NAME);
            // Campaign name alone falls back to "" when absent and uses the first value when the
            // key repeats; the other absent parameters come back null from getQueryParameter.
            String campaignName = uri.getQueryParameters(PARAM_CAMPAIGNNAME).size() > 0 ?
                                uri.getQueryParameters(PARAM_CAMPAIGNNAME).get(0) : "";
            String sportType = uri.getQueryParameter(PARAM_SPORT_TYPE);
            String competitionId = uri.getQueryParameter(PARAM_COMPETITION_ID);

            FoxLogger.d(TAG, "parseFromUri build DeepLink with {contentId: " + contentId
                    + ", token: " + token
                    + ", contentType: " + contentType
                    + ", referrer: " + referrer
                    + " sporttype " + sportType
                    + " competitionid " + competitionId
                    + " actionName " + actionName
                    + " campaignName " + campaignName + "}");

            return new Deeplink(contentId,
                    token,
                    contentType,
                    referrer,
                    vendorID,
                    actionName,
                    campaignName,
                    sportType,
                    competitionId);
        }
        return null;
    }

    /**
     * The whole string is percent-decoded before it is parsed, so encoded delimiters such as %2F
     * or %3F become real ones and change how the path and query split. Returns null on failure.
     */
    public static URL parseURL(String url) {
        URL parsed_url = null;
        String decodedURL;
        try {
            decodedURL = URLDecoder.decode(url, "UTF-8");
            parsed_url = new URL(decodedURL);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return parsed_url;
    }

    public static String getRealId(String path){
        // Keeps the text before the first hyphen: "12345-some-title" gives "12345", and a segment
        // with no hyphen is returned whole.
        return path.split("-")[0];
    }

    public static String getValueEVID(String contentAndorQuery) {
        // Example: "evid=42" splits into ["evid", "42"] and gives "42"; with "a=b=c" only "b" is
        // returned.
        String[] pathSegments = contentAndorQuery.split("=");
        return pathSegments.length > 0 ? pathSegments[1] : "";
    }

    public static List<String> getParameters(String path) {

        // Leading, trailing and doubled slashes produce empty strings, which the loop drops.
        // Example: "/news//123-x/" gives [news, 123-x].
        String[] segments = path.split("/");

        List<String> pathSegments = new ArrayList<>();

        for (int i = 0; i < segments.length; i++) {
            if (!segments[i].isEmpty())
                pathSegments.add(segments[i]);
        }

        return pathSegments;
    }

    public static boolean isHttpSchema(Intent intent) {
        try {
            // startsWith("http") matches both http and https. A URI with no scheme makes
            // getScheme() return null, and the resulting exception is caught below, so the method
            // returns false.
            if (intent.getData() != null && intent.getData().getScheme().startsWith("http")) {
                return true;
            } else return intent.hasExtra("webUrl");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static Deeplink Weblink(String contentId, String token, String contentType, String refferer, String vendorId, String actionName, String campaignName, String sportType, String competitionId) {
        // contentId must be non-null, because equals is called on it; an empty id returns null
        // instead of a Deeplink.
        if(contentId.equals("")){
            return null;
        }else{
            FoxLogger.d(TAG, "WeepLink - build DeepLink with {contentId: " + contentId + ", token: " + token + ", contentType: " + contentType + ", referrer: " + refferer + "}");
            return new Deeplink(contentId, token, contentType, refferer, vendorId, actionName, campaignName, sportType, competitionId);
        }
    }

    public static String DeeplinkToInterWebView(String url) {
        FoxLogger.d(TAG, "parseFromUri url: " + url);
        // Splits on every "?", and the title is looked for only in the third piece. Example:
        // "a?b?title=Terms&x=1" gives pieces [a, b, title=Terms&x=1] and returns "Terms".
        String[] query = url.split("\\?");

        // The title is read from the query part after the second '?'
        if(query.length > 2) {
            String title = null;
            String[] vars = query[2].split("&");
            for (String var : vars) {
                String[] param = var.split("=");
                // Pairs without "=" or with an empty value are skipped. The key match ignores
                // case, a later title overrides an earlier one, and values are not URL-decoded. A
                // URL with enough "?" but no title returns null rather than "".
                if (param.length > 1) {
                    String key = param[0];
                    String value = param[1];
                    if (PARAM_CONTENT_TITLE.equalsIgnoreCase(key)) {
                        title = value;
                    }
                }
            }
            return title;
        }
        return "";
    }

    public static Deeplink deeplinkCompetition(String contentId, String token, String contentType, String refferer, String vendorId, String actionName, String campaignName, String sportType, String competitionId) {
        // Same contract as Weblink: contentId must be non-null, and an empty id gives null. The
        // only difference is that sport type and competition id are also written to the log.
        if(contentId.equals("")){
            return null;
        }else{
            FoxLogger.d(TAG, "WeepLink - build DeepLink with {contentId: " + contentId + ", token: " + token + ", contentType: " + contentType + ", referrer: " + refferer + ", sportType: " + sportType + ", competitionId: " + competitionId +"}" );
            return new Deeplink(contentId, token, contentType, refferer, vendorId, actionName, campaignName, sportType, competitionId);
        }
    }


    /**
     * Parcelable requires this static field, and Android uses it to rebuild Deeplink instances and
     * arrays from a Parcel through the Parcel constructor.
     */
    public static final Creator<Deeplink> CREATOR = new Creator<Deeplink>() {
        @Override
        public Deeplink createFromParcel(Parcel in) {
            return new Deeplink(in);
        }

        @Override
        public Deeplink[] newArray(int size) {
            return new Deeplink[size];
        }
    };
}
