/*
 * Loads two JSON assets once and turns them into lookup tables from remote-control keys and
 * Intents to integer native action codes. init must run first. It reads the action-name-to-code
 * table, builds default key bindings from built-in names, then layers the mapping file's key,
 * global-key and Intent rules on top, each resolved through that table. Entries that name unknown
 * keys or actions are logged and skipped rather than failing the load. The getters only read the
 * filled maps of one lazily created shared instance.
 */
package keymapping;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import assets.AssetJsonReader;

public class RcuKeyMapper {
	private static RcuKeyMapper instance;
	private static final String logTag = "c";

	/**
	 * Set before any loading, so a second init is skipped even if the first found no files or
	 * failed to parse.
	 */
	public boolean initialized;
	/**
	 * Built-in default bindings from key codes to action names, with three keys sharing "Ok"; they
	 * take effect only for names present in the action table.
	 */
	private final Map<Integer, String> keyNames = new HashMap<Integer, String>() {
		{
			put(KeyEvent.KEYCODE_BACK, "Back");
			put(KeyEvent.KEYCODE_DPAD_UP, "Up");
			put(KeyEvent.KEYCODE_DPAD_DOWN, "Down");
			put(KeyEvent.KEYCODE_DPAD_LEFT, "Left");
			put(KeyEvent.KEYCODE_DPAD_RIGHT, "Right");
			put(KeyEvent.KEYCODE_DPAD_CENTER, "Ok");
			put(KeyEvent.KEYCODE_SPACE, "Ok");
			put(KeyEvent.KEYCODE_ENTER, "Ok");
		}
	};

	/**
	 * Maps a search request's action name to the native action name it resolves to and the content
	 * types allowed for it.
	 */
	private final Map<String, SearchAction> searchActions = new HashMap<String, SearchAction>() {
		{
			put("openDetails", new SearchAction("OpenMediaDetails", new HashSet<String>() {
				{
					add("Title");
					add("Event");
					add("Recording");
					add("Series");
				}
			}));

			put("startPlayback", new SearchAction("StartPlayback", new HashSet<String>() {
				{
					add("Channel");
				}
			}));
		}
	};

	/**
	 * Key code to action code; replaced in init, so defaults go in first and keysMapping entries
	 * then overwrite them per key.
	 */
	private Map<Integer, Integer> keyActions = new HashMap<>();
	/**
	 * Filled only from the mapping file's globalKeysMapping section.
	 */
	private final Map<Integer, KeyActionConfig> globalKeyActions = new HashMap<>();
	/**
	 * Kept in file order because getIntentAction stops at the first match.
	 */
	private final List<IntentMapping> intentMappings = new ArrayList<>();
	/**
	 * Every other table is resolved through this one, so it must be loaded before them.
	 */
	private Map<String, Integer> actionCodes = new HashMap<>();

	private RcuKeyMapper() {
	}

	/**
	 * Drops entries whose name is absent from actionCodes; e.g. with actionCodes {Ok=5}, all three
	 * Ok keys map to 5 and Back is left out.
	 */
	private Map<Integer, Integer> resolveKeyCodes(final Map<Integer, String> keys) {
		final Map<Integer, Integer> actions = new HashMap<>();

		for (final Map.Entry<Integer, String> entry : keys.entrySet()) {
			final Integer actionCode = this.actionCodes.get(entry.getValue());

			if (actionCode == null) {
				continue;
			}

			actions.put(entry.getKey(), actionCode);
		}

		return actions;
	}

	/**
	 * Lazily creates the shared instance, taking the lock only while none exists yet.
	 */
	public static RcuKeyMapper getInstance() {
		if (instance == null) {
			synchronized (RcuKeyMapper.class) {
				if (instance == null) {
					instance = new RcuKeyMapper();
				}
			}
		}

		return instance;
	}

	/**
	 * Each property name is a key code name and its value an object with an "action" name and an
	 * optional "onlyInForeground" defaulting to false; a later entry for the same key code
	 * replaces an earlier one.
	 */
	private void parseGlobalKeys(final JSONObject nativeActionsMappingJson) {
		final JSONObject globalKeysJson = nativeActionsMappingJson.optJSONObject("globalKeysMapping");

		if (globalKeysJson == null) {
			return;
		}

		final Iterator<String> actionsIterator = globalKeysJson.keys();

		while (actionsIterator.hasNext()) {
			final String keyName = actionsIterator.next();
			final int keyCode = KeyEvent.keyCodeFromString(keyName);

			if (keyCode == KeyEvent.KEYCODE_UNKNOWN) {
				Log.w(logTag, "rcu global key action not configured properly: " + keyName);
				continue;
			}

			final JSONObject settings = globalKeysJson.optJSONObject(keyName);

			if (settings == null) {
				Log.w(logTag, "rcu global key action not configured properly: " + keyName);
				continue;
			}

			final String actionName = settings.optString("action");

			if (actionName.isEmpty()) {
				Log.w(logTag, "rcu global key action not configured properly: " + keyName + ":" + settings);
				continue;
			}

			final boolean onlyInForeground = settings.optBoolean("onlyInForeground", false);

			final Integer actionCode = this.actionCodes.get(actionName);

			if (actionCode == null) {
				Log.w(logTag, "rcu global key action not supported: " + actionName);
				continue;
			}

			this.globalKeyActions.put(keyCode, new KeyActionConfig(actionCode, onlyInForeground));
		}
	}

	/**
	 * Returns null, meaning categories are not checked, both when the array is absent and when no
	 * non-empty entry remains.
	 */
	private Set<String> parseCategories(final JSONObject settings) {
		final JSONArray categoriesJson = settings.optJSONArray("categories");

		if (categoriesJson == null) {
			return null;
		}

		final Set<String> categories = new HashSet<>();

		for (int i = 0; i < categoriesJson.length(); i++) {
			final String category = categoriesJson.optString(i);

			if (category.isEmpty()) {
				Log.w(logTag, "intent categories not configured properly: " + categoriesJson);
				continue;
			}

			categories.add(category);
		}

		return categories.size() > 0 ? categories : null;
	}

	/**
	 * Expects an array of [name, value] arrays; short pairs or pairs with an empty name or value
	 * are skipped with a warning, and null is returned when nothing valid remains, which disables
	 * the extras check.
	 */
	private List<Pair<String, String>> parseExtras(final JSONObject settings) {
		final JSONArray extrasJson = settings.optJSONArray("extras");

		if (extrasJson == null) {
			return null;
		}

		final List<Pair<String, String>> extras = new ArrayList<>();

		for (int i = 0; i < extrasJson.length(); i++) {
			final JSONArray nameValPair = extrasJson.optJSONArray(i);

			if (nameValPair == null || nameValPair.length() < 2) {
				Log.w(logTag, "intent extras not configured properly: " + extrasJson);
				continue;
			}

			final String name = nameValPair.optString(0);

			if (name.isEmpty()) {
				Log.w(logTag, "intent extras not configured properly: " + extrasJson);
				continue;
			}

			final String val = nameValPair.optString(1);

			if (val.isEmpty()) {
				Log.w(logTag, "intent extras not configured properly: " + extrasJson);
				continue;
			}

			extras.add(Pair.create(name, val));
		}

		return extras.size() > 0 ? extras : null;
	}

	/**
	 * Takes the rule's "action" and "onlyInForeground" from the outer entry and the Intent
	 * criteria from its nested "intent" object; a missing intent object, empty action name or
	 * unknown action code yields null.
	 */
	private IntentMapping parseIntent(final JSONObject settings) {
		final JSONObject intentJson = settings.optJSONObject("intent");

		if (intentJson == null) {
			return null;
		}

		final String actionName = settings.optString("action");

		if (actionName.isEmpty()) {
			return null;
		}

		final boolean onlyInForeground = settings.optBoolean("onlyInForeground", false);

		final Integer actionCode = this.actionCodes.get(actionName);

		if (actionCode == null) {
			Log.w(logTag, "intent action not supported: " + actionName);
			return null;
		}

		final String action = intentJson.optString("action");
		final String data = intentJson.optString("data");

		// Empty strings become null so IntentMapping skips those criteria instead of requiring an
		// empty action or data.
		return new IntentMapping(actionCode, onlyInForeground, action.isEmpty() ? null : action,
				data.isEmpty() ? null : data, parseExtras(intentJson), parseCategories(intentJson));
	}

	/**
	 * Entries that aren't objects are skipped silently, while invalid rules are logged.
	 */
	private void parseIntentsMapping(final JSONObject nativeActionsMappingJson) {
		final JSONArray intentsJson = nativeActionsMappingJson.optJSONArray("intentsMapping");

		if (intentsJson == null) {
			return;
		}

		for (int i = 0; i < intentsJson.length(); i++) {
			final JSONObject intentJson = intentsJson.optJSONObject(i);

			if (intentJson == null) {
				continue;
			}

			final IntentMapping intent = parseIntent(intentJson);

			if (intent == null) {
				Log.w(logTag, "intent not configured properly: " + intentJson);
				continue;
			}

			this.intentMappings.add(intent);
		}
	}

	/**
	 * Property names are key code names and values action names; results are added to keyActions,
	 * overriding defaults for the same key. With an empty action table nothing could resolve, so
	 * the section is skipped.
	 */
	private void parseKeysMapping(final JSONObject nativeActionsMappingJson) {
		final JSONObject keysMappingJson = nativeActionsMappingJson.optJSONObject("keysMapping");

		if (keysMappingJson == null || this.actionCodes.isEmpty()) {
			return;
		}

		final Iterator<String> keysIterator = keysMappingJson.keys();

		while (keysIterator.hasNext()) {
			final String keyName = keysIterator.next();
			final int keyCode = KeyEvent.keyCodeFromString(keyName);

			if (keyCode == KeyEvent.KEYCODE_UNKNOWN) {
				Log.w(logTag, "rcu key action not configured properly: " + keyName);
				continue;
			}

			final String actionName = keysMappingJson.optString(keyName);

			if (actionName.isEmpty()) {
				Log.w(logTag, "rcu key action not configured properly: " + keyName);
				continue;
			}

			final Integer actionCode = this.actionCodes.get(actionName);

			if (actionCode == null) {
				Log.w(logTag, "rcu key action not supported: " + actionName);
				continue;
			}

			this.keyActions.put(keyCode, actionCode);
		}
	}

	private void parseConfig(final JSONObject nativeActionsMappingJson) {
		if (nativeActionsMappingJson == null) {
			return;
		}

		parseKeysMapping(nativeActionsMappingJson);
		parseGlobalKeys(nativeActionsMappingJson);
		parseIntentsMapping(nativeActionsMappingJson);
	}

	/**
	 * getInt throws on the first non-integer value, so init keeps its earlier empty table rather
	 * than a partial one.
	 */
	private Map<String, Integer> parseActionCodes(final JSONObject nativeActionsJson) throws JSONException {
		if (nativeActionsJson == null) {
			return new HashMap<>();
		}

		final Iterator<String> actionsIterator = nativeActionsJson.keys();
		final Map<String, Integer> actions = new HashMap<>();

		while (actionsIterator.hasNext()) {
			final String key = actionsIterator.next();
			final int value = nativeActionsJson.getInt(key);
			actions.put(key, value);
		}

		return actions;
	}

	/**
	 * In the foreground the bound action is returned; in the background only if the binding isn't
	 * foreground-only. Unbound keys give null.
	 */
	public Integer getGlobalKeyAction(final int keyCode, final boolean foreground) {
		final KeyActionConfig config = this.globalKeyActions.get(keyCode);

		if (config == null) {
			return null;
		}

		if (foreground) {
			return config.action;
		}

		if (!config.onlyInForeground) {
			return config.action;
		}

		return null;
	}

	public Integer getIntentAction(final Intent intent, final boolean foreground) {
		// Only the first matching mapping is considered
		for (final IntentMapping mapping : this.intentMappings) {
			if (mapping.matches(intent)) {
				// A matching foreground-only rule seen in the background returns null rather than
				// trying later rules.
				if (!mapping.onlyInForeground || foreground) {
					return mapping.nativeAction;
				}

				return null;
			}
		}

		return null;
	}

	/**
	 * Null for unknown names, and for every name when the action file was missing or failed to
	 * parse.
	 */
	public Integer getActionCode(final String action) {
		return this.actionCodes.get(action);
	}

	/**
	 * Falls back to "OpenHome" when either argument is null, the action is unknown or the type
	 * isn't allowed; e.g. ("startPlayback", "Channel") gives StartPlayback's code, while
	 * ("startPlayback", "Title") gives OpenHome's. The result is null if the chosen name isn't in
	 * the action table.
	 */
	public Integer getSearchAction(final String action, final String type) {
		final String searchAction;

		if (type == null || action == null) {
			searchAction = "OpenHome";
		} else {
			final SearchAction cfg = this.searchActions.get(action);

			if (cfg != null && cfg.allowedTypes.contains(type)) {
				searchAction = cfg.actionName;
			} else {
				Log.w(logTag, "getSearchAction: action: " + action + " not allowed for type: " + type);
				searchAction = "OpenHome";
			}
		}

		return getActionCode(searchAction);
	}

	public Integer getKeyAction(final int keyCode) {
		return this.keyActions.get(keyCode);
	}

	/**
	 * Read failures and a malformed action table are logged rather than thrown.
	 */
	public void init(final Context context) {
		if (this.initialized) {
			Log.d(logTag, "already initialized");
			return;
		}

		this.initialized = true;

		JSONObject nativeActionsJson = null;

		try {
			final String assetName = "config/NativeActions.json";
			nativeActionsJson = AssetJsonReader.readJson(context, assetName);
		} catch (final FileNotFoundException e) {
			Log.e(logTag, "config/NativeActions.json not found: " + e);
		} catch (final IOException e) {
			Log.e(logTag, "config/NativeActions.json reading failed: " + e);
		}

		Log.d(logTag, "nativeActionsJson: " + (nativeActionsJson != null ? nativeActionsJson.toString() : "null"));

		try {
			// A missing file makes this an empty table, so later lookups find no codes.
			this.actionCodes = parseActionCodes(nativeActionsJson);
		} catch (final JSONException e) {
			Log.e(logTag, "config/NativeActions.json parsing failed: " + e);
		}

		// Built after the action table so default names can resolve; parseKeysMapping later adds
		// to this same map.
		this.keyActions = resolveKeyCodes(this.keyNames);

		JSONObject nativeActionsMappingJson = null;

		try {
			final String assetName = "rcu-mapping.json";
			nativeActionsMappingJson = AssetJsonReader.readJson(context, assetName);
		} catch (final FileNotFoundException e) {
			Log.e(logTag, "rcu-mapping.json not found");
		} catch (final IOException e) {
			Log.e(logTag, "rcu-mapping.json reading failed: " + e);
		}

		Log.d(logTag, "nativeActionsMappingJson: " + (nativeActionsMappingJson != null ? nativeActionsMappingJson.toString() : "null"));
		parseConfig(nativeActionsMappingJson);
		Log.d(logTag, "rcuMapping: " + this.keyActions + ":" + this.globalKeyActions + ":" + this.intentMappings);
	}
}
