package ipc;

/**
 * The implementation that ImplRegistry hands out; DefaultImpl is the one in use.
 */
public interface RemoteImpl {
}
