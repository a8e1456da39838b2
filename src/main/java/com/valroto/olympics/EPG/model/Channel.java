/*
 * A holder of public fields; programming starts as an empty list, so a new Channel never has null
 * programming.
 */
package com.valroto.olympics.EPG.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A channel of the EPG with its programming. authLevel is the channel's tier, used when an event
 * names none for the country.
 */
public class Channel {

    public String id;
    public String name;
    public String code;
    public String urn;
    public String logo;
    public String defaultImage;
    public String authLevel;
    public List<Event> programming = new ArrayList<>();
}
