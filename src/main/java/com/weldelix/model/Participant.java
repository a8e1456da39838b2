/*
 * Immutable holder of a participant name. toString returns that name, so adapters that render
 * items with toString show the name directly.
 */
package com.weldelix.model;

/**
 * A participant (person) found by a participant search: its name.
 */
public class Participant {
    private final String name;

    public Participant(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
