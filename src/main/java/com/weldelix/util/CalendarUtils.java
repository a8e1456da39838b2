/*
 * Builds an ACTION_INSERT intent on the calendar events URI with the item's title and description,
 * adds begin and end times taken from its flight, and starts that intent from the given context.
 * When no app handles the intent, the exception is logged with the item id and nothing else
 * happens.
 */
package com.weldelix.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;

import com.orhanobut.logger.Logger;
import com.weldelix.expcore.model.Flight;
import com.weldelix.expcore.util.DateUtils;
import com.weldelix.model.Item;

/**
 * Hands a sport event to the device's calendar app as a new event, from its title and flight.
 */
public class CalendarUtils {

    public static void addSportToCalendar(Item item, Context context) {
        Flight flight = item.getFlight();
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, item.getTitle())
                .putExtra(CalendarContract.Events.DESCRIPTION, item.getDescription());
        // Without a flight no times are put in the intent, so the event goes out with only its
        // title and description.
        if (flight != null) {
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, DateUtils.INSTANCE.getMillisFromDate(flight.getStart()));
            // A begin time is sent whenever there is a flight. An end time is sent only when the
            // flight also has an end.
            if (flight.getEnd() != null) {
                intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, DateUtils.INSTANCE.getMillisFromDate(flight.getEnd()));
            }
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.e(e, "No calendar app for %s", item.getId());
        }
    }
}
