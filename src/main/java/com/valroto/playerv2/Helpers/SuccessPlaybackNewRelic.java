/*
 * Holds the fields of a success event for a content item: a type, an event name, a content id and
 * a status fixed at "success".
 */
package com.valroto.playerv2.Helpers;

public class SuccessPlaybackNewRelic {
    String Type;
    String event_name;
    String ContentId;
    String status = "success";

    public SuccessPlaybackNewRelic(String type, String event_name, String contentId) {
        Type = type;
        this.event_name = event_name;
        ContentId = contentId;
    }

    public String getType() {
        return Type;
    }

    public String getEvent_name() {
        return event_name;
    }

    public String getContentId() {
        return ContentId;
    }

    public String getStatus() {
        return status;
    }




    /**
     * getValue gives the label string, which differs from name() for Playback_radio, whose label
     * is "Playback-Radio".
     */
    public enum TypeSuccess {


        Playback("Playback"),
        Playback_radio("Playback-Radio");


        private final String value;

        TypeSuccess(String value){
            this.value = value;
        }

        public String getValue(){
            return value;
        }
    }
}
