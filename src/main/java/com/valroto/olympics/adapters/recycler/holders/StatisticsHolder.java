/*
 * Draws one row comparing a match statistic between the home and away teams. The row shows each
 * side's count as text, a proportional progress bar per side, a localized label, an icon and an
 * alternating background. bind maps the stat type to a WsEvent and fills the row. setPercentage
 * then animates each bar from zero to that side's share of the total on a background thread, and
 * tapping the row replays the same animation. setDetails picks the label text from the event, and
 * for own goals the two sides are swapped in both the counts and the bars.
 */
package com.valroto.olympics.adapters.recycler.holders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.valroto.olympics.R;
import com.valroto.olympics.adapters.recycler.holders.PlayToPlayHolder.WsEvent;
import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.services.intellicore.statistics.MirroredStats;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.valroto.olympics.utils.views.localizables.SmartTextView;

public class StatisticsHolder extends SmartRecycleHolders {

    /**
     * wait is the rough total duration in milliseconds of one bar fill, and plus is the amount
     * added to the progress on each tick.
     */
    private static final int wait = 500, plus = 1;
    private static final String TAG = StatisticsHolder.class.getSimpleName();
    @BindView(R.id.conten_list_data) RelativeLayout conten_list_data;
    @BindView(R.id.statName) SmartTextView statName;
    @BindView(R.id.stat_icon) RelativeLayout stat_icon;
    @BindView(R.id.statIcon) ImageView statIcon;
    @BindView(R.id.home_data_stat) RelativeLayout home_data_stat;
    @BindView(R.id.homeStat) SmartTextView homeStat;
    @BindView(R.id.home_bar) ProgressBar home_bar;
    @BindView(R.id.visit_data_stat) RelativeLayout visit_data_stat;
    @BindView(R.id.visitStat) SmartTextView visitStat;
    @BindView(R.id.visit_bar) ProgressBar visit_bar;

    public StatisticsHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(MasterListItem item, int position) {
        final MirroredStats statistic = (MirroredStats) item;

        // getWsEvent turns the stat type into an event; when it yields null the whole body is
        // skipped and no view in the row is updated.
        final WsEvent event = WsEvent.getWsEvent(statistic.getType());
        if (event != null) {
            // Own goals show the away count under the home column and the home count under the
            // visit column; the same swap is repeated for the bars below and in the click handler.
            if(event == WsEvent.OWN_GOAL){
                homeStat.setText(String.valueOf(statistic.getAwayTeamStat()));
                visitStat.setText(String.valueOf(statistic.getHomeTeamStat()));
            }else{
                homeStat.setText(String.valueOf(statistic.getHomeTeamStat()));
                visitStat.setText(String.valueOf(statistic.getAwayTeamStat()));
            }

            // Even positions get light gray and odd positions white, which gives striped rows.
            if (position % 2 == 0) {
                conten_list_data.setBackgroundColor(conten_list_data.getContext().getResources().getColor(R.color.light_clean_gray));
            } else {
                conten_list_data.setBackgroundColor(conten_list_data.getContext().getResources().getColor(R.color.white));
            }

            statIcon.setImageResource(event.getIcon());
            stat_icon.setVisibility(View.GONE);
            setDetails(statName.getContext(), event);
            // total is the shared denominator for both bars; home 3 and away 1 give total 4, so
            // the bars reach 75 and 25 out of 100.
            final double total = statistic.getHomeTeamStat() + statistic.getAwayTeamStat();

            if(event == WsEvent.OWN_GOAL) {
                setPercentage(total, statistic.getHomeTeamStat(), visit_bar);
                setPercentage(total, statistic.getAwayTeamStat(), home_bar);
            }else{
                setPercentage(total, statistic.getHomeTeamStat(), home_bar);
                setPercentage(total, statistic.getAwayTeamStat(), visit_bar);
            }

            // The listener captures this bind's statistic, event and total, so tapping restarts
            // both bar animations from zero with those values; each bind replaces the listener, so
            // a recycled row replays its current data.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(event == WsEvent.OWN_GOAL) {
                        setPercentage(total, statistic.getHomeTeamStat(), visit_bar);
                        setPercentage(total, statistic.getAwayTeamStat(), home_bar);
                    }else{
                        setPercentage(total, statistic.getHomeTeamStat(), home_bar);
                        setPercentage(total, statistic.getAwayTeamStat(), visit_bar);
                    }
                }
            });
        }
    }

    /**
     * Shows the bar with max 100 and animates its progress from 0 up to value's percentage of
     * total. A value of zero or less hides the bar instead and starts no thread. With value above
     * zero and a non-negative other side, total is positive, so the division is defined.
     */
    protected void setPercentage(double total, double value, final ProgressBar progressBar) {
        if(value > 0){
            // max is the target percentage; home 3 of total 4 gives 75.0.
            final double max = (value / total) * 100;
            FoxLogger.d(TAG, "total " + total + " value " + value + " max " + max);
            // Progress is reset to 0 before each animation, so the call made on a tap starts over
            // rather than continuing from the last value.
            progressBar.setProgress(0);
            progressBar.setMax(100);
            progressBar.setVisibility(View.VISIBLE);
            // The per-step delay is sized so the fill takes about wait ms whatever the target. For
            // max 75, 500 / 75 ≈ 6.67 is cast to a 6 ms sleep, giving about 75 steps of 6 ms,
            // roughly 450 ms. For max 2.5 each sleep is 200 ms.
            final double waitMillis = wait / max;

            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // Each tick adds plus and stops as soon as progress reaches or passes max.
                        // Because progress is an int, a fractional target rounds up: max 33.3 goes
                        // from 33 to 34, and 34 >= 33.3 ends the loop.
                        while (progressBar.getProgress() <= max) {
                            progressBar.setProgress(progressBar.getProgress() + plus);
                            if(progressBar.getProgress() >= max)
                                break;

                            Thread.sleep((long) waitMillis);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            // The loop runs on a new thread, so this call returns at once and the bar keeps
            // filling while bind continues.
            new Thread(runnable).start();

        }else{
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Sets statName to the localized label for the event, read through DictionaryDB by string
     * resource id. Only the eleven listed events have labels; any other event leaves cellString
     * null, and that null is passed to setText.
     */
    protected void setDetails(Context context, WsEvent event) {
        // Returning here keeps a null event out of the switch, which would throw
        // NullPointerException on a null enum.
        if (event == null) return;
        String cellString = null;
        switch (event) {
            case YELLOW_CARD:
                cellString = DictionaryDB.getLocalizable(context, R.string.postmatch_stats_yellow_card);
                break;
            case CORNER_KICK:
                cellString = DictionaryDB.getLocalizable(context, R.string.postmatch_stats_corner_kick);
                break;
            case RED_CARD:
                cellString = DictionaryDB.getLocalizable(context, R.string.postmatch_stats_red_card);
                break;
            case FOUL:
                cellString = DictionaryDB.getLocalizable(context, R.string.postmatch_stats_foul);
                break;
            case GOAL:
                cellString = DictionaryDB.getLocalizable(context, R.string.postmatch_stats_goal);
                break;
            case OFFSIDE:
                cellString = DictionaryDB.getLocalizable(context, R.string.postmatch_stats_offside);
                break;
            case PENALTI_OK:
                cellString = DictionaryDB.getLocalizable(context, R.string.postmatch_stats_penalti_ok);
                break;
            case PENALTI_NOT_OK:
                cellString = DictionaryDB.getLocalizable(context, R.string.postmatch_stats_penalti_not_ok);
                break;
            case SHOT:
                cellString = DictionaryDB.getLocalizable(context, R.string.postmatch_stats_shoot);
                break;
            case SHOT_ON_GOAL:
                cellString = DictionaryDB.getLocalizable(context, R.string.postmatch_stats_shoot_on_goal);
                break;
            case OWN_GOAL:
                cellString = DictionaryDB.getLocalizable(context, R.string.postmatch_stats_owngoal);
                break;
        }
        statName.setText(cellString);
    }

}
