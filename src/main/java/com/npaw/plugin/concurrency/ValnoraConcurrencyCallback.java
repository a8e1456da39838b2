package com.npaw.plugin.concurrency;

/**
 * Told when the account's concurrency check says that too many views are open.
 */
public interface ValnoraConcurrencyCallback {

    /**
     * @param redirectURL the configured redirect URL, possibly null.
     */
    public void onConcurrencyExceeded(String redirectURL);
}
