/*
 * Builds the "live_next" widget for the first item in the list: its title, and either a countdown
 * to the item's scheduled start or a live-now label. When the start lies ahead, a CountDownTimer
 * refreshes the countdown every second; when it finishes, it switches to the live label and makes
 * the title tappable. When the start has already passed, that live state is applied at once.
 * Tapping the title wraps the item in a CTAItem and asks the activity listener for entitlements.
 */
package com.weldelix.section.widget;

import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldelix.R;
import com.weldelix.event.OnLoadToActivity;
import com.weldelix.event.UnityComponent;
import com.weldelix.expcore.managers.LocalizationManager;
import com.weldelix.model.CTAItem;
import com.weldelix.model.Component;
import com.weldelix.model.ComponentUpdate;
import com.weldelix.model.Item;
import com.weldelix.util.Parser;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.Interval;
import org.joda.time.Period;
import org.joda.time.PeriodType;

public class LiveNext implements UnityComponent {

    @Override
    public Boolean canHandle(String id) {
        // String.equals compares content, so the new String instance still matches an id of
        // "live_next".
        return new String("live_next").equals(id);
    }

    @Override
    public View getComponent(View rootView, Component comp, LayoutInflater inflater, ViewGroup container, final ArrayList<Item> data, final OnLoadToActivity eventListener, String sectionId, Boolean isLandscape, Boolean paginationEnabled) {
        View myView = inflater.inflate(R.layout.live_next, container, false);
        final TextView title = myView.findViewById(R.id.itemTitle);
        final TextView network = myView.findViewById(R.id.network);
        final TextView countdown = myView.findViewById(R.id.countdown);

        // Only the first item is used, and an empty list throws here. An item without a start date
        // shows just its title, with no countdown and no tap handler.
        final Item item = data.get(0);
        title.setText(item.getTitle());
        if (item.getFlight().getStart() != null) {
            final DateTime start = new DateTime(item.getFlight().getStart());

            DateTime mCurrentDate = new DateTime();
            // Milliseconds until the start, which also serves as the timer's total length so that
            // onFinish falls at the start time. Example: a start 90 s ahead gives diff 90000,
            // about 90 one-second ticks.
            long diff = start.getMillis() - mCurrentDate.getMillis();

            final String byNetwork = LocalizationManager.INSTANCE.getLocale(Parser.getString(rootView.getResources(), R.string.live_next_by));
            // A start exactly at the current millisecond (diff 0) still takes the timer branch.
            if (diff >= 0) {
                network.setText((" " + LocalizationManager.INSTANCE.getLocale(Parser.getString(rootView.getResources(), R.string.live_next_by)) + " " + item.getNetwork().getName()).toUpperCase());
                final String startIn = LocalizationManager.INSTANCE.getLocale(Parser.getString(rootView.getResources(), R.string.live_next_start_in));
                new CountDownTimer(diff, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Once the view is detached, the timer cancels itself, so onFinish does
                        // not run for a removed view.
                        if (!myView.isAttachedToWindow()) {
                            this.cancel();
                        } else {
                            // Each tick recomputes the remaining time from the current clock
                            // rather than from millisUntilFinished.
                            DateTime inicio = new DateTime();
                            Interval interval = new Interval(inicio, start);
                            // Only hours, minutes and seconds are shown. The period uses the time
                            // type, so whole days are folded into hours (26 hours shows 26:00:00).
                            Period period = interval.toPeriod(PeriodType.time());
                            String hours = String.format("%02d", period.getHours());
                            String minutes = String.format("%02d", period.getMinutes());
                            String seconds = String.format("%02d", period.getSeconds());
                            // Example: with 1 h 5 min 9 s left, the text is the start-in string
                            // followed by 01:05:09 HS.
                            countdown.setText(startIn + " " + hours + ":" + minutes + ":" + seconds + " HS.");
                        }
                    }

                    @Override
                    public void onFinish() {
                        network.setText((" " + byNetwork + " " + item.getNetwork().getName()).toUpperCase());
                        countdown.setText(LocalizationManager.INSTANCE.getLocale(Parser.getString(rootView.getResources(), R.string.live_next_live_now)));
                        setListener(title, item, eventListener);
                    }
                }.start();
            } else {
                network.setText((" " + byNetwork + " " + item.getNetwork().getName()).toUpperCase());
                countdown.setText(LocalizationManager.INSTANCE.getLocale(Parser.getString(rootView.getResources(), R.string.live_next_live_now)));
                setListener(title, item, eventListener);
            }
        }

        return myView;
    }

    /**
     * Bound only once the item is live. The tap builds a CTAItem with the embed flag and the THUMB
     * image and passes it to getEntitlements.
     */
    private void setListener(TextView textView, final Item item, final OnLoadToActivity eventListener) {
        textView.setOnClickListener(v -> {
            CTAItem ctaItem = new CTAItem(item, Parser.isEmbbed(item), Parser.findImage(item, "THUMB"));
            eventListener.getEntitlements(ctaItem);
        });
    }


    @Override
    public void forceUpdateView(ComponentUpdate data) {

    }
}
