/*
 * Countdown fallback that shows the time left until startTime and calls the callback once it is
 * reached. The constructor starts a Countdown whose tick posts work to the main looper; each tick
 * recomputes the remaining time and updates the counter labels, and onDestroy cancels the
 * countdown when the helper replaces or removes this view.
 */
package com.valroto.tv.detailFallback.fallbacks.cases;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.ContentTools;
import com.valroto.olympics.utils.Countdown;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;

import java.util.concurrent.TimeUnit;

public class WaitViewTV extends FallbackViewTV {
    /**
     * These fields must keep no initializers: field initializers run after the base constructor,
     * where ButterKnife fills them, and would overwrite the bound views.
     */
    @BindView(R.id.counter_numbers)
    TextView counter_numbers;
    @BindView(R.id.hour_label)
    TextView hours_label;
    @BindView(R.id.days_label)
    TextView days_label;
    @BindView(R.id.minute_label)
    TextView minutes_label;

    /**
     * Set once the target time is reached; later ticks return at once, so onFinish is called at
     * most once from here.
     */
    boolean cancelTimerLive = false;

    private Countdown timer;
    /**
     * Seconds since the epoch, as the tick multiplies it by 1000 before comparing with
     * System.currentTimeMillis.
     */
    long startTime;
    WaitEventCallback listener;

    public WaitViewTV(Context context, long startTime, WaitEventCallback listener) {
        super(context);
        this.startTime = startTime;
        this.listener = listener;
        initCountDownEvent();
    }

    @Override
    protected ViewGroup createChildView() {
        return (ViewGroup) getLayoutInflater().inflate(R.layout.tv_fallback_counter, getView(),
                false);
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void initCountDownEvent() {
        if (timer == null)
            timer = new Countdown(() -> new Handler(getContext().getMainLooper()).post(new
                    Runnable() {
                @Override
                public void run() {
                    if (cancelTimerLive)
                        return;
                    long millisUntilFinished;
                    millisUntilFinished = (startTime * 1000) - System.currentTimeMillis();
                    if (millisUntilFinished <= 0) {
                        cancelTimerLive = true;
                        listener.onFinish();

                    } else {
                        // Above one minute the combined format is used; otherwise the seconds
                        // format, with day and minute labels hidden and the hour label showing the
                        // seconds text. With startTime 90 s ahead, 90000 ms uses the combined
                        // format; 30 s later, 60000 ms is not above 60000 and switches.
                        boolean moreThanOneMinute = millisUntilFinished > TimeUnit.MINUTES.toMillis(1);
                        String date = moreThanOneMinute ? ContentTools.CountDownCamFormat
                                (millisUntilFinished) : ContentTools.CountDownSeconds
                                (millisUntilFinished);
                        if (!moreThanOneMinute) {
                            days_label.setVisibility(View.INVISIBLE);
                            minutes_label.setVisibility(View.INVISIBLE);
                            hours_label.setText(DictionaryDB.getLocalizable(getContext(), R.string
                                    .news_published_seconds));
                        }
                        counter_numbers.setText(date);
                    }
                }
            }), Countdown.SecondsToMilliseconds(1));
        timer.start();
    }

    public interface WaitEventCallback {
        void onFinish();
    }

}
