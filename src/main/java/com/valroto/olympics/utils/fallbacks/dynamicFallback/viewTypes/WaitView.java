/*
 * Shows a countdown to a start time given in seconds and calls a callback once the time is
 * reached. A Countdown timer calls next() on each tick. That method computes the milliseconds
 * left, formats them, and switches the labels to a seconds display in the final minute. The host
 * must forward pause and resume: pausing cancels the timer, and resuming builds and starts a fresh
 * one.
 */
package com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.ContentTools;
import com.valroto.olympics.utils.Countdown;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;

import java.util.concurrent.TimeUnit;

public class WaitView extends FallbackView {

    /**
     * This flag is set once the countdown reaches zero, and makes later ticks return early so
     * onFinish is not called again.
     */
    public boolean cancelTimerLive = false;
    /**
     * This value is in seconds, because next() multiplies it by 1000.
     */
    private long startTime;
    private Countdown timer;
    private WaitEventCallback listener;

    @BindView(R.id.counter_numbers)
    TextView countdown_number;
    @BindView(R.id.days_label)
    TextView days_label;
    @BindView(R.id.hour_label)
    TextView hours_label;
    @BindView(R.id.minute_label)
    TextView minutes_label;
    @BindView(R.id.inc_go_to_channel)
    AppCompatButton inc_go_to_channel;


    /**
     * startTime and listener are assigned before the timer starts. The listener must be non-null
     * once the target time is reached.
     */
    public WaitView(Context context, long startTime,
                    WaitEventCallback listener, String imageUrl, String descriptionKeyDTC) {
        super(context, imageUrl, descriptionKeyDTC);
        this.startTime = startTime;
        this.listener = listener;
        initCountDownEvent();
    }

    @Override
    protected ViewGroup createChildView() {
        return (ViewGroup) getLayoutInflater().inflate(R.layout.generic_fallback_counter, getView(), false);

    }

    /**
     * Cancels and drops the timer, and is safe to call when no timer exists.
     */
    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Destroying first ensures that initCountDownEvent builds a new timer instead of restarting
     * the cancelled one.
     */
    public void onResume(){
        onDestroy();
        initCountDownEvent();
    }

    public void onPause(){
        onDestroy();
    }

    public interface WaitEventCallback {
        void onFinish();
    }

    public AppCompatButton getButton() {
        return inc_go_to_channel;
    }


    /**
     * A new timer is created only when none exists, but start is always called.
     */
    private void initCountDownEvent() {
        if (timer == null) {
            timer = new Countdown(new Countdown.TimerResponses() {
                @Override
                public void next() {
                    if (cancelTimerLive) return;
                    // For example, if the start is 90,000 ms away, total is 90000 and the long
                    // format is used. At 30,000 ms the seconds format is used.
                    long startMillis = startTime * 1000L;
                    long nowTime = System.currentTimeMillis();
                    long total = startMillis - nowTime;
                    String remainingText;

                    // The timer is not cancelled here. Later ticks are stopped only by the
                    // cancelTimerLive flag.
                    if (total <= 0) {
                        cancelTimerLive = true;
                        listener.onFinish();
                    } else {
                        // The comparison is strict, so exactly 60,000 ms already takes the seconds
                        // branch.
                        if (total > TimeUnit.MINUTES.toMillis(1)) {
                            remainingText = ContentTools.CountDownCamFormat(total);
                        } else {
                            remainingText = ContentTools.CountDownSeconds(total);

                            /**
                             * Si es menor al minuto, cambiar el texto "horas" por "segundos"
                             * y oculta los textos "dias" y "minutos"
                             */
                            days_label.setVisibility(View.INVISIBLE);
                            minutes_label.setVisibility(View.INVISIBLE);
                            hours_label.setText(DictionaryDB.getLocalizable(getContext(),
                                    R.string.news_published_seconds));
                        }

                        countdown_number.setText(remainingText);
                    }
                }
            }, Countdown.SecondsToMilliseconds(1));
        }
        timer.start();

    }

}
