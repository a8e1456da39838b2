/*
 * Resolves a DASH manifest to a media URL. parse fetches the MPD unless a body is given.
 * handleLocation either follows a differing <Location> tag by parsing again or hands the body to
 * parseResponse. parseResponse picks a candidate URL, records a format from the video mimeType and
 * notifies listeners. All results go into the base class's resolvedUrl, format and response
 * fields, so each call overwrites the last.
 */
package app.manifest;

import network.HttpRequest;
import uh.g_2;

import java.net.HttpURLConnection;
import java.util.Map;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DashParser extends ManifestParser {
    /**
     * Applied to every fetch, including one started by a Location tag, when non-null.
     */
    private final Map<String, String> headers;

    private final void parseMimeType(String response) {
        // Since '.' does not cross line breaks, the match stays within one line, and the greedy
        // leading '.*' takes group 1 from the last match on the first line holding one, e.g.
        // mimeType="video/mp4" gives "mp4".
        Pattern mimeTypePattern = Pattern.compile(".*<AdaptationSet.*mimeType=\"video/([^\"]+)\".*");
        Matcher mimeTypeMatcher = mimeTypePattern.matcher(response);
        if (mimeTypeMatcher.find()) {
            MatchResult res = mimeTypeMatcher.toMatchResult();
            String format = null;
            String mimeType = res.group(1);
            if (mimeType != null) {
                switch (mimeType) {
                    case "cmfv":
                        format = "CMF";
                        break;
                    case "m4s":
                    case "mp4":
                        format = "MP4";
                        break;
                    case "mp2t":
                        format = "TS";
                        break;
                }
            }
            // A subtype outside the switch, such as webm, stores a null format; with no match at
            // all the format is left as it was.
            setFormat(format);
        }
    }

    private final void parseResponse(String url, String response) {
        String resolved = null;
        if (response != null) {
            // Each pattern matches within a single line; BaseURL wins over SegmentURL, which wins
            // over SegmentTemplate, and with none of them the requested url becomes the candidate.
            Pattern baseUrlPattern = Pattern.compile(".*<BaseURL>(.+)</BaseURL>.*");
            Matcher baseUrlMatcher = baseUrlPattern.matcher(response);
            Pattern segmentUrlPattern = Pattern.compile(".*<SegmentURL.*media=\"([^\"]+)\".*");
            Matcher segmentUrlMatcher = segmentUrlPattern.matcher(response);
            Pattern segTemplatePattern = Pattern.compile(".*<SegmentTemplate.*media=\"([^\"]+)\".*");
            Matcher segTemplateMatcher = segTemplatePattern.matcher(response);
            parseMimeType(response);
            MatchResult res;
            if (baseUrlMatcher.find()) {
                res = baseUrlMatcher.toMatchResult();
                resolved = res.group(1);
            } else if (segmentUrlMatcher.find()) {
                res = segmentUrlMatcher.toMatchResult();
                resolved = res.group(1);
            } else if (segTemplateMatcher.find()) {
                res = segTemplateMatcher.toMatchResult();
                resolved = res.group(1);
            } else {
                resolved = url;
            }
            this.setResolvedUrl(resolved);
        }
        // When response was null, this reads whatever resolvedUrl an earlier call left behind.
        String current = this.getResolvedUrl();
        if (current != null) {
            // Only an absolute URL replaces the requested one
            if (!g_2.C(current, "http", false, 2, null)) {
                current = null;
            }

            if (current != null) {
                url = current;
            }
        }

        // Overwrites the candidate stored above, so a relative value such as a BaseURL of "video/"
        // is replaced by the requested url before listeners see it.
        this.setResolvedUrl(url);
        this.setResponse(response);
        this.notifyListeners();
    }

    private final void handleLocation(String url, String response) {
        Pattern pattern = Pattern.compile(".*<Location>(.+)</Location>.*");
        Matcher locationMatcher = pattern.matcher(response);
        String location = locationMatcher.find() ? locationMatcher.toMatchResult().group(1) : null;
        // The tag is followed only when the g_2.m check on location and url is false, so a
        // Location naming the current url causes no new request; parsing with a null body fetches
        // the location afresh.
        boolean resolved = !(location == null || g_2.m(location, url));
        if (resolved) {
            this.parse(location, null, null);
        } else {
            this.parseResponse(url, response);
        }
    }

    private static final void onMpdResponse(
            DashParser parser,
            String url,
            HttpURLConnection connection,
            String response,
            Map requestHeaders,
            Map responseHeaders
    ) {
        // Stored before handleLocation, so the body is kept even when a Location tag starts a new
        // fetch instead of reaching parseResponse.
        parser.setResponse(response);
        parser.handleLocation(url, response);
    }

    @Override
    public void parse(String url, String baseUrl, String response) {
        if(response == null) {
            HttpRequest request = newRequest(url);
            Map header = this.headers;
            if (header != null) {
                request.setHeaders(header);
            }

            request.setRetryCount(0);
            DashParser parser = this;
            request.setOnResponseListener((connection, body, sentHeaders, receivedHeaders) ->
                    onMpdResponse(parser, url, connection, body, sentHeaders, receivedHeaders)
            );
            request.setOnErrorListener(new HttpRequest.ErrorListener() {
                @Override
                public void onError(HttpURLConnection connection) {
                    // On failure listeners get the unchanged resolvedUrl; onCancel notifies no
                    // one.
                    DashParser.this.notifyListeners();
                }

                @Override
                public void onCancel() {
                }
            });
            request.execute();
        } else {
            handleLocation(url, response);
        }
    }

    @Override
    public boolean accepts(String url) {
        return url != null ? g_2.H(url, "<MPD", false, 2, (Object)null) : false;
    }

    public HttpRequest newRequest(String url) {
        return new HttpRequest(url, null);
    }

    public DashParser(Map<String, String> headers) {
        super(headers);
        this.headers = headers;
    }
}
