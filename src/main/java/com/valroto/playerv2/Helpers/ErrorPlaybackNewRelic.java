/*
 * Holds the fields of one playback failure report behind getters. Status is set to "failure" and
 * never reassigned here, so every instance reports a failure. The short constructor fills only the
 * event name, content id and description. The long one also fills type, status code, URL and
 * multicam fields. TypeError supplies the display strings for the type field.
 */
package com.valroto.playerv2.Helpers;

public class ErrorPlaybackNewRelic {

    String Type = "";
    String event_name = "";
    String ContentId = "";
    String Status = "failure";
    String ErrorCode = "";
    String InternalError;
    String ErrorDescription = "";
    String StatusCode = "";
    String AkamaiURL = "";
    String Multicam = "";
    String MulticamTitle = "";

    /**
     * Type, codes, URL and multicam fields keep their "" defaults, and a null description becomes
     * "" so the getter never returns null here.
     */
    public ErrorPlaybackNewRelic(String event_name, String contentId, String errorDescription){
        this.event_name = event_name;
        this.ContentId = contentId;
        this.ErrorDescription = errorDescription == null ? "" : errorDescription;
    }
    /**
     * Copies each argument as given, so null arguments stay null; internalError is stored in
     * ErrorCode, which both getErrorCode and getInternalError return.
     */
    public ErrorPlaybackNewRelic(String type, String event_name, String contentId, String errorDescription,String statusCode,String akamai,String multicam,String multicamStatus,String internalError){
        this.Type = type;
        this.event_name = event_name;
        this.ContentId = contentId;
        this.ErrorDescription = errorDescription;
        this.StatusCode = statusCode;
        this.AkamaiURL = akamai;
        this.Multicam = multicam;
        this.MulticamTitle = multicamStatus;
        this.ErrorCode = internalError;

    }


    public String getType(){return Type;}
    public String getEvent_name(){return event_name;}
    public String getContentId(){return ContentId;}
    public String getStatus(){return Status;}
    public String getErrorCode(){return ErrorCode;}
    public String getInternalError(){return ErrorCode;}
    public String getErrorDescription(){return ErrorDescription;}
    public String getMulticam(){return Multicam;}
    public String getMulticamTitle(){return MulticamTitle;}

    /**
     * Maps each constant to its reported text, e.g. Playback_radio reports "Playback-Radio".
     */
    public enum TypeError {
        Playback("Playback"),
        Playback_radio("Playback-Radio");

        private final String value;

        TypeError(String value) {
            this.value = value;
        }

        public String getValue() {return value;}

    }
}
