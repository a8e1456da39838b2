/*
 * Does no parsing: resolvedUrl and format are never set here, so listeners receive whatever
 * resolvedUrl the object already holds.
 */
package app.manifest;

import network.HttpRequest;

import java.net.HttpURLConnection;
import java.util.Map;

/**
 * Fetches the URL to store its body; the response path notifies listeners.
 */
public class DirectParser extends ManifestParser {
    /**
     * Applied to each request when non-null.
     */
    private final Map<String, String> headers;

    private static final void onDirectResponse(final DirectParser parser, HttpURLConnection connection, String response, Map requestHeaders, Map responseHeaders) {
        parser.setResponse(response);
        parser.notifyListeners();
    }

    @Override
    public void parse(final String url, String baseUrl, String response) {
        // baseUrl and response are ignored, so each call issues a new request even when a body is
        // supplied.
        HttpRequest request = this.newRequest(url);
        Map header = this.headers;
        if (header != null) {
            request.setHeaders(header);
        }

        request.setRetryCount(0);
        DirectParser parser = this;
        request.setOnResponseListener((connection, body, sentHeaders, receivedHeaders) ->
                onDirectResponse(parser, connection, body, sentHeaders, receivedHeaders)
        );
        request.setOnErrorListener(new HttpRequest.ErrorListener() {
            @Override
            public void onError(HttpURLConnection connection) {
                // Listeners still fire on error, with the current resolvedUrl; onCancel notifies
                // no one.
                DirectParser.this.notifyListeners();
            }

            @Override
            public void onCancel() {
            }
        });
        request.execute();
    }

    @Override
    public boolean accepts(String url) {
        // Accepts only a null argument; any non-null string is refused.
        return url == null;
    }

    public HttpRequest newRequest(String url) {
        return new HttpRequest(url, null);
    }

    public DirectParser(Map<String, String> headers) {
        super(headers);
        this.headers = headers;
    }
}
