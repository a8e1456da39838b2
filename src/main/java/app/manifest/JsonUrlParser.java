/*
 * Resolves a URL that answers with JSON. parse sets resolvedUrl to the requested url and fetches
 * it, then onJsonResponse reads result.url from the body. A URL different from the requested one,
 * taken from the JSON or else from the connection's URL, starts a fresh parse. Otherwise
 * resolvedUrl becomes the first Location header or the url, the body is stored and listeners are
 * notified.
 */
package app.manifest;

import logging.Log;
import network.HttpRequest;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUrlParser extends ManifestParser {
    private final Map<String, String> headers;

    private static final void onJsonResponse(final String url, JsonUrlParser parser, HttpURLConnection connection, String response, Map requestHeaders, Map responseHeaders) {
        // Used only when the JSON yields no URL: if it differs from url, it is parsed again.
        String current = connection.getURL().toString();
        String resolved = null;
        try {
            try {
                // A body that is not an object, or lacks result.url, leaves resolved null and
                // falls through to the connection-URL path below.
                resolved = (new JSONObject(response)).getJSONObject("result").getString("url");
            } catch (JSONException e) {
                Log.INSTANCE.debug("Response isn't a JSON object");
            }
        } catch (Throwable t) {
            // Any other throwable gets the same handling as a null result and is then rethrown to
            // the response caller.
            if (url != null && !current.equals(url)) {
                ManifestParser.parse$default(parser, current, (String) null, (String) null, 6, (Object) null);
            } else {
                Map fields = connection.getHeaderFields();
                List locations = (List) fields.get("Location");
                String location = url;
                if (locations != null) {
                    String first = (String) locations.get(0);
                    if (first != null) {
                        location = first;
                    }
                }
                parser.setResolvedUrl(location);
                parser.setResponse(response);
                parser.notifyListeners();
            }
            throw t;
        }

        if (resolved != null) {
            // A JSON URL equal to the requested one is not fetched again, which keeps a
            // self-reference from looping.
            if (url != null && !resolved.equals(url)) {
                // Mask 6 clears baseUrl and response, so the new URL is fetched through parse with
                // this parser's headers.
                ManifestParser.parse$default(parser, resolved, (String)null, (String)null, 6, (Object)null);
                return;
            }

            // The first Location header, when present, wins over url as the value handed to
            // listeners.
            Map fields = connection.getHeaderFields();
            List locations = (List)fields.get("Location");
            if (locations == null) {
                parser.setResolvedUrl(url);
                parser.setResponse(response);
                parser.notifyListeners();
                return;
            }

            String first = (String)locations.get(0);
            String location = first != null ? first : url;
            parser.setResolvedUrl(location);
            parser.setResponse(response);
            parser.notifyListeners();
            return;
        }

        if (url != null && !current.equals(url)) {
            ManifestParser.parse$default(parser, current, (String)null, (String)null, 6, (Object)null);
            return;
        } else {
            Map fields = connection.getHeaderFields();
            List locations = (List)fields.get("Location");
            if (locations == null) {
                parser.setResolvedUrl(url);
                parser.setResponse(response);
                parser.notifyListeners();
                return;
            }

            String first = (String)locations.get(0);
            String location = first != null ? first : url;
            parser.setResolvedUrl(location);
            parser.setResponse(response);
            parser.notifyListeners();
        }
    }

    @Override
    public void parse(final String url, String baseUrl, String response) {
        HttpRequest request = newRequest(url);
        Map header = this.headers;
        if (header != null) {
            request.setHeaders(header);
        }

        request.setRetryCount(0);
        JsonUrlParser parser = this;
        request.setOnResponseListener(
                (connection, body, sentHeaders, receivedHeaders) ->
                        onJsonResponse(url, parser, connection, body, sentHeaders, receivedHeaders)
        );
        request.setOnErrorListener(new HttpRequest.ErrorListener() {
            @Override
            public void onError(HttpURLConnection connection) {
                JsonUrlParser.this.notifyListeners();
            }

            @Override
            public void onCancel() {
            }
        });
        // Set before the request starts, so the error listener reports the requested url if the
        // fetch fails.
        this.setResolvedUrl(url);
        request.execute();
    }

    public HttpRequest newRequest(String url) {
        return new HttpRequest(url, null);
    }

    public JsonUrlParser(Map<String, String> headers) {
        super(headers);
        this.headers = headers;
    }
}
