/*
 * Two callbacks, onLastItem and onFirts, each receiving an int index.
 */
package com.valroto.olympics.utils.interfaces;

public interface LastItemListener {
	public void onLastItem(int index);

	public void onFirts(int index);
}
