/*
 * An immutable rule made of one enum value, a header name and a regex pattern kept as text.
 */
package com.npaw.plugin.utils.resourceparser;

/**
 * One response header rule of a CDN: the header name and the regex whose groups give the node host
 * and/or the cache type, in the order the type names.
 */
public class CDNHeader {

    /**
     * Host and Type each read one group. The two combined types read two groups:
     * kHeaderTypeAndHost takes group 1 as the cache type and group 2 as the host.
     */
    public enum HeaderType {
        kHeaderHost,
        kHeaderType,
        kHeaderHostAndType,
        kHeaderTypeAndHost
    }

    private final HeaderType type;
    private final String name;
    /**
     * Kept as text; this class does not check that the pattern compiles.
     */
    private final String regexPattern;

    public CDNHeader(HeaderType type, String name, String regexPattern) {
        this.type = type;
        this.name = name;
        this.regexPattern = regexPattern;
    }

    public HeaderType getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getRegexPattern() {
        return regexPattern;
    }
}
