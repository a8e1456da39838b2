/*
 * Two reflection helpers. makeInstance loads a class by its name and builds it with its
 * no-argument constructor, logging and returning null on any failure. setTypefaceMethod looks up a
 * public setTypeface(Typeface) at runtime, so one call serves any view class that has such a
 * method.
 */
package com.valroto.olympics.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import java.lang.reflect.Method;

/**
 * Builds objects by class name (the tabs' fragments) and reaches setTypeface on views that do not
 * declare it in a common type.
 */
public class InstanceConstructor {

    private static final String TAG = InstanceConstructor.class.getSimpleName();

    /**
     * A new instance, by its no-argument constructor, of the named class; null when it can't be
     * made.
     */
    @SuppressWarnings("unchecked")
    public static <T> T makeInstance(Context context, String className) {
        try {
            ClassLoader loader = context != null ? context.getClassLoader() : InstanceConstructor.class.getClassLoader();
            // Class.forName with initialize set to true runs the class's static initializers. The
            // cast to T is unchecked, so a class of the wrong type is not caught here but where
            // the caller uses the result.
            return (T) Class.forName(className, true, loader).newInstance();
        } catch (Exception e) {
            FoxLogger.e(TAG, "makeInstance " + className + " " + e);
            return null;
        }
    }

    /**
     * Calls the view's setTypeface(Typeface) when it has one; does nothing otherwise.
     */
    public static void setTypefaceMethod(View view, Typeface typeface) {
        try {
            Method method = view.getClass().getMethod("setTypeface", Typeface.class);
            method.invoke(view, typeface);
        } catch (Exception e) {
            FoxLogger.d(TAG, "setTypefaceMethod " + view.getClass().getSimpleName() + " has no setTypeface");
        }
    }
}
