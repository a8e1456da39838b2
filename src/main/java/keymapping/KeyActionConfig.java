package keymapping;

/**
 * Pairs a global key's native action code with a flag telling RcuKeyMapper to return it only in
 * the foreground.
 */
public class KeyActionConfig {

	public KeyActionConfig(final Integer action, final boolean onlyInForeground) {
		this.action = action;
		this.onlyInForeground = onlyInForeground;
	}

	public Integer action;
	public boolean onlyInForeground;

	@Override
	public String toString() {
		return KeyActionConfig.class.getSimpleName() + "{" + "action=" + action + ", onlyInForeground="
				+ onlyInForeground + "}";
	}
}
