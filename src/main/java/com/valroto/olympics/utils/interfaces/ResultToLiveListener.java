/*
 * Single callback, onLiveResultChange, that is handed a Result object.
 */
package com.valroto.olympics.utils.interfaces;

import com.valroto.olympics.utils.services.foxsportsla.ws.results.Result;

public interface ResultToLiveListener {
	public void onLiveResultChange(Result result);
}
