/*
 * Exposes a single description string through a read-only getter.
 */
package com.weldelix.model;

class Type {
    private String description;
    public String getDescription() {
        return this.description;
    }
}
