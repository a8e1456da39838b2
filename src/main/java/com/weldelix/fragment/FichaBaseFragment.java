/*
 * Base fragment for a page about one content item, built from a JSON string passed in its
 * arguments. getBundleFromArgs packs that JSON and a login flag. onCreate reads them back and
 * parses the JSON into the item, pay-per-view price, trailer ids, entitlement type, clip flag and
 * related items. onCreateView resets stored playback preferences, pushes a navigation entry, and
 * then does one of two things. For a media clip it runs ctaAction and goes back; otherwise it
 * returns the view built by the subclass. onAttach requires the host activity to implement
 * OnLoadToActivity. The call-to-action label depends on pay-per-view state, entitlements and
 * watched state, and is refreshed on a resume after a pause.
 */
package com.weldelix.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.orhanobut.logger.Logger;
import com.melvaria.tbxcore.model.Image;
import com.weldelix.R;
import com.weldelix.event.OnLoadActivityFicha;
import com.weldelix.event.OnLoadToActivity;
import com.weldelix.expcore.managers.LocalizationManager;
import com.weldelix.expcore.view.ui.tbxfragment.TbxFragment;
import com.weldelix.expcore.view.ui.widget.TbxCoreToolbar;
import com.weldelix.managers.NavigationManager;
import com.weldelix.model.Item;
import com.weldelix.model.Price;
import com.weldelix.model.TbxNavItem;
import com.weldelix.util.Functions;
import com.weldelix.util.JsonUtils;
import com.weldelix.util.Parser;
import com.weldelix.util.ParserContent;
import com.weldelix.util.Preferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class FichaBaseFragment extends TbxFragment implements OnLoadActivityFicha {
    /**
     * Name used for the content-page entry pushed onto the navigation stack.
     */
    public final static String _NAME ="ficha";
    /**
     * Constants for package arguments.
     */
    public static final String BUNDLE_ARG_CONTENT = "content";
    private static final String BUNDLE_ARG_IS_LOGGED = "isLogged";
    protected ViewGroup mRootContainer;
    protected LayoutInflater mRootInflater;


    protected Item mContent;
    protected String mContentType;

    /**
     * Builds the arguments onCreate reads back; the content stays a raw JSON string until
     * parseContent handles it.
     */
    protected static Bundle getBundleFromArgs(String jsonObject, boolean isLogged) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_ARG_CONTENT, jsonObject);
        bundle.putBoolean(BUNDLE_ARG_IS_LOGGED, isLogged);
        return bundle;
    }

    /**
     * After parsing this holds "media" when the entitlementTypes array contains it, the raw array
     * text otherwise, or "" when the key is absent.
     */
    private String mEntitlementTypes = null;
    /**
     * Becomes true only when the JSON "clip" value equals "true", ignoring case.
     */
    private boolean mClip =false;
    private Item mItemContent = null;
    protected Button mNewBtCTA;
    protected boolean mLogged = false;
    private boolean mWasPaused;
    protected ArrayList<Item> mRelatedItems = new ArrayList<Item>();

    /**
     * Static, so it is shared by all instances; while true, getSeeInContinueText never chooses the
     * continue text.
     */
    public static boolean mDialogContract;
    protected String mTrailerContentID = null;
    protected String mTrailerNetwork = null;
    protected boolean mIsPayPerView = false;
    protected boolean mIsPayPerViewAuthorized = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the instance is kept across configuration changes.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The login flag and content are read only when arguments exist; parseContent fills
        // mContent, which onCreateView relies on.
        if(bundle != null){

            mLogged = bundle.getBoolean(BUNDLE_ARG_IS_LOGGED);

            String jsonObject = bundle.getString(BUNDLE_ARG_CONTENT);

            parseContent(jsonObject);
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The cast enforces that the host activity implements OnLoadToActivity; if it fails,
            // the exception is rethrown with the host's description.
            mEventListener = (OnLoadToActivity) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
    }


    protected Image mFichaImg;

    protected OnLoadToActivity mEventListener;


    @Override
    public void onResume() {
        super.onResume();
        // The label is refreshed only on a resume that follows a pause, so changes made while the
        // page was hidden show when the user returns.
        if (mWasPaused) {
            if (mNewBtCTA != null && mItemContent != null)
                mNewBtCTA.setText(getTextCta(mItemContent));
        }
        mWasPaused = false;
    }


    @Override
    public void onPause() {
        mWasPaused = true;
        super.onPause();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        mRootInflater = inflater;
        mRootContainer = container;

        // Each time the view is created, the stored audio and subtitle choices are reset to the
        // string "NULL" and the item's free flag is saved.
        Preferences.setAudio("NULL");
        Preferences.setSubtitle("NULL");
        Preferences.setIsContentFree(String.valueOf(mContent.isFree()));
        

        // Uses the fragment's arguments for the navigation entry, or Bundle.EMPTY when there are
        // none.
        NavigationManager.INSTANCE.stackNewItem(new TbxNavItem(_NAME, TbxNavItem.TbxNavItemType.CONTENT_PAGE, getArguments() != null ? getArguments() : Bundle.EMPTY, true));

        View view = null;

        // A clip whose entitlement resolved to "media" gets no page: the action starts at once,
        // the activity goes back, and a null view is returned.
        if(mClip && mEntitlementTypes.equals("media")){
            ctaAction(mContent);
            getActivity().onBackPressed();
        }else{
            // The keyboard is hidden only when the subclass returned a view.
            view = getRootView();
            if (view != null)
                Functions.hideKeyword(getActivity());
        }

        return view;
    }

    protected abstract View getRootView();

    protected abstract boolean isAlreadyWatched(Item content);

    @Override
    protected TbxCoreToolbar.TbxToolbarMode getStartToolbarMode(){
        return TbxCoreToolbar.TbxToolbarMode.MAIN;
    }

    // Metodo para colocar a cada item las imagenes correspondientes
    protected Image selectImage(Item content) {
        Image img;

        // Audio-only items always use the THUMB image. Other items use the image chosen during
        // parsing, falling back to POSTER.
        if (content.getAudioOnly())
            img = Parser.findImage(content, "THUMB");
        else
            img = mFichaImg != null ? mFichaImg : Parser.findImage(content, "POSTER");

        return img;
    }



    protected String getSeeInContinueText(Item content) {
        // Uses the continue text when the item was watched and mDialogContract is false. Otherwise
        // it uses the "see in" text plus a trailing space so a network name can be appended. Both
        // texts are localized.
        return isAlreadyWatched(content) && !mDialogContract ? LocalizationManager.INSTANCE.getLocale(getResources().getString(R.string.ficha_continue_see)) : LocalizationManager.INSTANCE.getLocale(getResources().getString(R.string.ficha_cta_see_in)) + " ";
    }

    protected String getTextCta(Item content) {
        String text;
        // The rent-now label with the price wins only for pay-per-view content with a parsed price
        // that is not yet authorized.
        if (mIsPayPerView && mPrice != null && !mIsPayPerViewAuthorized) {
            text = getString(R.string.pay_per_view_rent_now_by, mPrice.toString());
        } else {
            String ctaName = getResources().getString(R.string.ficha_cta_name);
            String networkName = content.getNetwork() != null ? content.getNetwork().getName() : "";
            String seeInContinueText = getSeeInContinueText(content);

            // Media or embedded entitlements append the CTA name after a space when the boolean
            // resource enables it. Redirect or deeplink append the network name, which is empty
            // when there is no network. Any other entitlement gets the bare text.
            if (content.getEntitlements().contains("media") || content.getEntitlements().contains("embedded"))
                text = seeInContinueText + (getResources().getBoolean(R.bool.show_ficha_cta_name) ? " " + ctaName : "");
            else if(content.getEntitlements().contains("redirect") || content.getEntitlements().contains("deeplink"))
                text = seeInContinueText + networkName;
            else
                text = seeInContinueText;

        }
        return text;
    }


    /**
     * Does nothing here; subclasses override it. onCreateView calls it directly for media clips.
     */
    protected void ctaAction(Item content) {

    }

    /**
     * Keeps, in order, only items whose content type equals "ARTICLE", returning a new list and
     * leaving the input unchanged.
     */
    protected ArrayList<Item> filterItemsByContentType (ArrayList<Item> itemList, String contentType) {
        ArrayList<Item> filteredItemList = new ArrayList<>();
        for (Item item: itemList){
            if (item.getContentType().equals("ARTICLE")){
                filteredItemList.add(item);
            }
        }

        return filteredItemList;
    }

    /**
     * Set only for pay-per-view content whose ppvConfig contains a price object; otherwise it
     * stays null and the rent label is not used.
     */
    protected Price mPrice;

    private void parseContent(String jsonObject) {

        JSONObject response = JsonUtils.parseJson(jsonObject);

        boolean isPayPerViewValue = JsonUtils.getBooleanFromJson(response, "payPerView");
        mIsPayPerView = isPayPerViewValue;

        boolean isPayPerViewAuthorized = JsonUtils.getBooleanFromJson(response, "authorized");
        mIsPayPerViewAuthorized = isPayPerViewAuthorized;

        if (mIsPayPerView) {
            String jData = JsonUtils.getStringFromJson(response, "ppvConfig");

            try{
                JSONObject jsonObj = new JSONObject(jData);
                JSONObject priceJSONObj = jsonObj.getJSONObject("price");
                mPrice = new Price(priceJSONObj);
            } catch (JSONException ex){
                Logger.e(ex, "Error on parse %s", jsonObject);
            }

        }

        // The trailer network comes from the first entry of its networks array, and the content id
        // from the trailer object itself.
        if(JsonUtils.getStringFromJson(response, "trailer") != null){
            String trailer = JsonUtils.getStringFromJson(response, "trailer");

            JSONObject response__trailer = JsonUtils.parseJson(trailer);
            JSONArray response__trailer__networks = JsonUtils.parseJsonArray(JsonUtils.getStringFromJson(response__trailer, "networks"));
            JSONObject response__trailer__networks_list0 = JsonUtils.parseJson(JsonUtils.getFromJsonArray(response__trailer__networks, 0).toString());
            mTrailerNetwork = JsonUtils.getStringFromJson(response__trailer__networks_list0, "network");

            mTrailerContentID = JsonUtils.getStringFromJson(response__trailer, "contentId");
        }

            mEntitlementTypes = JsonUtils.getStringFromJson(JsonUtils.parseJson(jsonObject), "entitlementTypes");


            if(mEntitlementTypes != null){
                JSONArray entitlementTypes = JsonUtils.parseJsonArray(mEntitlementTypes);


                // Example: ["media","redirect"] makes the field "media"; ["redirect"] leaves the
                // raw array text, which never equals "media" in onCreateView.
                for(int i = 0; i< entitlementTypes.length(); i++){
                    if(JsonUtils.getFromJsonArray(entitlementTypes, i).toString().equals("media"))
                        mEntitlementTypes = JsonUtils.getFromJsonArray(entitlementTypes, i).toString();
                }

            }else
                mEntitlementTypes="";


            if(JsonUtils.getStringFromJson(JsonUtils.parseJson(jsonObject), "clip") != null){
                mClip = JsonUtils.getStringFromJson(JsonUtils.parseJson(jsonObject), "clip").toLowerCase().compareTo("true") != 0 ? false : true;
            }


       mContent = ParserContent.getContent(jsonObject);

        // The POSTER check runs after THUMB, so when both flags are set the poster image is the
        // one kept.
        if(mContent.getThumb())
            mFichaImg = Parser.findImage(mContent, "THUMB");

        if(mContent.getPoster())
            mFichaImg = Parser.findImage(mContent, "POSTER");

        mContentType = mContent.getContentType();

        // Movies, sports and articles take related items from the JSON. Series use their episodes,
        // or an empty list when there are none. Other types keep the list as it was.
        if(mContentType.equals("MOVIE") || mContentType.equals("SPORT") || mContentType.equals("ARTICLE")){
            loadRelated(jsonObject);
        }
        if(mContentType.equals("SERIE")){
            if (mContent.getContentEpisodes() != null && mContent.getContentEpisodes().getEpisodes() != null)
                mRelatedItems = mContent.getContentEpisodes().getEpisodes();
            else mRelatedItems.clear();
        }
    }


    protected abstract void updateViewRelatedItems();
    protected abstract void updateViewSeasonItems();



    @Override
    public void loadRelated(String jsonObject) {
        // Replaces the related list without refreshing any view, unlike loadSeason below.
        mRelatedItems = ParserContent.getRelatedContents(jsonObject);
    }

    @Override
    public void loadSeason(String jsonObject) {
        // Replaces the list with the season's contents, then asks the subclass to redraw the
        // season items.
        mRelatedItems = ParserContent.getContents(jsonObject);

        updateViewSeasonItems();
    }




}
