/*
 * Plain stream data that can also be shown as a camera row, because the three CameraElement
 * getters return name, image and url. id, type, bitrate and dvr are read only through the fields.
 */
package com.valroto.olympics.EPG.model;

import com.valroto.olympics.multicamera.CameraElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One stream of an EPG event (a camera or an audio): its url and what the camera rows show of it.
 */
public class Media implements CameraElement {

    public String id;
    public String name;
    public String type;
    public String url;
    public String image;
    public int bitrate;
    public boolean dvr;

    @NotNull
    @Override
    public String getCameraName() {
        return name;
    }

    @NotNull
    @Override
    public String getImageCamera() {
        return image;
    }

    @Nullable
    @Override
    public String getUrl() {
        return url;
    }
}
