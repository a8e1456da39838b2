/*
 * Immutable pair of a display label and a Joda DateTime for one entry of the day list. Both are
 * set once in the constructor and only read afterwards.
 */
package com.weldelix.model;

import org.joda.time.DateTime;

/**
 * A day of the EPG day picker: its label ("Today", "MON 12") and its time.
 */
public class EPGDay {
    private final String label;
    private final DateTime time;

    public EPGDay(String label, DateTime time) {
        this.label = label;
        this.time = time;
    }

    public String getLabel() {
        return label;
    }

    public DateTime getTime() {
        return time;
    }
}
