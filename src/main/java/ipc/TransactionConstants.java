/*
 * Holds CUSTOM_TRANSACTION_BASE, a value inside Binder's range of call transaction codes.
 */
package ipc;

public final class TransactionConstants {
    public final static int CUSTOM_TRANSACTION_BASE = 0x400000;
}
