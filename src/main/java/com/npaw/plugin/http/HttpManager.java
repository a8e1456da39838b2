/*
 * Builds playback tracking requests and sends them to a host named in a per-session config, which
 * is loaded in the background; events raised before that config arrives and before the optional
 * resource parse finishes are queued. The single shared instance holds the session state:
 * apiConfig, the session code, the parse result, lastDiffTime and the metadata. createSession
 * starts both background jobs, and each job's callback flushes the queue if the other's condition
 * already holds. Events sent immediately go out one GET task each, while a flushed queue goes out
 * as one bulk POST task. setMetadata must run before createSession and the track methods, since
 * they read the metadata field.
 */
package com.npaw.plugin.http;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.npaw.plugin.InnerValnora;
import com.npaw.plugin.ValnoraMetadata;
import com.npaw.plugin.http.task.BulkHttpPostTask;
import com.npaw.plugin.http.task.HttpGetTask;
import com.npaw.plugin.http.task.LoadApiConfigTask;
import com.npaw.plugin.streamer.StreamerProxy;
import com.npaw.plugin.utils.JsonHelper;
import com.npaw.plugin.utils.ValnoraLog;
import com.npaw.plugin.utils.resourceparser.ResourceParser;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

/**
 * One instance is shared through getInstance, so every session started by createSession overwrites
 * the same fields.
 */
@TargetApi(3)
public class HttpManager {

	private static final String KEY_URL_START = "start";
	private static final String KEY_URL_JOIN = "joinTime";
	private static final String KEY_URL_AD = "ads";
	private static final String KEY_URL_PING = "ping";
	private static final String KEY_URL_PAUSE = "pause";
	private static final String KEY_URL_RESUME = "resume";
	private static final String KEY_URL_SEEK = "seek";
	private static final String KEY_URL_BUFFER_UNDERRUN = "bufferUnderrun";
	private static final String KEY_URL_STOP = "stop";
	private static final String KEY_URL_ERROR = "error";

	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static HttpManager _instance = null;

	/**
	 * Keys read from apiConfig: KEY_HOST gives the request host, KEY_CODE the session code, and
	 * KEY_PING_TIME the ping period in seconds as a string.
	 */
	private static final String KEY_HOST = "h";
	private static final String KEY_SMARTSWITCH = "b";
	private static final String KEY_CODE = "c";
	private static final String KEY_PING_TIME = "pt";

	private boolean disconnect;

	/**
	 * Null from the start of createSession until the config task returns; while it is null,
	 * trackEvent queues events instead of sending them.
	 */
	private Map<String, Object> apiConfig;
	/**
	 * Null before any config has loaded, "" when the loaded config was null or empty, and
	 * otherwise the server code, possibly with a "_N" suffix added by restartSession.
	 */
	private String code;
	/**
	 * Replaced with a new empty list by each createSession; before the first one it is null, and
	 * trackEvent then neither sends nor stores the event.
	 */
	private List<TrackingEvent> pendingTrackingEvents;

	/**
	 * Gate for sending: false while a resource parse is running, true once it reports or when no
	 * parsing was asked for.
	 */
	private boolean parseHLSCDNDone;
	/**
	 * Result of the latest parse; used to swap in the parsed resource and to fill nodeHost and
	 * nodeType.
	 */
	private ResourceParser.ResourceInfo parsedResourceInfo;

	/**
	 * The parser of the current session; the parse callback compares against it to ignore results
	 * from earlier sessions.
	 */
	private ResourceParser resourceParser;

    /**
     * Wall-clock milliseconds at the last ping; 0 means no ping has been sent, and ping and stop
     * then fall back to fixed diffTime values.
     */
    private long lastDiffTime = 0L;

	// Metadata to send
	private ValnoraMetadata metadata;


	public void setDisconnect(boolean disconnect) {
		this.disconnect = disconnect;
	}

	public boolean isDisconnect() {
		return disconnect;
	}

	@SuppressLint("NewApi")
	public static String getApplicationName(Context context) {
		// The application's label as shown by the package manager, sent as the referer parameter.
		return (String) context.getApplicationInfo().loadLabel(context.getPackageManager());
	}

	protected HttpManager() {
	}

	public static HttpManager getInstance() {
		if (_instance == null) {
			_instance = new HttpManager();
		}
		return _instance;
	}

	/**
	 * Starts a session: resets config and queue, optionally starts the resource parse, and starts
	 * the config load for systemCode. pluginConf is not read here.
	 */
	public void createSession(String systemCode, Map<String, Object> pluginConf) {
		// Clearing the config first makes every event tracked from now on wait in the new queue
		// until the load for this session returns.
		apiConfig = null;
		pendingTrackingEvents = new LinkedList<TrackingEvent>();

		if (metadata.isParseHLS() || metadata.isParseCDNNode()) {
			parseHLSCDNDone = false;
			resourceParser = new ResourceParser(metadata.isParseHLS(), metadata.isParseCDNNode(), metadata.getCDNsEnabled());
			resourceParser.parseURL(metadata.getResource(), metadata.getParseTimeout(), new ResourceParser.IValnoraResourceParseCallback() {
				@SuppressLint("NewApi")
				@Override
				public void parseDone(ResourceParser parser, ResourceParser.ResourceInfo resource) {
					// A parse of an earlier session that ends after this one was created is not this
					// session's.
					if (parser != resourceParser) return;
					parseHLSCDNDone = true;
					parsedResourceInfo = resource;
					// A non-empty code means the config has already loaded, so this callback is
					// the last gate and flushes the queue.
					if (code != null && !code.isEmpty()) {
						ValnoraLog.d("Will send " + pendingTrackingEvents);
						trackEventsDelayed(pendingTrackingEvents);
					}
				}
			});
		} else {
			parseHLSCDNDone = true;
		}

		LoadApiConfigTask task = new LoadApiConfigTask() {
			@SuppressLint("NewApi")
			@Override
			protected void onPostExecute(Map<String, Object> result) {
				apiConfig = result;
				if (apiConfig != null && !apiConfig.isEmpty()) {

					// The session code comes from the config; trackEvent appends it to every
					// request as the "code" parameter.
					code = apiConfig.get(KEY_CODE).toString();

					String pingTime = (String) apiConfig.get(KEY_PING_TIME);
					ValnoraLog.i("Ping time /data => " + pingTime);
					// The config gives seconds and the streamer uses milliseconds: a ping time of
					// "5" sets PING_DELAY to 5000.
					int pingSeconds = Integer.parseInt(pingTime);
					StreamerProxy.PING_DELAY = pingSeconds * 1000;

					ValnoraLog.i("New code: " + code);
					ValnoraLog.i("PING DELAY: " + StreamerProxy.PING_DELAY);

					// track pending events
					if (!code.isEmpty() && parseHLSCDNDone) {
						ValnoraLog.d("Will send " + pendingTrackingEvents);
						trackEventsDelayed(pendingTrackingEvents);
					}

				} else {
					// An empty code marks that loading finished without a usable config;
					// trackEvent keeps queuing because it requires a non-empty code.
					code = "";
				}
			}

		};

		String[] taskParams = {systemCode};
		// Either branch starts the task with the system code as its single parameter; the second
		// goes through AsyncTaskInstrumentation.execute.
		if (!(task instanceof AsyncTask)) {
			task.execute(taskParams);
		} else {
			AsyncTaskInstrumentation.execute((AsyncTask) task, taskParams);
		}
	}

	/**
	 * Gives the running session a new code by suffixing the current one, so "abc" becomes "abc_1"
	 * and then "abc_2"; a null code stays null.
	 */
	public void restartSession() {
		code = genNewCode(code);
	}

	/**
	 * Collects the start parameters and hands them to trackEvent. The metadata argument shadows
	 * the field here, so these values come from the caller's object, while trackEvent reads
	 * isSecure from the field.
	 */
	@SuppressLint("NewApi")
	public void trackEventStart(String account, String user,
			ValnoraMetadata metadata, Map<String, String> device, boolean switchOn, boolean resume) {

		List<NameValuePair> params = new LinkedList<NameValuePair>();

		params.add(new BasicNameValuePair("system", account));

		// A non-empty user in the metadata wins over the user argument.
		if (metadata.getUser().equals("")) {
			params.add(new BasicNameValuePair("user", user));
		} else {
			params.add(new BasicNameValuePair("user", metadata.getUser()));
		}

		params.add(new BasicNameValuePair("transcode", metadata.getTransaction()));
		String isLive = String.valueOf(metadata.isLive());
		params.add(new BasicNameValuePair("live", isLive));

		String resource;
		// The parsed resource is used only with HLS parsing on and a result present; a start
		// queued before the parse ends has this value rewritten by trackEventsDelayed.
		if (metadata.isParseHLS() && parsedResourceInfo != null) {
			resource = parsedResourceInfo.getResource();
		} else {
			resource = metadata.getResource();
		}
		params.add(new BasicNameValuePair("resource", resource));

		String streamerType = metadata.getStreamerType();
		params.add(new BasicNameValuePair("streamer_type", streamerType));

		try {
			String properties = JsonHelper.toJSON(metadata.getProperties()).toString();
			params.add(new BasicNameValuePair("properties", properties));
		} catch (JSONException e) {
			ValnoraLog.e(e.getMessage());
		}

		// Each node value stays "" unless CDN-node parsing is on, a result exists and that part of
		// the parse is done.
		String nodeHost = "", nodeType = "";
		if (metadata.isParseCDNNode() && parsedResourceInfo != null) {
			if (resourceParser.isParseCDNHostDone()) {
				nodeHost = parsedResourceInfo.getCdnNodeHost();
			}

			if (resourceParser.isParseCDNTypeDone()) {
				nodeType = Integer.toString(parsedResourceInfo.getCdnNodeType());
			}
		}

		String deviceId = metadata.getDeviceId();
		if (deviceId != null) {
			params.add(new BasicNameValuePair("deviceId", deviceId));
		}

		// Replaces an existing nodeHost entry or appends one, so the list holds a single nodeHost;
		// nodeType below is handled the same way.
		int nodeHostIndex = getParameter("nodeHost", params);
		if (nodeHostIndex == -1) {
			params.add(new BasicNameValuePair("nodeHost", nodeHost));
		} else {
			params.set(nodeHostIndex, new BasicNameValuePair("nodeHost", nodeHost));
		}

		int nodeTypeIndex = getParameter("nodeType", params);
		if (nodeTypeIndex == -1) {
			params.add(new BasicNameValuePair("nodeType", nodeType));
		} else {
			params.set(nodeTypeIndex, new BasicNameValuePair("nodeType", nodeType));
		}

		String player = metadata.getPlayer();
		// A null player is sent as an empty value rather than left out.
		if (player == null) player = "";
		params.add(new BasicNameValuePair("player", player));

		String param1 = metadata.getParam1();
		params.add(new BasicNameValuePair("param1", param1));

		String param2 = metadata.getParam2();
		params.add(new BasicNameValuePair("param2", param2));

		String param3 = metadata.getParam3();
		params.add(new BasicNameValuePair("param3", param3));

		String param4 = metadata.getParam4();
		params.add(new BasicNameValuePair("param4", param4));

		String param5 = metadata.getParam5();
		params.add(new BasicNameValuePair("param5", param5));

		String param6 = metadata.getParam6();
		params.add(new BasicNameValuePair("param6", param6));

		String param7 = metadata.getParam7();
		params.add(new BasicNameValuePair("param7", param7));

		String param8 = metadata.getParam8();
		params.add(new BasicNameValuePair("param8", param8));

		String param9 = metadata.getParam9();
		params.add(new BasicNameValuePair("param9", param9));

		String param10 = metadata.getParam10();
		params.add(new BasicNameValuePair("param10", param10));

		Map<String, String> mediaMetadata = metadata.getMediaMetadata();
		if (mediaMetadata != null) {
			try {
				String mediaMetadataString = JsonHelper.toJSON(mediaMetadata).toString();
				params.add(new BasicNameValuePair("media_metadata", mediaMetadataString));
			} catch (JSONException e) {
				ValnoraLog.e(e.getMessage());
			}

			// Converts a millisecond duration string to whole seconds: "125500" gives 125, while
			// empty, zero, negative or non-numeric values give 0; without media metadata duration
			// is sent as "".
			int duration = 0;
			String msecDuration = mediaMetadata.get("duration");
			try {
				if (msecDuration != null && !msecDuration.isEmpty() && Integer.parseInt(msecDuration) > 0) {
					duration = Integer.parseInt(msecDuration) / 1000;
				}
			} catch (NumberFormatException e) {

			}
			params.add(new BasicNameValuePair("duration", "" + duration));
		} else {
			params.add(new BasicNameValuePair("media_metadata", ""));
			params.add(new BasicNameValuePair("duration", ""));
		}

		String pluginVersion = InnerValnora.getVersion();
		params.add(new BasicNameValuePair("pluginVersion", pluginVersion));

		String playerVersion = metadata.getPlayerVersion();
		params.add(new BasicNameValuePair("playerVersion", playerVersion));

		try {
			String deviceInfo = JsonHelper.toJSON(device).toString();
			params.add(new BasicNameValuePair("device_info", deviceInfo));
		} catch (JSONException e) {
			ValnoraLog.e(e.getMessage());
		}

		// param13 carries the switchOn flag as "1" or "0".
		params.add(new BasicNameValuePair("param13", switchOn ? "1" : "0"));
		params.add(new BasicNameValuePair("isResumed", resume ? "1" : "0"));
		params.add(new BasicNameValuePair("hashTitle", "" + metadata.isHashTitle()));

		String totalBytes = "0";
		params.add(new BasicNameValuePair("totalBytes", totalBytes));

		String referer = "";
		if (metadata.getContext() != null) {
			referer = HttpManager.getApplicationName(metadata.getContext());
		}
		params.add(new BasicNameValuePair("referer", referer));

		// Added only once the config has loaded; for a queued start, trackEvent or
		// trackEventsDelayed add pingTime at send time instead.
		if (apiConfig != null && apiConfig.get(KEY_PING_TIME) != null) {
			String pingTime = (String) apiConfig.get(KEY_PING_TIME);
			params.add(new BasicNameValuePair("pingTime", pingTime));
		}

		if (metadata.getCdn() != null && !metadata.getCdn().isEmpty()) {
			params.add(new BasicNameValuePair("cdn", metadata.getCdn()));
		}

		if (metadata.getIsp() != null && !metadata.getIsp().isEmpty()) {
			params.add(new BasicNameValuePair("isp", metadata.getIsp()));
		}

		if (metadata.getIp() != null && !metadata.getIp().isEmpty()) {
			params.add(new BasicNameValuePair("ip", metadata.getIp()));
		}

		// A new random long for each start request.
		params.add(new BasicNameValuePair("randomNumber", "" + new Random().nextLong()));

		trackEvent(KEY_URL_START, params);
	}

	/**
	 * Sends the join time and the playhead at join, plus the media duration in seconds when the
	 * metadata has one.
	 */
	public void trackEventJoin(long joinDuration, long playHead) {
		List<NameValuePair> params = new LinkedList<NameValuePair>();

		params.add(new BasicNameValuePair("time", String.valueOf(joinDuration)));
		params.add(new BasicNameValuePair("eventTime", String.valueOf(playHead)));

		if(metadata.getMediaMetadata()!=null && metadata.getMediaMetadata().containsKey("duration"))
		{
			// Milliseconds are converted to seconds here too, and a non-numeric value leaves
			// mediaDuration out.
			String duration = metadata.getMediaMetadata().get("duration").toString();
			// Empty and "0" durations are skipped, so mediaDuration is left out; "90000" would be
			// sent as 90.
			if(!duration.equals("") && !duration.equals("0")){
				try {
					int durationSeconds = Integer.parseInt(duration)/1000;
					params.add(new BasicNameValuePair("mediaDuration", ""	+ durationSeconds));
				} catch (NumberFormatException e) {
				}
			}
		}

		trackEvent(KEY_URL_JOIN, params);
	}

	/**
	 * Sends an ad event with the playhead as time and the ad's duration.
	 */
	public void trackEventAd(long duration, long playHead)
	{
		List<NameValuePair> params = new LinkedList<NameValuePair>();

		params.add(new BasicNameValuePair("time", String.valueOf(playHead)));
		params.add(new BasicNameValuePair("duration", String.valueOf(duration)));

		trackEvent(KEY_URL_AD, params);

	}

	/**
	 * Sends pause with no parameters of its own; trackEvent(String) passes a null list.
	 */
	public void trackEventPause()
	{
		trackEvent(KEY_URL_PAUSE);
	}

	public void trackEventResume() {
		trackEvent(KEY_URL_RESUME);
	}

	/**
	 * Sends the stall duration and the playhead where it happened.
	 */
	public void trackEventBufferUnderrun(long duration, long playHead) {
		List<NameValuePair> params = new LinkedList<NameValuePair>();

		params.add(new BasicNameValuePair("duration", String.valueOf(duration)));
		params.add(new BasicNameValuePair("time", String.valueOf(playHead)));

		trackEvent(KEY_URL_BUFFER_UNDERRUN, params);
	}

	/**
	 * totalTime goes out as duration and currentTime as time.
	 */
	public void trackSeekEvent(long totalTime, long currentTime) {

		List<NameValuePair> params = new LinkedList<NameValuePair>();

		params.add(new BasicNameValuePair("duration", String.valueOf(totalTime)));
		params.add(new BasicNameValuePair("time", String.valueOf(currentTime)));

		trackEvent(KEY_URL_SEEK, params);

	}

	/**
	 * diffTime is the milliseconds since the last ping, or 5000 when no ping has been sent; stop
	 * does not update lastDiffTime.
	 */
	public void trackEventStop(){
		List<NameValuePair> params = new LinkedList<NameValuePair>();

        if (lastDiffTime == 0L){
        	params.add(new BasicNameValuePair("diffTime", "5000"));
        }else{
            long diffTime = System.currentTimeMillis() - lastDiffTime;
        	params.add(new BasicNameValuePair("diffTime", ""	+ diffTime));
        }
		
		trackEvent(KEY_URL_STOP,params);
	}

	/**
	 * Builds an error request with mostly the same fields as trackEventStart, but always with the
	 * metadata's own resource and without the switch, resume or player defaults.
	 */
	@SuppressLint("NewApi")
	public void trackEventAdvancedError(String account, String user,
			ValnoraMetadata metadata, Map<String, String> device,
			String errorCode, String message) {
		List<NameValuePair> params = new LinkedList<NameValuePair>();

		params.add(new BasicNameValuePair("errorCode", String.valueOf(errorCode)));
		params.add(new BasicNameValuePair("msg", message));

		// Unlike trackEventStart, a null player is passed through as is.
		params.add(new BasicNameValuePair("player", metadata.getPlayer()));
		params.add(new BasicNameValuePair("system", account));

		if (metadata.getUser().equals("")) {
			params.add(new BasicNameValuePair("user", user));
		} else {
			params.add(new BasicNameValuePair("user", metadata.getUser()));
		}

		params.add(new BasicNameValuePair("transcode", metadata.getTransaction()));
		String isLive = String.valueOf(metadata.isLive());
		params.add(new BasicNameValuePair("live", isLive));

		String resource = metadata.getResource();
		params.add(new BasicNameValuePair("resource", resource));

		String streamerType = metadata.getStreamerType();
		params.add(new BasicNameValuePair("streamer_type", streamerType));

		try {
			String properties = JsonHelper.toJSON(metadata.getProperties()).toString();
			params.add(new BasicNameValuePair("properties", properties));
		} catch (JSONException e) {
			ValnoraLog.e(e.getMessage());
		}

		String param1 = metadata.getParam1();
		params.add(new BasicNameValuePair("param1", param1));

		String param2 = metadata.getParam2();
		params.add(new BasicNameValuePair("param2", param2));

		String param3 = metadata.getParam3();
		params.add(new BasicNameValuePair("param3", param3));

		String param4 = metadata.getParam4();
		params.add(new BasicNameValuePair("param4", param4));

		String param5 = metadata.getParam5();
		params.add(new BasicNameValuePair("param5", param5));

		String param6 = metadata.getParam6();
		params.add(new BasicNameValuePair("param6", param6));

		String param7 = metadata.getParam7();
		params.add(new BasicNameValuePair("param7", param7));

		String param8 = metadata.getParam8();
		params.add(new BasicNameValuePair("param8", param8));

		String param9 = metadata.getParam9();
		params.add(new BasicNameValuePair("param9", param9));

		String param10 = metadata.getParam10();
		params.add(new BasicNameValuePair("param10", param10));

		Map<String, String> mediaMetadata = metadata.getMediaMetadata();
		if (mediaMetadata != null) {
			try {
				String mediaMetadataString = JsonHelper.toJSON(mediaMetadata).toString();
				params.add(new BasicNameValuePair("media_metadata", mediaMetadataString));
			} catch (JSONException e) {
				ValnoraLog.e(e.getMessage());
			}

			int duration = 0;
			String msecDuration = mediaMetadata.get("duration");
			try {
				if (msecDuration != null && !msecDuration.isEmpty() && Integer.parseInt(msecDuration) > 0) {
					duration = Integer.parseInt(msecDuration) / 1000;
				}
			} catch (NumberFormatException e) {

			}
			params.add(new BasicNameValuePair("duration", "" + duration));
		} else {
			params.add(new BasicNameValuePair("media_metadata", ""));
			params.add(new BasicNameValuePair("duration", ""));
		}

		String nodeHost = "", nodeType = "";
		// Same node lookup as in trackEventStart, but the values are always appended because the
		// list is new here.
		if (metadata.isParseCDNNode() && parsedResourceInfo != null) {
			if (resourceParser.isParseCDNHostDone()) {
				nodeHost = parsedResourceInfo.getCdnNodeHost();
			}

			if (resourceParser.isParseCDNTypeDone()) {
				nodeType = Integer.toString(parsedResourceInfo.getCdnNodeType());
			}
		}

		params.add(new BasicNameValuePair("nodeHost", nodeHost));
		params.add(new BasicNameValuePair("nodeType", nodeType));

		String playerVersion = metadata.getPlayerVersion();
		params.add(new BasicNameValuePair("playerVersion", playerVersion));

		String deviceId = metadata.getDeviceId();
		if (deviceId != null) {
			params.add(new BasicNameValuePair("deviceId", deviceId));
		}

		try {
			String deviceInfo = JsonHelper.toJSON(device).toString();
			params.add(new BasicNameValuePair("device_info", deviceInfo));
		} catch (JSONException e) {
			ValnoraLog.e(e.getMessage());
		}

		String pluginVersion = InnerValnora.getVersion();
		params.add(new BasicNameValuePair("pluginVersion", pluginVersion));

		params.add(new BasicNameValuePair("hashTitle", "" + metadata.isHashTitle()));

		String totalBytes = "0";
		params.add(new BasicNameValuePair("totalBytes", totalBytes));

		String referer = "";
		if (metadata.getContext() != null) {
			referer = HttpManager.getApplicationName(metadata.getContext());
		}
		params.add(new BasicNameValuePair("referer", referer));

		if (apiConfig != null && apiConfig.get(KEY_PING_TIME) != null) {
			String pingTime = (String) apiConfig.get(KEY_PING_TIME);
			params.add(new BasicNameValuePair("pingTime", pingTime));
		}

		if (metadata.getCdn() != null && !metadata.getCdn().isEmpty()) {
			params.add(new BasicNameValuePair("cdn", metadata.getCdn()));
		}

		if (metadata.getIsp() != null && !metadata.getIsp().isEmpty()) {
			params.add(new BasicNameValuePair("isp", metadata.getIsp()));
		}

		if (metadata.getIp() != null && !metadata.getIp().isEmpty()) {
			params.add(new BasicNameValuePair("ip", metadata.getIp()));
		}

		params.add(new BasicNameValuePair("randomNumber", "" + new Random().nextLong()));

		trackEvent(KEY_URL_ERROR, params);
	}

	/**
	 * Sends a ping with bitrate, elapsed time since the previous ping and playhead, and records
	 * the send time for the next one.
	 */
	@SuppressLint("NewApi")
	public void trackEventPing(String bitrate, String playHead) {
		List<NameValuePair> params = new LinkedList<NameValuePair>();

		if (bitrate != null && !bitrate.isEmpty()) {
			// The bitrate string is parsed as a double and truncated, so "1500000.7" is sent as
			// 1500000; null or empty sends "-1".
			Double bitrateDouble = Double.parseDouble(bitrate);
			int bitrateInt = bitrateDouble.intValue();
			params.add(new BasicNameValuePair("bitrate", "" + bitrateInt));
		} else {
			params.add(new BasicNameValuePair("bitrate", "-1"));
		}

        // The first ping reports the configured PING_DELAY; later pings report the real
        // milliseconds since the previous ping.
        if (lastDiffTime == 0L){
        	params.add(new BasicNameValuePair("diffTime", "" + StreamerProxy.PING_DELAY));
        }else{
            long diffTime = System.currentTimeMillis() - lastDiffTime;
            params.add(new BasicNameValuePair("diffTime", ""	+ diffTime));
        }

		params.add(new BasicNameValuePair("time", playHead));
		if (apiConfig != null && apiConfig.get(KEY_PING_TIME) != null) {
			params.add(new BasicNameValuePair("pingTime", (String) apiConfig
					.get(KEY_PING_TIME)));
		}
		// Stamped before sending so the next ping or stop measures from this moment even if this
		// event is queued.
		lastDiffTime = System.currentTimeMillis();
		trackEvent(KEY_URL_PING, params);
	}

	/**
	 * Convenience for events that carry no parameters.
	 */
	private void trackEvent(String key) {
		trackEvent(key, null);
	}

	private void trackEvent(String key, List<NameValuePair> list) {
		TrackingEvent event = new TrackingEvent(key, list);
		trackEvent(event);
	}

	/**
	 * Sends the event at once when config, non-empty code and parse gate are all ready; otherwise
	 * it is queued for trackEventsDelayed.
	 */
	@SuppressLint("NewApi")
	private void trackEvent(TrackingEvent event) {
		if (apiConfig != null && code != null && !code.isEmpty() && parseHLSCDNDone) {
			try {
				List<NameValuePair> params = event.getParams();
				String pingTime = apiConfig.get(KEY_PING_TIME).toString();

				// Ping, error and start requests need pingTime; it is added here only when the
				// builder did not already add it.
				if ((event.getKey().equals(KEY_URL_PING)
						|| event.getKey().equals(KEY_URL_ERROR)
						|| event.getKey().equals(KEY_URL_START)) &&
						!isSetParameter("pingTime", params)) {
					params.add(new BasicNameValuePair("pingTime", pingTime));
				}

				params.add(new BasicNameValuePair("code", code));

				String host = apiConfig.get(KEY_HOST).toString();
				String protocol = "http";
				if (metadata.isSecure()) protocol = "https";
				String url = protocol + "://" + host + "/" + event.getKey();

				HttpGetTask task = new HttpGetTask(url);
				// The GET task takes the parameters as an array of pairs.
				NameValuePair[] requestParams = params.toArray(new NameValuePair[0]);
				if (!(task instanceof AsyncTask)) {
					task.execute(requestParams);
				} else {
					AsyncTaskInstrumentation.execute((AsyncTask) task, requestParams);
				}
			}catch(Exception e){
				e.printStackTrace();
				ValnoraLog.e(e.getMessage());
			}
		} else {
			ValnoraLog.d("Save it to send it later! " + event);
			// Null before the first createSession, in which case the event is not kept.
			if (pendingTrackingEvents != null) {
				pendingTrackingEvents.add(event);
			}
		}
	}

	/**
	 * Turns every queued event into a URL and a parameter list and sends them all in one
	 * BulkHttpPostTask. Start events are patched first, because they were built before the config
	 * and the parse had finished. Each event's own parameter list is changed in place.
	 */
	@SuppressWarnings("unchecked")
	@SuppressLint("NewApi")
	private void trackEventsDelayed(List<TrackingEvent> events) {
		try{
			List<String> urls = new ArrayList<String>();
			List<List<NameValuePair>> paramsList = new ArrayList<List<NameValuePair>>();
			for (TrackingEvent event : events) {
				List<NameValuePair> params = event.getParams();
				String pingTime = apiConfig.get(KEY_PING_TIME).toString();

				if ((event.getKey().equals(KEY_URL_PING)
						|| event.getKey().equals(KEY_URL_ERROR)
						|| event.getKey().equals(KEY_URL_START)) &&
						!isSetParameter("pingTime", params)) {
					params.add(new BasicNameValuePair("pingTime", pingTime));
				}

				params.add(new BasicNameValuePair("code", code));

				// For a start, the resource, duration and node fields are recomputed from the
				// current metadata and parse result.
				if (event.getKey().equals(KEY_URL_START)) {
					if (isSetParameter("resource", params)) {
						int resourceIndex = getParameter("resource", params);
						if(resourceIndex!=-1){
							String resource;
							if (metadata.isParseHLS() && parsedResourceInfo != null) {
								resource = parsedResourceInfo.getResource();
							} else {
								resource = metadata.getResource();
							}
							params.set(resourceIndex, new BasicNameValuePair("resource", resource));
						}
					}

					// The duration is rewritten only when media metadata exists now; otherwise the
					// value built at start time stays.
					if (isSetParameter("duration", params)) {
						int durationIndex = getParameter("duration", params);
						if(durationIndex!=-1){
							Map<String, String> mediaMetadata = metadata.getMediaMetadata();
							if (mediaMetadata != null) {
								int duration = 0;
								String msecDuration = mediaMetadata.get("duration");
								// A non-numeric duration is sent as 0, as in trackEventStart.
								try {
									if (msecDuration != null && !msecDuration.isEmpty() && Integer.parseInt(msecDuration) > 0) {
										duration = Integer.parseInt(msecDuration) / 1000;
									}
								} catch (NumberFormatException e) {
								}
								params.set(durationIndex, new BasicNameValuePair("duration", "" + duration));
							}
						}
					}

					// nodeHost and nodeType are replaced in place or appended, as in
					// trackEventStart.
					String nodeHost = "", nodeType = "";
					if (metadata.isParseCDNNode() && parsedResourceInfo != null) {
						if (resourceParser.isParseCDNHostDone()) {
							nodeHost = parsedResourceInfo.getCdnNodeHost();
						}

						if (resourceParser.isParseCDNTypeDone()) {
							nodeType = Integer.toString(parsedResourceInfo.getCdnNodeType());
						}
					}

					int nodeHostIndex = getParameter("nodeHost", params);
					if (nodeHostIndex == -1) {
						params.add(new BasicNameValuePair("nodeHost", nodeHost));
					} else {
						params.set(nodeHostIndex, new BasicNameValuePair("nodeHost", nodeHost));
					}

					int nodeTypeIndex = getParameter("nodeType", params);
					if (nodeTypeIndex == -1) {
						params.add(new BasicNameValuePair("nodeType", nodeType));
					} else {
						params.set(nodeTypeIndex, new BasicNameValuePair("nodeType", nodeType));
					}
				}

				String host = apiConfig.get(KEY_HOST).toString();
				String protocol = "http";
				if (metadata.isSecure()) protocol = "https";
				String url = protocol + "://" + host + "/" + event.getKey();

				urls.add(url);
				paramsList.add(params);
			}

			// The URLs and parameter lists are paired by index, in queue order.
			BulkHttpPostTask task = new BulkHttpPostTask(urls, paramsList);

			Void[] noParams = new Void[0];
			if (!(task instanceof AsyncTask)) {
				task.execute(noParams);
			} else {
				AsyncTaskInstrumentation.execute((AsyncTask) task, noParams);
			}
		}catch(Exception e){
			e.printStackTrace();
			ValnoraLog.e(e.getMessage());
		}
	}

	/**
	 * True if any pair in the list has exactly this name; stops at the first match.
	 */
	private boolean isSetParameter(String name, List<NameValuePair> params) {
		boolean isSet = false;
		for (NameValuePair put : params) {
				if (put.getName().equals(name)) {
					isSet = true;
				break;
			}
		}
		return isSet;
	}

	/**
	 * Index of the first pair with this name, or -1 if there is none.
	 */
	private int getParameter(String name, List<NameValuePair> list) {
		for (int i = 0; i < list.size(); i++) {
			String paramName = list.get(i).getName();
			if (name.equals(paramName)) {
				return i;
			}
		}
		return -1;
	}

	// Appends or increments a "_N" suffix on the session code
	private String genNewCode(String code) {
		if (code != null) try {
			// With no underscore, sep is -1 and the whole code is parsed: "abc" fails to parse, so
			// it becomes "abc_1". "abc_2" becomes "abc_3", while "abc_x" and "a_0" become
			// "abc_x_1" and "a_0_1".
			int sep = code.lastIndexOf('_');
			int counter = 0;
			try {
				counter = Integer.parseInt(code.substring(sep + 1));
			} catch (Exception e1) {
			}
			// A missing, zero or non-numeric counter after the last underscore counts as no
			// counter, so a fresh "_1" suffix is appended.
			if (sep < 0 || counter <= 0) {
				code += "_1";
			} else {
				// The whole counter after the underscore is replaced by the next number.
				code = code.substring(0, sep + 1) + (counter + 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		ValnoraLog.d("New code => " + code);
		return code;
	}

	/**
	 * Must be called before createSession and the track methods, which read this field.
	 */
	public void setMetadata(ValnoraMetadata metadata) {
		this.metadata = metadata;
	}

	// The host named by the session config, or null before it has loaded
	public String getHost() {
		// Also null when the loaded config has no host entry.
		return apiConfig != null && apiConfig.get(KEY_HOST) != null ? apiConfig.get(KEY_HOST).toString() : null;
	}
}
