/*
 * Holds one cue: start and end times, a file name and a VttPositionImage, all fixed at
 * construction and read through getters.
 */
package com.weldelix.model;

public class VttCueObject {
    private long startTime;
    private long endTime;
    private String file;
    private VttPositionImage positionImage;

    public VttCueObject(long startTime, long endTime, String file, VttPositionImage positionImage) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.file = file;
        this.positionImage = positionImage;
    }

    @Override
    public String toString() {
        // Joins the fields with three-space gaps: 0, 5000 and "a.jpg" give "0   5000   file: a.jpg
        // " followed by positionImage's own string, or "null".
        return startTime + "   " + endTime + "   file: " + file + "   " + positionImage;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getFile() {
        return file;
    }

    public VttPositionImage getPositionImage() {
        return positionImage;
    }
}
