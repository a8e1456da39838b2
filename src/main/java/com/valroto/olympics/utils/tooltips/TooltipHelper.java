/*
 * Shows one-time coach-mark prompts over views using the MaterialTapTargetPrompt library, in
 * either a rectangle or a circle style. Every overload first asks TooltipsManager.canShow whether
 * the given TooltipType is still unseen. If the type has already been marked, the method returns
 * without showing anything. The title and subtitle come from the string resource ids stored on the
 * type. Overloads without a listener attach their own, which calls TooltipsManager.markScreen so
 * the prompt appears only once. Overloads that take a listener pass it through unchanged and never
 * mark the type themselves, which leaves that to the caller.
 */
package com.valroto.olympics.utils.tooltips;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.support.annotation.NonNull;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.Gravity;
import android.view.View;

import com.valroto.olympics.R;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import uk.co.samuelwall.materialtaptargetprompt.extras.backgrounds.CirclePromptBackground;
import uk.co.samuelwall.materialtaptargetprompt.extras.backgrounds.RectanglePromptBackground;
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.CirclePromptFocal;
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.RectanglePromptFocal;

public class TooltipHelper {

    /**
     * Rectangle-style prompt that records itself as seen, so later calls with the same tooltipType
     * show nothing.
     */
    public static void showTooltipRectangle (final Activity activity, View target,
            final TooltipType tooltipType
            ) {

        // The gate shared by every overload: false once markScreen has stored false for this
        // type's name.
        if ( TooltipsManager.canShow(activity, tooltipType) ) {
            // Both texts are centered, and the rectangle background and focal follow the target's
            // bounds. Touches outside the prompt are captured by it instead of passing to the
            // views beneath.
            new MaterialTapTargetPrompt.Builder(activity)
                    .setTarget(target)
                    .setPrimaryText(tooltipType.titleAssociated)
                    .setPrimaryTextGravity(Gravity.CENTER)
                    .setSecondaryText(tooltipType.subtitleAssociated)
                    .setSecondaryTextGravity(Gravity.CENTER)
                    .setAnimationInterpolator(new FastOutSlowInInterpolator())
                    .setPromptBackground(new RectanglePromptBackground())
                    .setPromptFocal(new RectanglePromptFocal())
                    .setCaptureTouchEventOutsidePrompt(true)
                    .setPromptStateChangeListener(new MaterialTapTargetPrompt.PromptStateChangeListener() {
                        // Runs on each state change the library reports, so the type is stored as
                        // seen from the first change onward. The next canShow for this type then
                        // returns false.
                        @Override
                        public void onPromptStateChanged(@NonNull MaterialTapTargetPrompt prompt, int state) {
                            TooltipsManager.markScreen(activity, tooltipType);
                        }
                    })
                    .show();
        }
    }

    /**
     * Same rectangle prompt, but it uses the caller's listener. Nothing here calls markScreen, so
     * unless the listener does, canShow keeps returning true and the prompt reappears on every
     * call. Outside touches are not captured here. The icon is tinted with main_tabs_color, read
     * from target's resources, so target must be non-null.
     */
    public static void showTooltipRectangle (Activity activity, View target,
                                             TooltipType tooltipType,
                                             MaterialTapTargetPrompt.PromptStateChangeListener listener) {

        if ( TooltipsManager.canShow( activity, tooltipType ) ) {
            new MaterialTapTargetPrompt.Builder(activity)
                    .setTarget(target)
                    .setPrimaryText(tooltipType.titleAssociated)
                    .setPrimaryTextGravity(Gravity.CENTER)
                    .setSecondaryText(tooltipType.subtitleAssociated)
                    .setSecondaryTextGravity(Gravity.CENTER)
                    .setAnimationInterpolator( new FastOutSlowInInterpolator() )
                    .setPromptBackground( new RectanglePromptBackground() )
                    .setPromptFocal( new RectanglePromptFocal() )
                    .setPromptStateChangeListener( listener )
                    .setIconDrawableTintList( ColorStateList.valueOf( target.getResources().getColor(R.color.main_tabs_color) ) )
                    .show();
        }
    }

    /**
     * Circle counterpart of the first overload. It also captures touches on the focal circle
     * itself, and it marks the type as seen on any state change.
     */
    public static void showTooltipCircle (final Activity activity,
                                          View target,
                                          final TooltipType tooltipType) {

        if ( TooltipsManager.canShow(activity, tooltipType) ) {
            new MaterialTapTargetPrompt.Builder(activity)
                    .setTarget(target)
                    .setPrimaryText(tooltipType.titleAssociated)
                    .setPrimaryTextGravity(Gravity.CENTER)
                    .setSecondaryText(tooltipType.subtitleAssociated)
                    .setSecondaryTextGravity(Gravity.CENTER)
                    .setAnimationInterpolator(new FastOutSlowInInterpolator())
                    .setPromptBackground(new CirclePromptBackground())
                    .setPromptFocal(new CirclePromptFocal())
                    .setCaptureTouchEventOutsidePrompt(true)
                    .setCaptureTouchEventOnFocal(true)
                    .setPromptStateChangeListener(new MaterialTapTargetPrompt.PromptStateChangeListener() {
                        @Override
                        public void onPromptStateChanged (@NonNull MaterialTapTargetPrompt prompt, int state) {
                            // The same marking as the rectangle version. Without it, the circle
                            // prompt would show on every call.
                            TooltipsManager.markScreen(activity, tooltipType);
                        }
                    })
                    .show();
        }
    }

    /**
     * Circle prompt with an explicit focal radius in place of the one the library takes from
     * target, plus a fixed focal padding of 96. The listener is passed through, and the type is
     * not marked here.
     */
    public static void showTooltipCircle (Activity activity,
                                          View target,
                                          float radius,
                                          TooltipType tooltipType,
                                          MaterialTapTargetPrompt.PromptStateChangeListener listener) {

        if ( TooltipsManager.canShow( activity, tooltipType ) ) {
            new MaterialTapTargetPrompt.Builder(activity)
                    .setTarget(target)
                    .setPrimaryText(tooltipType.titleAssociated)
                    .setPrimaryTextGravity(Gravity.CENTER)
                    .setSecondaryText(tooltipType.subtitleAssociated)
                    .setSecondaryTextGravity(Gravity.CENTER)
                    .setAnimationInterpolator( new FastOutSlowInInterpolator() )
                    .setPromptFocal( new CirclePromptFocal() )
                    .setFocalRadius( radius )
                    .setFocalPadding( 96f )
                    .setPromptBackground( new CirclePromptBackground() )
                    .setCaptureTouchEventOutsidePrompt( true )
                    .setCaptureTouchEventOnFocal( true )
                    .setPromptStateChangeListener( listener )
                    .show();
        }
    }

    /**
     * Like the overload above, but the focal radius, padding and animation interpolator are left
     * at the library defaults because none of them is set.
     */
    public static void showTooltipCircle(Activity activity, View target, TooltipType tooltipType, MaterialTapTargetPrompt.PromptStateChangeListener listener) {
        if ( TooltipsManager.canShow( activity, tooltipType ) ) {
            new MaterialTapTargetPrompt.Builder(activity)
                    .setTarget(target)
                    .setPrimaryText(tooltipType.titleAssociated)
                    .setPrimaryTextGravity(Gravity.CENTER)
                    .setSecondaryText(tooltipType.subtitleAssociated)
                    .setSecondaryTextGravity(Gravity.CENTER)
                    .setPromptBackground(new CirclePromptBackground())
                    .setPromptFocal(new CirclePromptFocal())
                    .setCaptureTouchEventOutsidePrompt(true)
                    .setCaptureTouchEventOnFocal(true)
                    .setPromptStateChangeListener( listener )
                    .show();
        }
    }

    /**
     * Takes the target as a view id instead of a View and leaves it to the library to locate that
     * view. Otherwise it matches the overload above, including not marking the type.
     */
    public static void showTooltipCircle(Activity activity, int targetView, TooltipType tooltipType, MaterialTapTargetPrompt.PromptStateChangeListener listener) {
        if ( TooltipsManager.canShow( activity, tooltipType ) ) {
            new MaterialTapTargetPrompt.Builder(activity)
                    .setTarget(targetView)
                    .setPrimaryText(tooltipType.titleAssociated)
                    .setPrimaryTextGravity(Gravity.CENTER)
                    .setSecondaryText(tooltipType.subtitleAssociated)
                    .setSecondaryTextGravity(Gravity.CENTER)
                    .setPromptBackground(new CirclePromptBackground())
                    .setPromptFocal(new CirclePromptFocal())
                    .setCaptureTouchEventOutsidePrompt(true)
                    .setCaptureTouchEventOnFocal(true)
                    .setPromptStateChangeListener( listener )
                    .show();
        }
    }

}
