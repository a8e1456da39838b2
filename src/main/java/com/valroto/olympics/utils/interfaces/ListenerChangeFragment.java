/*
 * Single no-argument callback, onNextCount, returning nothing to the caller.
 */
package com.valroto.olympics.utils.interfaces;

public interface ListenerChangeFragment {
	public void onNextCount();
}
