/*
 * Holds the app's remote configuration as a plain data object. Gson's @SerializedName annotations
 * bind each field to a fixed JSON key, so Gson can fill the object and the rest of the program
 * reads the values back. Private fields are reached through getters and setters, and many also
 * have a with-method that sets the field and returns this for chaining. Keys missing from the JSON
 * leave their fields at the initializer values, such as true for send-timestamps-mpx and
 * profile-status, and the vr-* defaults. equals and hashCode cover one fixed subset of the fields,
 * while toString prints every field by reflection.
 */
package com.valroto.olympics.utils.services.mulesoft.api.config;

import com.valroto.olympics.utils.services.foxsportsla.ws.ImageResized;
import com.valroto.olympics.utils.services.foxsportsla.ws.Onboarding.OnboardingImages;
import com.valroto.olympics.utils.services.mulesoft.api.config.pojos.D2C;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Public fields such as sendTimestampsMPX, countryCurrency and d2c have no accessors and are read
 * and written directly, while private fields go through the methods below. Gson maps both kinds
 * the same way because it works on fields, not methods.
 */
public class Configuration {

    @SerializedName("tracking-sdk-status")
    @Expose
    private TrackingSdkStatus trackingSdkStatus;
    @SerializedName("tracking-sdk-info")
    @Expose
    private TrackingSdkInfo trackingSdkInfo;
    @SerializedName("whats-new")
    @Expose
    private WhatsNew whatsNew;
    /**
     * Primitive booleans and ints fall back to false and 0 when their key is absent, so a missing
     * display-ads reads as false and cannot be told apart from an explicit false.
     */
    @SerializedName("display-ads")
    @Expose
    private boolean displayAds;
    @SerializedName("show-rate-app")
    @Expose
    private boolean showRateApp;
    /**
     * This field is only reached through isShowRateAppAndroid and setShowRateAppAndroid. It has no
     * with-method and plays no part in equals or hashCode.
     */
    @SerializedName("and-show-rate-app")
    @Expose
    private boolean showRateAppAndroid;
    @SerializedName("rate-app-interval-days")
    @Expose
    private int rateAppIntervalDays;
    @SerializedName("rate-app-app-link-ios")
    @Expose
    private String rateAppAppLinkIos;
    @SerializedName("retry-location")
    @Expose
    private int retryLocation;
    @SerializedName("tag-dfp")
    @Expose
    private String tagDfp;
    @SerializedName("menu-order")
    @Expose
    private MenuOrder menuOrder;
    /**
     * The empty-list initializer means a fresh instance returns no entries rather than null. The
     * setter, the with-method or the constructor can still store null here, and the same holds for
     * services and countryCode.
     */
    @SerializedName("purchase-competitions")
    @Expose
    private List<String> purchaseCompetitions = new ArrayList<>();

    /**
     * Defaults to true, so the flag stays on unless the JSON sends false. The constructor never
     * assigns it, so constructed instances also start at true.
     */
    @SerializedName(value = "send-timestamps-mpx")
    @Expose
    public boolean sendTimestampsMPX = true;

    @SerializedName(value = "show-worldcup-label")
    @Expose
    public boolean showWorldCupLabel;

    @SerializedName(value = "intellicore")
    @Expose
    private Intellicore intellicore;
    @SerializedName("services")
    @Expose
    private List<Service> services = new ArrayList<>();
    @SerializedName("country-code")
    @Expose
    private List<String> countryCode = new ArrayList<>();
    /**
     * Has no initializer, so it is null until the country-currency key is parsed or the field is
     * assigned. Callers must null-check before doing lookups.
     */
    @SerializedName("country-currency")
    @Expose
    public Map<String, String> countryCurrency;
    @SerializedName(value = "news-update-interval")
    @Expose
    private int newsUpdateInterval;

    @SerializedName(value = "api-tracking-interval")
    @Expose
    private int apiTrackingInterval;

    @SerializedName(value = "update-app-data-ios")
    @Expose
    private UpdateAppData updateAppDataIos;

    @SerializedName(value = "update-app-data-android")
    @Expose
    private UpdateAppData updateAppDataAndroid;

    @SerializedName(value = "concurrency-basic-channels")
    @Expose
    private boolean concurrencyBasicChannel = false;

    /**
     * Unlike most flags here this defaults to true, so an absent profile-status key reads as
     * enabled through getProfileStatus.
     */
    @SerializedName(value = "profile-status")
    @Expose
    private boolean profileStatus = true;

    /**
     * Has no initializer and stays null when fallback-channels is missing. Both fallback maps take
     * part in equals and hashCode.
     */
    @SerializedName(value = "fallback-channels")
    @Expose
    private Map<String,String> fallbackChannels;

    @SerializedName(value = "fallback-errors-theplatform")
    @Expose
    private Map<String,String> fallbacksThePlatform;

    /**
     * The JSON key keeps its capital letter to match the field name. The accessors use the plural
     * name, getOnboardingImages and setOnboardingImages.
     */
    @SerializedName(value = "OnboardingImage")
    @Expose
    private OnboardingImages OnboardingImage;

    @SerializedName(value = "image-sizes")
    @Expose
    private ImageResized image_sizes;

    @SerializedName(value = "pre-roll-time")
    @Expose
    private int pre_roll_time;

    @SerializedName("GO_TO_TURNER_ANDROID")
    @Expose
    private String package_turner;

    @SerializedName("afa-channel")
    @Expose
    private String afa_channel;

    /**
     * Typed as HashMap rather than Map, so setSSO and the constructor accept only HashMap values.
     * getSSO hands back the stored map itself, so a caller's changes to it show up in this object.
     */
    @SerializedName("SSO")
    @Expose
    private HashMap<String, String> SSO;

    @SerializedName("time-fallback-pre-event")
    @Expose
    private int time_fallback_pre_event;

    /**
     * An explicit false initializer behaves the same as none for a primitive, and an absent
     * timeshift-status key leaves it false.
     */
    @SerializedName(value = "timeshift-status")
    @Expose
    public boolean timeshift_status = false;

    @SerializedName(value = "show_promote_competitions_rusia")
    @Expose
    public boolean showPromoteCompetitionsRusia = false;

    @SerializedName(value = "promote_competitions_rusia")
    @Expose
    public String promoteCompetitionsRusia;

    @SerializedName(value = "show-promote-competition")
    @Expose
    public boolean showPromoteCompetition = true;

    @SerializedName(value = "playback-retry")
    @Expose
    public int playbackRetry;

    @SerializedName(value = "personalization-init-sync")
    @Expose
    public boolean personalizationInitSync = true;

    @SerializedName(value = "personalization-country-available")
    @Expose
    public String personalizationCountryAvailable;

    @SerializedName(value = "multicamera")
    @Expose
    public String multicamera;

    @SerializedName(value = "premium-ar-dvr")
    @Expose
    public boolean premiumArDvr;

    @SerializedName(value = "evergent-post-method")
    @Expose
    public boolean evergentPostMethod = false;

    @SerializedName(value = "fox-emergency-mode")
    @Expose
    public boolean emergencyMode;

    /**
     * Stays null when the D2C key is absent. It is not a constructor parameter and is left out of
     * equals and hashCode.
     */
    @SerializedName(value = "D2C")
    @Expose
    public D2C d2c;

    /**
     * Stored as received. getTime_check_activation replaces zero with 15, so a missing key and an
     * explicit 0 read the same.
     */
    @SerializedName(value = "time-check-activation")
    @Expose
    private int time_check_activation;

    public Configuration() {
    }

    /**
     * Sets only the fields it takes as parameters. sendTimestampsMPX, showWorldCupLabel,
     * countryCurrency, the promote and personalization fields, evergentPostMethod, d2c,
     * concurrencyBasicChannel, profileStatus and time_check_activation keep their initializer
     * values. The lists and maps passed in are stored as given, so later changes by the caller
     * show up here.
     */
    public Configuration(TrackingSdkStatus trackingSdkStatus, TrackingSdkInfo trackingSdkInfo, WhatsNew whatsNew,
            boolean displayAds, boolean showRateApp, boolean showRateAppAndroid, int vrStatus, String vrSlug,
            String vrTitle, String vrMediaUrl, String vrAuthLevel, String vrLogo, String vrChannel,
            int rateAppIntervalDays, String rateAppAppLinkIos, int retryLocation, String tagDfp, MenuOrder menuOrder,
            List<String> purchaseCompetitions, Intellicore intellicore, List<Service> services, int newsUpdateInterval,
            int apiTrackingInterval, UpdateAppData updateAppDataIos, UpdateAppData updateAppDataAndroid,
            List<String> countryCode, Map<String, String> fallbackChannels, Map<String, String> fallbacksThePlatform,
            OnboardingImages onboardingImages, ImageResized image_sizes, int pre_roll_time, String package_turner,
            String afa_channel, HashMap<String, String> SSO, int time_fallback_pre_event, boolean timeshift_status,
            int playbackRetry, String multicamera, boolean premiumArDvr, boolean emergencyMode) {
        this.trackingSdkStatus = trackingSdkStatus;
        this.trackingSdkInfo = trackingSdkInfo;
        this.whatsNew = whatsNew;
        this.displayAds = displayAds;
        this.showRateApp = showRateApp;
        this.showRateAppAndroid = showRateAppAndroid;
        // The vr-* fields are declared further down, but Java runs all field initializers before
        // this body. These assignments therefore replace defaults such as vrStatus 3 rather than
        // being overwritten by them.
        this.vrStatus = vrStatus;
        this.vrSlug = vrSlug;
        this.vrTitle = vrTitle;
        this.vrMediaUrl = vrMediaUrl;
        this.vrAuthLevel = vrAuthLevel;
        this.vrLogo = vrLogo;
        this.vrChannel = vrChannel;
        this.rateAppIntervalDays = rateAppIntervalDays;
        this.rateAppAppLinkIos = rateAppAppLinkIos;
        this.retryLocation = retryLocation;
        this.tagDfp = tagDfp;
        this.menuOrder = menuOrder;
        // Passing null here replaces the empty-list default, after which getPurchaseCompetitions
        // returns null.
        this.purchaseCompetitions = purchaseCompetitions;
        this.intellicore = intellicore;
        this.services = services;
        this.newsUpdateInterval = newsUpdateInterval;
        this.apiTrackingInterval = apiTrackingInterval;
        this.updateAppDataIos = updateAppDataIos;
        this.updateAppDataAndroid = updateAppDataAndroid;
        this.countryCode = countryCode;
        this.fallbackChannels = fallbackChannels;
        this.fallbacksThePlatform = fallbacksThePlatform;
        // The parameter is called onboardingImages while the field is OnboardingImage; both hold
        // the single onboarding value.
        this.OnboardingImage = onboardingImages;
        this.image_sizes = image_sizes;
        this.pre_roll_time = pre_roll_time;
        this.package_turner = package_turner;
        this.afa_channel = afa_channel;
        this.SSO = SSO;
        this.time_fallback_pre_event = time_fallback_pre_event;
        this.timeshift_status = timeshift_status;
        this.playbackRetry = playbackRetry;
        this.multicamera = multicamera;
        this.premiumArDvr = premiumArDvr;
        this.emergencyMode = emergencyMode;
    }

    public String getAfa_channel() {
        return afa_channel;
    }

    public void setAfa_channel(String afa_channel) {
        this.afa_channel = afa_channel;
    }

    public int getPre_roll_time() {
        return pre_roll_time;
    }

    public void setPre_roll_time(int pre_roll_time) {
        this.pre_roll_time = pre_roll_time;
    }

    public String getPackage_turner() {
        return package_turner;
    }

    public void setPackage_turner(String package_turner) {
        this.package_turner = package_turner;
    }

    public int getTime_fallback_pre_event() {
        return time_fallback_pre_event;
    }

    public void setTime_fallback_pre_event(int time_fallback_pre_event) {
        this.time_fallback_pre_event = time_fallback_pre_event;
    }

    public TrackingSdkStatus getTrackingSdkStatus() {
        return trackingSdkStatus;
    }

    public void setTrackingSdkStatus(TrackingSdkStatus trackingSdkStatus) {
        this.trackingSdkStatus = trackingSdkStatus;
    }

    /**
     * Sets the field and returns this same instance, so calls chain. For example, new
     * Configuration().withDisplayAds(true).withRetryLocation(3) yields one object with both values
     * set, not a copy.
     */
    public Configuration withTrackingSdkStatus(TrackingSdkStatus trackingSdkStatus) {
        this.trackingSdkStatus = trackingSdkStatus;
        return this;
    }

    public TrackingSdkInfo getTrackingSdkInfo() {
        return trackingSdkInfo;
    }

    public HashMap<String, String> getSSO() {
        return SSO;
    }

    public void setSSO(HashMap<String, String> SSO) {
        this.SSO = SSO;
    }

    public void setTrackingSdkInfo(TrackingSdkInfo trackingSdkInfo) {
        this.trackingSdkInfo = trackingSdkInfo;
    }

    public Configuration withTrackingSdkInfo(TrackingSdkInfo trackingSdkInfo) {
        this.trackingSdkInfo = trackingSdkInfo;
        return this;
    }

    public WhatsNew getWhatsNew() {
        return whatsNew;
    }

    public void setWhatsNew(WhatsNew trackingWhatsNew) {
        this.whatsNew = trackingWhatsNew;
    }

    public Configuration withWhatsNew(WhatsNew trackingWhatsNew) {
        this.whatsNew = trackingWhatsNew;
        return this;
    }

    public boolean isDisplayAds() {
        return displayAds;
    }

    public void setDisplayAds(boolean displayAds) {
        this.displayAds = displayAds;
    }

    public Configuration withDisplayAds(boolean displayAds) {
        this.displayAds = displayAds;
        return this;
    }

    public boolean isShowRateApp() {
        return showRateApp;
    }

    public void setShowRateApp(boolean showRateApp) {
        this.showRateApp = showRateApp;
    }

    public Configuration withShowRateApp(boolean showRateApp) {
        this.showRateApp = showRateApp;
        return this;
    }

    public int getRateAppIntervalDays() {
        return rateAppIntervalDays;
    }

    public void setRateAppIntervalDays(int rateAppIntervalDays) {
        this.rateAppIntervalDays = rateAppIntervalDays;
    }

    public Configuration withRateAppIntervalDays(int rateAppIntervalDays) {
        this.rateAppIntervalDays = rateAppIntervalDays;
        return this;
    }

    public int getApiTrackingInterval() {
        return apiTrackingInterval;
    }

    public void setApiTrackingInterval(int apiTrackingInterval) {
        this.apiTrackingInterval = apiTrackingInterval;
    }

    public Configuration withApiTrackingInterval(int apiTrackingInterval) {
        this.apiTrackingInterval = apiTrackingInterval;
        return this;
    }

    public String getRateAppAppLinkIos() {
        return rateAppAppLinkIos;
    }

    public void setRateAppAppLinkIos(String rateAppAppLinkIos) {
        this.rateAppAppLinkIos = rateAppAppLinkIos;
    }

    public Configuration withRateAppAppLinkIos(String rateAppAppLinkIos) {
        this.rateAppAppLinkIos = rateAppAppLinkIos;
        return this;
    }

    public int getRetryLocation() {
        return retryLocation;
    }

    public void setRetryLocation(int retryLocation) {
        this.retryLocation = retryLocation;
    }

    public Configuration withRetryLocation(int retryLocation) {
        this.retryLocation = retryLocation;
        return this;
    }

    public String getTagDfp() {
        return tagDfp;
    }

    public void setTagDfp(String tagDfp) {
        this.tagDfp = tagDfp;
    }

    public Configuration withTagDfp(String tagDfp) {
        this.tagDfp = tagDfp;
        return this;
    }

    public MenuOrder getMenuOrder() {
        return menuOrder;
    }

    public void setMenuOrder(MenuOrder menuOrder) {
        this.menuOrder = menuOrder;
    }

    public Configuration withMenuOrder(MenuOrder menuOrder) {
        this.menuOrder = menuOrder;
        return this;
    }

    public List<String> getPurchaseCompetitions() {
        return purchaseCompetitions;
    }

    /**
     * The parameter is named purchaseProductId, but it replaces the list bound to the
     * purchase-competitions key.
     */
    public void setPurchaseCompetitions(List<String> purchaseProductId) {
        this.purchaseCompetitions = purchaseProductId;
    }

    public Configuration withPurchaseCompetitions(List<String> purchaseProductId) {
        this.purchaseCompetitions = purchaseProductId;
        return this;
    }

    public Intellicore getIntellicore() {
        return intellicore;
    }

    public void setIntellicore(Intellicore intellicore) {
        this.intellicore = intellicore;
    }

    /**
     * Assigns only intellicore; purchaseCompetitions is untouched despite the method name.
     */
    public Configuration withPurchaseIntellicore(Intellicore intellicore) {
        this.intellicore = intellicore;
        return this;
    }

    public List<Service> getServices() {
        return services;
    }

    public void setServices(List<Service> services) {
        this.services = services;
    }

    public Configuration withServices(List<Service> services) {
        this.services = services;
        return this;
    }

    public int getNewsUpdateInterval() {
        return newsUpdateInterval;
    }

    public void setNewsUpdateInterval(int newsUpdateInterval) {
        this.newsUpdateInterval = newsUpdateInterval;
    }

    public Configuration withNewsUpdateInterval(int newsUpdateInterval) {
        this.newsUpdateInterval = newsUpdateInterval;
        return this;
    }

    public UpdateAppData getUpdateAppDataIos() {
        return updateAppDataIos;
    }

    public void setUpdateAppDataIos(UpdateAppData updateAppDataIos) {
        this.updateAppDataIos = updateAppDataIos;
    }

    public Configuration withUpdateAppDataIos(UpdateAppData updateAppDataIos) {
        this.updateAppDataIos = updateAppDataIos;
        return this;
    }

    public UpdateAppData getUpdateAppDataAndroid() {
        return updateAppDataAndroid;
    }

    public void setUpdateAppDataAndroid(UpdateAppData updateAppDataAndroid) {
        this.updateAppDataAndroid = updateAppDataAndroid;
    }

    public Configuration withUpdateAppDataAndroid(UpdateAppData updateAppDataAndroid) {
        this.updateAppDataAndroid = updateAppDataAndroid;
        return this;
    }

    public List<String> getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(List<String> countryCode) {
        this.countryCode = countryCode;
    }

    public Configuration withCountryCode(List<String> countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public Map<String, String> getFallbackChannels() {
        return fallbackChannels;
    }

    public void setFallbackChannels(Map<String, String> fallbackChannels) {
        this.fallbackChannels = fallbackChannels;
    }

    public Configuration withFallbackChannels(Map<String, String> fallbackChannels) {
        this.fallbackChannels = fallbackChannels;
        return this;
    }

    public Map<String, String> getFallbacksThePlatform() {
        return fallbacksThePlatform;
    }

    public void setFallbacksThePlatform(Map<String, String> fallbacksThePlatform) {
        this.fallbacksThePlatform = fallbacksThePlatform;
    }

    /**
     * The chainable form of setFallbacksThePlatform. Its name is singular while the field is
     * plural, so search for both spellings when renaming.
     */
    public Configuration withFallbackThePlatform(Map<String, String> fallbacksThePlatform) {
        this.fallbacksThePlatform = fallbacksThePlatform;
        return this;
    }

    public OnboardingImages getOnboardingImages() {
        return OnboardingImage;
    }

    /**
     * Returns the value bound to the image-sizes key. It is written only through setImageResized
     * or the constructor, with no with-method.
     */
    public ImageResized getImageResized(){return image_sizes;}

    public void setOnboardingImages(OnboardingImages onboardingImages) {
        this.OnboardingImage = onboardingImages;
    }

    public void setImageResized(ImageResized imagesResized){this.image_sizes = imagesResized;}

    public Configuration withOnboardingImages(OnboardingImages onboardingImages) {
        this.OnboardingImage = onboardingImages;
        return this;
    }

    public boolean isShowRateAppAndroid() {
        return showRateAppAndroid;
    }

    public void setShowRateAppAndroid(boolean showRateAppAndroid) {
        this.showRateAppAndroid = showRateAppAndroid;
    }

    /**
     * These vr-* defaults apply when the JSON omits the keys and on instances built with the
     * no-argument constructor. equals and hashCode ignore all seven vr fields, while toString
     * includes them.
     */
    @SerializedName("vr-status")
    @Expose
    private int vrStatus = 3;
    @SerializedName("vr-slug")
    @Expose
    private String vrSlug = "foxsports";
    @SerializedName("vr-title")
    @Expose
    private String vrTitle = "360 VR: Lan\u00fas vs Gr\u00eamio";
    @SerializedName("vr-media-url")
    @Expose
    private String vrMediaUrl = "http://link.theplatform.com/s/flac/vBxtih7U4Mun?mbr=true";
    @SerializedName("vr-authLevel")
    @Expose
    private String vrAuthLevel = "basic";
    @SerializedName("vr-logo")
    @Expose
    private String vrLogo = "https://cdn.streaming.example/sites/streaming-la/files/img/logo-color-channels/fs-logo.png";
    @SerializedName("vr-channel")
    @Expose
    private String vrChannel = "urn:tve:foxsports1";

    /**
     * The vr accessors come as plain getter and setter pairs with no with-methods. The constructor
     * is the only other code that writes these fields.
     */
    public int getVrStatus(){
        return vrStatus;
    }

    public String getVrSlug(){
        return vrSlug;
    }

    public String getVrTitle(){
        return vrTitle;
    }

    public String getVrMediaUrl(){
        return vrMediaUrl;
    }

    public String getVrAuthLevel(){
        return vrAuthLevel;
    }

    public String getVrChannel(){
        return vrChannel;
    }

    public String getVrLogo(){
        return vrLogo;
    }

    public void setVrStatus(int vrStatus){
        this.vrStatus = vrStatus;
    }

    public void setVrSlug(String vrSlug){
        this.vrSlug = vrSlug;
    }

    public void setVrTitle(String vrTitle){
        this.vrTitle = vrTitle;
    }

    public void setVrMediaUrl(String vrMediaUrl){
        this.vrMediaUrl = vrMediaUrl;
    }

    public void setVrAuthLevel(String vrAuthLevel){
        this.vrAuthLevel = vrAuthLevel;
    }

    public void setVrChannel(String vrChannel){
        this.vrChannel = vrChannel;
    }

    public void setVrLogo(String vrLogo){
        this.vrLogo = vrLogo;
    }

    /**
     * Named with get rather than is, so callers use getProfileStatus. It returns true when the
     * profile-status key was absent.
     */
    public boolean getProfileStatus(){
        return profileStatus;
    }

    public void setProfileStatus(boolean profileStatus){
        this.profileStatus = profileStatus;
    }

    // An unset (zero) value falls back to 15
    public int getTime_check_activation() {
        // For example, a stored 0 returns 15 and a stored 30 returns 30. A negative stored value
        // comes back unchanged because only exact zero is replaced.
        return 0 == time_check_activation ? 15 : time_check_activation;
    }

    public void setTime_check_activation(int time_check_activation) {
        this.time_check_activation = time_check_activation;
    }

    /**
     * Starts false and is not a constructor parameter, so only parsed JSON or
     * setConcurrencyBasicChannel can turn it on. Its value never affects equals or hashCode.
     */
    public boolean isConcurrencyBasicChannel() {
        return concurrencyBasicChannel;
    }

    public void setConcurrencyBasicChannel(boolean concurrencyBasicChannel) {
        this.concurrencyBasicChannel = concurrencyBasicChannel;
    }

    @Override
    public String toString() {
        // Reflection reads every instance field, so the output also shows values that equals and
        // hashCode leave out, such as the vr-* fields, d2c and countryCurrency.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Combines exactly the same 32 fields that equals compares, so equal objects hash alike;
        // add any new field to both methods together. The hash depends on the order of the
        // appends, so reordering them changes hash values but not equality. Fields left out, such
        // as sendTimestampsMPX or time_check_activation, never change the hash.
        return new HashCodeBuilder().append(trackingSdkStatus)
                .append(trackingSdkInfo)
                .append(whatsNew)
                .append(displayAds)
                .append(showRateApp)
                .append(rateAppIntervalDays)
                .append(rateAppAppLinkIos)
                .append(retryLocation)
                .append(tagDfp)
                .append(menuOrder)
                .append(purchaseCompetitions)
                .append(intellicore)
                .append(services)
                .append(newsUpdateInterval)
                .append(updateAppDataIos)
                .append(updateAppDataAndroid)
                .append(countryCode)
                .append(apiTrackingInterval)
                .append(fallbackChannels)
                .append(fallbacksThePlatform)
                .append(OnboardingImage)
                .append(image_sizes)
                .append(pre_roll_time)
                .append(package_turner)
                .append(afa_channel)
                .append(SSO)
                .append(time_fallback_pre_event)
                .append(timeshift_status)
                .append(playbackRetry)
                .append(multicamera)
                .append(premiumArDvr)
                .append(emergencyMode)
                .toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        // An object is always equal to itself, and this shortcut skips the field-by-field work.
        if (other == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here. It is true for
        // subclasses as well, so a subclass instance can compare equal to a plain Configuration.
        if ((other instanceof Configuration) == false) {
            return false;
        }
        Configuration rhs = ((Configuration) other);
        // Objects are compared null-safely with their own equals, so lists and maps match by
        // content, and primitives are compared with ==. Two instances that differ only in fields
        // outside this chain, such as vrTitle or profileStatus, are equal. The two fallback maps
        // pass rhs first, which gives the same result since map equality is symmetric.
        return new EqualsBuilder().append(trackingSdkStatus, rhs.trackingSdkStatus)
                .append(trackingSdkInfo, rhs.trackingSdkInfo)
                .append(whatsNew, rhs.whatsNew)
                .append(displayAds, rhs.displayAds)
                .append(showRateApp, rhs.showRateApp)
                .append(rateAppIntervalDays, rhs.rateAppIntervalDays)
                .append(rateAppAppLinkIos, rhs.rateAppAppLinkIos)
                .append(retryLocation, rhs.retryLocation)
                .append(tagDfp, rhs.tagDfp)
                .append(menuOrder, rhs.menuOrder)
                .append(purchaseCompetitions, rhs.purchaseCompetitions)
                .append(intellicore, rhs.intellicore)
                .append(services, rhs.services)
                .append(newsUpdateInterval, rhs.newsUpdateInterval)
                .append(updateAppDataIos, rhs.updateAppDataIos)
                .append(updateAppDataAndroid, rhs.updateAppDataAndroid)
                .append(countryCode, rhs.countryCode)
                .append(apiTrackingInterval, rhs.apiTrackingInterval)
                .append(rhs.fallbackChannels, fallbackChannels)
                .append(rhs.fallbacksThePlatform, fallbacksThePlatform)
                .append(OnboardingImage, rhs.OnboardingImage)
                .append(image_sizes, rhs.image_sizes)
                .append(pre_roll_time, rhs.pre_roll_time)
                .append(package_turner, rhs.package_turner)
                .append(afa_channel, rhs.afa_channel)
                .append(SSO, rhs.SSO)
                .append(time_fallback_pre_event, rhs.time_fallback_pre_event)
                .append(timeshift_status, rhs.timeshift_status)
                .append(playbackRetry, rhs.playbackRetry)
                .append(multicamera, rhs.multicamera)
                .append(premiumArDvr, rhs.premiumArDvr)
                .append(emergencyMode, rhs.emergencyMode)
                .isEquals();
    }
}
