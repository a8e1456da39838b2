/*
 * Programme guide entry extending BaseItem. It holds start and end times as strings, descriptive
 * text, images, ratings, genres, season and episode numbers, and a nested Participant with
 * director, writer and cast lists. Only the two times are set by the constructors, and no field
 * has a setter here. The list and participant getters create an empty value on first call and
 * store it, so callers never get null and repeated calls return the same instance.
 */
package com.weldelix.model;

import com.melvaria.tbxcore.model.Image;
import com.weldelix.util.epg.EPGEvent;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class EPGItem extends BaseItem{

    private String cid;
    private String startTime = null;
    private String endTime = null;
    private String title;
    private String release;
    private String contentType = "";
    private String description;
    private String extraDescription;
    private String lang;
    private Integer duration;
    private ArrayList<Image> images = new ArrayList<>();
    private ArrayList<String> ratings;
    private Participant participants;
    private ArrayList<String> genres;
    private Integer season;
    private Integer episode;
    private boolean live = false;

    /**
     * Each value from the event goes through a Joda DateTime and is stored as ISO-8601 text in the
     * default time zone. By Joda's rules, a null start or end becomes the current time. A type
     * DateTime cannot convert makes the constructor throw.
     */
    public EPGItem(EPGEvent event) {

        this.startTime = new DateTime(event.getStart()).toDateTime().toString();
        this.endTime = new DateTime(event.getEnd()).toDateTime().toString();
    }

    public EPGItem(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * The id comes from cid.
     */
    public String getId(){
        return this.cid;
    }

    public String getStartTime(){
        return this.startTime;
    }

    public String getEndTime(){
        return this.endTime;
    }

    public String getLang(){
        return this.lang;
    }

    /**
     * Maps null to an empty string so callers can compare the content type without a null check.
     */
    public String getContentType(){
        return (this.contentType==null)?"":this.contentType;
    }

    public String getTitle(){
        return this.title;
    }

    public String getDescription(){
        return this.description;
    }

    public String getExtraDescription(){
        return this.extraDescription;
    }

    public Integer getSeason(){
        return this.season;
    }

    public Integer getEpisode(){
        return this.episode;
    }

    public String getRelease(){
        return this.release;
    }

    public Integer getDuration(){
        return this.duration;
    }

    public boolean isLive() { return live; }

    /**
     * Lazy creation covers a null images field; the stored list is then shared with the caller.
     */
    public ArrayList<Image> getImages(){
        if (this.images == null){
            images = new ArrayList<>();
        }

        return this.images;
    }

    public ArrayList<String> getRatings(){
        if (this.ratings == null){
            ratings = new ArrayList<>();
        }

        return this.ratings;
    }

    public Participant getParticipants(){
        if (this.participants == null){
            participants = new Participant();
        }

        return this.participants;
    }

    public ArrayList<String> getGenres(){
        if (this.genres == null){
            genres = new ArrayList<>();
        }

        return this.genres;
    }

    /**
     * Inner class rather than static nested, so every Participant is bound to an enclosing
     * EPGItem; getParticipants creates one for this item.
     */
    public class Participant {

        private ArrayList<String> director;
        private ArrayList<String> writer;
        private ArrayList<String> cast;

        /**
         * Each list getter creates and keeps an empty list on first call, so edits made through
         * the result persist.
         */
        public ArrayList<String> getDirector(){
            if (this.director == null){
                this.director = new ArrayList<>();
            }

            return this.director;
        }

        public ArrayList<String> getWriter(){
            if (this.writer == null){
                this.writer = new ArrayList<>();
            }

            return this.writer;
        }

        public ArrayList<String> getCast(){
            if (this.cast == null){
                this.cast = new ArrayList<>();
            }

            return this.cast;
        }
    }
}
