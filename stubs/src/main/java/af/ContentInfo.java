package af;

import java.util.List;

/**
 * Stand-in for the outside ad SDK's description of the content the ads are asked for.
 */
public class ContentInfo {
    public final String id;
    public final String rating;
    public final String channel;
    public final List<String> genres;
    public final int duration;

    public ContentInfo(String id, String rating, String channel, List<String> genres, int duration) {
        this.id = id;
        this.rating = rating;
        this.channel = channel;
        this.genres = genres;
        this.duration = duration;
    }
}
