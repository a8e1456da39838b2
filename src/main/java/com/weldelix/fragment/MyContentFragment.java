/*
 * Fills the My Content screen from a profile-lists reply passed in the arguments and lets rows be
 * removed in place. load parses the reply into profileContents, show builds one adapter per list
 * and hides the container of an empty list, and rmContent rebuilds the affected list and then
 * shows again. onResume asks the server for the lists again when needReload was set.
 */
package com.weldelix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.weldelix.R;
import com.weldelix.adapter.ListModeMyContentAdapter;
import com.weldelix.config.Config;
import com.weldelix.event.OnLoadActivityMyContent;
import com.weldelix.http.HttpHandler;
import com.weldelix.model.Item;
import com.weldelix.util.JsonUtils;
import com.weldelix.util.ParserContent;

import org.json.JSONObject;

import java.util.ArrayList;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * My Content (argument "myContents", the reply of the profile's lists): the profile's contents, its
 * "bookmarks" as ParserContent.getMyContents reads them (the reply StoreContentProfileAction
 * stores), each row with a remove button; removals come back to rmContent. The reply holds no
 * favourites, so their list stays hidden.
 */
public class MyContentFragment extends Fragment implements OnLoadActivityMyContent {

    /** Set when a content is opened from this screen: the lists are asked again on return. */
    public static boolean needReload = false;

    /**
     * Containers of the two lists; show hides either one while its list is empty.
     */
    LinearLayout modeProfile;
    LinearLayout modeFavorite;

    private Unbinder unbinder;
    private final ArrayList<Item> favorites = new ArrayList<>();
    private final ArrayList<Item> profileContents = new ArrayList<>();
    private ListView favoriteList;
    private ListView profileList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_content_wui, container, false);
        unbinder = ButterKnife.bind(this, view);
        favoriteList = view.findViewById(R.id.myContentFavorites);
        profileList = view.findViewById(R.id.myContentProfile);
        String reply = getArguments() == null ? null : getArguments().getString("myContents");
        load(reply);
        return view;
    }

    private void load(String reply) {
        favorites.clear();
        profileContents.clear();
        // A null reply leaves both lists empty, so both containers are hidden.
        if (reply != null) {
            JSONObject message = JsonUtils.parseJson(reply);
            String body = message == null ? null : JsonUtils.getStringFromJson(message, "body");
            // The reply may wrap the lists in a "body" string; when parseJson gives null or no
            // body is found, the reply itself is parsed.
            String json = body != null ? body : reply;
            profileContents.addAll(ParserContent.getMyContents(json));
        }
        show();
    }

    private void show() {
        // favoriteList is null before onCreateView and after onDestroyView, so a removal arriving
        // then updates the data but not the views.
        if (favoriteList == null) return;
        favoriteList.setAdapter(new ListModeMyContentAdapter(requireContext(), favorites, "favorite"));
        profileList.setAdapter(new ListModeMyContentAdapter(requireContext(), profileContents, "profile"));
        modeFavorite.setVisibility(favorites.isEmpty() ? View.GONE : View.VISIBLE);
        modeProfile.setVisibility(profileContents.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needReload) {
            // Cleared before asking, so a later resume does not ask again until a content is
            // opened anew.
            needReload = false;
            HttpHandler.getMyContents(requireActivity(), Config.getInstance().getToken(), Config.TYPE_PROFILE_LIST,
                    Config.getInstance().getProfile());
        }
    }

    @Override
    public void rmContent(String contentId, Boolean isFavorite) {
        // A null isFavorite counts as false and targets the profile list.
        ArrayList<Item> list = Boolean.TRUE.equals(isFavorite) ? favorites : profileContents;
        // rmItemById returns the kept items, which are copied back so the final field keeps the
        // same list object.
        ArrayList<Item> kept = ParserContent.rmItemById(list, contentId);
        list.clear();
        list.addAll(kept);
        show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
        favoriteList = null;
    }
}
