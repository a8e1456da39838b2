package common.io;

/** Parameter type of the {@link NoOpSuppressionSource} constructor. */
final class PrivateToken {
}
