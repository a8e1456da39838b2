/*
 * Checks connectivity whenever a broadcast arrives, or when checkStatus is called directly, using
 * a background AsyncTask in two steps: first whether the system reports an active connected
 * network, then whether a probe host's name resolves. The outcome is rebroadcast as a
 * CONNECTION_LISTENER intent with the value in the CONNECTION_STATUS extra, but only when it
 * differs from the static last_value_send shared by every check. An optional NetworkListener is
 * then told the result on the main thread, whether or not a broadcast went out.
 */
package com.valroto.olympics.utils.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import com.valroto.olympics.utils.FoxLogger;

public class ConnectionChangeReceiver extends BroadcastReceiver {
	public static final String CONNECTION_LISTENER = "com.ixtarex.foxsports.utils.CONNECTION_LISTENER";
	public static final String CONNECTION_STATUS = "CONNECTION_STATUS";
	static String TAG = ConnectionChangeReceiver.class.getSimpleName();
	/** The setting (system property) naming the host whose name is resolved to tell that the connection works. */
	public static final String SETTING_PROBE_HOST = "olympics.probe_host";
	
	public enum CONNECTION_VALUES {
		CONNECTION_OK, CONNECTION_ERROR
	};
	
	/**
	 * Starts as CONNECTION_OK, so a first check that also finds OK sends nothing; OK then ERROR
	 * broadcasts once, and a further ERROR sends nothing.
	 */
	private static CONNECTION_VALUES last_value_send = CONNECTION_VALUES.CONNECTION_OK;
	@Override
	public void onReceive(Context context, Intent intent) {
		checkStatus(context);
	}
	
	/**
	 * Callers must pass a non-null value, because equals is called on the stored value with it and
	 * the stored value then becomes it.
	 */
	static void connectionStatus(Context context, CONNECTION_VALUES value) {
		if (last_value_send == null || !last_value_send.equals(value)) {
			FoxLogger.d(TAG, "connectionStatus "+value);
			last_value_send = value;
			Intent intent = new Intent(CONNECTION_LISTENER);
			intent.putExtra(CONNECTION_STATUS, value);
			context.sendBroadcast(intent);
		}
	}

    public static void checkStatus(Context context) {
        checkStatus(context, null);
    }

	public static void checkStatus(Context context, NetworkListener done) {
		new AsyncTask<String, CONNECTION_VALUES, CONNECTION_VALUES>() {
            private NetworkListener done;
            private Context context;

            // Anonymous classes cannot declare constructors, so init stores the listener and
            // context and returns the task itself so execute can be chained.
            public AsyncTask<String, CONNECTION_VALUES, CONNECTION_VALUES> init(NetworkListener done, Context context) {
                this.done = done;
                this.context = context;
                return this;
            }

            @Override
			protected CONNECTION_VALUES doInBackground(String... arg) {
				boolean isConnected = isNetworkOnline(context);
				CONNECTION_VALUES value = CONNECTION_VALUES.CONNECTION_ERROR;
				if(isConnected){
					// Name resolution is attempted only when a network is reported connected;
					// otherwise the result stays CONNECTION_ERROR.
					if(isHostAvailable(arg[0]))value = CONNECTION_VALUES.CONNECTION_OK;
				}
				return value;
			}
			@Override
			protected void onPostExecute(CONNECTION_VALUES result) {
				// Runs on the main thread; the broadcast decision happens before the listener, and
				// the listener gets the result even when no broadcast is sent.
				connectionStatus(context, result);
                if(done != null)
                    done.complete(result);
			}
		}.init(done, context).execute(System.getProperty(SETTING_PROBE_HOST, "www.google.com"));
	}

	static boolean isNetworkOnline(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
		// No ConnectivityManager or no active network both count as offline.
		return info != null && info.isConnected();
	}

	/** Whether the host's name resolves, which needs a working connection. */
	static boolean isHostAvailable(String host) {
		try {
			// getByName blocks on a DNS lookup, so this runs only in doInBackground; any
			// exception, such as an unresolvable name, yields false.
			return java.net.InetAddress.getByName(host) != null;
		} catch (Exception e) {
			return false;
		}
	}

    /**
     * Returns CONNECTION_OK before any check has finished, since that is the initial value.
     */
    public static CONNECTION_VALUES getLastValueSend() {
        return last_value_send;
    }

	public interface  NetworkListener{
		public void complete(CONNECTION_VALUES value);
	}
}
