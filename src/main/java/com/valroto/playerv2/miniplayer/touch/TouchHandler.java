/*
 * Moves a floating mini player window with the finger and, on release, either reports a click or
 * snaps the window toward a corner. onTouch shifts params by the raw finger travel since
 * ACTION_DOWN, clamps it to the screen size minus the player size, notifies the listener, then
 * forwards the event to a ProjectionDetector that samples the updated params. On ACTION_UP a
 * short, nearly still press goes to listener.onClick; any other release lets the detector call
 * back onThrow or onDrag, which turn a point into a quadrant and start a GestureFling toward the
 * matching corner. The FlingInterface callbacks are relayed to the TouchHandlerEvents listener.
 */
package com.valroto.playerv2.miniplayer.touch;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.valroto.olympics.R;
import com.valroto.playerv2.miniplayer.physics.FlingInterface;
import com.valroto.playerv2.miniplayer.physics.GestureFling;
import com.valroto.playerv2.miniplayer.touch.enums.Quadrant;
import com.valroto.playerv2.miniplayer.touch.interfaces.ProjectorInterface;
import com.valroto.playerv2.miniplayer.touch.interfaces.TouchHandlerEvents;

import java.util.Calendar;

public class TouchHandler implements View.OnTouchListener, FlingInterface, ProjectorInterface {

    private static final int SWIPE_THRESHOLD_VELOCITY = 50;
    private WindowManager.LayoutParams params;
    private float initialTouchX, initialTouchY, limitX, limitY;
    private int initialX, initialY;
    /**
     * Milliseconds; a press lasting this long or longer is never a click.
     */
    private int MAX_CLICK_DURATION = 140;
    /**
     * Pixels of raw finger travel allowed on each axis for a click.
     */
    private int CLICK_ACTION_THRESHOLD = 10;
    private GestureFling fling;
    private TouchHandlerEvents listener;
    private Context context;
    private ProjectionDetector mDetector;
    private int screenWidth, screenHeight;
    private int finalX, finalY;
    private long startClickTime, finishDuration;
    /**
     * Compared with the detector's speed in pixels per millisecond; above 8 the corner move is
     * asked to use velocity.
     */
    private final int MIN_VELOCITY_TO_GO_OUT = 8;

    public TouchHandler(WindowManager.LayoutParams params, TouchHandlerEvents listener, Context context, int screenWidth, int screenHeight) {
        this.params = params;
        this.listener = listener;
        this.context = context;

        // The player dimensions are resource values in pixels, so the fling and the detector both
        // get the screen size minus the player size.
        fling = new GestureFling(this, screenWidth - context.getResources().getDimension(R.dimen.width_mini_player),
                screenHeight - context.getResources().getDimension(R.dimen.height_mini_player), 70, context);

        this.mDetector = new ProjectionDetector(this, screenWidth - context.getResources().getDimension(R.dimen.width_mini_player),
                screenHeight - context.getResources().getDimension(R.dimen.height_mini_player), params);

        // Same values as given to the detector, used here for clamping and for the quadrant test.
        limitX = screenWidth - context.getResources().getDimension(R.dimen.width_mini_player);

        limitY = screenHeight - context.getResources().getDimension(R.dimen.height_mini_player);

        this.screenHeight = screenHeight;
        this.screenWidth = screenWidth;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int newX = 0, newY = 0;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                initialX = params.x;
                initialY = params.y;
                initialTouchX = event.getRawX();
                initialTouchY = event.getRawY();

                // Wall-clock time, compared in isAClick with the time taken at ACTION_UP.
                startClickTime = Calendar.getInstance().getTimeInMillis();
                mDetector.onTouchEvent(event);
                // Returning true on ACTION_DOWN is needed for Android to deliver the following
                // MOVE and UP events to this listener.
                return true;

            case MotionEvent.ACTION_MOVE:

                // Offset is measured from the press, not from the previous move; e.g. window at
                // 100, finger pressed at 300 and now at 350 gives 150.
                newX = initialX + (int) (event.getRawX() - initialTouchX);
                newY = initialY + (int) (event.getRawY() - initialTouchY);

                // Clamping example: screen 1080 wide and player 400 px give limitX 680; newX 700
                // becomes 679, while exactly 680 is kept.
                if (newX > limitX)
                    newX = (int) limitX - 1;

                if (newX < 0)
                    newX = 0;

                if (newY > limitY)
                    newY = (int) limitY - 1;


                if (newY < 0)
                    newY = 0;

                // params must change before the detector sees the event, since it samples params.x
                // and params.y.
                params.x = newX;
                params.y = newY;

                finalX = newX;
                finalY = newY;

                listener.onMove(params);
                mDetector.onTouchEvent(event);
                return true;

            case MotionEvent.ACTION_UP:
                finishDuration = Calendar.getInstance().getTimeInMillis();
                float pressUpX = event.getRawX();
                float pressUpY = event.getRawY();

                //is a click
                if (isAClick(startClickTime, finishDuration, initialTouchX, pressUpX, initialTouchY, pressUpY)) {
                    // A click skips the detector, so no throw or snap follows it.
                    listener.onClick();
                    return false;
                } else {
                    // The detector decides between throw and drag and calls onThrow or onDrag on
                    // this object.
                    mDetector.onTouchEvent(event);
                    return true;
                }
        }

        // Other actions, such as ACTION_CANCEL, are forwarded, but the detector handles only down,
        // move and up.
        mDetector.onTouchEvent(event);

        return false;
    }

    private boolean isAClick(long startClickTime, long finishTime, float startX, float endX, float startY, float endY) {
        // All three limits are strict; e.g. 100 ms with 4 px and 6 px of travel is a click, while
        // 150 ms or 12 px on either axis is not.
        if (finishTime - startClickTime < MAX_CLICK_DURATION &&
                Math.abs(startY - endY) < CLICK_ACTION_THRESHOLD &&
                Math.abs(startX - endX) < CLICK_ACTION_THRESHOLD)
            return true;

        return false;
    }

    public void smoothMoveTo(double startX, double startY, double finishX, double finishY, boolean useVelocity) {
        // Coordinates are truncated to int before being handed to GestureFling.
        fling.moveObject((int) startX, (int) startY, (int) finishX, (int) finishY, useVelocity);
    }


    @Override
    public void onFling(int velocitX, int velocityY) {
        listener.onFling(velocitX, velocityY);
    }


    @Override
    public void onThrow(int x, int y, Double velocity) {
        // E.g. a speed of 10 px/ms uses velocity, and 5 does not.
        boolean useVelocity = velocity > MIN_VELOCITY_TO_GO_OUT ? true : false;
        // The corner chosen by the detector is tested against half of limitX and limitY: (0, 0)
        // gives QUADRANT_2 and (limitX, limitY) gives QUADRANT_4.
        this.determinatePath(CoordinateSystem.calculateQuadrant(x, y,
                limitX, limitY), useVelocity);
    }

    @Override
    public void onDrag(int x, int y) {
        // Snaps to the corner of the quadrant the window now sits in; e.g. limitX 680 and limitY
        // 1500 with the window at (500, 300) give QUADRANT_1.
        this.determinatePath(CoordinateSystem.calculateQuadrant(x, y,
                limitX, limitY), false);
    }


    @Override
    public void onFinishFling(int velocitX, int velocityY, float velocity) {
        listener.onFinishFling(velocitX, velocityY, velocity);
    }

    @Override
    public void FinishFling() {
        listener.finishFling();
    }

    public void determinatePath(Quadrant quadrant, boolean useVelocity) {

        // Targets use the full screen size rather than limitX and limitY; an UNKNOWN quadrant
        // starts no move.
        switch (quadrant) {
            case QUADRANT_1:

                this.smoothMoveTo(params.x, params.y, screenWidth, 0, useVelocity);
                break;
            case QUADRANT_2:
                this.smoothMoveTo(params.x, params.y, 0, 0, useVelocity);
                break;
            case QUADRANT_3:
                this.smoothMoveTo(params.x, params.y, 0, screenHeight, useVelocity);
                break;
            case QUADRANT_4:
                this.smoothMoveTo(params.x, params.y, screenWidth, screenHeight, useVelocity);
                break;
            default:
                break;
        }

    }
}
