/*
 * Interface for objects that resolve a value by invoking a supplied Producer.
 */
package provider;

public interface Provider {

    <T> T resolve(Producer<T> producer);

    interface Producer<T> {
        T produce();
    }
}
