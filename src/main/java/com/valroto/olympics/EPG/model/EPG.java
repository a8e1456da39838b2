/*
 * The list starts empty, so a new EPG has no channels rather than null.
 */
package com.valroto.olympics.EPG.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The live EPG: every channel with its programming.
 */
public class EPG {

    public List<Channel> channels = new ArrayList<>();
}
