/*
 * Two no-argument outcome callbacks, onSuccessful and onError, carrying no details.
 */
package com.valroto.olympics.utils.interfaces;

public interface UnBlockSessionListener {
	public void onSuccessful();
	public void onError();
}
