/*
 * Detects a vendor notch-screen API and opts the window into it, reaching that API only through
 * reflection so the app runs unchanged on devices without it. Both methods load the vendor classes
 * by name. Every failure is caught and at most logged, so callers never see an exception.
 */
package com.valroto.olympics.utils;

import android.content.Context;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class HuaweiUtils {
    private static final String TAG = "test";

    /**
     * Flag value passed to the vendor addHwFlags call by setFullScreenWindowLayoutInDisplayCutout.
     */
    public static final int FLAG_NOTCH_SUPPORT = 0x00010000;

    /**
     * Loads the vendor class through the context's class loader and invokes its no-argument
     * hasNotchInScreen. The class object is passed as the receiver, which reflection ignores when
     * the method is static. A missing class or method, or any other failure, makes this return
     * false.
     */
    public static boolean hasNotchInScreen(Context ctx) {
        try {
            ClassLoader cl = ctx.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            return (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            Log.e(TAG, "hasNotchInScreen Exception");
        } catch (Throwable e) {
            // errors are ignored as well; the screen is then treated as having no notch
        }
        return false;
    }

    /**
     * Does nothing for a null window. Wraps the window's current LayoutParams in the vendor
     * extension class and adds the flag through it. Where that class is absent, the window is left
     * as it was and the error is only logged.
     */
    public static void setFullScreenWindowLayoutInDisplayCutout(Window window) {
        if (window == null) {
            return;
        }

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        try {
            Class layoutParamsExCls = Class.forName("com.huawei.android.view.LayoutParamsEx");
            Constructor con = layoutParamsExCls.getConstructor(WindowManager.LayoutParams.class);
            Object layoutParamsExObj = con.newInstance(layoutParams);
            Method method = layoutParamsExCls.getMethod("addHwFlags", int.class);
            method.invoke(layoutParamsExObj, FLAG_NOTCH_SUPPORT);
        } catch (ClassNotFoundException e) {
            Log.e(TAG,"hw add notch screen flag api error");
        } catch (NoSuchMethodException e) {
            Log.e(TAG,"hw add notch screen flag api error");
        } catch (IllegalAccessException e) {
            Log.e(TAG,"hw add notch screen flag api error");
        } catch (InstantiationException e) {
            Log.e(TAG,"hw add notch screen flag api error");
        } catch (InvocationTargetException e) {
            Log.e(TAG,"hw add notch screen flag api error");
        } catch (Exception e) {
            Log.e(TAG,"other Exception");
        }
    }
}
