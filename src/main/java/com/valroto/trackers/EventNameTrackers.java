/*
 * Supplies the string names used as analytics actions, labels and categories. Some contain
 * placeholders such as {category-content} that are filled by plain string replacement.
 */
package com.valroto.trackers;

public class EventNameTrackers {

    /**
     * Replaces every {category-content} in label with name, so view-{category-content} with MATCH
     * gives view-MATCH. A null name returns label unchanged, and label must not be null.
     */
    public static String replaceCategoryContent(String label, String name) {
        if (name == null) return label;
        return label.replace(Event.CATEGORY_CONTENT.getEventName(), name);
    }

    /**
     * Several constants share a string (LIVE and VIDEO_LIVE, ACTION_SUCCESS and LABEL_SUCCESS), so
     * the string alone does not identify the constant.
     */
    public enum Event {
        LIVE("live"),
        PROGRAMMING("programming"),
        ACTIVATION("activation"),
        CATEGORY_CONTENT("{category-content}"),
        CATEGORY_FALLBACK("fallback"),
        CATEGORY_DEVICE_ACTIVATION("device-activation"),
        VIEW_CATEGORY("view-{category-content}"),
        SELECT_DAY("select-day"),
        CLICK("click"),
        PLAYER_INTERACTION("player-interaction"),
        ACTION_FALLBACK_COUNTDOWN("countdown"),
        ACTION_FALLBACK_ACTIVAR("activar"),
        ACTION_FALLBACK_PREMIUM("premium"),
        ACTION_SUCCESS("success"),
        ACTION_ERROR("error"),
        ACTION_REMOVE("remove"),
        NAME_CONTENT("{name-content}"),
        DAY("day"),
        DEACTIVATE("deactivate"),
        ACTIVATE("activate"),
        ACTIVATE_REQUIRED("activate-required"),

        VIDEO_PLAY("play"),
        VIDEO_PAUSE("pause"),
        VIDEO_SCRUBBING("scrubbing"),
        VIDEO_LIVE("live"),
        VIDEO_REWIND("rewind-thirty-second"),
        VIDEO_FORWARD("forward-thirty-second"),
        VIDEO_BACK_START("back-to-start"),

        /**
         * Holds two placeholders, and {content} is replaced separately from {category-content}.
         */
        LABEL_CATEGORY_CONTENT("{category-content}/{content}"),
        LABEL_SUCCESS("success"),
        LABEL_ERROR("error"),
        LABEL_REMOVE("remove");

        String eventName;

        Event(String name) {
            eventName = name;
        }

        public String getEventName() {
            return eventName;
        }
    }
}
