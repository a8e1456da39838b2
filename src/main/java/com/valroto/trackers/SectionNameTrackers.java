/*
 * Lists the section paths used to name analytics screens, each beginning with a slash. PLAYING
 * contains the {category-content} placeholder, so its raw value is not a finished path.
 */
package com.valroto.trackers;

public class SectionNameTrackers {

    public enum Section {
        SPLASH("/spash"),
        LIVE("/live"),
        PROGRAMMING("/programming"),
        MY_ACCOUNT("/my-account"),
        ACTIVATE_DEVICE("/activate-device"),
        SUCCESS_ACTIVATION("/success-activation"),
        CONFIGURATION("/configuration"),
        DEACTIVATE_DEVICE("/deactivate-device"),
        HELP("/help"),
        EVENT_DETAIL("/event-detail"),
        COUNTDOWN("/countdown"),
        FALLBACK_ACTIVATE("/fallback-activate"),
        PREMIUM("/premium"),
        PLAYING("/{category-content}"),
        DEVICES("/devices"),
        /**
         * The nested paths under /devices start with the same prefix as DEVICES.
         */
        DEVICESLOGIN("/devices/login-required"),
        DEVICESSUBCRIPTION("/devices/subcription-required"),
        DEVICESSADD("/devices/add");

        String sectionName;

        Section(String name){
            sectionName = name;
        }

        /**
         * Returns the string given to the constructor unchanged.
         */
        public String getSectionName(){
            return sectionName;
        }
    }
}
