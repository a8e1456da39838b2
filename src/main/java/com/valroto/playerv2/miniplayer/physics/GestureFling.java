/*
 * Animates a point along the straight line through two screen points, one step per main-thread
 * message, and reports each step to a FlingInterface listener. flingObject and moveObject each
 * build a Rect line and hand it to traceTrajectory, which picks the axis with the larger
 * displacement and walks along it factorDisplacement pixels at a time. Each step posts a Runnable
 * that reports the point and schedules the next one. Stepping stops once the point leaves the
 * screen or passes the optional limit; in a finishing trace, FinishFling is then called.
 */
package com.valroto.playerv2.miniplayer.physics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.valroto.olympics.R;

public class GestureFling {
    private Rect mRect;
    private FlingInterface listener;
    private ScreenDimens screenDimens;
    private final Double friction = 10d;
    private int factorDisplacement;
    /**
     * Subtracted from the alpha handed to onFinishFling at each step, so alpha runs 1, 0.75, 0.5,
     * 0.25, 0 over the first five points.
     */
    private final float ALPHA_DEGRADATION = 0.25f;
    private Double initialVX, initialVY;
    private Context context;

    public GestureFling(FlingInterface listener, double width, double height, int factor, Context context) {
        this.listener = listener;
        this.screenDimens = new ScreenDimens(width, height);
        this.factorDisplacement = factor;
        this.context = context;
        Log("Screen dimens: "+ width +","+ height);
    }

    /**
     * Traces from the second point onward, away from the first, with no limit, so only the screen
     * edge ends it.
     */
    public void flingObject(double x1, double y1, double x2, double y2, double vX, double vY, boolean finishTrace){
        mRect = new Rect(new Point(x1, y1), new Point(x2, y2));
        initialVX = vX;
        initialVY = vY;
        traceTrajectory(mRect.getInitialP2(),null, null, finishTrace);
    }

    /**
     * Unlike flingObject, the trace starts at the first point and stops at a limit. When the end
     * lies to the right or below, the limit is pulled back by the mini player's width or height:
     * for example, moving from x 0 to 500 with a 200 px width gives limit 300. The line itself is
     * also built toward this adjusted end.
     */
    public void moveObject(int x1, int y1, int x2, int y2, boolean finishTrace){
        int limitX = x2;
        int limitY = y2;
        if(limitX - x1 > 0){
            limitX -= (int) context.getResources().getDimension(R.dimen.width_mini_player);
        }
        if(limitY - y1 > 0){
            limitY -= (int) context.getResources().getDimension(R.dimen.height_mini_player);
        }
        mRect = new Rect(new Point(x1, y1), new Point(limitX, limitY));
        traceTrajectory(mRect.getInitialP1(), limitX, limitY,  finishTrace);
    }

    private void Log(String msg){
        android.util.Log.d("traceTrajectory", msg);
    }

    private void traceTrajectory(Point pointInit, Integer limitX, Integer limitY, boolean finishTrace){
        int dX = Math.abs(mRect.getInitialP1().getX().intValue() - mRect.getInitialP2().getX().intValue());
        int dY = Math.abs(mRect.getInitialP1().getY().intValue() - mRect.getInitialP2().getY().intValue());
        float alphaInit = 1f;
        // A tie, including no movement at all, goes to the Y branch. Both directions make each
        // step move from P1 toward P2; in Y the sign is inverted because generatePointsY subtracts
        // direction. Example: P1 (0,0) and P2 (30,100) give dX 30 and dY 100, so the Y branch runs
        // with direction -1, and y grows by factorDisplacement each step.
        if (dX > dY) {//greater displacement x
            int direction = mRect.getInitialP2().getX() - mRect.getInitialP1().getX() < 0? -1: 1;
            generatePointsX(pointInit.getX().intValue(), direction,limitX, finishTrace, alphaInit);
        } else{ //greater displacement Y
            int direction = mRect.getInitialP2().getY() - mRect.getInitialP1().getY() > 0? -1: 1;
            generatePointsY(pointInit.getY().intValue(), direction, limitY, finishTrace, alphaInit);
        }
    }

    private void generatePointsX(final int intialX, final int direction, final Integer limitX, final boolean finishTrace, final float alpha){
        // The X branch runs only when dX exceeds dY, so the line's slope is finite here.
        final int y = (int) mRect.getYbyX(intialX);
        if(intialX < 0 || intialX >= screenDimens.getWidth() || y >= screenDimens.getHeight() || y < 0){
            if(finishTrace){
                listener.FinishFling();
            }
        }else {
            if((validateExtraCoordinates(intialX,limitX, direction))) {
                // Each point is posted to the main looper, and the next step is scheduled from
                // inside the runnable. Listener calls therefore happen on the main thread, and the
                // call stack does not grow with the number of steps.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        int x = intialX;
                        if (finishTrace) {
                            listener.onFinishFling(x,y,alpha);
                        } else {
                            listener.onFling(x, y);
                        }
                        generatePointsX(x + direction * factorDisplacement, direction, limitX, finishTrace, alpha - ALPHA_DEGRADATION);
                    }
                });
            }else{
                // Without finishTrace, the walk ends silently when it passes the limit or the
                // screen edge.
                if(finishTrace){
                    listener.FinishFling();
                }
            }
        }
    }

    private void generatePointsY( final int intialY, final int direction, final Integer limitY, final boolean finishTrace, final float alpha){
        // On a vertical line the slope is infinite, so x is taken straight from P1 instead of
        // inverting the line equation.
        final int x = mRect.getInitialP1().getX().doubleValue() == mRect.getInitialP2().getX().doubleValue()
                ? mRect.getInitialP1().getX().intValue() : (int) mRect.getXbyY(intialY);
        if(x >= screenDimens.getWidth() || x < 0 || intialY >= screenDimens.getHeight() || intialY < 0){
            if(finishTrace){
                listener.FinishFling();
            }
        }else {
            // direction is negated because y moves by -direction, so the limit check compares in
            // the direction of travel.
            if(validateExtraCoordinates(intialY, limitY, -direction )) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        int y = intialY;
                        if (finishTrace) {
                            listener.onFinishFling(x,y,alpha);
                        } else {
                            listener.onFling(x, y);
                        }
                        generatePointsY(y - direction * factorDisplacement, direction, limitY, finishTrace, alpha - ALPHA_DEGRADATION);
                    }
                });
            }else {
                if(finishTrace){
                    listener.FinishFling();
                }
            }
        }
    }

    /**
     * A null limit always passes. Otherwise times is the travel sign, so +1 checks actual <= limit
     * and -1 checks actual >= limit. For example, actual 320, limit 300 and times -1 give -320 <=
     * -300, which is true.
     */
    private boolean validateExtraCoordinates(int actual, Integer limit, int times){
        if (limit == null){
            return true;
        }else {
            return actual*times <= limit * times;
        }
    }

    /**
     * Euclidean length of the velocity vector; for example, (3, 4) gives 5.
     */
    private double vectorVelocityMagnitude(double vx, double vy){
        return Math.sqrt(Math.pow(vx, 2) + Math.pow(vy, 2));
    }
}
