/*
 * Shows long-duration Snackbars attached to a given view; the four variants differ only in
 * background color. Each builds the Snackbar, sets the background on its root view, restyles the
 * message text through fixTextView, then shows it.
 */
package com.valroto.olympics.utils;

import android.graphics.Color;
import android.os.Build;
import android.support.design.widget.Snackbar;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.valroto.olympics.R;

public class SmartSnackBar
{
    private static final String TAG = SmartSnackBar.class.getSimpleName();

    //Mensaje alerta verde
    public static void makeGreenAlert(View view, String message)
    {
        FoxLogger.d(TAG, "makeGreenAlert "+message);

        // Snackbar.make walks up from the given view to find a parent to attach to, so the view
        // must already be in a window's hierarchy.
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);

        snackbar.getView().setBackgroundColor(view.getContext().getResources().getColor(R.color.snackbar_green));

        // Looks up the Snackbar's internal message view by the design library id and casts it to
        // TextView; a null result would throw inside fixTextView.
        fixTextView((TextView) snackbar.getView().findViewById(R.id.snackbar_text));

        snackbar.show();
    }

    //Mensaje alerta azul
    public static void makeBlueAlert(View view, String message)
    {
        FoxLogger.d(TAG, "makeBlueAlert "+message);
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);

        // Despite the method name, the background comes from the swipe_to_delete color resource.
        snackbar.getView().setBackgroundColor(view.getResources().getColor(R.color.swipe_to_delete));

        fixTextView((TextView) snackbar.getView().findViewById(R.id.snackbar_text));

        snackbar.show();
    }

    //Mensaje alerta roja
    public static void makeRedAlert(View view, String message)
    {
        FoxLogger.d(TAG, "makeRedAlert "+message);
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);

        snackbar.getView().setBackgroundColor(Color.RED);

        fixTextView((TextView) snackbar.getView().findViewById(R.id.snackbar_text));

        snackbar.show();
    }

    //Mensaje alerta customizado
    public static void makeCustomAlert(View view, String message, int color)
    {
        FoxLogger.d(TAG, "makeCustomAlert "+message);
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);

        // color is a packed ARGB value such as Color.BLUE, not a resource id; passing an R.color
        // id would be read as a raw color.
        snackbar.getView().setBackgroundColor(color);

        fixTextView((TextView) snackbar.getView().findViewById(R.id.snackbar_text));

        snackbar.show();
    }

    private static void fixTextView(TextView textView){
        textView.setTextColor(Color.WHITE);
        // setTextAlignment exists from API 17, hence the SDK_INT > 16 guard; the gravity call
        // below still centers text on older devices.
        if (Build.VERSION.SDK_INT > 16)
        {
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setAllCaps(true);
    }
}
