/*
 * Hands out a shared RemoteImpl kept in a volatile static field that starts as a DefaultImpl.
 */
package ipc;

public final class ImplRegistry {
    private final static RemoteImpl DEFAULT_IMPL = new DefaultImpl();

    private volatile static RemoteImpl instance = DEFAULT_IMPL;


    public static RemoteImpl getInstance() {
        return instance;
    }
}
