/*
 * Read-only holder of an image id and source string.
 */
package com.weldelix.model;

public class AvatarImage {
    private String id;
    private String src;

    public String getId() {
        return this.id;
    }

    public String getSrc() {
        return this.src;
    }
}
