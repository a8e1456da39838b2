/*
 * Applies font files bundled in the app's assets to views. setFont turns a FontFamily constant
 * into its asset path, loads it with FontMaker and applies the Typeface: directly to TextView
 * instances, otherwise through InstanceConstructor.setTypefaceMethod. setActionBarTitleFont finds
 * the platform action bar title view by resource name and gives it OpenSansRegular in all caps.
 */
package com.valroto.olympics.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtarex.core.base.CoreBaseActivity;

public class SmartFontsHelper
{
    private static final String TAG = SmartFontsHelper.class.getSimpleName();

    /**
     * Each constant carries a path relative to the assets folder, which is the exact string
     * FontMaker passes to createFromAsset.
     */
    public enum FontFamily
    {
        MontserratLight("fonts/Montserrat-Light.ttf"),
        MontserratRegular("fonts/Montserrat-Regular.ttf"),
        MontserratBold("fonts/Montserrat-Bold.ttf"),

        OpenSansLight("fonts/OpenSans-Light.ttf"),
        OpenSansRegular("fonts/OpenSans-Regular.ttf"),
        OpenSansSemibold("fonts/OpenSans-Semibold.ttf"),

        RubikLight("fonts/Rubik-Light.ttf"),
        RubikRegular("fonts/Rubik-Regular.ttf");

        private String source;

        FontFamily(String source)
        {
            this.source = source;
        }

        public String getSource()
        {
            return source;
        }

    }

    /**
     * Loads a new Typeface on every call, since nothing is cached, so each setFont call reads the
     * asset again; Typeface.createFromAsset throws a RuntimeException if the path is not in
     * assets.
     */
    public static Typeface FontMaker(Context context, String fontFamilySource)
    {
        return Typeface.createFromAsset(context.getAssets(), fontFamilySource);
    }

    public static void setFont(View view, FontFamily fontFamily)
    {
        // A null view or family makes the call a silent no-op.
        if (view == null || fontFamily == null)
        {
            return;
        }

        if (view instanceof TextView)
        {
            ((TextView) view).setTypeface(FontMaker(view.getContext(), fontFamily.getSource()));
        }
        else if (view instanceof Button)
        {
            ((Button) view).setTypeface(FontMaker(view.getContext(), fontFamily.getSource()));
        } else
        {
            // Views that are not TextViews are handed on to InstanceConstructor.setTypefaceMethod
            // together with the loaded Typeface.
            InstanceConstructor.setTypefaceMethod(view, FontMaker(view.getContext(), fontFamily.getSource()));
        }
    }

    public static void setActionBarTitleFont(CoreBaseActivity activity)
    {
        FoxLogger.d(TAG, "setActionBarTitleFont " + activity);

        if (activity == null)
        {
            return;
        }

        // Without a support action bar there is no title to style, so the method does nothing.
        if (activity.getSupportActionBar() != null)
        {
            try
            {
                // The id is looked up by name in the "android" package; getIdentifier returns 0
                // when no such resource exists.
                int titleId = activity.getResources().getIdentifier("action_bar_title", "id", "android");
                FoxLogger.d(TAG, "titleId " + titleId);

                TextView titleView = ButterKnife.findById(activity, titleId);
                // A missing title view leaves the title unstyled, with no error.
                if (titleView != null)
                {
                    SmartFontsHelper.setFont(titleView, SmartFontsHelper.FontFamily.OpenSansRegular);
                    titleView.setAllCaps(true);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
