/*
 * Two no-argument outcome callbacks: Complete for success and Error for failure.
 */
package com.valroto.olympics.utils.interfaces;

public interface TaskComplete {
	public void Complete();
	public void Error();
}
