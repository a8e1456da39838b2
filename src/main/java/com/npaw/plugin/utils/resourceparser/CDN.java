/*
 * Holds two values that are set once in the constructor and returned by the getters. It keeps the
 * given list and map themselves, not copies of them.
 */
package com.npaw.plugin.utils.resourceparser;

import java.util.List;
import java.util.Map;

/**
 * A CDN known to the parser: the header rules read from its response and the request headers that
 * make it send them (null when none are needed).
 */
public class CDN {

    private final List<CDNHeader> headers;
    private final Map<String, String> requestHeaders;

    public CDN(List<CDNHeader> headers, Map<String, String> requestHeaders) {
        this.headers = headers;
        this.requestHeaders = requestHeaders;
    }

    public List<CDNHeader> getHeaders() {
        return headers;
    }

    public Map<String, String> getRequestHeaders() {
        return requestHeaders;
    }
}
