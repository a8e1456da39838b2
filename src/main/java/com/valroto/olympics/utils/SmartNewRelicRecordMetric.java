/*
 * Reports app errors to New Relic as metrics. Both addError entry points go through
 * ConnectionChangeReceiver.checkStatus first, and recording happens only inside its callback. A
 * CONNECTION_ERROR result records a fixed Network/SplashErrorAndroid metric in place of the
 * caller's data. Otherwise the error name, plus " . " and the message when there is one, becomes
 * the metric name and the category name is the second argument. Every path ends in make(String,
 * String), which logs the pair and calls NewRelic.recordMetric.
 */
package com.valroto.olympics.utils;

import android.content.Context;

import com.valroto.olympics.utils.network.ConnectionChangeReceiver;
import com.newrelic.agent.android.NewRelic;

public class SmartNewRelicRecordMetric
{
    public static final String TAG = SmartNewRelicRecordMetric.class.getSimpleName();

    public enum ErrorNames
    {
        Configuration,
        Dictionary,
        Sports,
        Location,
        Network,
        NotificationCenter,
    }

    public enum Causes
    {
        ErrorToSaveDataBase,
        CountryCode,
    }

    public enum ErrorCategories
    {
        SplashErrorAndroid ,
    }

    private static void make(String key, String value)
    {
        FoxLogger.d(TAG, "[name:"+key+"][category:"+value+"]");

        // Errors thrown by the agent call are caught and printed, so reporting can never break the
        // caller.
        try
        {
            // Concatenating with "" turns a null value into the string "null" rather than passing
            // null.
            NewRelic.recordMetric(key, "" + value);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private static void make(ErrorNames name, ErrorCategories category)
    {
        make(name.name(), category.name());
    }

    private static void make(ErrorNames name, ErrorCategories category, Exception e)
    {
        // The metric name embeds the message: name Location and message "Timeout" give "Location .
        // Timeout", and a null message gives "Location . null".
        make(name + " . " + e.getMessage(), category.name());
    }

    private static void make(ErrorNames name, ErrorCategories category, Throwable e)
    {
        make(name + " . " + e.getMessage(), category.name());
    }

    private static void make(ErrorNames name, ErrorCategories category, String message)
    {
        // For example, Sports with message "parse failed" gives the metric name "Sports . parse
        // failed" under category SplashErrorAndroid.
        make(name + " . " + message, category.name());
    }

    /**
     * The throwable is reduced to its toString(), meaning class name plus message, before
     * delegating to the String overload.
     */
    public static void addError(final Context context, final ErrorNames name, final ErrorCategories category, final Throwable ex)
    {
        if (ex != null)
        {
            addError(context, name, category, ex.toString());
        }
        else
        {
            // The cast selects the String overload; a bare null would be ambiguous between the two
            // addError overloads. A null message later records only the bare name.
            addError(context, name, category, (String) null);
        }
    }

    public static void addError(final Context context, final ErrorNames name, final ErrorCategories category, final String message)
    {
        // name, category and message are captured by the anonymous listener, which is why they are
        // final. The metric is written whenever checkStatus calls complete, not necessarily before
        // addError returns.
        ConnectionChangeReceiver.checkStatus(context, new ConnectionChangeReceiver.NetworkListener()
        {
            @Override
            public void complete(ConnectionChangeReceiver.CONNECTION_VALUES connectionType)
            {
                if (connectionType == ConnectionChangeReceiver.CONNECTION_VALUES.CONNECTION_ERROR)
                {

                    // The caller's name, category and message are dropped here, so errors raised
                    // while offline all collapse into one Network metric.
                    SmartNewRelicRecordMetric.make(SmartNewRelicRecordMetric.ErrorNames.Network, SmartNewRelicRecordMetric.ErrorCategories.SplashErrorAndroid);
                }
                else
                {
                    if (message != null)
                    {
                        SmartNewRelicRecordMetric.make(name, category, message);
                    }
                    else
                    {
                        SmartNewRelicRecordMetric.make(name, category);
                    }
                }
            }
        });
    }
}
