/*
 * Immutable record tying an id to a Joda DateTime and to two flags that say whether the update
 * concerns a component or an event show.
 */
package com.weldelix.model;

import org.joda.time.DateTime;

public class ComponentUpdate {

    private boolean isComponent;
    private String id;
    private boolean isEventShow;
    private DateTime dateTime;

    /**
     * The arguments come in a different order from the fields, with id first. No value is checked,
     * so nulls pass through.
     */
    public ComponentUpdate(String id, boolean isComponent, boolean isEventShow, DateTime dateTime) {
        this.isComponent = isComponent;
        this.id = id;
        this.isEventShow = isEventShow;
        this.dateTime = dateTime;
    }

    public boolean isComponent() {
        return this.isComponent;
    }

    public String getId() {
        return this.id;
    }

    public boolean isEventShow() {
        return this.isEventShow;
    }

    public DateTime getDateTime() { return this.dateTime; }

}
