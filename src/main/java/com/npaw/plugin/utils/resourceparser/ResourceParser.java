/*
 * Turns a media URL into the stream that is actually played and can also identify the CDN edge
 * host and cache result that served it. parseURL arms a timeout on the main looper.
 * parseRealResourceAsync can then follow HLS playlists through background fetches until it reaches
 * a media playlist or segment, and sets realResource. parseCDNAsync walks the enabled CDN names
 * one at a time, sending a HEAD request with that CDN's request headers, and
 * parseCDNHeadersWithResponseHeaders pulls host and type out of the response headers with regexes
 * before looping back. finish is reached on success, on exhaustion or on timeout, and reports a
 * ResourceInfo to the callback at most once.
 */
package com.npaw.plugin.utils.resourceparser;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class ResourceParser {

    /**
     * These are the names accepted in the cdns list given to the constructor; buildAvailableCDNs
     * logs any other name and gives it no rules.
     */
    public static final String CDN_LEVEL3 = "Level3";
    public static final String CDN_AKAMAI = "Akamai";
    public static final String CDN_HIGHWINDS = "Highwinds";
    public static final String CDN_FASTLY = "Fastly";

    private static final String REG_EXP_VIDEO_EXTENSION_PATTERN = "(\\S*?(\\.m3u8|\\.m3u|\\.ts|\\.mp4)(?:\\?\\S*|\\n|\\r|$))";

    private static final String TAG = "hls cdn parse";

    /**
     * parseHLS turns on playlist following and parseNode turns on the CDN lookup. finish clears
     * both, so a task that completes late does no further work.
     */
    private boolean parseHLS = false;
    private boolean parseNode = false;

    /**
     * A null host and a type of -1 mean nothing has been found yet. Once both are set,
     * parseCDNAsync stops walking the CDNs.
     */
    private String cdnHost = null;
    private int cdnType = -1;

    /**
     * Queue of CDN names that parseCDNAsync consumes from the front. When the caller passed a
     * non-empty list, this is that same list, so its entries are removed from it.
     */
    private List<String> cdnsEnabled;

    /**
     * Set by parseRealResourceAsync before any parseCDNAsync call. It is the HEAD target for each
     * CDN and the resource reported by finish.
     */
    private String realResource;

    private IValnoraResourceParseCallback callback;

    /**
     * Guards finish so the callback fires once, even when the timeout and the normal path both
     * reach it.
     */
    boolean completed = false;

    /** Parse timeout Handler **/
    private Handler timeoutHandler;
    /** Parse timeout Runnable **/
    private Runnable timeoutRunnable;

    /** Available CDNs and header rules **/
    private Map<String, CDN> cdnsAvailable;

    /**
     * Compiled once per instance with CASE_INSENSITIVE, so ".M3U8" matches as well.
     */
    private Pattern regexPattern;

    /**
     * Parallel lists: entry i of the responses is the header map returned by a request sent with
     * the request headers at entry i. finish clears both lists.
     */
    List<Map<String, String>> processedCDNRequestHeaders;
    List<Map<String,List<String>>> processedCDNRequestResponses;

    /**
     * finish reads these flags to choose between the found values and the "" or -1 defaults.
     */
    private boolean parseCDNHostDone, parseCDNTypeDone;

    public ResourceParser(boolean parseHLS, boolean parseNode, List<String> cdns){
        this.parseHLS = parseHLS;
        this.parseNode = parseNode;

        // A null or empty list falls back to all four known CDNs, tried in this order.
        if (cdns != null && cdns.size() > 0) cdnsEnabled = cdns;
        else cdnsEnabled = new ArrayList<>(Arrays.asList(CDN_LEVEL3, CDN_AKAMAI, CDN_HIGHWINDS, CDN_FASTLY));

        // Bound to the main looper, so the timeout runs on the main thread whatever thread calls
        // parseURL.
        timeoutHandler = new Handler(Looper.getMainLooper());
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "timeout");
                // On timeout the parse ends with whatever realResource, host and type have been
                // set so far.
                finish();
            }
        };

        regexPattern = Pattern.compile(REG_EXP_VIDEO_EXTENSION_PATTERN, Pattern.CASE_INSENSITIVE);

        processedCDNRequestHeaders = new ArrayList<>();
        processedCDNRequestResponses = new ArrayList<>();

        parseCDNHostDone = false;
        parseCDNTypeDone = false;

        // Must run after cdnsEnabled is set, because rules are built only for the names in it.
        buildAvailableCDNs();
    }

    /**
     * Each instance serves a single parse: after finish, timeoutHandler is null and completed
     * stays true.
     */
    public void parseURL(String url, double timeout, IValnoraResourceParseCallback callback) {
        Log.d(TAG, "start");
        // timeout is in seconds. Zero or negative becomes 3, and 2.5 becomes postDelayed(2500).
        if (timeout <= 0) timeout = 3;

        this.callback = callback;
        timeoutHandler.postDelayed(timeoutRunnable, (long) (timeout * 1000));

        // The top-level call has no parent playlist, so parent is null.
        parseRealResourceAsync(url, null);
    }

    final void parseRealResourceAsync(final String resource, final String parent){
        // With HLS parsing off, the given URL itself is the real resource.
        if(! parseHLS){
            realResource = resource;
            parseCDNAsync();
            return;
        }

        // Only the first URI in the text is used, so for a master playlist this is its first
        // variant.
        Matcher m = regexPattern.matcher(resource);

        if (m.find()) {
            MatchResult matchResult = m.toMatchResult();
            String resultString = matchResult.group(1);
            String extension = matchResult.group(2);

            if(resultString != null && extension != null){
                resultString = resultString.trim();

                // relative resource, resolved against the parent
                if (! resultString.toLowerCase().startsWith("http")) {
                    int index = parent.lastIndexOf('/');
                    String urlPrefix = parent.substring(0, index + 1);

                    resultString = urlPrefix + resultString;
                }

                // Playlists are fetched and inspected, while ".ts" or ".mp4" matches become the
                // real resource directly below.
                if(extension.endsWith("m3u8") || extension.endsWith("m3u")){
                    final String playlistUrl = resultString;
                    // Runs through the instrumentation wrapper with resultString as the single
                    // parameter. doInBackground runs off the main thread, and onPostExecute runs
                    // back on it.
                    AsyncTaskInstrumentation.execute(new AsyncTask<String, Void, String>() {
                        // Holds the URL actually read, updated on redirect, so relative entries in
                        // the fetched text resolve against the final location.
                        private String fetchedUrl;

                        protected String doInBackground(final String... params) {
                            if(params.length > 0){
                                String url = null;
                                if(params.length > 0)
                                    url = params[0];

                                if(url == null){
                                    return null;
                                }
                                fetchedUrl = url;

                                String scannedResource = null;
                                BufferedReader bufferedReader = null;
                                try {
                                    URL uri = new URL(url);
                                    HttpURLConnection urlConnection = (HttpURLConnection) uri.openConnection();
                                    urlConnection.setRequestMethod("GET");
                                    // HttpURLConnection does not follow redirects that switch
                                    // protocol, so a 301 or 302 can still arrive here. One such
                                    // hop is followed by hand.
                                    urlConnection.setInstanceFollowRedirects(true);

                                    int status = urlConnection.getResponseCode();
                                    if(status != HttpURLConnection.HTTP_OK){

                                        // try to manage redirection
                                        if(status == HttpURLConnection.HTTP_MOVED_PERM || status == HttpURLConnection.HTTP_MOVED_TEMP){

                                            // get new location from response headers
                                            String newUrl = urlConnection.getHeaderField("Location");

                                            if(newUrl == null){
                                                // redirection without location
                                                return  null;
                                            }

                                            // follow new location
                                            fetchedUrl = new URL(uri, newUrl).toString();
                                            // Location is resolved against the request URL, so a
                                            // relative Location works too. Only this one hop is
                                            // followed.
                                            urlConnection = (HttpURLConnection) new URL(fetchedUrl).openConnection();
                                        }
                                    }

                                    bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                                    StringBuilder result = new StringBuilder();
                                    String line;
                                    while ((line = bufferedReader.readLine()) != null) {
                                        // Lines are joined with no separator, so the regex sees
                                        // one continuous string.
                                        result.append(line);
                                    }

                                    // Any exception in the fetch leaves this null, and
                                    // onPostExecute then treats the fetch as failed.
                                    scannedResource = result.toString();

                                } catch (Exception e) {
                                }finally {
                                    if (bufferedReader != null) {
                                        try {
                                            bufferedReader.close();
                                        } catch (final IOException e) {
                                        }
                                    }
                                }

                                return scannedResource;
                            }else{
                                return null;
                            }
                        }

                        @Override
                        protected void onPostExecute(String s) {
                            // On a failed fetch, the current text is kept as the
                            // real resource.
                            if(s == null){
                                realResource = resource;
                                parseCDNAsync();
                            }else if(s.contains("#EXT-X-STREAM-INF")){
                                parseRealResourceAsync(s, fetchedUrl);
                            }else{
                                // Without variants this is a media playlist, and its URL is the
                                // resource.
                                realResource = playlistUrl;
                                parseCDNAsync();
                            }
                        }
                    }, resultString);
                }else{
                    // A segment or mp4 URL is used as the resource without fetching it.
                    realResource = resultString;
                    parseCDNAsync();
                }
            }else{
                realResource = resultString;
                parseCDNAsync();
            }
        }else{
            // Text with no media URI is used as the resource as is.
            realResource = resource;
            parseCDNAsync();
        }
    }

    /**
     * Stops when CDN parsing is off, when both host and type are known, or when no names are left.
     * Otherwise it tries the next name, and every path eventually comes back here or reaches
     * finish.
     */
    final void parseCDNAsync() {
        if(! parseNode ||
                (cdnHost != null && cdnType != -1) ||
                cdnsEnabled.size() == 0) {
            finish();
            return;
        }

        // Get the first element
        String cdnName = cdnsEnabled.get(0);

        // Remove the first element
        cdnsEnabled.remove(0);

        Log.d(TAG, "matching with cdn: " + cdnName);

        // Names without rules from buildAvailableCDNs give null here and are skipped by recursing
        // to the next name.
        CDN cdn = cdnsAvailable.get(cdnName);

        if (cdn == null) {
            parseCDNAsync();
            return;
        }

        Map<String, String> reqHeaders = cdn.getRequestHeaders();

        // Lookup uses Map.equals, and ArrayList finds null entries too. So two CDNs with equal
        // request headers, or with none, share one HEAD response instead of sending a second
        // request.
        if (processedCDNRequestHeaders.contains(reqHeaders)) {
            // Use previous cdn request response
            Log.d(TAG, "using previous request response");
            int cdnIndex = processedCDNRequestHeaders.indexOf(reqHeaders);
            parseCDNHeadersWithResponseHeaders(cdn.getHeaders(), processedCDNRequestResponses.get(cdnIndex));

        } else {
            // Should make a new request
            Log.d(TAG, "new request");

            // The raw AsyncTask takes (url, cdn) as its two parameters. Any other shape leaves
            // both null, and the task returns null.
            AsyncTask cdnTask = new AsyncTask() {
                @Override
                protected Object doInBackground(Object... params) {
                    String url = null;
                    CDN cdn = null;

                    if (params.length == 2) {
                        url = ((String) params[0]);
                        cdn = ((CDN) params[1]);
                    }

                    if (url != null && cdn != null) {
                        try {
                            URL uri = new URL(url);
                            HttpURLConnection urlConnection = (HttpURLConnection) uri.openConnection();
                            Map<String, String> reqHeaders = cdn.getRequestHeaders();
                            // HEAD is enough, because only the response headers are read.
                            urlConnection.setRequestMethod("HEAD");
                            urlConnection.setInstanceFollowRedirects(true);

                            // Highwinds and Fastly have no request headers, so reqHeaders is null
                            // for them and no request property is set.
                            if (reqHeaders != null) {
                                for (Map.Entry<String, String> header : reqHeaders.entrySet()) {
                                    urlConnection.setRequestProperty(header.getKey(), header.getValue());
                                }
                            }

                            int status = urlConnection.getResponseCode();

                            if (status != HttpURLConnection.HTTP_OK) {
                                // try to manage redirection
                                if (status == HttpURLConnection.HTTP_MOVED_PERM || status == HttpURLConnection.HTTP_MOVED_TEMP) {
                                    // get new location from response headers
                                    String newUrl = urlConnection.getHeaderField("Location");

                                    if (newUrl == null) {
                                        // cdn parse error
                                        return null;
                                    }

                                    // parse new location
                                    return new Object[]{newUrl, cdn};
                                }
                            }

                            // Any status other than a 301 or 302 with Location, error codes
                            // included, is cached and returned. The cache is written in the
                            // background before onPostExecute reads it.
                            processedCDNRequestHeaders.add(cdn.getRequestHeaders());
                            processedCDNRequestResponses.add(urlConnection.getHeaderFields());

                            return urlConnection.getHeaderFields();

                        } catch (Exception e) {

                        }
                    }

                    return null;
                }

                @Override
                protected void onPostExecute(Object o) {
                    // An Object[] result is a redirect, {newUrl, cdn}, to request once more. Any
                    // other result is a header map or null and goes straight to parsing.
                    if (o instanceof Object[]) {
                        // new redirection url object -> make again a new request
                        Object[] params = (Object[]) o;

                        if (params.length == 2) {
                            // Repeats the same HEAD request against the redirect URL. Its success
                            // path caches and parses exactly as the first request does.
                            AsyncTask redirectCDNTask = new AsyncTask() {
                                @Override
                                protected Object doInBackground(Object... params) {
                                    String url = null;
                                    CDN cdn = null;

                                    if (params.length == 2) {
                                        url = ((String) params[0]);
                                        cdn = ((CDN) params[1]);
                                    }

                                    if (url != null && cdn != null) {
                                        try {
                                            URL uri = new URL(url);
                                            HttpURLConnection urlConnection = (HttpURLConnection) uri.openConnection();
                                            Map<String, String> reqHeaders = cdn.getRequestHeaders();
                                            urlConnection.setRequestMethod("HEAD");
                                            urlConnection.setInstanceFollowRedirects(true);

                                            if (reqHeaders != null) {
                                                for (Map.Entry<String, String> header : reqHeaders.entrySet()) {
                                                    urlConnection.setRequestProperty(header.getKey(), header.getValue());
                                                }
                                            }

                                            int status = urlConnection.getResponseCode();

                                            if (status != HttpURLConnection.HTTP_OK) {
                                                // try to manage redirection
                                                if (status == HttpURLConnection.HTTP_MOVED_PERM || status == HttpURLConnection.HTTP_MOVED_TEMP) {
                                                    // get new location from response headers
                                                    String newUrl = urlConnection.getHeaderField("Location");

                                                    if (newUrl == null) {
                                                        // cdn parse error
                                                        return null;
                                                    }

                                                    // parse new location
                                                    return new Object[]{newUrl, cdn};
                                                }
                                            }

                                            processedCDNRequestHeaders.add(cdn.getRequestHeaders());
                                            processedCDNRequestResponses.add(urlConnection.getHeaderFields());

                                            return urlConnection.getHeaderFields();

                                        } catch (Exception e) {

                                        }
                                    }

                                    return null;
                                }

                                @Override
                                protected void onPostExecute(Object o) {

                                    if (o instanceof Object[]) {
                                        // new redirection url object -> make again a new request
                                        Object[] params = (Object[]) o;

                                        if (params.length == 2) {
                                            // A further redirect is not followed; go on with the next CDN.
                                            parseCDNAsync();
                                            return;
                                        }
                                    }else {
                                        // A null result (request failed) makes the header
                                        // parser go on to the next CDN.
                                        parseCDNHeadersWithResponseHeaders(cdn.getHeaders(), (Map<String, List<String>>) o);
                                    }
                                }
                            };

                            // Runs with plain execute rather than the instrumentation wrapper used
                            // for the first request.
                            redirectCDNTask.execute((String) params[0], (CDN) params[1]);
                            return;
                        }
                    }else {
                        // A null result, meaning the request failed, makes the header parser move
                        // on to the next CDN.
                        parseCDNHeadersWithResponseHeaders(cdn.getHeaders(), (Map<String, List<String>>) o);
                    }
                }
            };

            AsyncTaskInstrumentation.execute(cdnTask, realResource, cdn);
        }

    }

    /**
     * synchronized together with completed means that when the timeout and the last CDN step race,
     * only the first caller reports. removeCallbacks cancels a pending timeout.
     */
    private synchronized void finish() {
        if(! completed){
            completed = true;

            timeoutHandler.removeCallbacks(timeoutRunnable);
            timeoutHandler = null;

            parseNode = false;
            parseHLS = false;

            processedCDNRequestResponses.clear();
            processedCDNRequestHeaders.clear();

            Log.d(TAG, "done");
            // Values not found are reported as "" for the host and -1 for the type. For example,
            // if only the host was found, the info holds that host with type -1.
            callback.parseDone(this, new ResourceInfo(realResource, isParseCDNHostDone() ? cdnHost : "", isParseCDNTypeDone() ? cdnType : -1));
        }
    }

    /**
     * Maps each enabled name to its rules, each made of a result type, a response header name and
     * a regex, plus optional request headers.
     */
    private void buildAvailableCDNs() {
        this.cdnsAvailable = new HashMap<>(cdnsEnabled.size());
        List<CDNHeader> cdnHeaderList = null;
        Map<String, String> cdnRequestHeaders = null;

        for (String cdnName : cdnsEnabled) {
            cdnHeaderList = new ArrayList<>();
            cdnRequestHeaders = null;

            switch (cdnName) {
                case CDN_LEVEL3:
                    // "Host:edge1 Type:TCP_HIT" gives host "edge1" and type "TCP_HIT", which
                    // parseCDNType turns into 1.
                    cdnHeaderList.add(new CDNHeader(CDNHeader.HeaderType.kHeaderHostAndType, "X-WR-DIAG", "Host:(.+)\\sType:(.+)"));
                    cdnRequestHeaders = new HashMap<>(1);
                    cdnRequestHeaders.put("X-WR-DIAG", "host");
                    break;
                case CDN_AKAMAI:
                    // Type comes first here. "TCP_HIT from a1 (srv/edge7) x" gives group 1
                    // "TCP_HIT" and group 2 "edge7", so the host is edge7 and the type is 1.
                    cdnHeaderList.add(new CDNHeader(CDNHeader.HeaderType.kHeaderTypeAndHost, "X-Cache", "(.+)\\sfrom\\s.+\\(.+\\/(.+)\\).+"));
                    cdnRequestHeaders = new HashMap<>(1);
                    cdnRequestHeaders.put("Pragma", "akamai-x-cache-on");
                    break;
                case CDN_HIGHWINDS:
                    // "x,12.node.c" gives host "node" and type "c", which maps to 1.
                    cdnHeaderList.add(new CDNHeader(CDNHeader.HeaderType.kHeaderHostAndType, "X-HW", ".+,[0-9]+\\.(.+)\\.(.+)"));
                    break;
                case CDN_FASTLY:
                    // Two separate rules each take the last comma- or space-separated token: the
                    // host from one header and the type from the other.
                    cdnHeaderList.add(new CDNHeader(CDNHeader.HeaderType.kHeaderHost, "X-Served-By", "([^,\\s]+)$"));
                    cdnHeaderList.add(new CDNHeader(CDNHeader.HeaderType.kHeaderType, "X-Cache", "([^,\\s]+)$"));
                    break;
                default:
                    android.util.Log.d("ResourceParser", "CDN name unknown: " + cdnName);
                    // Clearing the list keeps unknown names out of cdnsAvailable.
                    cdnHeaderList = null;
                    cdnRequestHeaders = null;
                    break;
            }

            if (cdnHeaderList != null) {
                cdnsAvailable.put(cdnName, new CDN(cdnHeaderList, cdnRequestHeaders));
            }
        }
    }

    /**
     * Every rule of one CDN must succeed. The first failure moves on to the next CDN, but values
     * already set by earlier rules of this CDN are kept.
     */
    final void parseCDNHeadersWithResponseHeaders(final List<CDNHeader> cdnHeaders, final Map<String, List<String>> headers){
        // Null headers come from a failed request, and an empty rule list gives nothing to match,
        // so both go to the next CDN.
        if (cdnHeaders == null || cdnHeaders.size() == 0 || headers == null) {
            parseCDNAsync();
            return;
        }

        boolean exception = false;
        Pattern p = null;

        for (CDNHeader cdnHeader : cdnHeaders) {
            try {
                p = Pattern.compile(cdnHeader.getRegexPattern(), Pattern.CASE_INSENSITIVE);
            } catch (PatternSyntaxException ex) {
                android.util.Log.d("ResourceParser", "error compiling regex: " + cdnHeader.getRegexPattern());
                exception = true;
            }

            if (exception) {
                parseCDNAsync();
                return;
            }

            // The lookup uses the rule's exact header name as the map key.
            List<String> headerValues = headers.get(cdnHeader.getName());

            if (headerValues == null || headerValues.size() == 0) {
                parseCDNAsync();
                return;
            }

            // When a header repeats, its last value is the one parsed.
            String value = headerValues.get(headerValues.size() - 1);

            if (value != null && !"".equals(value)) {
                Matcher m = p.matcher(value);
                String cdnMatch = null;
                String cdnMatch2 = null;

                // The whole value is tried first. For "cache-a, cache-b" with "([^,\\s]+)$",
                // matches() fails, and find() then yields "cache-b".
                if (m.matches()) {
                    cdnMatch = m.group(1);
                } else {
                    // Otherwise the first match found anywhere in the value is used.
                    if (m.reset().find()) {
                        cdnMatch = m.group(1);
                    } else {
                        parseCDNAsync();
                        return;
                    }
                }

                if (cdnMatch != null && !"".equals(cdnMatch)) {
                    switch (cdnHeader.getType()) {
                        case kHeaderHost:
                            cdnHost = cdnMatch;
                            parseCDNHostDone = true;
                            android.util.Log.d("ResourceParser", "Host found: " + cdnHost);
                            break;
                        case kHeaderType:
                            cdnType = parseCDNType(cdnMatch);
                            parseCDNTypeDone = true;
                            android.util.Log.d("ResourceParser", "Type found: " + Integer.toString(cdnType));
                            break;
                        case kHeaderHostAndType:
                        case kHeaderTypeAndHost:
                            // The two-part rules need group 2 as well. An empty group 2 abandons
                            // this CDN.
                            cdnMatch2 = m.group(2);
                            if (cdnMatch2 != null && !"".equals(cdnMatch2)) {
                                if (cdnHeader.getType() == CDNHeader.HeaderType.kHeaderHostAndType) {
                                    cdnHost = cdnMatch;
                                    cdnType = parseCDNType(cdnMatch2);
                                } else {
                                    cdnHost = cdnMatch2;
                                    cdnType = parseCDNType(cdnMatch);
                                }
                                parseCDNHostDone = true;
                                parseCDNTypeDone = true;
                                android.util.Log.d("ResourceParser", "Host found: " + cdnHost);
                                android.util.Log.d("ResourceParser", "Type found: " + Integer.toString(cdnType));
                            } else {
                                parseCDNAsync();
                                return;
                            }
                            break;
                    }
                } else {
                    parseCDNAsync();
                    return;
                }
            } else {
                parseCDNAsync();
                return;
            }
        }

        // After all rules, parseCDNAsync decides whether to finish, since both values are now set,
        // or to try the next CDN.
        parseCDNAsync();
    }

    /**
     * Unknown codes give 0, so a type counts as found even when it is not recognised. For example,
     * "MISS" gives 2.
     */
    private int parseCDNType(String type) {
        int result = 0; // Undefined

        if (type != null) {
            switch (type) {
                case "TCP_HIT":
                case "HIT":
                case "c":
                    result = 1; // Hit
                    break;
                case "TCP_MISS":
                case "MISS":
                case "p":
                    result = 2; // Miss
                    break;
                case "TCP_MEM_HIT":
                    result = 3; // Memory Hit
                    break;
                case "TCP_IMS_HIT":
                    result = 4; // IMS
                    break;
            }
        }

        return result;
    }

    public boolean isParseCDNHostDone() {
        return parseCDNHostDone;
    }

    public boolean isParseCDNTypeDone() {
        return parseCDNTypeDone;
    }

    /**
     * ResourceInfo is an inner class, so each instance is tied to the parser that created it.
     */
    public class ResourceInfo {
        private String resource, cdnNodeHost;
        private int cdnNodeType;

        public ResourceInfo(String resource, String cdnNodeHost, int cdnNodeType) {
            setResource(resource);
            setCdnNodeHost(cdnNodeHost);
            setCdnNodeType(cdnNodeType);
        }

        public String getResource() {
            return resource;
        }

        public void setResource(String resource) {
            this.resource = resource;
        }

        public String getCdnNodeHost() {
            return cdnNodeHost;
        }

        public void setCdnNodeHost(String cdnNodeHost) {
            this.cdnNodeHost = cdnNodeHost;
        }

        public int getCdnNodeType() {
            return cdnNodeType;
        }

        public void setCdnNodeType(int cdnNodeType) {
            this.cdnNodeType = cdnNodeType;
        }
    }

    /**
     * parseDone is called from finish, and on timeout it runs on the main thread.
     */
    public interface IValnoraResourceParseCallback{
        void parseDone(ResourceParser parser, ResourceInfo info);
    }
}
