/*
 * A Track described by a mime type, a type and a language, all lowercased when it is built, on top
 * of the group index, track index and supported flag kept by TrackSupport. The label is the mime
 * type, and equality compares only these three strings.
 */
package app.media;

import app.player.Track;

/**
 * Initializes a new TrackFormatInfo with a given MIMETYPE, Type and Language.
 */
public class TrackFormatInfo extends TrackSupport implements Track {
    private final String mimeType;
    private String type;
    private final String language;

    public TrackFormatInfo(int groupIndex, int trackIndex, String mimeType, String type, String language, boolean isSupported) {
        super(groupIndex, trackIndex, isSupported);
        // All three strings must be non-null, since toLowerCase is called on each of them.
        this.mimeType = mimeType.toLowerCase();
        this.type = type.toLowerCase();
        this.language = language.toLowerCase();
    }

    @Override
    public String getLabel() {
        return mimeType;
    }

    @Override
    public String getLanguage() {
        return language;
    }

    /**
     * Matches any Track, not only a TrackFormatInfo, by label, type and language. Group index,
     * track index and the supported flag are not compared.
     */
    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (object == this) {
            return true;
        }
        if (!(object instanceof Track)) {
            return false;
        }

        if (mimeType.equals(((Track) object).getLabel()) && type.equals(((Track) object).getType()) && language.equals(((Track) object).getLanguage())) {
            return true;
        }

        return false;
    }

    /**
     * Stores the value as given, without the lowercasing that the constructor applies.
     */
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        // Example: "{media track: 0/1 supported: true - video/mp4, video, en}".
        return '{' + super.toString() + " - " + mimeType + ", " + type + ", " + language + '}';
    }
}
