/*
 * Immutable value: every field is final and set once by the constructors, and only the JSON and
 * the offline id have getters.
 */
package model;

/**
 * One analytics event kept while offline: its params as JSON, when it was stored and the number
 * of the offline view it belongs to.
 */
public class OfflineEvent {
    private final int uid;
    private final String jsonEvents;
    private final long dateUpdate;
    private final int offlineId;

    public OfflineEvent(String jsonEvents, long dateUpdate, int offlineId) {
        // Used when the caller supplies no uid; the instance keeps 0, since the field is final.
        this(0, jsonEvents, dateUpdate, offlineId);
    }

    public OfflineEvent(int uid, String jsonEvents, long dateUpdate, int offlineId) {
        this.uid = uid;
        this.jsonEvents = jsonEvents;
        this.dateUpdate = dateUpdate;
        this.offlineId = offlineId;
    }

    public String getJsonEvents() {
        return jsonEvents;
    }

    public int getOfflineId() {
        return offlineId;
    }
}
