package offline;

import model.OfflineEvent;

/**
 * Where OfflineEventHandler keeps the events of offline views; results arrive through listeners.
 */
public interface EventStore {

    /**
     * Gives the number of the last offline view stored.
     */
    void getLastViewId(ResultListener<Integer> listener);

    /**
     * Stores the event and gives its id to the listener, which may be null.
     */
    void insertEvent(OfflineEvent event, ResultListener<Long> listener);
}
