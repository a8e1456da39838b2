/*
 * Holds the concurrency settings as plain mutable fields: an IP-mode flag, a maximum count, a
 * concurrency code, a redirect URL, a system code and a callback. Every setter stores its argument
 * unchanged and every getter returns it with no validation, so null strings and zero or negative
 * counts pass through as given.
 */
package com.npaw.plugin.concurrency;

public class ValnoraConcurrencyConfiguration {
    private boolean cIpMode;
    /**
     * Stays 0 until setcMaxCount is called.
     */
    private int cMaxCount;
    private String concurrencyCode;
    private String cRedirectURL;
    private ValnoraConcurrencyCallback callback;
    private String systemCode;

    public void setcIpMode(boolean cIpMode) {
        this.cIpMode = cIpMode;
    }

    public void setcMaxCount(int cMaxCount) {
        this.cMaxCount = cMaxCount;
    }

    public void setConcurrencyCode(String concurrencyCode) {
        this.concurrencyCode = concurrencyCode;
    }

    public void setcRedirectURL(String cRedirectURL) {
        this.cRedirectURL = cRedirectURL;
    }

    public int getcMaxCount() {
        return cMaxCount;
    }

    public String getConcurrencyCode() {
        return concurrencyCode;
    }

    public String getcRedirectURL() {
        return cRedirectURL;
    }

    public boolean iscIpMode() {
        return cIpMode;
    }

    public void setCallback(ValnoraConcurrencyCallback callback) {
        this.callback = callback;
    }

    public ValnoraConcurrencyCallback getCallback() {
        return callback;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public String getSystemCode() {
        return systemCode;
    }
}
