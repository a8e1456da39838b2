/*
 * getEpgId lets the section match a returned day to the widget that asked for it.
 */
package com.weldelix.event;

/** An EPG widget that receives the day it asked for. */
public interface OnLoadSectionEpg {
    void loadEpgDay(String epgJson);

    String getEpgId();
}
