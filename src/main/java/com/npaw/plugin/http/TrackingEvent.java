/*
 * Pairs a key with a list of HTTP name-value parameters; a null list is replaced by an empty
 * LinkedList, so getParams never returns null, and toString returns only the key.
 */
package com.npaw.plugin.http;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;

class TrackingEvent {
    private String key;
    private List<NameValuePair> params;

    public TrackingEvent(String key, List<NameValuePair> params )
    {
        if(params == null) params = new LinkedList<>();
        this.key = key;
        this.params = params;
    }

    public String getKey()
    {
        return key;
    }

    public List<NameValuePair> getParams()
    {
        return params;
    }

    @Override
    public String toString() {
        return key;
    }
}
