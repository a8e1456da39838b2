/*
 * Immutable holder for a single start value, kept as a string.
 */
package com.weldelix.model;

public class CalendarDay {

    private String start;

    public CalendarDay(String start){
        this.start = start;
    }

    public String getStart(){
        return this.start;
    }
}
