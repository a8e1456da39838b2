/*
 * Helpers for EPG entries, whose start and notification times are in seconds. They recase channel
 * names, build relative start-time labels and expiry messages, map a country code to a language
 * code, and toggle a reminder for an entry. scheduleEvent flips a notification record keyed by the
 * tag. It then lets animateButton show a snackbar and an icon for the new state, and mirrors that
 * state into the calendar. Without calendar access it only asks for the permissions.
 */
package com.valroto.olympics.EPG.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.support.v4.app.ActivityCompat
import android.view.View
import android.widget.ImageView
import com.valroto.olympics.R
import com.valroto.olympics.utils.SmartSnackBar
import com.valroto.olympics.utils.calendar.CalendarFoxSports
import com.valroto.olympics.utils.calendar.EventCalendar
import com.valroto.olympics.utils.schedule.notification.NotificationIntent
import com.valroto.olympics.utils.schedule.notification.SmartNotificationManager
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class UtilsEPG {
    companion object {
        /**
         * Splits on single spaces, lowercases each word and uppercases its first letter, so "LIVE
         * NOW" gives "Live Now". Repeated spaces give empty words that keep their spaces inside
         * the result; trim removes only the trailing one.
         */
        fun nameChannelCapitalize(name: String): String {
            var listString: MutableList<String> = name.split(" ").toMutableList()
            var stringManagement = ""
            for (item in listString) {
                stringManagement += item.lowercase().capitalize() + " "
            }
            return stringManagement.trim()
        }

        /**
         * Lowercases each space-separated word and joins them with nothing between, so "Canal Uno"
         * gives "canaluno".
         */
        fun nameWithOutSpaces(name: String): String {
            var listString: MutableList<String> = name.split(" ").toMutableList()
            var stringManagement = ""
            for (item in listString) {
                stringManagement += item.lowercase()
            }
            return stringManagement.trim()
        }

        /**
         * Only the day-of-month fields of the start and of now are compared. A difference of
         * exactly 0, -1 or +1 in that field picks the today, yesterday or tomorrow label; any
         * other difference falls through to getDateWithTimeStamp.
         */
        fun getHighlightTimeLabel(entry: Entry, context: Context, eventExpired: Boolean): String {
            val calendar = Calendar.getInstance()
            // startDate is in seconds, and the Calendar needs milliseconds.
            calendar.timeInMillis = entry.startDate * 1000L
            val todayCalendar = Calendar.getInstance()

            // This "HH:mm" text is passed as the format argument to the today, yesterday and
            // tomorrow strings.
            val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
            val timeString = sdf.format(calendar.time)

            val msgTemplate: String
            msgTemplate = when {
                calendar[Calendar.DAY_OF_MONTH] == todayCalendar[Calendar.DAY_OF_MONTH] -> context.getString(
                        R.string.TODAY,
                        timeString
                )
                calendar[Calendar.DAY_OF_MONTH] == todayCalendar[Calendar.DAY_OF_MONTH] - 1 -> context.getString(
                        R.string.YESTERDAY,
                        timeString
                )
                calendar[Calendar.DAY_OF_MONTH] == todayCalendar[Calendar.DAY_OF_MONTH] + 1 -> context.getString(
                        R.string.TOMORROW,
                        timeString
                )
                else -> getDateWithTimeStamp(entry, context, eventExpired)
            }
            return msgTemplate
        }

        private fun getDateWithTimeStamp(
            entry: Entry,
            context: Context,
            eventExpired: Boolean
        ): String {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = entry.startDate * 1000L
            // The elapsed time is cut to whole days by integer division. For example, 50 hours
            // gives 2 and the plural string, while 30 hours gives 1 and the singular one. Zero or
            // negative values also take the singular string.
            if (eventExpired) {
                val todayCalendar = Calendar.getInstance()
                val diffInSeconds =
                        (todayCalendar.timeInMillis - calendar.timeInMillis) / 1000
                val days = (diffInSeconds / 60 / 60 / 24).toInt()
                return if (days > 1) {
                    context.getString(R.string.days_ago, days.toString())
                } else {
                    context.getString(R.string.day_ago)
                }
            } else {
                // Upcoming entries show the weekday name, day of month and time in the device
                // locale.
                val sdf = SimpleDateFormat("EEEE dd HH:mm", Locale.getDefault())
                return sdf.format(calendar.time)
            }
        }

        /**
         * Despite its name, days holds the hours left in a 72-hour window that starts at
         * timeInSeconds. Published 10 hours ago gives 62, so the DAYS message shows 62/24 = 2.
         * Published 30 hours ago gives 42, which is the single-day message. Published 60 hours ago
         * gives 12 hours. From 71 hours on, including past the window, the one-hour message is
         * shown.
         */
        fun getEventExpirationMessage(context: Context, timeInSeconds: Long): String {
            val todayCalendar = Calendar.getInstance()
            val diffInSeconds =
                    (todayCalendar.timeInMillis - timeInSeconds.times(1000)) / 1000
            val days = 72 - diffInSeconds / 60 / 60

            return if (days <= 1) {
                context.getString(R.string.EXPIRATION_MESSAGE_ONE_HOUR)
            } else if (days < 24) {
                context.getString(R.string.EXPIRATION_MESSAGE_HOURS, days.toString())
            } else if (24 <= days && 47 >= days) {
                context.getString(R.string.EXPIRATION_MESSAGE_DAY)
            } else {
                context.getString(R.string.EXPIRATION_MESSAGE_DAYS, (days / 24).toString())
            }
        }

        /**
         * The match ignores case, so "br" gives "PT"; every other code, the empty string included,
         * gives "ES".
         */
        fun getDeviceLanguage(countryCode: String): String {
            return when (countryCode.uppercase()) {
                "BR" -> "PT"
                else -> "ES"
            }
        }

        fun scheduleEvent(entry: Entry, context: Activity, root: View, tag: String) {
            //SAVE EVENT
            if (CalendarFoxSports.hasAccess(context)) {
                //if the DB have the event and then remove all the Alerts and remove the alarms else make the message
                var exitsEvent = SmartNotificationManager.exist_in_database(context, tag)
                // The same tag both checks for and removes an existing reminder, so calling this
                // twice adds a reminder and then removes it.
                if (exitsEvent) {
                    SmartNotificationManager.delete_in_database(context, tag)
                    SmartNotificationManager.delete_alert(context, tag)
                } else {
                    SmartNotificationManager.build(
                            context, entry.notificationDate, tag,
                            entry.title,
                            DictionaryDB.getLocalizable(context, R.string.home_tab_live),
                            NotificationIntent.getChannelIntent(context, entry.id)
                    )
                }
                // This runs after the toggle, so the snackbar and icon reflect the new state. The
                // database is then queried again so that the calendar event is added when a
                // reminder now exists and removed otherwise.
                animateButton(root, tag)
                //AddCalendar
                if (SmartNotificationManager.exist_in_database(root.context, tag)) {
                    EventCalendar.addEvent(context, entry, tag)
                } else {
                    EventCalendar.removeEvent(context, tag)
                }

            } else {
                // Nothing is toggled on this path; the permissions are only requested under the
                // calendar helper's request code.
                ActivityCompat.requestPermissions(
                        context,
                        arrayOf(
                                Manifest.permission.WRITE_CALENDAR,
                                Manifest.permission.READ_CALENDAR
                        ),
                        CalendarFoxSports.MY_PERMISSIONS_REQUEST_CALENDAR
                )
            }
        }

        /**
         * The tag is rebuilt from channel, notificationDate and id, so this matches only reminders
         * whose scheduleEvent tag was built the same way.
         */
        fun isEventScheduled(context: Context, entry: Entry): Boolean {
            return SmartNotificationManager.exist_in_database(
                    context,
                    NotificationIntent.builderTAGChannel(
                            entry.channel,
                            entry.notificationDate,
                            entry.id
                    )
            )

        }

        /**
         * A stored reminder gives a green snackbar and a filled bell; no reminder gives a blue
         * snackbar and an empty bell. The button is looked up inside root, so root must contain
         * epg_scheduleButton.
         */
        private fun animateButton(root: View, tag: String) {
            var state = SmartNotificationManager.exist_in_database(root.getContext(), tag)
            when (state) {
                true ->
                    SmartSnackBar.makeGreenAlert(
                            root,
                            DictionaryDB.getLocalizable(
                                    root.context,
                                            R.string
                                                    .tv_add_event_message
                                    )
                    )
                false ->
                    SmartSnackBar.makeBlueAlert(
                            root,
                            DictionaryDB.getLocalizable(
                                    root.context,
                                    R.string
                                            .tv_remove_event_message
                            )
                    )
            }
            if (state) {
                root.findViewById<ImageView>(com.ixtarex.foxsports.R.id.epg_scheduleButton)
                        .setImageResource(R.drawable.ic_notifications_filled)
            } else {
                root.findViewById<ImageView>(com.ixtarex.foxsports.R.id.epg_scheduleButton)
                        .setImageResource(R.drawable.ic_notifications_empty)
            }
        }
    }
}
