/*
 * Once start is called, resolves the content resource through a chain of manifest parsers, then,
 * if enabled, detects CDN node details from a queue of node names. The results are added as
 * parameters to "/start" requests. Every step is asynchronous: each parser or detector callback
 * re-enters transformChain or processNext, and notifyListeners ends the waiting state. A 3 s timer
 * posted on a Handler notifies listeners if the run is still waiting, and start does nothing while
 * a run is in progress.
 */
package analytics.session;

import android.os.Handler;
import android.os.Looper;

import app.manifest.CdnDetector;
import app.manifest.CdnSwitchMonitor;
import app.manifest.DashParser;
import app.manifest.DirectParser;
import app.manifest.HlsParser;
import app.manifest.JsonUrlParser;
import app.manifest.ManifestParser;

import cache.StatusParser;

import device.Log2;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Queue;

import network.HttpRequest;

import plugin.Plugin;

public class ResourceTransform extends ResourceFilter {
    private Handler handler;

    private Runnable timeoutTask;

    private String resourceUrl;

    private String resolvedResource;

    private String defaultResource;

    private String transportFormat;

    private String cdn;

    private String nodeHost;

    /**
     * Cache status from the last detector; getNodeType turns its code into a string.
     */
    private StatusParser.CacheStatus nodeInfo;

    private Map<String, String> headers;

    private String nodeTypeString;

    private String configUrl;

    /**
     * Rebuilt on every start from the host's node list; processNext removes one name per attempt.
     */
    private Queue<String> resourceQueue;

    private Plugin host;

    private boolean parsedEnabled;

    private boolean nodeInfoEnabled;

    public ResourceTransform(Plugin host) {
        this.host = host;
        // waiting begins false so the first start call goes ahead.
        this.waiting = false;
    }

    /**
     * Walks the parser list recursively. When the first parser accepts the input, it parses, and
     * on resolution the chain continues with that parser's response as input, its URL as output
     * and the remaining parsers. Parsers that decline are skipped. When the list is empty, the
     * output and format are stored.
     */
    private void transformChain(final String input, final String output, final List<ManifestParser> list, final String defaultFormat) {
        if (list != null && !list.isEmpty()) {
            final ManifestParser parser = list.get(0);

            if (parser.accepts(input)) {
                parser.addListener(new ManifestParser.Listener() {
                    @Override
                    public void onUrlResolved(String url) {
                        // The format of the first parser that accepts wins, because later steps
                        // receive it as a non-null default. For example, if only the DashParser
                        // accepts, its format is kept.
                        String format = defaultFormat != null ? defaultFormat : parser.getFormat();
                        transformChain(parser.getResponse(), url, list.subList(1, list.size()), format);
                    }
                });

                parser.parse(output, null, input);
            } else {
                transformChain(input, output, list.subList(1, list.size()), defaultFormat);
            }
        } else {
            transportFormat = defaultFormat;
            resolvedResource = output;
            processNext();
        }
    }

    /**
     * The handler is created lazily and one Runnable is reused; each start posts it again.
     */
    private void scheduleTimeout() {
        if (handler == null) {
            handler = createHandler();
        }

        if (timeoutTask == null) {
            timeoutTask = new Runnable() {
                @Override
                public void run() {
                    // The check makes the timer harmless when the run has already finished.
                    if (waiting) {
                        notifyListeners();
                        Log2.notice("ResourceTransform has exceeded the maximum execution time (3s) and will be aborted.");
                    }
                }
            };
        }

        handler.postDelayed(timeoutTask, 3000L);
    }

    private void processNext() {
        // With CDN switching enabled, node detection is skipped entirely, and the monitor's
        // callbacks end the wait.
        if (host != null && host.getSettings() != null && host.getSettings().isCdnSwitchEnabled()) {
            CdnSwitchMonitor monitor = new CdnSwitchMonitor(host);

            monitor.addListener(new CdnSwitchMonitor.SwitchListener() {
                @Override
                public void onSwitched(CdnSwitchMonitor monitor) {
                    notifyListeners();
                }

                @Override
                public void onHeader(CdnSwitchMonitor monitor, String cdn) {
                    ResourceTransform.this.cdn = cdn;
                    notifyListeners();
                }
            });

            monitor.checkCdn();
            return;
        }

        // Node detection runs only when it is enabled and names remain; an empty queue drops to
        // notifyListeners at the end.
        if (nodeInfoEnabled && !resourceQueue.isEmpty()) {
            try {
                String url = resourceQueue.remove();

                // A host found earlier notifies listeners again before this name is tried.
                if (getNodeHost() != null) {
                    notifyListeners();
                }

                CdnDetector parser = createResource(url);

                // A name with no detector moves straight on to the next one.
                if (parser == null) {
                    processNext();
                    return;
                }

                parser.addListener(new CdnDetector.DetectorListener() {
                    @Override
                    public void onDetected(CdnDetector detector) {
                        cdn = detector.getName();
                        nodeHost = detector.getHost();
                        nodeTypeString = detector.getType();
                        nodeInfo = detector.getCacheStatus();

                        // The first detector that yields a host ends the run; with no host, the
                        // next name is tried.
                        if (getNodeHost() != null) {
                            notifyListeners();
                        } else {
                            processNext();
                        }
                    }
                });

                parser.load(getParsedResource(), null);
                return;
            } catch (NoSuchElementException e) {
                Log2.error(e);
            }
        }

        notifyListeners();
    }

    private void resolveDefault() {
        resolveResources(null, null);
    }

    /**
     * Parsers are tried in this order: JSON URL, direct, DASH, HLS. A null output starts the chain
     * from defaultResource.
     */
    public void resolveResources(String input, String output) {
        List<ManifestParser> list = Arrays.asList(
            createCdnParams(headers),
            createTransportParams(headers),
            createSessionInfo(headers),
            createSettings(headers)
        );

        transformChain(input, output == null ? defaultResource : output, list, null);
    }

    /**
     * Acts only on "/start". Each value is written both to the request and to the builder's
     * last-sent map, and a cdn already on the request is kept over the detected one.
     */
    @Override
    public void process(HttpRequest request) {
        if ("/start".equals(request.getPath())) {
            Map<String, String> customParams = host.getRequestBuilder().getLastSent();

            request.putParam("transportFormat", getTransportFormat());
            customParams.put("transportFormat", getTransportFormat());

            if (parsedEnabled) {
                request.putParam("parsedResource", getParsedResource());
                customParams.put("parsedResource", getParsedResource());
            }

            if (nodeInfoEnabled) {
                String cdn = (String) request.getParam("cdn");

                if (cdn == null) {
                    cdn = getCdn();
                    request.putParam("cdn", cdn);
                }

                customParams.put("cdn", cdn);

                request.putParam("nodeHost", getNodeHost());
                customParams.put("nodeHost", getNodeHost());

                request.putParam("nodeType", getNodeType());
                customParams.put("nodeType", getNodeType());

                request.putParam("nodeTypeString", getNodeTypeString());
                customParams.put("nodeTypeString", getNodeTypeString());
            }
        }
    }

    CdnDetector createResource(String url) {
        return CdnDetector.forProvider(url);
    }

    DashParser createSessionInfo(Map<String, String> headers) {
        return new DashParser(headers);
    }

    /**
     * A thread without a Looper gets a Handler on the main looper, so the timer can still run.
     */
    Handler createHandler() {
        return Looper.myLooper() == null ? new Handler(Looper.getMainLooper()) : new Handler();
    }

    HlsParser createSettings(Map<String, String> headers) {
        return new HlsParser(headers);
    }

    JsonUrlParser createCdnParams(Map<String, String> headers) {
        return new JsonUrlParser(headers);
    }

    DirectParser createTransportParams(Map<String, String> headers) {
        return new DirectParser(headers);
    }

    public String getCdn() {
        return cdn;
    }

    public String getNodeHost() {
        return nodeHost;
    }

    public String getNodeType() {
        // The cache status code as a decimal string, or null when no detector has reported one.
        return nodeInfo != null ? Integer.toString(nodeInfo.getCode()) : null;
    }

    public String getNodeTypeString() {
        return nodeTypeString;
    }

    /**
     * A configured content resource is returned as-is when parsing is disabled. Otherwise the
     * parsed result is used, falling back to the start argument.
     */
    public String getParsedResource() {
        if (host != null && host.getSettings() != null && host.getSettings().getContentResource() != null && !host.getSettings().isParseEnabled()) {
            return host.getSettings().getContentResource();
        }

        return resolvedResource != null ? resolvedResource : defaultResource;
    }

    public String getTransportFormat() {
        return transportFormat;
    }

    /**
     * Ignored while a run is waiting. It clears the previous results and reads the host's options
     * again for this run.
     */
    public void start(String defaultResource) {
        if (!waiting) {
            waiting = true;
            resolvedResource = transportFormat = cdn = nodeHost = nodeTypeString = null;
            nodeInfo = null;
            parsedEnabled = host.isParseResourceEnabled();
            nodeInfoEnabled = host.isParseNodeEnabled();
            resourceQueue = new LinkedList<>(host.getNodeList());
            headers = host.getParseHeaders();
            configUrl = host.getNameHeader();
            resourceUrl = host.getHostHeader();

            // These are static setters on CdnDetector, so the header names apply to every
            // detector.
            if (resourceUrl != null) {
                CdnDetector.setBalancerHostHeader(resourceUrl);
            }

            if (configUrl != null) {
                CdnDetector.setBalancerNameHeader(configUrl);
            }

            this.defaultResource = defaultResource;
            // The timer is posted before any parsing, so a parser that never calls back still ends
            // the run after 3 s.
            scheduleTimeout();

            if (parsedEnabled) {
                resolveDefault();
            } else {
                processNext();
            }
        }
    }
}
