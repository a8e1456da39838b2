package common.io;

/**
 * What SuppressorHolder hands out; NoOpSuppressionSource is the one in use.
 */
public interface SuppressionSource {
}
