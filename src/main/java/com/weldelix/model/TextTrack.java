/*
 * Holds a text track's label, source and short code, fixed at construction; Serializable lets it
 * pass through Java serialization.
 */
package com.weldelix.model;

import java.io.Serializable;

public class TextTrack implements Serializable {
    private String label;
    private String src;
    private String shortCode;

    public TextTrack(String label, String src, String shortCode) {
        this.label = label;
        this.src = src;
        this.shortCode = shortCode;
    }

    public String getLabel() {
        return label;
    }

    public String getSrc() {
        return src;
    }

    public String getShortCode(){
        return shortCode;
    }
}
