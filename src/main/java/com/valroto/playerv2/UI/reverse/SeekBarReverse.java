/*
 * Time bar whose behaviour depends on whether the current time falls inside an event's start and
 * end. init must run first: it stores the element and listener, computes the on-air flag once,
 * reports it through eventType and clears cue points. Every other method that reads element
 * depends on that call. For most on-air events the bar spans the whole event, with a cue point at
 * the duration the player reports, and listenPositionStatus calls onFinishEvent on each position
 * update after the event is over. Visibility is gated by the enabled flag set through
 * enabledObject.
 */
package com.valroto.playerv2.UI.reverse;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.valroto.olympics.R;
import com.valroto.olympics.multicamera.FeatureFlagMultiCam;
import com.valroto.olympics.utils.services.Tools;
import com.valroto.playerv2.controllers.ObjectController;

public class SeekBarReverse extends WrapDefaultTimeBar implements ObjectController {

    private ReverseElement element;
    private ReverseListener reverseListener;
    /**
     * The duration the player last passed to setDuration, kept even when the bar shows the event
     * length instead.
     */
    private long realDuration;
    /**
     * Set only in init, so an event that starts or ends later keeps the old value until init runs
     * again.
     */
    private boolean isOnAir;
    private boolean enabled = true;
    private boolean prepareMode = false;

    public SeekBarReverse(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public long realDuration() {
        return realDuration;
    }

    // Ignores the given ad groups and always marks a single point at the event's duration
    @Override
    public void setAdGroupTimesMs(@Nullable long[] adGroupTimesMs, @Nullable boolean[] adGroupPlayed, int adGroupCount) {
        super.setAdGroupTimesMs(new long []{element.getDuration()}, new boolean []{ true }, 1);
    }

    public void init (ReverseElement element, ReverseListener reverseListener){
        this.element = element;
        this.reverseListener = reverseListener;
        isOnAir = isOnAir();
        this.reverseListener.eventType(isOnAir);
        setPrepareMode(false);
        clearCuePoints();
    }

    /**
     * Both ends are inclusive: with start 1000 and end 5000, a current time of 5000 still counts
     * as on air.
     */
    private boolean isOnAir (){
        final long liveTime = System.currentTimeMillis();
        long startDate = element.getStartDateInMillis();
        long endDate = element.getEndDateInMillis();
        return (liveTime >= startDate) && (liveTime <= endDate);
    }

    @Override
    public void setDuration(long duration) {
        this.realDuration = duration;
        // On-air channels for which Tools.isChannelAFA is true use the player duration unchanged,
        // like off-air events. For example, an event length of 3600000 with a reported duration of
        // 1200000 gives a bar of 3600000 and a cue point at 1200000.
        if (Tools.isChannelAFA(element.getChannel()) && isOnAir){
            super.setDuration(realDuration);
        } else if (isOnAir) {
            // Live event: the bar spans the whole event and a cue point marks how far the stream has reached
            super.setDuration(this.element.getDuration());
            clearCuePoints();
            addCuePoint(realDuration);
        } else {
            super.setDuration(realDuration);
        }
    }

    public void listenPositionStatus(long currentPosition) {
        // Prepare mode suppresses end detection; init always resets it to false.
        if (prepareMode) return;

        // && binds tighter than ||, so this reads (AFA channel and on air) or multicam. Then the
        // end is judged by the clock against the end date; otherwise it is judged by the playback
        // position passing the event duration, so 3600001 against 3600000 finishes.
        if (Tools.isChannelAFA(element.getChannel()) && isOnAir || FeatureFlagMultiCam.isCameraInPlayer()){
            if (System.currentTimeMillis() >= element.getEndDateInMillis()){
                if (reverseListener != null)
                    reverseListener.onFinishEvent();
            }
        } else {
            if (currentPosition > element.getDuration()){
                if (reverseListener != null)
                    reverseListener.onFinishEvent();
            }
        }
    }

    public void setPrepareMode(boolean prepareMode) {
        this.prepareMode = prepareMode;
    }

    @Override
    public void enabledObject(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * While disabled, outside visibility changes are dropped, so the bar cannot be shown from
     * elsewhere.
     */
    @Override
    public void setVisibility(int visibility) {
        if (enabled){
            super.setVisibility(visibility);
        }
    }

    /**
     * Applies the enabled flag directly through super, bypassing the gate in setVisibility.
     */
    @Override
    public void updateVisibility() {
        if (enabled){
            super.setVisibility(VISIBLE);
        } else {
            super.setVisibility(GONE);
        }
    }

    @Override
    public int objectId() {
        return R.id.seekbarObject;
    }
}
