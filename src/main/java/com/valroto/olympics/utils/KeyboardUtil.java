package com.valroto.olympics.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Objects;

public class KeyboardUtil {

    /**
     * Hides the soft keyboard.
     *
     * @param view : its window token identifies the window to hide the keyboard from
     */
    public static void hide(Context c, View view){
        // Throws if the input service is missing; view must be attached, or its window token is
        // null.
        Objects.requireNonNull((InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(),0);
    }
}
