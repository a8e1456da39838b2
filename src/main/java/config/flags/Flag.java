/*
 * Typed flag interface that declares no methods.
 */
package config.flags;

public interface Flag<T> {}
