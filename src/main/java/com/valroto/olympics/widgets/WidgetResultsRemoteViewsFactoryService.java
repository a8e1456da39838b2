/*
 * Supplies the rows of the widget's list. The service keeps one ListProvider per instance, shared
 * by every widget that binds to it. onDataSetChanged reloads results from WidgetResultsDatabase in
 * reverse of their stored order. getViewAt picks a layout by match status and fills in the time or
 * minute, scores and team badges, which are downloaded synchronously. Each row also gets a fill-in
 * intent carrying a parsed match deeplink.
 */
package com.valroto.olympics.widgets;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.ContentTools;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.deeplinks.Deeplink;
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Result;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public class WidgetResultsRemoteViewsFactoryService extends RemoteViewsService {
    private static final String TAG = WidgetResultsRemoteViewsFactoryService.class.getSimpleName();

    private ListProvider listProvider;

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {

        FoxLogger.d(TAG, "onGetViewFactory");

        // The first call creates the provider; later calls reuse it and reload stored results, and
        // their intent is ignored.
        if (listProvider == null) {
            listProvider = new ListProvider(this.getApplicationContext(), intent);
        } else {
            listProvider.populateListItem();
        }

        return listProvider;
    }

    class ListProvider implements RemoteViewsFactory {

        private ArrayList<Result> listItemList = new ArrayList<>();

        private Context context = null;
        /**
         * Two spaces separate date and time, e.g. "05/08  14:30"; the FINAL branch of loadData
         * splits on a space and keeps "05/08".
         */
        private SimpleDateFormat new_formatter = new SimpleDateFormat("dd/MM  HH:mm");
        /**
         * Caches parsed start dates keyed by their string form, so rows sharing a start string are
         * parsed only once.
         */
        private LinkedHashMap<String, Date> match_dates = new LinkedHashMap<>();

        public ListProvider(Context context, Intent intent) {
            FoxLogger.d(TAG, "new ListProvider");
            this.context = context;
        }

        public String getDate(Result match) {
            if (match_dates == null)
                match_dates = new LinkedHashMap<String, Date>();

            String startDateStingUtil_z = ContentTools.getStringDateMatch(match);

            // When parsing fails nothing is cached, so format receives null and the catch below
            // returns the exception message as the text shown.
            if (match_dates.get(startDateStingUtil_z) == null) {
                try {
                    Date startUtilTime = ContentTools.getRealDateMatch(match);
                    match_dates.put(startDateStingUtil_z, startUtilTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                return new_formatter.format(match_dates.get(startDateStingUtil_z));
            } catch (Exception e) {
                return e.getMessage();
            }
        }

        private void populateListItem() {
            FoxLogger.d(TAG, "populateListItem");
            // When nothing is stored, the previous list stays as it was.
            if (WidgetResultsDatabase.get(context) != null) {
                FoxLogger.d(TAG, "use datebase");
                updateList(WidgetResultsDatabase.get(context));

            } else {
                FoxLogger.d(TAG, "use retrofit");
            }
        }

        private void updateList(List<Result> listResults) {
            listItemList.clear();

            // Reverse the list
            for (int i = 0; i < listResults.size(); i++) {
                // Inserting each item at index 0 reverses the order, so stored [A, B, C] becomes
                // [C, B, A].
                listItemList.add(0, listResults.get(i));
            }
        }

        @Override
        public void onCreate() {
            FoxLogger.d(TAG, "onCreate");
        }

        @Override
        public void onDataSetChanged() {
            FoxLogger.d(TAG, "onDataSetChanged");
            populateListItem();
        }

        @Override
        public void onDestroy() {
            FoxLogger.d(TAG, "onDestroy");
        }

        @Override
        public int getCount() {
            FoxLogger.d(TAG, "getCount " + listItemList.size());
            return listItemList.size();
        }

        @Override
        public RemoteViews getViewAt(int position) {
            FoxLogger.d(TAG, "getViewAt position " + position);

            Result match = listItemList.get(position);
            int viewResource;
            // LIVE and FINAL have their own layouts; every other status uses the pre-match layout.
            if (match.getRealStatus() == Result.Status.LIVE) {
                viewResource = R.layout.widget_inc_match_livedata_collapse;
            } else if (match.getRealStatus() == Result.Status.FINAL) {
                viewResource = R.layout.widget_inc_match_postdata_collapse;
            } else {
                viewResource = R.layout.widget_inc_match_predata_collapse;
            }

            RemoteViews rv = new RemoteViews(context.getPackageName(), viewResource);

            /** fill the RemoteViews Item **/
            this.loadData(rv, match);

            /** set on click Listener intent fill in to open details **/
            Intent fillInIntent = getMatchIntent(match.getId());
            // The fill-in intent is attached to each row's resume_container, so the deeplink is
            // tied to that row's match id.
            rv.setOnClickFillInIntent(R.id.resume_container, fillInIntent);

            return rv;
        }

        @Override
        public RemoteViews getLoadingView() {
            // Null lets the widget host use its default loading view.
            return null;
        }

        @Override
        public int getViewTypeCount() {
            // One view type per Status constant, so this must be at least the three layouts
            // getViewAt can return.
            return Result.Status.values().length;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        private void loadData(RemoteViews widget, Result match) {
            int additionalMinutes = 0;
            if (match.getRealStatus() == Result.Status.LIVE) {
                try {
                    additionalMinutes = match.getLiveMatch().getAdditionalMinutes();
                    // Example: live minute 90 with 3 additional minutes shows "90+3'", and with 0
                    // it shows "90'"; if an exception is thrown, the text is not set.
                    widget.setTextViewText(R.id.match_date, match.getLiveMatch().getLiveMinute() + (additionalMinutes > 0 ? "+" + additionalMinutes : "") + "'");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (match.getRealStatus() == Result.Status.FINAL) {
                // Finished matches show only the date part of the formatted start.
                widget.setTextViewText(R.id.match_status, getDate(match).split(" ")[0]);
            } else {
                String date = getDate(match);
                widget.setTextViewText(R.id.match_date, date);
            }

            // Scores are filled only for live and finished matches; the pre-match layout gets
            // none.
            if (match.getRealStatus() == Result.Status.LIVE || match.getRealStatus() == Result.Status.FINAL) {
                widget.setTextViewText(R.id.home_score, String.valueOf(match.getHomeScore()));
                widget.setTextViewText(R.id.away_score, String.valueOf(match.getVisitingScore()));
            }

            this.downloadImage(widget, R.id.teamBadge_home, match.getHomeTeam().getTeamLogoUrl());
            this.downloadImage(widget, R.id.teamBadge_away, match.getVisitingTeam().getTeamLogoUrl());

        }

        private void downloadImage(RemoteViews widget, int imageIv, String url) {
            try {
                // Picasso loads the bitmap synchronously into the widget's RemoteViews and the
                // fallback logo is shown on failure.
                widget.setImageViewBitmap(imageIv, Picasso.get()
                        .load(url)
                        .get());
            } catch (Exception e) {
                // Any failure to load the logo falls back to this bundled drawable, so the badge
                // is never left without an image.
                widget.setImageViewResource(imageIv, R.drawable.chtab_foxsports2_logo);
                FoxLogger.d(TAG, "Error retrieving large icon from " + url);
            }
        }

        public Intent getMatchIntent(String matchId) {
            // The match id is appended unescaped to the query, and the parsed Deeplink travels
            // under the "DEEPLINK" extra.
            String url = "foxsports://weblinking?contentType=match&content_id=" + matchId;
            Intent intent = new Intent();
            intent.putExtra("DEEPLINK", Deeplink.parseFromUri(url));
            return intent;
        }

    }
}
