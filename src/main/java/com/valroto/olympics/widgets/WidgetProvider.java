/*
 * Ties the widget's lifecycle to WidgetResultServices. Every system update redraws the given
 * widget ids and starts the service, and removal of the last widget stops it.
 */
package com.valroto.olympics.widgets;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import com.valroto.olympics.utils.FoxLogger;

/**
 * The results widget: draws the widgets it is given and keeps WidgetResultServices, which loads the
 * results and refreshes them on a timer, running while at least one widget is on the home screen.
 */
public class WidgetProvider extends AppWidgetProvider {

    private static final String TAG = WidgetProvider.class.getSimpleName();

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        FoxLogger.d(TAG, "onUpdate");
        // Rendered first so these ids are drawn without waiting for the service.
        WidgetResultServices.renderWidgets(context, appWidgetIds);
        WidgetResultServices.startService(context);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        FoxLogger.d(TAG, "onDisabled");
        // AppWidgetProvider calls onDisabled only when the last instance of this widget is
        // removed.
        WidgetResultServices.stopService(context);
    }
}
