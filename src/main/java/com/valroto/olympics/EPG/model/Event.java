/*
 * The nested classes hold only public fields, grouping an event's content, statistics,
 * competition, images and tiers.
 */
package com.valroto.olympics.EPG.model;

import java.util.List;
import java.util.Map;

/**
 * One scheduled event of the EPG. Times are in seconds. Names, images and tiers are given per
 * language or country code; contentType "sportsEvent" marks a match, whose content then carries
 * its statistics id and competition.
 */
public class Event {

    public long scheduleId;
    /**
     * startTime and finishTime are both in seconds, so a show's length is their difference: 3600
     * for one hour.
     */
    public long startTime;
    public long finishTime;
    public String contentType;
    public Content content;
    public Channel channel;
    /**
     * Keyed by country code, each key giving the tiers that apply in that country.
     */
    public Map<String, List<AuthLevel>> authLevel;

    public static class Content {
        public Map<String, String> name;
        public List<Statistic> statistics;
        public Competition competition;
        public boolean overridden;
        public boolean repetition;
        public boolean multiCamera;
        public List<Media> medias;
        public List<Media> audios;
        /**
         * Keyed by language or country code, each key holding several images told apart by type
         * and aspect.
         */
        public Map<String, List<ContentImage>> images;
    }

    public static class Statistic {
        public String id;
    }

    public static class Competition {
        public String competitionName;
    }

    public static class ContentImage {
        public String type;
        public String aspect;
        public String url;
    }

    public static class AuthLevel {
        public String tierName;
    }
}
