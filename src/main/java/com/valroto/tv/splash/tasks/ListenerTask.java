/*
 * Callback interface with one method, invoked to signal that a task has finished.
 */
package com.valroto.tv.splash.tasks;

public interface ListenerTask {
	void onFinishTask();
}
