/*
 * Package-private immutable holder for a channel name.
 */
package com.weldelix.model;

class ChannelPresence {

    private String name;

    public ChannelPresence(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
