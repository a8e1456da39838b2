/*
 * getAction receives the whole reply string unparsed, along with the activity, so each handler
 * parses its own reply.
 */
package com.weldelix.event;

import com.weldelix.MainActivity;

/**
 * One reply handler of {@code Config.ACTION_LIST}: MainActivity runs the first one whose
 * {@link #canHandle} accepts the reply's TYPE.
 */
public interface ActionListener {
    Boolean canHandle(Integer typeResponse);

    void getAction(String response, MainActivity activity);
}
