package com.valroto.olympics.EPG.utils;

/**
 * Constants of the programming guide.
 */
public class ConstantsEPG {

    /**
     * The day the schedule opens on when no live show names one: a position in the day spinner
     * (ContentTools.listNameDays), where 0 is yesterday and 1 today.
     */
    public static final Integer DAYSPINNER = 1;
}
