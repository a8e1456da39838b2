/*
 * Pauses and resumes video playback around incoming phone calls. resume registers a receiver for
 * phone-state broadcasts and pause unregisters it. The first broadcast attaches a
 * PhoneStateListener to TelephonyManager, whose call-state changes drive the
 * SamsungGalaxyListeners callbacks, and release detaches that listener. The inCall flag pairs a
 * ringing state with the next idle state, so each call causes at most one pause and one prepare.
 */
package com.valroto.player.v1.PlayerHelpersFIC.SamsungGalaxy;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.valroto.olympics.utils.FoxLogger;

public class SamsungGalaxyFeatures {
	
	public static String TAG = "SamsungGalaxyFeatures";
	
	public interface SamsungGalaxyListeners {
		void SamsungGalaxyPrepareVideo();
		void SamsungGalaxyPlayVideo();
		void SamsungGalaxyPauseVideo();
		void SamsungGalaxyStopVideo();
	}
	
	private Activity activity;
	private IntentFilter filter;
	private boolean inCall = false;
	private SamsungGalaxyListeners listener;
	private SamsungGalaxyPhoneStateListener phoneStateListener;
	
	public SamsungGalaxyFeatures(Activity act, SamsungGalaxyListeners listener){
		activity = act;
		this.listener = listener;
	}
	
	
	public void resume(){registerReceivers();}
	public void pause(){unregisterReceivers();}
	public void stop(){}
	/**
	 * Detaches the phone listener with LISTEN_NONE. The object is kept, so a later phone-state
	 * broadcast attaches it again.
	 */
	public void release(){
		if (phoneStateListener != null) {
			TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
			telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		}
	}
	
	protected void registerReceivers(){
		// Unregistering first keeps repeated resume calls from registering the receiver twice.
		unregisterReceivers();
		try{
			activity.registerReceiver(mConnReceiver, getIntentFilter());
			FoxLogger.d(TAG, "registerReceivers");
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	protected void unregisterReceivers(){
		// Any exception is ignored, such as the IllegalArgumentException Android raises for a
		// receiver that is not registered, so pause can run before resume.
		try {
			activity.unregisterReceiver(mConnReceiver);
			FoxLogger.d(TAG, "unregisterReceivers");
		} catch (Exception e) {}
	}
	
	
	protected BroadcastReceiver mConnReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try
            {
                String action = intent.getAction();
                intent.getExtras();
                
                // A null action throws inside the try and is only logged.
                if (action.equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)){
                	TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                	// A single listener object is reused, so each call state change is reported once.
                	if (phoneStateListener == null) {
                		phoneStateListener = new SamsungGalaxyPhoneStateListener();
                	}
                	telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                }
            }
            catch (Exception e)
            {
            	FoxLogger.d(TAG, "BroadcastReceiver Error "+e);
            }
    }
  };

	public IntentFilter getIntentFilter(){
		// Built on first use and cached, so every registration reuses one filter.
		if (filter == null)
	    {
	      filter = new IntentFilter();
	      try {
	        filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
	      } catch (Exception e) {
	        e.printStackTrace();
	      }
	    }
	    return filter;
	}
	
	 private class SamsungGalaxyPhoneStateListener
	 extends PhoneStateListener
	 {
	   public SamsungGalaxyPhoneStateListener() {}
	   
	   public void onCallStateChanged(int state, String incomingNumber)
	   {
	     // State 1 is ringing. It pauses only when no call is already in progress, so repeated
	     // ringing reports do not pause twice.
	     if ((!SamsungGalaxyFeatures.this.inCall) && (state == 1))
	     {
	       SamsungGalaxyFeatures.this.inCall = true;
	       FoxLogger.d(TAG, "CALL_STATE_RINGING");
	       if(listener!=null){
	    	   listener.SamsungGalaxyPauseVideo();
	       }
	     }
	     else if ((SamsungGalaxyFeatures.this.inCall) && (state == 0)) 
	       {
	         // State 0 is idle. Example: ringing (1), offhook (2), idle (0) pauses at 1, does
	         // nothing at 2 and prepares at 0. An outgoing call (0, 2, 0) never sets inCall, so it
	         // triggers nothing.
	         SamsungGalaxyFeatures.this.inCall = false;
	         FoxLogger.d(TAG, "CALL_STATE_IDLE");
	         if(listener!=null){
	        	 listener.SamsungGalaxyPrepareVideo();
		       }
	       } 
	     }
	   }
	 
	 public boolean isInCall()
	 {
	   return this.inCall;
	 }
}
