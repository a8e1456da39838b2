/*
 * Holds only a list of events, which starts empty rather than null.
 */
package com.valroto.olympics.EPG.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The programming of one channel (or the events found for one match).
 */
public class EPGByChannel {

    public List<Event> programming = new ArrayList<>();
}
