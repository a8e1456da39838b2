/*
 * Wraps android.util.Log, adding an "FX/" prefix to every tag and a runtime switch, DEBUG_TEMP.
 * The two-argument e always logs, and every other method logs only while DEBUG_TEMP is true. A
 * null tag, message or throwable turns the call into an error entry under "E/FX/", and its
 * bracketed number from [0] to [6] tells which method got the bad input. DEBUG_TEMP starts false
 * and is changed by UpdateDebugTemp, which also shows a toast, or by ResetDebugTemp.
 */
package com.valroto.olympics.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class FoxLogger {

	private static final String MIN_TAG = "FX/";
	private static final String ERROR_TAG = "E/"+MIN_TAG;
	public static final boolean DEBUG = false;
	public static boolean DEBUG_TEMP = false;

	/**
	 * Shows a Toast, so call it with a non-null context from a thread that has a Looper, normally
	 * the main thread. The flag lives only in memory and is lost when the process ends.
	 */
	public static void UpdateDebugTemp(boolean debug, Context context){
		Log.i(MIN_TAG + "DEBUG_TEMP", "update debug temp -> " + debug);
		DEBUG_TEMP = debug;
		if(DEBUG_TEMP){
			Toast.makeText(context, "Debugger activated - Only this session", Toast.LENGTH_SHORT).show();
		}
		else
		{
			Toast.makeText(context, "Debugger deactivated", Toast.LENGTH_SHORT).show();
		}
	}

	public static void ResetDebugTemp(){
		Log.i(MIN_TAG + "DEBUG_TEMP", "reset debug temp -> " + false);
		DEBUG_TEMP = false;
	}

	public static void log(String tag, String msg) {
		if (DEBUG_TEMP) {
			if (tag != null && msg != null) {
			    Log.d(MIN_TAG + tag, msg);
            } else {
			    // A null tag is concatenated as text, so it is logged under "E/FX/null".
			    Log.e(ERROR_TAG+tag, "[0] msg "+msg);
            }
		}
	}
	
	public static void d(String tag, String msg) {
		if (DEBUG_TEMP) {
			if (tag != null && msg != null) {
                Log.d(MIN_TAG + tag, msg);
            } else {
                Log.e(ERROR_TAG+tag, "[1] msg "+msg);
            }
		}
	}

    /**
     * The only method without a DEBUG_TEMP check, so errors reach logcat even when debugging is
     * off.
     */
    public static void e(String tag, String msg) {
        if (tag != null && msg != null) {
            Log.e(MIN_TAG+tag, msg);
        } else {
            Log.e(ERROR_TAG+tag, "[2] msg "+msg);
        }
	}
	
	/**
	 * Needs all three arguments; a null throwable sends the call to the [3] error entry instead of
	 * logging a stack trace.
	 */
	public static void e(String tag, String msg, Throwable tr) {
		if (DEBUG_TEMP) {
            if (tag != null && msg != null && tr != null) {
                Log.e(MIN_TAG+tag, msg, tr);
            } else {
                Log.e(ERROR_TAG+tag, "[3] msg "+msg+"tr "+tr);
            }
		}
	}
	
	public static void i(String tag, String msg) {
		if (DEBUG_TEMP) {
            if (tag != null && msg != null) {
                Log.i(MIN_TAG+tag, msg);
            } else {
                Log.e(ERROR_TAG+tag, "[4] msg "+msg);
            }
		}
	}
	
	public static void v(String tag, String msg) {
		if (DEBUG_TEMP) {
            if (tag != null && msg != null) {
                Log.v(MIN_TAG+tag, msg);
            } else {
                Log.e(ERROR_TAG+tag, "[5] msg "+msg);
            }
		}
	}
	
	public static void w(String tag, String msg) {
		if (DEBUG_TEMP) {
            if (tag != null && msg != null) {
                Log.w(MIN_TAG+tag, msg);
            } else {
                Log.e(ERROR_TAG+tag, "[6] msg "+msg);
            }
		}
	}
}
