/*
 * Holds one rule that ties an incoming Intent to a native action code and tests Intents against
 * it; RcuKeyMapper builds these from JSON and checks them in order.
 */
package keymapping;

import android.content.Intent;
import android.os.BaseBundle;
import android.util.Pair;

import java.util.List;
import java.util.Set;

public class IntentMapping {

	public IntentMapping(final int nativeAction, final boolean onlyInForeground, final String action, final String data,
			final List<Pair<String, String>> extras, final Set<String> categories) {
		this.nativeAction = nativeAction;
		this.onlyInForeground = onlyInForeground;
		this.action = action;
		this.data = data;
		this.extras = extras;
		this.categories = categories;
	}

	public final int nativeAction;
	public final boolean onlyInForeground;
	private final String action;
	private final String data;
	private final List<Pair<String, String>> extras;
	private final Set<String> categories;

	/**
	 * Every non-null criterion must hold, and a null field skips that criterion. Data and action
	 * must match exactly. All configured categories must be present, though the Intent may have
	 * more. Each configured extra must equal the Intent's string extra of that name.
	 */
	public boolean matches(final Intent intent) {
		if (this.data != null) {
			final String data = intent.getDataString();

			if (!this.data.equals(data)) {
				return false;
			}
		}

		if (this.action != null) {
			final String action = intent.getAction();

			if (!this.action.equals(action)) {
				return false;
			}
		}

		if (this.categories != null) {
			final Set<String> categories = intent.getCategories();

			if (categories == null) {
				return false;
			}

			if (!categories.containsAll(this.categories)) {
				return false;
			}
		}

		if (this.extras != null) {
			final BaseBundle extras = intent.getExtras();

			if (extras == null) {
				return false;
			}

			for (final Pair<String, String> pair : this.extras) {
				final String value = extras.getString(pair.first);

				// A missing or non-string extra yields null here, which never equals a configured
				// value, so the rule fails.
				if (!pair.second.equals(value)) {
					return false;
				}
			}
		}

		return true;
	}

	@Override
	public String toString() {
		return IntentMapping.class.getSimpleName() + "{" + "action='" + this.action + '\'' + ", data='" + this.data + '\''
				+ ", extras=" + this.extras + ", categories=" + this.categories + ", nativeAction=" + this.nativeAction
				+ ", onlyInForeground=" + this.onlyInForeground + '}';
	}
}
