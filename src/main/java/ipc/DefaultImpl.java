/*
 * Serves as the RemoteImpl that ImplRegistry starts with and returns.
 */
package ipc;

final class DefaultImpl implements RemoteImpl {
}
