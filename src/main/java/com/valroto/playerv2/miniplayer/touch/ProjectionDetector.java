/*
 * Decides, when a drag of the floating window ends, whether it was a throw or a plain drag, and
 * for a throw picks a target corner. onTouchEvent records the window position from the shared
 * LayoutParams, not the finger position, together with the event time into a rolling queue of 15.
 * On ACTION_UP the speed between the two newest samples is compared with a threshold. A throw
 * reports a corner through listener.onThrow, chosen from the quadrant where the window started and
 * the dominant direction of travel; otherwise listener.onDrag gets the last sampled position. The
 * caller must update params before forwarding each move, because samples read params rather than
 * the event.
 */
package com.valroto.playerv2.miniplayer.touch;

import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.valroto.playerv2.miniplayer.physics.Point;
import com.valroto.playerv2.miniplayer.physics.Rect;
import com.valroto.playerv2.miniplayer.touch.enums.Axis;
import com.valroto.playerv2.miniplayer.touch.enums.Quadrant;
import com.valroto.playerv2.miniplayer.touch.interfaces.ProjectorInterface;

public class ProjectionDetector {

    /**
     * Speed threshold in pixels per millisecond, since positions are pixels and MotionEvent event
     * times are milliseconds; a final step of 30 px in 16 ms gives 1.875 and counts as a throw.
     */
    private final int MIN_DRAGGING_VALUE = 1;
    /**
     * Holds the newest 15 samples and is never cleared, so samples from an earlier gesture stay
     * until newer ones push them out.
     */
    private Queue queue;
    /**
     * Values passed in by the caller; half of each splits the quadrants, and the full values are
     * the far coordinates of each target corner.
     */
    private Double screenWidth, screenHeight;
    private ProjectorInterface listener;
    /**
     * Shared with the caller, which moves the window through it; only read here.
     */
    private WindowManager.LayoutParams params;

    /**
     * Window position at ACTION_DOWN, the start point for both the quadrant test and the direction
     * of travel.
     */
    private int initialX, initialY;

    public ProjectionDetector(ProjectorInterface listener, double width, double height, WindowManager.LayoutParams params) {
        this.listener = listener;
        this.screenHeight = height;
        this.screenWidth = width;
        this.queue = new Queue(15);
        this.params = params;
    }


    public void onTouchEvent(MotionEvent event) {
        // Masking drops the pointer index bits; any action other than these three is ignored.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                initialX = params.x;
                initialY = params.y;
                queue.pushAndShift(new NodeEvent((double) params.x, (double) params.y, event.getEventTime()));
                break;

            case MotionEvent.ACTION_MOVE:
                queue.pushAndShift(new NodeEvent((double) params.x, (double) params.y, event.getEventTime()));
                break;

            case MotionEvent.ACTION_UP:
                // No sample is added for the up event, so the speed comes from the last two
                // recorded positions.
                detectDragOrFling();
                break;
        }
    }

    private void detectDragOrFling() {
        // With fewer than two samples no speed can be computed and neither callback fires.
        if (queue.size() > 1) {
            // Newest sample is passed first, so the time difference is positive for events in
            // order; if both share one event time, the division gives Infinity (a throw) or, with
            // no movement, NaN (a drag, since NaN > 1 is false).
            Double velocity = getVelocityBetweenTwoNodes(queue.get(queue.size() - 1), queue.get(queue.size() - 2));

            if (velocity > MIN_DRAGGING_VALUE) {
                // Both stay 0 when the quadrant is UNKNOWN, so such a start reports the (0, 0)
                // corner.
                Double projectX = 0.0, projectY = 0.0;
                Rect rect = new Rect(new Point(initialX, initialY), new Point(queue.getLast().getX(), queue.getLast().getY()));
                Axis axis = getMajorAxis(rect);
                // The quadrant comes from where the window started, not where it was released.
                Quadrant quadrant = CoordinateSystem.calculateQuadrant(initialX, initialY, screenWidth.floatValue(), screenHeight.floatValue());
                Log.d("caux", "axis: " + axis.name() + " quadrant: " + quadrant.name());

                // Each quadrant and axis pair maps to one corner; e.g. starting in QUADRANT_1 (x
                // above half the width, y below half the height) and moving mostly sideways gives
                // (0, 0), which the receiver classifies as QUADRANT_2.
                switch (quadrant) {
                    case QUADRANT_1:
                        switch (axis) {
                            case X_AXIS:
                                projectX = 0.0;
                                projectY = 0.0;
                                break;
                            case Y_AXIS:
                                projectX = screenWidth;
                                projectY = screenHeight;
                                break;
                            case DIAGONAL:
                                projectX = 0.0;
                                projectY = screenHeight;
                                break;
                            default:
                                break;

                        }
                        break;
                    case QUADRANT_2:
                        switch (axis) {
                            case X_AXIS:
                                projectX = screenWidth;
                                projectY = 0.0;
                                break;
                            case Y_AXIS:
                                projectX = 0.0;
                                projectY = screenHeight;
                                break;
                            case DIAGONAL:
                                projectX = screenWidth;
                                projectY = screenHeight;
                                break;
                            default:
                                break;

                        }
                        break;
                    case QUADRANT_3:
                        switch (axis) {
                            case X_AXIS:
                                projectX = screenWidth;
                                projectY = screenHeight;
                                break;
                            case Y_AXIS:
                                projectX = 0.0;
                                projectY = 0.0;
                                break;
                            case DIAGONAL:
                                projectX = screenWidth;
                                projectY = 0.0;
                                break;
                            default:
                                break;

                        }
                        break;

                    case QUADRANT_4:
                        switch (axis) {
                            case X_AXIS:
                                projectX = 0.0;
                                projectY = screenHeight;
                                break;
                            case Y_AXIS:
                                projectX = screenWidth;
                                projectY = 0.0;
                                break;
                            case DIAGONAL:
                                projectX = 0.0;
                                projectY = 0.0;
                                break;
                            default:
                                break;

                        }
                        break;


                    default:
                        break;
                }
                // intValue truncates the corner coordinates; velocity is passed on in pixels per
                // millisecond.
                listener.onThrow(projectX.intValue(), projectY.intValue(), velocity);
            } else {
                // Slow release reports the newest sampled window position.
                listener.onDrag(queue.get(queue.size() - 1).getX().intValue(), queue.get(queue.size() - 1).getY().intValue());
            }
        }
    }

    private Axis getMajorAxis(Rect rect) {
        int xInitial = rect.getInitialP1().getX().intValue();
        int xFinal = rect.getInitialP2().getX().intValue();
        int yInitial = rect.getInitialP1().getY().intValue();
        int yFinal = rect.getInitialP2().getY().intValue();

        // deltaX holds the horizontal change and halfDeltaY holds half the vertical change.
        // Example: dx=200, dy=100 gives deltaX=200, halfDeltaY=50, difference 150, so X_AXIS.
        int deltaX = Math.abs(xInitial - xFinal);
        int halfDeltaY = Math.abs(yInitial - yFinal) / 2;
        int resta = Math.abs(deltaX - halfDeltaY);


        Log.d("caux", "deltaX: " + deltaX + " deltaY: " + halfDeltaY + " rest: " + resta);

        // Example: dx=100 and dy=180 give halfDeltaY=90 and resta=10, below 60, so DIAGONAL; dx=20
        // and dy=300 give 150 and 130, so Y_AXIS because 20 < 150.
        if (resta < 60)
            return Axis.DIAGONAL;

        if (deltaX > halfDeltaY)
            return Axis.X_AXIS;
        else
            return Axis.Y_AXIS;
    }

    private Double getVelocityBetweenTwoNodes(NodeEvent p1, NodeEvent p2) {
        Double distance = getDistance(p1, p2);
        Double time = getTime(p1, p2);

        return distance / time;
    }

    private Double getDistance(NodeEvent p1, NodeEvent p2) {
        return Math.sqrt(Math.pow(p1.getX() - p2.getX(), 2) + Math.pow(p1.getY() - p2.getY(), 2));
    }

    private Double getDistance(int x1, int x2, int y1, int y2) {
        return Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));
    }

    /**
     * Positive when p1 is the later sample, as in detectDragOrFling.
     */
    private double getTime(NodeEvent p1, NodeEvent p2) {
        return p1.getTime() - p2.getTime();
    }

}
