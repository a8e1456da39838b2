/*
 * Holds a program id with lists of images and networks, plus flags for a live progress bar and
 * catch-up. The full constructor puts exactly one entry in each list, and the getters only ever
 * read index 0. With the no-arg constructor both lists stay null: getImage then returns null,
 * while getNetwork builds a placeholder on first use.
 */
package com.weldelix.model;

import com.melvaria.tbxcore.model.Image;
import com.melvaria.tbxcore.model.Network;

import java.util.ArrayList;

public class Broadcast {

    private String id;                              //Id del programa
    private ArrayList<Image> images;
    private ArrayList<Network> networks;
    private boolean liveprogressbar;
    private boolean hasCatchUp;

    /**
     * The network string becomes the third argument of a new Network whose other arguments are
     * empty or null. A null img is still added, so getImage returns null in that case.
     */
    public Broadcast(String id, Image img, String network, boolean hasprogressbar) {
        this.id = id;
        this.images = new ArrayList<>();

        this.networks = new ArrayList<>();
        this.networks.add(new Network("", null, network, null, null, null));

        this.images.add(img);
        this.liveprogressbar = hasprogressbar;
    }

    public Broadcast() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Image getImage() {
        if (this.images == null || this.images.size() == 0){
            return null;
        }

        return this.images.get(0);
    }

    /**
     * Never returns null. When the list is missing or empty it stores and returns a placeholder
     * Network built with an empty string, which mutates this object. Later calls find that entry
     * and add nothing more.
     */
    public Network getNetwork() {
        if (this.networks == null || this.networks.size() == 0){
            if (this.networks == null){
                this.networks = new ArrayList<>();
            }
            this.networks.add(new Network("", null, "", null, null, null));
        }

        return this.networks.get(0);
    }

    /**
     * Replaces the whole list, so any networks held before are dropped.
     */
    public void setNetwork(String network){
        this.networks = new ArrayList<>();
        this.networks.add(0, new Network("", null, network, null, null, null));
    }

    public boolean isLiveprogressbar() {
        return liveprogressbar;
    }

    public void setLiveprogressbar(boolean liveprogressbar) {
        this.liveprogressbar = liveprogressbar;
    }

    public boolean getHasCatchUp() {
        return hasCatchUp;
    }

    public void setHasCatchUp(boolean hasCatchUp) {
        this.hasCatchUp = hasCatchUp;
    }

}
