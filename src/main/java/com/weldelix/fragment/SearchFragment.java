/*
 * Shows search results that SearchManager delivers through loadItems and loadParticipants. New
 * searches start from the sort buttons, participant taps and scrolling. The static isNewFinder
 * decides whether arriving items replace or extend items, and loadingPage keeps a scroll from
 * requesting a second page while one is pending. Tapped contents go to
 * PlayerOrContentPageCoordinator, and the filter goes to the host activity.
 */
package com.weldelix.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldelix.MainActivity;
import com.weldelix.adapter.ContentGridAdapter;
import com.weldelix.databinding.SearchBinding;
import com.weldelix.event.OnLoadActivitySearch;
import com.weldelix.event.OnLoadToActivity;
import com.weldelix.managers.SearchManager;
import com.weldelix.model.Item;
import com.weldelix.model.Participant;
import com.weldelix.section.widget.PlayerOrContentPageCoordinator;

import java.util.ArrayList;

/**
 * Search results: the contents found (a grid, a further page appended when scrolled to the end),
 * the participants found (a tap searches their contents), sort and filter buttons.
 */
public class SearchFragment extends Fragment implements OnLoadActivitySearch, ContentGridAdapter.ContentGridAdapterDelegate {

    public static final String NAME = "search";

    /** Set by the toolbar before a new search: the next results replace the shown ones. */
    public static boolean isNewFinder = true;

    /**
     * Set in onAttach; the host must implement OnLoadToActivity or the cast throws.
     */
    private OnLoadToActivity eventListener;
    private SearchBinding binding;
    private final ArrayList<Item> items = new ArrayList<>();
    private final ArrayList<Participant> participants = new ArrayList<>();
    private boolean loadingPage;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        eventListener = (OnLoadToActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SearchBinding.inflate(inflater, container, false);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), 2));
        binding.recyclerView.setAdapter(new ContentGridAdapter(inflater.getContext(), items, 0, this));
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only a downward scroll that reaches the bottom asks for more, and only while no
                // page is pending; getActivity is null after detaching, which the instanceof check
                // also rejects.
                if (dy > 0 && !loadingPage && !recyclerView.canScrollVertically(1) && getActivity() instanceof MainActivity) {
                    loadingPage = true;
                    // The next page must be appended, not replace the shown items.
                    isNewFinder = false;
                    SearchManager.INSTANCE.searchNextPage((MainActivity) getActivity());
                }
            }
        });
        binding.sortAlphabetic.setOnClickListener(v -> sort("alphabetic"));
        binding.sortPopularity.setOnClickListener(v -> sort("popularity"));
        binding.sortRecently.setOnClickListener(v -> sort("recently"));
        binding.idFilter.setOnClickListener(v ->
                eventListener.launchFilterDialog(new Bundle(), SearchManager.INSTANCE.getCurrentFilter()));
        binding.listContainerResult.setOnItemClickListener((parent, view, position, id) -> {
            // A participant's contents are a new result set and replace the shown items.
            isNewFinder = true;
            eventListener.loadContentsByParticipant(participants.get(position).getName());
        });
        showItems();
        return binding.getRoot();
    }

    private void sort(String orderType) {
        if (getActivity() instanceof MainActivity) {
            // A different order is a new search, so its results replace the list.
            isNewFinder = true;
            SearchManager.INSTANCE.makeSearchWithDifferentOrderType(orderType, (MainActivity) getActivity());
        }
    }

    @Override
    public void loadItems(ArrayList<Item> found, Boolean byParticipant) {
        // Example: a new search returns 20 items, which replace the list and clear isNewFinder; a
        // page of 20 more reached by scrolling is appended to make 40, and loadingPage is freed
        // for the next page.
        if (isNewFinder) items.clear();
        // A null result adds nothing; with isNewFinder set, it leaves the list empty and shows the
        // not-found view.
        if (found != null) items.addAll(found);
        isNewFinder = false;
        loadingPage = false;
        showItems();
    }

    @Override
    public void loadParticipants(ArrayList<Participant> found, Boolean byParticipant) {
        participants.clear();
        if (found != null) participants.addAll(found);
        // Without a view the participants are still stored, but the list is not drawn until the
        // next call.
        if (binding == null) return;
        ArrayList<String> names = new ArrayList<>();
        for (Participant participant : participants) names.add(participant.getName());
        binding.listContainerResult.setAdapter(new ArrayAdapter<>(binding.getRoot().getContext(), android.R.layout.simple_list_item_1, names));
        // The participant area shows only when someone was found.
        binding.participantContainer.setVisibility(participants.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void showItems() {
        if (binding == null) return;
        RecyclerView.Adapter<?> adapter = binding.recyclerView.getAdapter();
        if (adapter != null) adapter.notifyDataSetChanged();
        // The not-found view also shows before any results arrive, while items is empty.
        binding.searchNotFoundContainer.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void didSelectItem(Item item) {
        new PlayerOrContentPageCoordinator(item, requireActivity(), eventListener).handleItemSelected();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped with the view, so results arriving later only update the data.
        binding = null;
    }
}
