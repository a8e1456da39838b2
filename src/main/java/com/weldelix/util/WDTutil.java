/*
 * Polls a status service on a background HandlerThread while listeners are registered, and passes
 * each boolean result to all of them. The worker handler calls HttpHandler.getWDTStatus with this
 * singleton as callback, then re-posts itself after repeatInterval. Adding a listener creates the
 * singleton, and an empty client list at poll time tears it down.
 */
package com.weldelix.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.weldelix.config.Config;
import com.weldelix.http.HttpHandler;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;


public class WDTutil implements Handler.Callback{

	private static ArrayList<WDTlistener> clients = new ArrayList<>();
	private static Handler handler;
	private static HandlerThread handlerThread;
	private static WDTutil instance;
	private static int repeatInterval = (5*60) * 1000; // 5 minutes


	private WDTutil(){
		handlerThread = new HandlerThread("worker");
		handlerThread.start();
		handler = new Handler(handlerThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (handler == this && !clients.isEmpty()) {
					HttpHandler.getWDTStatus(WDTutil.this, Config.getInstance().getToken(), Config.TYPE_WDT);
					// The interval is read on each reschedule, so setRepeatInterval changes the
					// delay from the next poll on.
					this.sendEmptyMessageDelayed(0, repeatInterval);
				} else {
					// A stale handler from a replaced instance quits only its own looper and
					// leaves the current singleton running.
					if(handler == this){ clearInstance(); } else { getLooper().quit(); }
				}
			}
		};
		handler.sendEmptyMessage(0);
	}


	public static synchronized WDTutil getInstance(){
		if (instance == null){
			instance = new WDTutil();
		}
		return instance;
	}

	/**
	 * Takes seconds: 30 becomes 30000 ms, while null or 0 keeps the previous value.
	 */
	public static void setRepeatInterval(Integer repeatInterval) {
		if(repeatInterval != null && repeatInterval != 0){
			WDTutil.repeatInterval = (repeatInterval * 1000);
		}
	}

	public static void addClientListener(com.weldelix.util.WDTutil.WDTlistener listener){
		if(!clients.contains(listener)){
			clients.add(listener);
		}
		if (instance == null)
			getInstance();
	}


	/**
	 * Polling stops lazily, because the next scheduled poll finds the list empty and clears the
	 * instance.
	 */
	public static void removeClient(com.weldelix.util.WDTutil.WDTlistener listener){
		clients.remove(listener);
	}

	public static void WDTstop(){
		clients = new ArrayList<>();
		clearInstance();
	}

	/**
	 * Quits the HandlerThread and drops the references.
	 */
	private static void clearInstance(){
		if (handlerThread != null) { handlerThread.quit(); }
		handlerThread = null;
		handler = null;
		instance = null;
	}

	@Override
	public boolean handleMessage(Message msg) {
		String data = (String)msg.obj;
		// Null or empty replies are ignored, and bad JSON only prints a stack trace, so listeners
		// get nothing for that poll.
		if (data != null && !data.isEmpty()){
			try {
				JSONObject json = new JSONObject(data);
				boolean status = json.getBoolean("status");
				for (com.weldelix.util.WDTutil.WDTlistener listener : clients){
					listener.WDTStatus(status);
				}
			} catch (JSONException e) { e.printStackTrace();}
		}
		return true;
	}

	public interface WDTlistener{
		void WDTStatus(boolean status);
	}

}
