/*
 * Static logger that writes under one tag. Its output is gated by a process-wide level, which is
 * NONE by default, so nothing is written until setLogLevel is called.
 */
package com.npaw.plugin.utils;

import android.util.Log;

public class ValnoraLog {
	private static final String TAG = "NICE_PEOPLE_BASE";
	private static ValnoraLogLevel LOG_LEVEL = ValnoraLogLevel.NONE;

	public static void setLogLevel(ValnoraLogLevel level) {
		LOG_LEVEL = level;
	}

	public static void e(String msg) {
		log(msg, 0);
	}

	public static void e(Exception ex) {
		log(Log.getStackTraceString(ex), 0);
	}

	public static void i(String msg) {
		log(msg, 1);
	}

	public static void d(String msg) {
		log(msg, 2);
	}

	/**
	 * Level 0 is error, 1 is info and 2 is debug. ERROR prints errors only, INFO adds info, and
	 * DEBUG prints all three.
	 */
	private static void log(String msg, int level) {
		if (msg != "" && LOG_LEVEL != ValnoraLogLevel.NONE) {
			switch (level) {
			case 0:
				android.util.Log.e(TAG, msg);
				break;
			case 1:
				if (LOG_LEVEL == ValnoraLogLevel.INFO || LOG_LEVEL == ValnoraLogLevel.DEBUG)
					android.util.Log.i(TAG, msg);
				break;
			case 2:
				if (LOG_LEVEL == ValnoraLogLevel.DEBUG)
					android.util.Log.d(TAG, msg);
				break;
			}
		}
	}

	public enum ValnoraLogLevel {
		DEBUG,
		INFO,
		ERROR,
		NONE
	}
}
