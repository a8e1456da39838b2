/*
 * Resolves an HLS playlist to its first media URL. parse scans the playlist text, or the url
 * itself when no body is given, with the lazily built media pattern. It makes a relative match
 * absolute against the base URL. A media entry sets format and resolvedUrl and notifies listeners.
 * A nested .m3u8 or .m3u entry is fetched instead, and onPlaylistResponse calls parse again with
 * that playlist as base, so playlist chains are followed until a media entry turns up.
 */
package app.manifest;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import logging.Log;
import network.HttpRequest;
import uh.g_2;

import java.net.HttpURLConnection;
import java.util.Locale;
import java.util.Map;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HlsParser extends ManifestParser {
    public static final HlsParser.Companion Companion = new HlsParser.Companion(null);
    private final Map<String, String> headers;
    /**
     * Built on first use by MediaUrlPatternFactory and reused by every later parse on this
     * instance.
     */
    private final Lazy<Pattern> pattern = LazyKt.lazy(MediaUrlPatternFactory.INSTANCE);

    private final Pattern getPattern() {
        return (Pattern)this.pattern.getValue();
    }

    private static final void onPlaylistResponse(
            HlsParser parser, String playlistUrl, HttpURLConnection connection, String response, Map requestHeaders, Map responseHeaders) {
        parser.setResponse(response);
        // Passes the body as both url and response, with playlistUrl as base, so relative entries
        // resolve against the fetched playlist.
        parser.parse(response, playlistUrl, response);
    }

    @Override
    public void parse(String url, String base, String response) {
        boolean matched = false;
        // Without a base the url serves as base, or an empty string when url is null too.
        if(base == null) {
            base = url == null ? "" : url;
        }

        // With no body the url argument itself is scanned as playlist text.
        if(response == null) {
            response = url;
        }

        Matcher matcher = null;
        String normalized = response == null ? null : g_2.y(g_2.y(response, ",URI=", "\n", false, 4, null), "\"", "", false, 4, null);
        matcher = getPattern().matcher(normalized);
        if (matcher.find()) {
            MatchResult res = matcher.toMatchResult();
            String uri = res.group(1);
            String suffix = res.group(2);
            if(uri != null && suffix != null) {
                String resolved = g_2.E0(uri).toString();
                int slashPosition = g_2.X(base, '/', 0, false, 6, (Object)null);
                Locale locale = Locale.getDefault();
                String lowerCase = resolved.toLowerCase(locale);
                // Resolution runs only when the lower-cased URI fails the g_2.C check with "http"
                // and the g_2.X result on base is non-negative.
                matched = !g_2.C(lowerCase, "http", false, 2, (Object)null) && slashPosition >= 0;

                // A relative URI is prefixed with the base URL's host (leading '/') or directory
                if (matched) {
                    char[] chars = resolved.toCharArray();
                    // A URI starting with a single '/' takes a prefix ending at a position built
                    // by three successive g_2.S searches on base, each starting one past the
                    // previous; any other relative URI takes base up to and including
                    // slashPosition.
                    if (chars[0] == '/' && chars[1] != '/') {
                        int nextSlash = g_2.S(base, '/', 0, false, 6, (Object)null) + 1;
                        String rest = base.substring(nextSlash, base.length());
                        nextSlash += g_2.S(rest, '/', 0, false, 6, (Object)null) + 1;
                        rest = base.substring(nextSlash, base.length());
                        slashPosition = nextSlash + g_2.S(rest, '/', 0, false, 6, (Object)null);
                    } else {
                        slashPosition = slashPosition + 1;
                    }

                    String prefix = base.substring(0, slashPosition);
                    resolved = prefix + resolved;
                }

                // A suffix failing both playlist checks ends the search: the g_2.o checks give MP4
                // for mp4 or m4s, TS for ts, CMF for cmfv, otherwise null.
                if (!g_2.o(suffix, "m3u8", false, 2, (Object)null) && !g_2.o(
                        suffix, "m3u", false, 2, (Object)null
                )) {
                    String format = null;
                    if (g_2.o(
                            suffix, "mp4", false,
                            2, (Object)null
                    ) || g_2.o(suffix, "m4s", false, 2, (Object)null)) {
                        format = "MP4";
                    } else if (g_2.o(suffix, "ts", false, 2, (Object)null)) {
                        format = "TS";
                    } else if (g_2.o(suffix, "cmfv", false, 2, (Object)null)) {
                        format = "CMF";
                    }

                    this.setFormat(format);
                    this.setResolvedUrl(resolved);
                } else {
                    HttpRequest request = newRequest(resolved, null);
                    Map header = this.headers;
                    if (header != null) {
                        request.setHeaders(header);
                    }

                    HlsParser parser = this;
                    String playlistUrl = resolved;
                    request.setOnResponseListener(
                            (connection, body, sentHeaders, receivedHeaders) ->
                                    onPlaylistResponse(parser, playlistUrl, connection, body, sentHeaders, receivedHeaders)
                    );
                    request.setOnErrorListener(new HttpRequest.ErrorListener() {
                        @Override
                        public void onError(HttpURLConnection connection) {
                            HlsParser.this.notifyListeners();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    request.execute();
                    // Returns without notifying; listeners fire once the nested fetch finishes
                    // through onPlaylistResponse or fails through the error listener.
                    return;
                }
            } else {
                // Reached only when a group is null; resolvedUrl takes the raw uri and the format
                // is left unchanged.
                this.setResolvedUrl(uri);
            }
        } else {
            // No match leaves resolvedUrl and format unchanged, and listeners are still notified
            // below.
            Log.INSTANCE.info("Parse HLS Regex couldn't match.");
        }

        this.notifyListeners();
    }

    @Override
    public boolean accepts(String url) {
        // Null never matches; otherwise the g_2.H check with "#EXTM3U" decides.
        return url != null ? g_2.H(url, "#EXTM3U", false, 2, (Object)null) : false;
    }

    public HttpRequest newRequest(String url, String postBody) {
        return new HttpRequest(url, postBody);
    }

    public HlsParser(Map<String, String> headers) {
        super(headers);
        this.headers = headers;
        // Starts with a null resolvedUrl, so a parse that finds no match reports null to
        // listeners.
        this.setResolvedUrl(null);
    }

    public static final class Companion {
        // Constructor used by the generated companion instance
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
