/*
 * Applies custom XML attributes to views as they are built: localized text from the
 * SmartLocalizable styleable and a typeface from the SmartFontHelper styleable. setLocalizable
 * reads one resource id and sends it through the SmartLocalizable interface, either to a
 * dictionary lookup at runtime or to a plain resource lookup in the layout editor. setFontFamily
 * turns an integer attribute into a SmartFontsHelper font family. Views call both from their
 * constructors, localization first.
 */
package com.valroto.olympics.utils.views.localizables;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.SmartFontsHelper;

public class CustomValuesSmartViews {

    /**
     * Lets a view receive a string resource id either to resolve through the dictionary database
     * or to use as a normal Android string resource.
     */
    public interface SmartLocalizable{
        void setLocalizableInDictionary(int resource);
        void setLocalizable(int resource);
    }

    /**
     * Ids of 0 or less are ignored, so views without the attribute keep their text. If anything in
     * the try block throws, including the view's dictionary lookup, the attribute is read again
     * and the id goes to setLocalizable instead, so the text falls back to the resource.
     */
    public static void setLocalizable(SmartLocalizable instance, Context context,
                                      AttributeSet attrs, boolean inEditMode){
        try {
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.SmartLocalizable,
                    0, 0);
            // Index 0 is the first attribute of the SmartLocalizable styleable, and the default 0
            // means it is absent.
            if (a.getResourceId(0, 0)>0) {
                // The layout preview gets the resource text directly instead of going through the
                // dictionary.
                if (!inEditMode) {
                    instance.setLocalizableInDictionary(a.getResourceId(0, 0));
                } else {
                    instance.setLocalizable(a.getResourceId(0, 0));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // force to load from layout
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.SmartLocalizable,
                    0, 0);
            int res = a.getResourceId(0, 0);
            if (res > 0) {
                instance.setLocalizable(res);
            }
        }
    }


    /**
     * Only values 0 to 7 pick a family. Anything else, including a missing attribute (default -1),
     * leaves fontFamily null, and the view keeps the typeface it already has. Exceptions are
     * printed and not rethrown.
     */
    public static void setFontFamily(View view, Context context, AttributeSet attrs, boolean inEditMode) {
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.SmartFontHelper,
                0, 0);
        try {
            SmartFontsHelper.FontFamily fontFamily = null;
            // For example, an attribute value of 2 selects MontserratBold, and an unset attribute
            // reads as -1, which matches no case.
            int font = a.getInt(0, -1);
            switch (font) {
                case 0: // light
                    fontFamily = SmartFontsHelper.FontFamily.MontserratLight;
                    break;
                case 1: // regular
                    fontFamily = SmartFontsHelper.FontFamily.MontserratRegular;
                    break;
                case 2: // bold
                    fontFamily = SmartFontsHelper.FontFamily.MontserratBold;
                    break;
                case 3: // openSans light
                    fontFamily = SmartFontsHelper.FontFamily.OpenSansLight;
                    break;
                case 4: // openSans regular
                    fontFamily = SmartFontsHelper.FontFamily.OpenSansRegular;
                    break;
                case 5: // openSans semibold
                    fontFamily = SmartFontsHelper.FontFamily.OpenSansSemibold;
                    break;
                case 6: // Rubik light
                    fontFamily = SmartFontsHelper.FontFamily.RubikLight;
                    break;
                case 7: // Rubik regular
                    fontFamily = SmartFontsHelper.FontFamily.RubikRegular;
                    break;
            }
            if (fontFamily != null){
                SmartFontsHelper.setFont(view, fontFamily);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
