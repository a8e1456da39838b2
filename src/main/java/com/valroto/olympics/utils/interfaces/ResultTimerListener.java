/*
 * Two no-argument callbacks, setStart and setStop, forming a start/stop signal pair.
 */
package com.valroto.olympics.utils.interfaces;

public interface ResultTimerListener {
	public void setStart();
	public void setStop();
}
