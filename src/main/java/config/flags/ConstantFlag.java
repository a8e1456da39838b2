/*
 * Flag implementation that stores one value, fixed at construction.
 */
package config.flags;

final class ConstantFlag<T> implements Flag<T> {
    private final T value;

    ConstantFlag(T value) {
        this.value = value;
    }
}
