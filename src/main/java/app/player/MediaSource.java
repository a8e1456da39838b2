/*
 * Describes what to play: a URL, a stream type, a DRM type that starts as NONE, and its own
 * MediaOptions, which putObject and putString fill and createPlayer hands to the player.
 */
package app.player;

public class MediaSource {
    public String url;
    public DrmType drm = DrmType.NONE;
    public StreamType streamType;

    private MediaOptions options = new MediaOptions();

    public MediaSource(String url, StreamType streamType) {
        this.url = url;
        this.streamType = streamType;
    }

    public MediaOptions getOptions() {
        return this.options;
    }

    public void putObject(String name, Object value) {
        this.options.putObject(name, value);
    }

    public void putString(String name, String value) {
        this.options.putString(name, value);
    }
}
