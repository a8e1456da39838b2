/*
 * SuppressionSource with no behavior of its own. Its constructor ignores the token passed to it.
 */
package common.io;

final class NoOpSuppressionSource implements SuppressionSource {

  NoOpSuppressionSource(PrivateToken token) {}
}
