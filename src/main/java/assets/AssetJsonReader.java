/*
 * Loads one asset file, decodes it as UTF-8 and parses it as a JSON object.
 */
package assets;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a JSON object from the app's assets.
 */
public final class AssetJsonReader {
	private AssetJsonReader() {
	}

	public static JSONObject readJson(final Context context, final String assetName) throws IOException {
		try (InputStream in = context.getAssets().open(assetName)) {
			return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		} catch (final JSONException e) {
			// Wrapping parse errors in IOException lets callers handle a missing asset and
			// malformed JSON through one exception type; try-with-resources closes the stream
			// either way.
			throw new IOException(e);
		}
	}
}
