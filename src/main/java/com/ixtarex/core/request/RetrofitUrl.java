/*
 * Parses the text once, in the constructor; any parse failure leaves both parts null, which
 * isValidUrl reports.
 */
package com.ixtarex.core.request;

import java.net.URI;
import java.net.URL;

/**
 * A service URL taken apart for Retrofit: the host part becomes the base URL of the service and the
 * rest (path and query) the URI that is requested on it.
 */
public class RetrofitUrl {

    private URL url;
    private URI uri;

    public RetrofitUrl(String url) {
        try {
            this.url = new URL(url);
            // getFile gives the path plus the query, so path /a/b with query x=1 yields URI
            // /a/b?x=1. Text that URI rejects, such as a space, lands in the catch.
            this.uri = new URI(this.url.getFile());
        } catch (Exception e) {
            this.url = null;
            this.uri = null;
        }
    }

    public boolean isValidUrl() {
        // Also rejects URLs whose host is empty, such as a file URL with three slashes.
        return url != null && uri != null && url.getHost() != null && !url.getHost().isEmpty();
    }

    /** scheme://host[:port]/ */
    public String getBaseHostURL() {
        // Call only after isValidUrl returns true, since url is null otherwise. The authority
        // keeps any port, so port 8080 appears as host:8080 before the trailing slash.
        return url.getProtocol() + "://" + url.getAuthority() + "/";
    }

    /** path and query of the URL */
    public URI getURI() {
        return uri;
    }

    public URL getURL() {
        return url;
    }
}
