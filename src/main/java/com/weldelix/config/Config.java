/*
 * Holds app-wide configuration: a fixed list of action listeners created once, numeric type codes
 * and menu action ids, string keys and tags, and a lazily created shared instance that caches
 * fonts, section data, filter lists, favorites and per-profile content. Some getters store nothing
 * and read through to manager singletons on every call: the API URL, the auth token and the
 * current profile id. Most fields, static and instance alike, are public or have plain setters, so
 * any caller can change them. Code that needs shared state should go through getInstance rather
 * than the public constructor.
 */
package com.weldelix.config;

import android.graphics.Typeface;

import com.google.common.collect.Lists;
import com.melvaria.tbxcore.model.Network;
import com.melvaria.tbxcore.model.Size;
import com.weldelix.action.bootstrap.AddFavoriteAction;
import com.weldelix.action.bootstrap.ErrorEntitlementUrl;
import com.weldelix.action.bootstrap.GetContentProfileIdAction;
import com.weldelix.action.bootstrap.LoginErrorAction;
import com.weldelix.action.bootstrap.RmFavoriteAction;
import com.weldelix.action.bootstrap.StoreContentProfileAction;
import com.weldelix.action.bootstrap.StoreFavoritesAction;
import com.weldelix.action.epg.EPGChangeDate;
import com.weldelix.action.epg.EPGStoreDate;
import com.weldelix.action.epg.EpgEventAction;
import com.weldelix.action.error.DefaulErrorAction;
import com.weldelix.action.ficha.CheckPPV;
import com.weldelix.action.ficha.CheckPPVError;
import com.weldelix.action.ficha.FichaAction;
import com.weldelix.action.ficha.FichaLaunchRelatedAction;
import com.weldelix.action.ficha.FichaLaunchSeasonAction;
import com.weldelix.action.ficha.LaunchFichaAction;
import com.weldelix.action.mycontent.LaunchMyContentAction;
import com.weldelix.action.mycontent.MyContentRmFavoriteAction;
import com.weldelix.action.mycontent.MyContentRmProfileContentAction;
import com.weldelix.action.mycontent.RmMyContentFavoriteAction;
import com.weldelix.action.navigation.ShowDevNavGraphAction;
import com.weldelix.action.packageupdate.LaunchPackageUpdate;
import com.weldelix.action.profile.CheckPinDailogAction;
import com.weldelix.action.profile.CheckPinSectionAction;
import com.weldelix.action.profile.CreateProfileAction;
import com.weldelix.action.profile.CurrentProfileAction;
import com.weldelix.action.profile.DeleteProfileAction;
import com.weldelix.action.profile.LaunchMyProfile;
import com.weldelix.action.profile.LaunchProfileDialogAction;
import com.weldelix.action.profile.LaunchProfilesAction;
import com.weldelix.action.profile.ReSendEmailAction;
import com.weldelix.action.profile.ReSendEmailDialogAction;
import com.weldelix.action.profile.StoreAvatarAction;
import com.weldelix.action.profile.StoreProfilesAction;
import com.weldelix.action.profile.UpdateAdminAction;
import com.weldelix.action.profile.ValidateEmailAction;
import com.weldelix.action.profile.ValidateEmailDialogAction;
import com.weldelix.action.search.LoadContentParticipantAction;
import com.weldelix.action.search.LoadParticipantAction;
import com.weldelix.action.search.SearchAction;
import com.weldelix.action.section.ExternalSectionAction;
import com.weldelix.action.section.LazyLoadErrorAction;
import com.weldelix.action.section.LazyLoadItemsAction;
import com.weldelix.action.section.LoadPagedListItems;
import com.weldelix.action.section.ParseSections;
import com.weldelix.action.section.SectionAction;
import com.weldelix.action.section.SectionErrorAction;
import com.weldelix.action.section.SectionLaunchAction;
import com.weldelix.event.ActionListener;
import com.weldelix.expcore.managers.AuthManager;
import com.weldelix.expcore.managers.EnvironmentManager;
import com.weldelix.expcore.managers.ExpRuntimeDataManager;
import com.weldelix.expcore.model.unity.bootstrap.Section;
import com.weldelix.model.Item;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Config {

    /**
     * One instance of each listener class, built once when Config is first loaded and then shared.
     * The reference is final, but the list from Lists.newArrayList is a mutable ArrayList, so
     * entries can still be added or removed at runtime.
     */
    public final static List<ActionListener> ACTION_LIST = Lists.newArrayList(
            new AddFavoriteAction(),
            new CheckPinDailogAction(),
            new CheckPinSectionAction(),
            new CreateProfileAction(),
            new CurrentProfileAction(),
            new DeleteProfileAction(),
            new ExternalSectionAction(),
            new FichaAction(),
            new FichaLaunchRelatedAction(),
            new FichaLaunchSeasonAction(),
            new GetContentProfileIdAction(),
            new LazyLoadItemsAction(),
            new LaunchFichaAction(),
            new LaunchMyContentAction(),
            new LaunchProfileDialogAction(),
            new LaunchProfilesAction(),
            new LaunchMyProfile(),
            new LoadContentParticipantAction(),
            new LoadParticipantAction(),
            new LoginErrorAction(),
            new MyContentRmFavoriteAction(),
            new MyContentRmProfileContentAction(),
            new ReSendEmailDialogAction(),
            new RmFavoriteAction(),
            new RmMyContentFavoriteAction(),
            new SearchAction(),
            new SectionAction(),
            new SectionErrorAction(),
            new SectionLaunchAction(),
            new StoreContentProfileAction(),
            new StoreFavoritesAction(),
            new StoreProfilesAction(),
            new UpdateAdminAction(),
            new ValidateEmailAction(),
            new ValidateEmailDialogAction(),
            new ReSendEmailAction(),
            new ErrorEntitlementUrl(),
            new ParseSections(),
            new EPGChangeDate(),
            new EPGStoreDate(),
            new EpgEventAction(),
            new DefaulErrorAction(),
            new StoreAvatarAction(),
            new LazyLoadErrorAction(),
            new LaunchPackageUpdate(),
		    new LoadPagedListItems(),
            new CheckPPV(),
            new CheckPPVError(),
            new ShowDevNavGraphAction()
    );

    /**
     * Type codes are boxed, non-final Integers, so compare them with equals() or after unboxing.
     * The numbering has gaps (no 11, 37 to 40, 61 or 62) and every value in this block is
     * distinct, so a new code should take an unused number.
     */
    public static Integer TYPE_BOOTSTRAP = 1;
    public static Integer TYPE_SECTION = 2;
    public static Integer TYPE_SECTION_HOME = 3;
    public static Integer TYPE_FICHA = 4;
    public static Integer TYPE_FICHA_LAUNCH = 5;
    public static Integer TYPE_FICHA_RELATED = 6;
    public static Integer TYPE_FICHA_SEASON = 7;
    public static Integer TYPE_ENTITLEMENT = 8;
    public static Integer TYPE_SEARCH = 9;
    public static Integer TYPE_BOOTSTRAP_ERROR = 10;
    public static Integer TYPE_LAUNCH_SECTION = 12;
    public static Integer TYPE_EXTERNAL_SECTION = 13;
    public static Integer TYPE_LOGIN_ERROR_DEVICE = 14;
    public static Integer TYPE_ERROR_DEFAULT = 15;
    public static Integer TYPE_LOGOUT = 16;
    public static Integer TYPE_CURRENT_PROFILE = 17;
    public static Integer TYPE_ERROR_NOW_PLAY = 18;
    public static Integer TYPE_UPDATE_PROFILE = 19;
    public static Integer TYPE_UPDATE_PIN = 20;
    public static Integer TYPE_VALID_EMAIL = 21;
    public static Integer TYPE_CHECK_PIN_SECTION = 22;
    public static Integer TYPE_CREATE_PROFILE_SECTION = 23;
    public static Integer TYPE_DELETE_PROFILE_SECTION = 24;
    public static Integer TYPE_CHECK_PIN_DIALOG = 25;
    public static Integer TYPE_UPDATE_PROFILE_ADMIN = 26;
    public static Integer TYPE_RECOVER_PIN = 27;
    public static Integer TYPE_VALIDATE_EMAIL = 28;
    public static Integer TYPE_RE_SEND_EMAIL = 29;
    public static Integer TYPE_GET_PROFILES = 30;
    public static Integer TYPE_GET_DEVICES  = 31;
    public static Integer TYPE_DELETE_DEVICE  = 32;
    public static Integer TYPE_UPDATE_DEVICE = 33;
    public static Integer TYPE_PARTICIPANTS = 34;
    public static Integer TYPE_CONTENT_PARTICIPANT = 35;
    public static Integer TYPE_PROFILE_LIST = 36;
    public static Integer TYPE_FAVORITES_STORE = 41;
    public static Integer TYPE_ADD_FAVORITE = 42;
    public static Integer TYPE_RM_FAVORITE = 43;
    public static Integer TYPE_LAUNCH_MY_FAVORITE_RM_FAVORITE_CONTENT = 44;
    public static Integer TYPE_LAUNCH_MY_FAVORITE_RM_PROFILE_CONTENT = 45;
    public static Integer TYPE_MY_FAVORITE_RM_FAVORITE_CONTENT = 46;
    public static Integer TYPE_MY_FAVORITE_RM_PROFILE_CONTENT = 47;
    public static Integer TYPE_DIALOG_RE_SEND_EMAIL = 48;
    public static Integer TYPE_GET_PROFILES_DIALOG_PROFILE = 49;
    public static Integer TYPE_DIALOG_VALIDATE_EMAIL = 50;
    public static Integer TYPE_STORE_PROFILE = 51;
    public static Integer TYPE_GET_CONTENT_PROFILE_IDS = 52;
    public static Integer TYPE_STORE_CONTENT_PROFILE = 53;
    public static Integer TYPE_ENTITLEMENT_URL_ERROR = 54;
    public static Integer TYPE_CAN_PLAY = 55;
    public static Integer TYPE_NOW_PLAY = 56;
    public static Integer TYPE_STOP_PLAY = 57;
    public static Integer TYPE_DELETE_PIN = 58;
    public static Integer TYPE_GET_SECTIONS = 59;
    public static Integer TYPE_TRACK_EVENT_LOGOUT = 60;
    public static Integer TYPE_EPGDAY_CHANGE = 63;
    public static Integer TYPE_EPGDAY_CHANGE_STORE = 64;
    public static Integer TYPE_EPG_EVENT = 65;
    public static Integer TYPE_STORE_AVATAR = 66;
    public static Integer TYPE_COMPONENT_LAZYLOAD = 67;
    public static Integer TYPE_COMPONENT_LAZYLOAD_ERROR = 68;
    public static Integer TYPE_PACKAGE_UPDATE = 69;
    public static Integer TYPE_WDT = 70;
    public static Integer TYPE_ENTITLEMENT_PLAYER = 71;
    public static Integer TYPE_CANPLAY_PLAYER = 72;
    public static Integer TYPE_WEBAPI_PLAYER = 73;
    public static Integer TYPE_LOAD_PAGED = 74;
    public static Integer TYPE_NEXT_EPISODE = 75;
    public static Integer TYPE_LOGIN_QR = 76;
    public static Integer TYPE_PLAYER_EVENTS = 77;
    public static Integer TYPE_MANIFEST_HBO = 78;
    public static Integer TYPE_PARAMETERS_HBO = 79;
    public static Integer TYPE_ERROR_SECTION = 80;
    public static Integer TYPE_GET_MY_PROFILES = 81;
    public static Integer TYPE_CHECK_PPV = 82;
    public static Integer TYPE_CHECK_PPV_ERROR = 83;
    public static Integer TYPE_Add_TO_CALENDAR = 84;
    public static Integer TYPE_MANIFEST_HBO_PLAYER = 85;
    public static Integer TYPE_PARAMETERS_HBO_PLAYER = 86;
    public static Integer TYPE_SUBSCRIPTION_LIST = 87;
    public static Integer TYPE_DEV_GRAPH = 88;

    /**
     * Menu action ids are arbitrary large numbers, kept distinct from each other and from every
     * TYPE_ value above, so the two sets of ids cannot be mistaken for one another.
     */
    public static Integer ACTION_CLOSE_SESSION = 1123123123;
    public static Integer ACTION_ADM_DEVICE = 223123123;
    public static Integer MY_CONTENT = 812381231;
    public static Integer ACTION_ADM_MY_PROFILE = 464743423;
    public static Integer POLYTICS_PRIVACITY = 56623;
    public static Integer ASK_FRECUENTLY = 1256912;
    public static Integer BACKEND_ENVIRONMENT = 123123124;
    public static Integer LOGIN_QR = 562782992;
    /**
     * Key strings, each distinct within this block. Note that RE_SEND_EMAIL_PROFILE holds
     * "re_send_email" and STORE_AVATARS holds "avatars", so refer to the field rather than
     * guessing the text from its name.
     */
    public static String DEVICE = "device";
    public static String PASS_URL = "pass_url";
    public static String PASS_MSO_URL = "pass_mso_url";
    public static String PASS_CLIENT_TYPE = "pass_client_type";
    public static String CACHE = "cache";
    public static String VOLATILE_CACHE = "volatile_cache";
    public static String PROFILE = "profile";
    public static String FIREBASE_ENABLE = "firebase_enable";
    public static String PIN = "pin";
    public static String PIN_REMEMBER = "pin_remember";
    public static String DIALOG_PIN_PROFILEID = "dialog_pin_profileid";
    public static String DIALOG_IS_ADMIN = "dialog_is_admin";
    public static String EDIT_PROFILE_ID = "edit_profile_id";
    public static String RM_PROFILE_PIN = "rm_profile_pin";
    public static String RE_SEND_EMAIL_PROFILE = "re_send_email";
    public static String JAILBREAK_FLAG = "jailbreak";
    public static String STORE_AVATARS = "avatars";
    public static String DEFAULT_RATING_LEVEL = "rating_level";
    public static String EPG_HOURS_FORMAT = "epg_hours_format";
    public static String EPG_LIVE_PROGRESS_BAR = "liveProgressBar";
    public static String PACKAGE_UPGRADE = "package_upgrade";
    public static String CHROMECAST_APP_ID = "chromecast_appid";
    public static String ENTITLEMENT_INFO = "entitlement_info";
    public static String SUBSCRIBER_ID_KEY = "subscriber_id_key";

    /**
     * Playback event names. The field names use "QUARTIL" while the values are "FirstQuartile" and
     * "ThirdQuartile", so use the constant instead of typing the literal.
     */
    public static String EVENT_START = "Start";
    public static String EVENT_PROGRESS = "Progress";
    public static String EVENT_TEN_PERCENT = "TenPercentProgress";
    public static String EVENT_FIRST_QUARTIL = "FirstQuartile";
    public static String EVENT_MIDPOINT = "Midpoint";
    public static String EVENT_THIRD_QUARTIL = "ThirdQuartile";
    public static String EVENT_COMPLETE = "Complete";
    public static String EVENT_RESUME = "Resume";
    public static String EVENT_PAUSE = "Pause";
    public static String EVENT_CLOSE = "Close";
    /**
     * Mutable static; the unit is not stated here, and any reassignment applies to every reader
     * from then on.
     */
    public static Integer timeout = 100000;

    /**
     * Global flag, false until some caller sets it; it is a boxed Boolean, so an assignment of
     * null would make unboxing throw.
     */
    public static Boolean isEnvironment = false;

    /**
     * Tag strings, each distinct, so a lookup by tag finds only the dialog or section that was
     * added with it.
     */
    public static String TAG_DIALOG_ENVIRONMENT = "dialogEnvironment";
    public static String TAG_DIALOG_VALIDATE = "dialogValidate";
    public static String TAG_DIALOG_EDIT_PROFILE = "dialogEditProfile";
    public static String TAG_DIALOG_ADD_PROFILE = "dialogAddProfile";
    public static String TAG_DIALOG_ADMIN_PROFILE = "dialogAdminProfile";
    public static String TAG_DIALOG_PIN = "dialogPin";
    public static String TAG_DIALOG_SELECT_PROFILE = "dialogSelectProfile";
    public static String TAG_SECTION = "section";
    public static String TAG_DIALOG_CAST_MEDIA = "dialogCastMedia";

    /**
     * Activity ids 1 to 4, distinct from one another. They are plain ints, unlike the boxed TYPE_
     * codes, and their values overlap with TYPE_BOOTSTRAP through TYPE_FICHA, so keep them in a
     * separate namespace.
     */
    public static int ACTIVITY_PLAYER_ID = 1;
    public static int ACTIVITY_APPLICATION_ID = 2;
    public static int ACTIVITY_SSO_ID = 3;
    public static int ACTIVITY_CHROMECAST_CONTROLLERS_ID = 4;

    /**
     * Whitelist read by isContentPageEnabled; while it is empty every content page counts as
     * enabled.
     */
    public static ArrayList<String> enableContentPageList = new ArrayList<>();


    /**
     * Created on the first call to getInstance and never reset in this class.
     */
    private static Config mInstance = null;
    /**
     * Regular and bold typefaces stay null until setTf or setTfBold runs, so readers must handle
     * null before that.
     */
    private Typeface tf = null;
    private Typeface tfBold = null;
    /**
     * Given a new empty list in the constructor, so it is non-null unless setSections passes null.
     */
    private ArrayList<Section> sections;
    private Section section;
    /**
     * These lists start empty, not null. Each getter returns the live list and each setter
     * replaces the reference, so a caller that mutates a returned list changes Config's state
     * directly.
     */
    private ArrayList<Network> networks = new ArrayList<Network>();
    private ArrayList<String> contentTypes = new ArrayList<String>();
    private ArrayList<String> genres = new ArrayList<String>();
    private ArrayList<Size> sizes = new ArrayList<Size>();
    private ArrayList<String> favorites = new ArrayList<String>();
    private ArrayList<Item> profileContents = new ArrayList<Item>();

    /**
     * Public and never assigned in this class, so both maps stay null until outside code sets
     * them; the getters below return them as they are.
     */
    public Map<String, String> brandedNetworks;
    public Map<String, String> brandedChannels;

    /**
     * Empty string, not null, until setClientId is called.
     */
    private String clientId = "";

    /**
     * Public, so new Config() builds a separate instance whose lists and fonts are not shared with
     * the one from getInstance.
     */
    public Config() {
        sections = new ArrayList<Section>();
    }

    /**
     * Synchronized so that two threads calling this at first use cannot each create an instance;
     * after that the same object is always returned.
     */
    public static synchronized Config getInstance() {
        if (mInstance == null) {
            mInstance = new Config();
        }
        return mInstance;
    }


    /**
     * Not cached; every call asks EnvironmentManager, so a change of environment shows up on the
     * next call.
     */
    public String getApiUrl() {
        return EnvironmentManager.INSTANCE.getUnityUrlLegacyFormat();
    }

    public String getClientId() {
        return clientId;
    }//getClientId


    public void setClientId(String clientId) {
        this.clientId = clientId;
    }//setClientId

    public ArrayList<Section> getSections() {
        return sections;
    }

    public void setSections(ArrayList<Section> sections) {
        this.sections = sections;
    }

    /**
     * Read from AuthManager on each call rather than stored here, so it always reflects the token
     * that AuthManager currently holds.
     */
    public String getToken() {
        return AuthManager.INSTANCE.getUnityToken();
    }//getToken

    public Section getSection() {
        return section;
    }//getSection

    public void setSection(Section section) {
        this.section = section;
    }//setSection

    public void setNetworks(ArrayList<Network> networks) {
        this.networks = networks;
    }//setNetworks

    public ArrayList<Network> getNetworks() {
        return this.networks;
    }//getNetworks

    public ArrayList<String> getContentTypes() {
        return contentTypes;
    }//getContentTypes

    public void setContentTypes(ArrayList<String> contentTypes) {
        this.contentTypes = contentTypes;
    }//setContentTypes

    public ArrayList<String> getGenres() {
        return genres;
    }//getGenres

    public void setGenres(ArrayList<String> genres) {
        this.genres = genres;
    }//setGenres

    /**
     * The current profile id comes from the runtime data manager's profiles view model on every
     * call; Config itself keeps no profile field.
     */
    public String getProfile() {
        return ExpRuntimeDataManager.INSTANCE.getProfilesVM().getCurrentProfileId();
    }

    public Typeface getTf() {
        return tf;
    }//getTf

    public void setTf(Typeface tf) {
        this.tf = tf;
    }//setTf

    public Typeface getTfBold() {
        return tfBold;
    }//getTfBold

    public void setTfBold(Typeface tfBold) {
        this.tfBold = tfBold;
    }//setTfBold

    public ArrayList<Size> getSizes() {
        return sizes;
    }//getSizes

    public void setSizes(ArrayList<Size> sizes) {
        this.sizes = sizes;
    }//setSizes

    public ArrayList<String> getFavorites() {
        return favorites;
    }//getFavorites

    public void setFavorites(ArrayList<String> favorites) {
        this.favorites = favorites;
    }//setFavorites

    public ArrayList<Item> getContentProfiles() {
        return profileContents;
    }//getContentProfiles

    public void setContentProfiles(ArrayList<Item> profileContents) {
        this.profileContents = profileContents;
    }//setContentProfiles

    /**
     * Adds the item only if no stored item has an equal id, found by a linear scan. An existing
     * match is kept as is, not replaced. For example, with ids [a, b], adding an item with id b
     * leaves the list unchanged, while id c gives [a, b, c]. Stored items must have non-null ids,
     * since equals is called on them.
     */
    public void addProfileContent(Item profileContents) {
        Item toAdd = null;
        for (int i = 0; i < this.profileContents.size(); i++) {
            if (this.profileContents.get(i).getId().equals(profileContents.getId())) {
                toAdd = this.profileContents.get(i);
                break;
            }
        }

        // toAdd serves only as a found flag; if it is still null, the scan found no match.
        if (toAdd == null) {
            this.profileContents.add(profileContents);
        }
    }//addProfileContent

    /**
     * Removes the first stored item whose id equals the argument; despite the parameter name, it
     * is matched against the item's id. If nothing matches, the list is unchanged. The break ends
     * the loop right after removal, so no index is read once the list has shifted.
     */
    public void rmProfileContent(String profileId) {
        for (int i = 0; i < this.profileContents.size(); i++) {
            if (this.profileContents.get(i).getId().equals(profileId)) {
                this.profileContents.remove(this.profileContents.get(i));
                break;
            }
        }
    }//rmProfileContent

    public Map<String, String> getBrandedNetworks() {
        return brandedNetworks;
    }

    public Map<String, String> getBrandedChannels() {
        return brandedChannels;
    }

    /**
     * Returns true for any page while the whitelist is empty; otherwise it is a membership test
     * using equals. For example, with ["home"], "home" gives true and "search" gives false, and
     * with [] both give true.
     */
    public static boolean isContentPageEnabled(String contentPage) {
        if (Config.enableContentPageList.isEmpty()) return true;

        return Config.enableContentPageList.contains(contentPage);
    }

}
