/*
 * Gson model of the notification settings: a list of Notification entries, and a Profiles object
 * whose three lists hold the keys each profile enables. Both top fields start non-null, so JSON
 * without them gives an empty list and an empty Profiles.
 */
package com.valroto.olympics.utils.notification.center;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The notification center's settings: every kind of notification a team can send, and the
 * profiles (default, light fan, fanatic) that name the kinds each one turns on.
 */
public class Notifications {

    @Expose
    @SerializedName("notifications")
    private List<Notification> notifications = new ArrayList<>();
    @Expose
    @SerializedName("profiles")
    private Profiles profiles = new Profiles();

    public List<Notification> getNotifications() {
        return notifications;
    }

    public Profiles getProfiles() {
        return profiles;
    }

    /** The notification keys of each profile. */
    public static class Profiles {
        @Expose
        @SerializedName("default")
        private List<String> _default;
        @Expose
        @SerializedName("light-fan")
        private List<String> lightFan;
        @Expose
        @SerializedName("fanatic")
        private List<String> fanatic;

        public List<String> getDefault() {
            return _default;
        }

        public List<String> getLightFan() {
            return lightFan;
        }

        public List<String> getFanatic() {
            return fanatic;
        }
    }
}
