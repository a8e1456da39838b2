/*
 * Shows a search filter dialog and applies the result through the host activity. onCreateDialog
 * takes the ContentFilter from the arguments set by newInstance, or else from SearchManager's
 * current filter, and keeps it in mContentFilter, which the year seekbar and the tag grids share.
 * Depending on the app's package name, it also shows a year range and a channel grid. The filter
 * button resets the page to 1, stores the filter in SearchManager, asks the host for contents with
 * the filter's query and dismisses. The close button dismisses without applying anything.
 */
package com.weldelix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.tracing.Trace;
import com.weldelix.R;
import com.weldelix.adapter.SearchFilterAdapter;
import com.weldelix.config.Config;
import com.weldelix.event.OnLoadToActivity;
import com.weldelix.expcore.managers.LocalizationManager;
import com.weldelix.managers.SearchManager;
import com.weldelix.model.SearchTag;
import com.weldelix.util.Functions;
import com.weldelix.util.Parser;
import com.weldelix.utils.ContentFilter;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class DialogSearch extends AppCompatDialogFragment implements TraceFieldInterface {
    public Trace _nr_trace;

    @Override
    public void _nr_setTrace(Trace trace) {
        _nr_trace = trace;
    }

    private static String FILTER_DATA_ARG = "filter_data_arg";
    private ContentFilter mContentFilter = null;
    private OnLoadToActivity eventListener;

    /**
     * Stores the filter under FILTER_DATA_ARG as a Serializable so onCreateDialog can read it
     * back. A null filter makes onCreateDialog fall back to the current one.
     */
    public static DialogSearch newInstance(ContentFilter data) {
        DialogSearch fragment = new DialogSearch();
        Bundle args = new Bundle();
        args.putSerializable(FILTER_DATA_ARG, data);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fills the RecyclerView with id res with a three-column grid of tags. type names the group
     * ("categories", "genres" or "channels") for the adapter, which also receives the shared
     * mContentFilter. Nested scrolling is turned off so the grid does not scroll on its own inside
     * its parent.
     */
    public void buildTags(View v, Integer res, Boolean flex, ArrayList<SearchTag> list, String type) {
        RecyclerView recyclerView = (RecyclerView) v.findViewById(res.intValue());
        Context context = v.getContext();
        flex.booleanValue();
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(new SearchFilterAdapter(getActivity(), list, type, this.mContentFilter));
        recyclerView.setHasFixedSize(true);
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            this.mContentFilter = (ContentFilter) args.getSerializable(FILTER_DATA_ARG);
        }
        if (this.mContentFilter == null) {
            this.mContentFilter = SearchManager.INSTANCE.getCurrentFilter();
        }
        // The host activity must implement OnLoadToActivity; otherwise this cast throws
        // ClassCastException.
        this.eventListener = (OnLoadToActivity) getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.search_dialog_filter, null);
        CrystalRangeSeekbar rangeSeekbar = (CrystalRangeSeekbar) view.findViewById(R.id.rangeLaunch);
        TextView minYearTextView = (TextView) view.findViewById(R.id.minYear);
        TextView maxYearTextView = (TextView) view.findViewById(R.id.maxYear);
        ((ImageView) view.findViewById(R.id.closeDialog)).setOnClickListener(closeView -> dismiss());
        LinearLayout lyCanals =  (LinearLayout) view.findViewById(R.id.lyCanals);
        LinearLayout lyYears = (LinearLayout) view.findViewById(R.id.lyYear);
        final DateTime now = new DateTime();

        ((Button) view.findViewById(R.id.filter)).setOnClickListener(filterView -> {
            // Starting again at page 1 stops a newly applied filter from resuming on a later page
            // of the previous results.
            DialogSearch.this.mContentFilter.setPage(1);
            SearchManager.INSTANCE.restoreSearchFilters(DialogSearch.this.mContentFilter);
            DialogSearch.this.eventListener.getContents(DialogSearch.this.mContentFilter.getQueryForCurrentFilter(), true);
            DialogSearch.this.dismiss();
        });

        // The year section is shown only when the package name is none of the six listed. The
        // range runs from 1920 to the current year taken from Joda's DateTime.
        if(!Functions.getPackageName().equals("com.play.aeBrasil") &&
                !Functions.getPackageName().equals("com.play.aelatam") &&
                !Functions.getPackageName().equals("com.play.historyBrasil") &&
                !Functions.getPackageName().equals("com.play.historyLatam") &&
                !Functions.getPackageName().equals("com.play.lifeTimelatam") &&
                !Functions.getPackageName().equals("com.play.lifeTimeBrasil")){
            lyYears.setVisibility(View.VISIBLE);
            rangeSeekbar.setMaxValue(now.getYear());
            rangeSeekbar.setMinValue(1920);

            // A stored range is applied only when both bounds are non-zero. For example, min 0 and
            // max 2000 leaves the seekbar at its own default start values.
            if(mContentFilter.getMaxYear() != 0 && mContentFilter.getMinYear() != 0){
                rangeSeekbar.setMinStartValue(mContentFilter.getMinYear()).setMaxStartValue(mContentFilter.getMaxYear()).apply();
            }

            // This listener fires while the thumbs move and only updates the two labels. The
            // filter itself changes when the final-value listener reports the result.
            rangeSeekbar.setOnRangeSeekbarChangeListener((minValue, maxValue) -> {
                minYearTextView.setText(String.valueOf(minValue));
                maxYearTextView.setText(String.valueOf(maxValue));
            });

            rangeSeekbar.setOnRangeSeekbarFinalValueListener((minValue, maxValue) -> {
                mContentFilter.setMaxYear(maxValue.intValue());
                mContentFilter.setMinYear(minValue.intValue());
            });
        }

        // Each list starts with an "all" tag built with the extra true flag, followed by one tag
        // per Config entry. Channel tags carry the network's name and its network value, while the
        // others carry only a name.
        ArrayList<SearchTag> tagsCategories = new ArrayList<>();
        ArrayList<SearchTag> tagsChannels = new ArrayList<>();
        ArrayList<SearchTag> tagsGenre = new ArrayList<>();
        String title = LocalizationManager.INSTANCE.getLocale(Parser.getString(view.getResources(), Integer.valueOf(R.string.search_filter_tag_all)));
        tagsCategories.add(new SearchTag(title, null, true));
        tagsGenre.add(new SearchTag(title, null, true));
        tagsChannels.add(new SearchTag(title, null, true));
        for (int i = 0; i < Config.getInstance().getContentTypes().size(); i++) {
            tagsCategories.add(new SearchTag(Config.getInstance().getContentTypes().get(i), null));
        }
        for (int i = 0; i < Config.getInstance().getGenres().size(); i++) {
            tagsGenre.add(new SearchTag(Config.getInstance().getGenres().get(i), null));
        }
        for (int i = 0; i < Config.getInstance().getNetworks().size(); i++) {
            tagsChannels.add(new SearchTag(Config.getInstance().getNetworks().get(i).getName(), Config.getInstance().getNetworks().get(i).getNetwork()));
        }

        // The categories and genres grids are built for every package.
        buildTags(view, Integer.valueOf(R.id.recyclerViewCategories), false, tagsCategories, "categories");
        buildTags(view, Integer.valueOf(R.id.recyclerViewGenres), false, tagsGenre, "genres");

        // For the four listed packages, the channel section keeps the visibility the layout gives
        // it. Every other package makes it visible and fills its grid, so the two packages that
        // hide years still get channels.
        if(Functions.getPackageName().equals("com.play.aeBrasil") ||
                Functions.getPackageName().equals("com.play.aelatam") ||
                Functions.getPackageName().equals("com.play.lifeTimelatam") ||
                Functions.getPackageName().equals("com.play.lifeTimeBrasil")){

        }else{
            lyCanals.setVisibility(View.VISIBLE);
            buildTags(view, Integer.valueOf(R.id.recyclerViewChannels), false, tagsChannels, "channels");
        }

        builder.setView(view);
        return builder.create();
    }

    /**
     * Both overrides only call the superclass.
     */
    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
    }
}
