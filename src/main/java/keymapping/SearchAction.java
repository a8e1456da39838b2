package keymapping;

import java.util.Set;

/**
 * Names a search action and the content types getSearchAction accepts for it.
 */
public class SearchAction {
	public final String actionName;
	public final Set<String> allowedTypes;

	public SearchAction(final String actionName, final Set<String> allowedTypes) {
		this.actionName = actionName;
		this.allowedTypes = allowedTypes;
	}
}
