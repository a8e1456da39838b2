/*
 * Gives callers the current time as a single long value.
 */
package clock;

public interface Clock {
    long now();
}
