/*
 * Starts playback of a live VR event. It checks that the event is live, requests a web
 * entitlement, builds a TPL URL from the returned token, calls a source service with that URL, and
 * passes the final stream URL to the callback. The constructor installs a shared JVM-wide cookie
 * manager, creates the tracker, and registers both the tracker and itself on the callback; nothing
 * is requested until init runs. For blocked or AFA channels, the response body is parsed as SMIL,
 * and its meta values become ConcurrenceMetadata for an AfaVideo, which then receives the pause
 * and resume calls forwarded here.
 */
package com.valroto.olympics.utils.vr;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;

import com.ixtarex.core.request.RetrofitManager;
import com.valroto.olympics.adapters.recycler.holders.LiveEventHolder;
import com.valroto.olympics.utils.services.RetrofitHelper;
import com.valroto.olympics.utils.services.RetrofitSubscriber;
import com.valroto.olympics.utils.services.Tools;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.playerv2.sharedPropieties.concurrency.AfaVideo;
import com.valroto.playerv2.sharedPropieties.concurrency.ConcurrenceMetadata;
import com.valroto.playerv2.sharedPropieties.concurrency.ContractAfaVideo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.io.StringReader;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class PlayVrVideo implements ContractPlayVrVideo, AfaVideo.Callback {

    /**
     * One cookie manager shared by every instance, accepting cookies only from the server that set
     * them; being static lets setPolicyServer detect by identity that it is already installed.
     */
    private static final CookieManager DEFAULT_COOKIE_MANAGER = new CookieManager();

    static {
        DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    private Context context;
    private CallbackPlayVrVideo callback;
    private Entry entry;

    private ContractTrackersVR trackersVR;
    private String idUser;
    private String tokenUser;

    private String tag_dfp;

    /**
     * Created only when urlPlay gets metadata for a blocked or AFA channel; otherwise it stays
     * null, which is why the lifecycle methods check it.
     */
    private ContractAfaVideo afaVideo;


    /**
     * The callback must be non-null here, because the constructor calls setTracker and
     * setContractPlayVrVideo on it right away.
     */
    public PlayVrVideo(Context context, Entry entry, String idUser, String tokenUser, String tag_dfp, CallbackPlayVrVideo callback) {
        this.idUser = idUser;
        this.context = context;
        this.entry = entry;
        this.callback = callback;
        this.tokenUser = tokenUser;
        this.tag_dfp = tag_dfp;
        setPolicyServer();
        trackersVR = new TrackersVR(context, tag_dfp, entry);
        getCallback().setTracker(trackersVR);
        getCallback().setContractPlayVrVideo(PlayVrVideo.this);
    }


    @Override
    public void init() {

        // Any state other than LIVE, such as an event that has not started, shows the WAIT_EVENT
        // fallback and makes no request.
        if (LiveEventHolder.currentState(getEntry()) != LiveEventHolder.States.LIVE) {
            getCallback().showFallback(FallbackVrEnum.WAIT_EVENT, "");
            return;
        }

        getEntitlement();
    }

    @Override
    public void onPause() {
        if (afaVideo != null) {
            afaVideo.onPause();
        }
    }

    @Override
    public void onResume() {
        if (afaVideo != null) {
            afaVideo.onResume();
        }
    }

    @Override
    public void onDestroy() {
        // After this, onPause and onResume do nothing, and urlPlay skips rebuilding tracker
        // metadata if a pending request still completes.
        afaVideo = null;
        trackersVR = null;
    }

    @Override
    public void afaUpdateConcurrence(ConcurrenceMetadata metadata) {
    }

    @Override
    public void afaReload() {
        // Reruns the whole flow, including the live check and a new entitlement request.
        init();
    }

    private void setPolicyServer() {
        // Compares by reference, so the default is replaced only when another handler is
        // installed.
        if (CookieHandler.getDefault() != DEFAULT_COOKIE_MANAGER) {
            CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER);
            CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER);
        }
    }

    /**
     * The tracker metadata is rebuilt from the final URL before playback. When metadata is given,
     * AfaVideo is started before the callback receives the URL. A null callback means nothing is
     * played.
     */
    private void urlPlay(String url, @Nullable ConcurrenceMetadata metadata) {

        if (trackersVR != null) {
            trackersVR.processMetaData(url);
        }
        if (getCallback() != null) {
            getCallback().setTracker(trackersVR);
            if (metadata != null) {
                if (Tools.blockChannel(entry, getContext()) || Tools.isChannelAFA(entry)) {
                    afaVideo = new AfaVideo(getContext(), metadata, PlayVrVideo.this, getEntry());
                    afaVideo.init();
                }
            }

            getCallback().urlPlay(url, metadata);

        }
    }

    private void getEntitlement() {
        // Queries the entitlement for the entry's channel and auth level; a failed request reaches
        // the callback through errorRetrofit.
        RetrofitHelper.getWebEntitlement_v2(getContext(), entry.getChannel(), entry.getAuthLevel(), new RetrofitSubscriber<JsonElement>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                errorRetrofit(e);
                Log.e(getClass().getName(), "getEntitlement error");
            }

            @Override
            public void onNext(JsonElement jsonElement) {
                super.onNext(jsonElement);

                JsonObject jsonFirt = jsonElement.getAsJsonObject();
                // Only the statuses "allow" and "temporal" (in any case) go on to playback. Any
                // other status ends the flow with the error message. A missing status field fails
                // on the null returned by get.
                boolean allowed = jsonFirt.get(JsonKeys.STATUS.getValue()).getAsString().equalsIgnoreCase("allow") || jsonFirt.get(JsonKeys.STATUS.getValue()).getAsString().equalsIgnoreCase("temporal");

                if (allowed) {
                    // The token is read from the tokenResponse object; if either field is missing,
                    // Gson throws inside onNext.
                    JsonObject responseJson = jsonElement.getAsJsonObject().get(JsonKeys.TOKENRESPONSE.getValue()).getAsJsonObject();
                    processWebEntitlement(responseJson.get(JsonKeys.TOKEN.getValue()).getAsString());
                } else {
                    getCallback().showMessageError("");
                }
            }
        });
    }


    private void processWebEntitlement(String value) {

        // A null or blank token ends the flow silently, with no message and no playback.
        if (value == null || value.trim().isEmpty()) {
            return;
        }

        // This is the same channel test used in urlPlay; it chooses both the TPL builder and how
        // the response is handled.
        boolean isAfa = Tools.blockChannel(entry, context) || Tools.isChannelAFA(entry);
        getAkamaiSourceService(getTPL(getEntry().getMediaUrl(), value, isAfa), isAfa);
    }

    private void getAkamaiSourceService(final String url, final boolean isAfa) {

        RetrofitSubscriber<Void> subscriber = new RetrofitSubscriber<Void>() {

            @Override
            public void onCompleted() {
                super.onCompleted();
                // getInterceptor belongs to this subscriber, so it carries the response of this
                // same request.
                processAkamaiSourceService(url, getInterceptor(), isAfa);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                errorRetrofit(e);
                // The error body is only parsed to test that it is JSON. The error itself is shown
                // through the callback.
                try {
                    if (getInterceptor().getResponseBody() != null) {
                        if (isJSONValid(getInterceptor().getFullBody())) {
                            JSONObjectInstrumentation.init(getInterceptor().getFullBody());
                        }
                    }
                } catch (Exception ep) {
                    Log.e(getClass().getName(), ep.getLocalizedMessage());
                }
            }
        };

        RetrofitHelper.getAkamaiSourceService(url, subscriber);

    }

    /**
     * Returns true if the text parses as a JSON object, or failing that as an array. For example,
     * "[1,2]" fails as an object but passes as an array, so it returns true; "abc" fails both and
     * returns false.
     */
    public boolean isJSONValid(String test) {
        try {
            JSONObjectInstrumentation.init(test);
        } catch (JSONException ex) {
            try {
                JSONArrayInstrumentation.init(test);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }


    private void processAkamaiSourceService(String akamaiUrl, RetrofitManager.CustomInterceptor interceptor, boolean isAfa) {

        if (isAfa) {
            // For AFA channels, the response body is expected to be a SMIL document.
            Document document = detectSmilFile(interceptor.getFullBody());
            processSmilDocument(document);

        } else {

            // Plays the URL of the request that produced the response, falling back to the TPL URL
            // if it is empty.
            String url = interceptor.response.request().url().toString();
            if (url != null && !url.isEmpty()) {
                urlPlay(url, null);
            } else {
                urlPlay(akamaiUrl, null);
            }
        }

    }

    private void processSmilDocument(Document document) {

        // A null document, returned when parsing fails, ends the flow without any message.
        if (document != null) {
            NodeList paramList = document.getElementsByTagName("param");

            for (int i = 0; i < paramList.getLength(); i++) {
                Element element = (Element) paramList.item(i);

                // Any param named "exception", compared without case, stops the flow with no
                // playback and no message.
                if (element.getAttribute("name").equalsIgnoreCase("exception")) {
                    return;
                }
            }

            NodeList videoList = document.getElementsByTagName("video");
            // The src attribute of the first video element is the master stream URL.
            Element element = (Element) videoList.item(0);

            NodeList metaList = document.getElementsByTagName("meta");
            String urlMaster = element.getAttribute("src");
            urlPlay(urlMaster, generateConcurrenceMetadata(metaList));
        }

    }


    /**
     * Parses the text as XML. Any exception, including one from a null string, is printed and
     * yields null.
     */
    public static Document detectSmilFile(String fileSmil) {

        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // The SMIL body comes from the network: do not resolve external entities
            try {
                dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException ignored) {
                // parser does not support these features
            }
            dbf.setExpandEntityReferences(false);
            DocumentBuilder dBuilder = dbf.newDocumentBuilder();

            InputSource is = new InputSource(new StringReader(fileSmil));
            org.w3c.dom.Document doc = dBuilder.parse(is);
            // Merges adjacent text nodes so attribute and text reads see a single node.
            doc.getDocumentElement().normalize();

            return doc;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    private String getTPL(String akamaiUrl, String value, boolean isAfa) {
        if (!isAfa) {
            return Tools.getTPLUrlFromLiveEvents(entry, value, getContext());
        } else {
            return Tools.getTPLUrlFromLiveEventsAFA(entry, value, getContext());
        }
    }


    /**
     * Passes the localized message straight to the callback, even when it is null.
     */
    private void errorRetrofit(Throwable e) {

        e.printStackTrace();
        getCallback().showMessageError(e.getLocalizedMessage());
    }

    /**
     * Names are matched without case, and a later meta element with the same name overwrites an
     * earlier one; unknown names are ignored. For example, name="updateLockInterval" content="30"
     * gives setInterval(30), while non-numeric content throws NumberFormatException to the caller.
     */
    public static ConcurrenceMetadata generateConcurrenceMetadata(NodeList metaList) {
        ConcurrenceMetadata concurrenceMetadata = new ConcurrenceMetadata();

        for (int i = 0; i < metaList.getLength(); i++) {
            Element elementM = (Element) metaList.item(i);
            if (elementM.getAttribute("name").equalsIgnoreCase("updateLockInterval")) {
                concurrenceMetadata.setInterval(Integer.parseInt(elementM.getAttribute("content")));
            }
            if (elementM.getAttribute("name").equalsIgnoreCase("lockSequenceToken")) {
                concurrenceMetadata.setSequenceToken(elementM.getAttribute("content"));
            }
            if (elementM.getAttribute("name").equalsIgnoreCase("lockId")) {
                concurrenceMetadata.setLockId(elementM.getAttribute("content"));
            }
            if (elementM.getAttribute("name").equalsIgnoreCase("lock")) {
                concurrenceMetadata.setEncryptedLock(elementM.getAttribute("content"));
            }
            if (elementM.getAttribute("name").equalsIgnoreCase("concurrencyServiceUrl")) {
                concurrenceMetadata.setConcurrencyServiceUrl(elementM.getAttribute("content"));
            }
        }

        return concurrenceMetadata;
    }


    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Entry getEntry() {
        return entry;
    }

    public void setEntry(Entry entry) {
        this.entry = entry;
    }

    public CallbackPlayVrVideo getCallback() {
        return callback;
    }

    public void setCallback(CallbackPlayVrVideo callback) {
        this.callback = callback;
    }

    public String getIdUser() {
        return idUser;
    }

    public void setIdUser(String idUser) {
        this.idUser = idUser;
    }

    public String getTokenUser() {
        return tokenUser;
    }

    public void setTokenUser(String tokenUser) {
        this.tokenUser = tokenUser;
    }

}
