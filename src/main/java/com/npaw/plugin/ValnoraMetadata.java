/*
 * Holds the description of one media session, an object that Valnora.createSession receives
 * together with the player. It stores the resource URL, live flag, user, transaction, a free
 * property map, and a string-to-string media metadata map, along with network fields (cdn, ip,
 * isp, resourceError), configuration flags, quality-service parsing options and ten free-form
 * params. Most members are plain getters and setters over private fields; setBitrate and
 * setDuration are the exceptions, creating the media metadata map on first use and storing numbers
 * as text. stopRetriever releases a media retriever when one is held.
 */
package com.npaw.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaMetadataRetriever;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ValnoraMetadata {

    /**
     * Key under which setBitrate writes and getBitrate reads the bitrate inside mediaMetadata; the
     * duration uses the literal key "duration" instead of a constant.
     */
    private final static String KEY_BITRATE = "key_bitrate";
    /**
     * Starts true, so a title is treated as hashed until setHashTitle(false) is called.
     */
    private boolean isHashTitle = true;

    private String resource;
    private boolean live;
    private String streamerType;
    private String user;
    private String transaction;
    private Map<String, Object> properties;
    /**
     * Stays null until setBitrate or setDuration creates it, or until setMediaMetadata supplies a
     * map; those two setters then write into whichever map is held, so replacing it later drops
     * earlier bitrate and duration entries.
     */
    private Map<String, String> mediaMetadata;
    private MediaMetadataRetriever retriever;
    private Context context;

    // Dmd
    private String cdn;
    private String ip;
    private String isp;
    private String resourceError;

    // Config
    private boolean secure = false;
    /**
     * Starts as an empty string, unlike cdn, ip, isp and resourceError, which start null.
     */
    private String player = "";
    private boolean playHeadSeekDetection = false;
    private boolean pluginResetOnError = false;

    // QualityService
    private boolean parseHLS = false;
    private boolean parseCDNNode = false;
    /**
     * Zero until set; the unit is not fixed by this class.
     */
    private double parseTimeout = 0;
    private List<String> cdnsEnabled = null;

    // Valnora Lite
    private String playerVersion = "";
    /**
     * Starts null, while playerVersion starts as an empty string.
     */
    private String deviceId = null;

    // Params
    private String param1 = "";
    private String param2 = "";
    private String param3 = "";
    private String param4 = "";
    private String param5 = "";
    private String param6 = "";
    private String param7 = "";
    private String param8 = "";
    private String param9 = "";
    private String param10 = "";

    /**
     * Leaves resource, user, transaction and properties null and live false.
     */
    public ValnoraMetadata() {
    }

    /**
     * A null resource is stored as "", so getResource does not return null right after this
     * constructor; user, transaction and properties are stored as given, null included.
     */
    public ValnoraMetadata(String resource, boolean isLive, Map<String, Object> properties, String user, String transaction) {
        if (resource == null)
            setResource("");
        else
            setResource(resource);
        setLive(isLive);
        setUser(user);
        setTransaction(transaction);
        setProperties(properties);
    }

    /**
     * Chains down the constructors: new ValnoraMetadata("x") becomes ("x", false), then ("x",
     * false, null), then ("x", false, null, "", ""), giving a non-live session with no properties
     * and empty user and transaction.
     */
    public ValnoraMetadata(String resource) {
        this(resource, false);
    }

    public ValnoraMetadata(String resource, boolean isLive, Map<String, Object> properties) {
        this(resource, isLive, properties, "", "");
    }

    public ValnoraMetadata(String resource, boolean isLive) {
        this(resource, isLive, null);
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    /**
     * For example, setBitrate(1500000.0) stores the text "1500000.0" under KEY_BITRATE, and a
     * later call overwrites it.
     */
    public void setBitrate(double bitrate) {
        if (mediaMetadata == null) {
            mediaMetadata = new HashMap<>();
        }
        mediaMetadata.put(KEY_BITRATE, Double.toString(bitrate));
    }

    /**
     * For example, setDuration(120) stores "120" under "duration"; a later call overwrites it.
     */
    public void setDuration(int duration) {
        if (mediaMetadata == null) {
            mediaMetadata = new HashMap<>();
        }
        mediaMetadata.put("duration", Integer.toString(duration));
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean isLive) {
        live = isLive;
    }

    public String getStreamerType() {
        return streamerType;
    }

    public void setStreamerType(String type) {
        streamerType = type;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getUser() {
        return user;
    }

    public void setTransaction(String trans) {
        transaction = trans;
    }

    public String getTransaction() {
        return transaction;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public void setProperties(Map<String, Object> props) {
        properties = props;
    }

    public Map<String, String> getMediaMetadata() {
        return mediaMetadata;
    }

    public void setMediaMetadata(Map<String, String> mmd) {
        mediaMetadata = mmd;
    }

    /**
     * Returns "" only while no map exists; once the map exists without a bitrate entry, such as
     * after setDuration alone, it returns null.
     */
    public String getBitrate() {
        return mediaMetadata != null ? mediaMetadata.get(KEY_BITRATE) : "";
    }

    @Override
    public String toString() {
        // Covers only resource, live, streamerType, properties and mediaMetadata; user,
        // transaction, params and network fields are left out.
        return "[resource=" + resource + ", live=" + live + ", streamerType="
                + streamerType + ", properties=" + properties + ", mediaMetadata="
                + mediaMetadata + "]";
    }

    public String getParam1() {
        return param1;
    }

    public String getParam10() {
        return param10;
    }

    public String getParam2() {
        return param2;
    }

    public String getParam3() {
        return param3;
    }

    public String getParam4() {
        return param4;
    }

    public String getParam5() {
        return param5;
    }

    public String getParam6() {
        return param6;
    }

    public String getParam7() {
        return param7;
    }

    public String getParam8() {
        return param8;
    }

    public String getParam9() {
        return param9;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public void setParam10(String param10) {
        this.param10 = param10;
    }

    public void setParam2(String param2) {
        this.param2 = param2;
    }

    public void setParam3(String param3) {
        this.param3 = param3;
    }

    public void setParam4(String param4) {
        this.param4 = param4;
    }

    public void setParam5(String param5) {
        this.param5 = param5;
    }

    public void setParam6(String param6) {
        this.param6 = param6;
    }

    public void setParam7(String param7) {
        this.param7 = param7;
    }

    public void setParam8(String param8) {
        this.param8 = param8;
    }

    public void setParam9(String param9) {
        this.param9 = param9;
    }

    /**
     * Does nothing when no retriever is held; an IOException from release is caught and its stack
     * trace printed, so it never reaches the caller.
     */
    @TargetApi(10)
    public void stopRetriever() {
        if (retriever != null) {
            try {
                retriever.release();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void setHashTitle(boolean isHashTitle) {
        this.isHashTitle = isHashTitle;
    }

    public boolean isHashTitle() {
        return isHashTitle;
    }

    public String getCdn() {
        return cdn;
    }

    public Context getContext() {
        return context;
    }

    public String getIp() {
        return ip;
    }

    public String getIsp() {
        return isp;
    }

    public void setCdn(String cdn) {
        this.cdn = cdn;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setIsp(String isp) {
        this.isp = isp;
    }

    public String getResourceError() {
        return resourceError;
    }

    public void setResourceError(String resourceError) {
        this.resourceError = resourceError;
    }

    public boolean isSecure() {
        return secure;
    }

    public void setSecure(boolean secure) {
        this.secure = secure;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    public String getPlayer() {
        return player;
    }

    public void setPlayHeadSeekDetection(boolean playHeadSeekDetection) {
        this.playHeadSeekDetection = playHeadSeekDetection;
    }

    public boolean isPlayHeadSeekDetection() {
        return playHeadSeekDetection;
    }

    public void setPluginResetOnError(boolean pluginResetOnError) {
        this.pluginResetOnError = pluginResetOnError;
    }

    public boolean isPluginResetOnError() {
        return pluginResetOnError;
    }

    public boolean isParseHLS() {
        return parseHLS;
    }

    public void setParseHLS(boolean parseHLS) {
        this.parseHLS = parseHLS;
    }

    public boolean isParseCDNNode() {
        return parseCDNNode;
    }

    public void setParseCDNNode(boolean parseCDNNode) {
        this.parseCDNNode = parseCDNNode;
    }

    public double getParseTimeout() {
        return parseTimeout;
    }

    public void setParseTimeout(double parseTimeout) {
        this.parseTimeout = parseTimeout;
    }

    /**
     * Returns the stored list reference itself, null by default.
     */
    public List<String> getCDNsEnabled() {
        return cdnsEnabled;
    }

    public void setCDNsEnabled(List<String> cdnsEnabled) {
        this.cdnsEnabled = cdnsEnabled;
    }

    public String getPlayerVersion() {
        return playerVersion;
    }

    public void setPlayerVersion(String playerVersion) {
        this.playerVersion = playerVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

}
