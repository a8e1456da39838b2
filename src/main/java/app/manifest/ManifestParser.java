/*
 * Holds the state shared by the parsers: subclasses fetch or scan input in parse, store
 * resolvedUrl, format and response through the setters, and call notifyListeners, which hands the
 * current resolvedUrl to each registered Listener. The headers argument is taken by the
 * constructor but not stored here.
 */
package app.manifest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ManifestParser {
    private ArrayList<Listener> listeners;
    private String resolvedUrl;
    private String format;
    private String response;

    public ManifestParser() {
        // Mask bit 1 is set, so headers reaches the one-argument constructor as null.
        this(null, 1, null);
    }

    public ManifestParser(Map<String, String> headers) {
        // Every constructor path ends here, so listeners starts as an empty list.
        setListeners(new ArrayList<>());
    }

    public ManifestParser(Map headers, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : headers);
    }

    // Applies the default arguments of parse for the bits set in mask
    public static void parse$default(
            ManifestParser parser,
            String url,
            String baseUrl,
            String response,
            int mask,
            Object marker
    ) {
        // A non-null marker marks a super call and is rejected; callers pass null with mask 6 to
        // clear both baseUrl and response.
        if (marker != null) {
            throw new UnsupportedOperationException(
                    "Super calls with default arguments not supported in this target, function: parse");
        } else {
            if ((mask & 2) != 0) {
                baseUrl = null;
            }

            if ((mask & 4) != 0) {
                response = null;
            }

            parser.parse(url, baseUrl, response);
        }
    }

    public void addListener(Listener listener) {
        // Null listeners are skipped; duplicates are kept and notified once per entry.
        if (listener != null) {
            ArrayList<Listener> list = this.getListeners();
            if (list != null) {
                list.add(listener);
            }
        }
    }

    public void notifyListeners() {
        Iterable listeners = this.getListeners();
        if (listeners != null) {
            Iterator iterator = listeners.iterator();

            // resolvedUrl is read again for each listener, so a listener that changes it alters
            // what later listeners receive.
            while(iterator.hasNext()) {
                ((ManifestParser.Listener)iterator.next()).onUrlResolved(this.getResolvedUrl());
            }
        }
    }

    public boolean accepts(String url) {
        // The default accepts any input, including null.
        return true;
    }

    public String getResponse() {
        return this.response;
    }

    public ArrayList<Listener> getListeners() {
        return this.listeners;
    }

    public String getResolvedUrl() {
        return this.resolvedUrl;
    }

    public String getFormat() {
        return this.format;
    }

    public abstract void parse(String url, String baseUrl, String response);

    public void setResponse(String response) {
        this.response = response;
    }

    public void setListeners(ArrayList<Listener> listeners) {
        this.listeners = listeners;
    }

    public void setResolvedUrl(String resolvedUrl) {
        this.resolvedUrl = resolvedUrl;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public interface Listener {
        void onUrlResolved(String url);
    }
}
