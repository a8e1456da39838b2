/*
 * Generic callback; T is the type of the delivered value, Integer or Long in EventStore.
 */
package offline;

/**
 * Receives the result of a call to EventStore.
 */
public interface ResultListener<T> {
    void onResult(T result);
}
