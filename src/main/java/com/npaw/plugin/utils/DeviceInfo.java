/*
 * Collects build, network and Wi-Fi details of the device into a string-to-string map, all during
 * construction. Each section runs in its own try block, so a failure partway keeps the keys
 * already put and the following sections still run. Network and Wi-Fi keys appear only when the
 * matching permission is granted and the system returns info. Values can be null where the
 * platform reports none, since HashMap accepts null values.
 */
package com.npaw.plugin.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.HashMap;

@TargetApi(9) public class DeviceInfo extends HashMap<String, String> {

	private static final long serialVersionUID = 1L;

	public DeviceInfo(Context context) {
		setBuildInfo();
		setNetworkInfo(context);
		setWifiInfo(context);
	}
	
	private void setBuildInfo() {
		try {
			put("os", "ANDROID");
			put("os_sdk", String.valueOf(android.os.Build.VERSION.SDK_INT));
			String codeName = android.os.Build.VERSION.CODENAME;
			// A CODENAME of "REL" marks a release build, so exactly one of os_release or os_code
			// is present.
			if ("REL".equals(codeName)) {
				put("os_release", android.os.Build.VERSION.RELEASE);
			} else {
				put("os_code", codeName);
			}
			put("board", android.os.Build.BOARD);
			put("bootloader", android.os.Build.BOOTLOADER);
			put("brand", android.os.Build.BRAND);
			put("cpu_abi", android.os.Build.CPU_ABI);
			put("cpu_abi2", android.os.Build.CPU_ABI2);
			put("device", android.os.Build.DEVICE);
			put("display", android.os.Build.DISPLAY);
			put("hardware", android.os.Build.HARDWARE);
			put("host", android.os.Build.HOST);
			put("id", android.os.Build.ID);
			put("manufacturer", android.os.Build.MANUFACTURER);
			put("model", android.os.Build.MODEL);
			put("product", android.os.Build.PRODUCT);
			put("serial", android.os.Build.SERIAL);
			put("type", android.os.Build.TYPE);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	private void setNetworkInfo(Context context) {
		try {
			// Without this permission none of the four network keys is added.
			if (checkPermissionGranted(context, "ACCESS_NETWORK_STATE")) {
				ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
				// When there is no active network, no network keys are added.
				if (networkInfo != null) {
					put("network_extra_info", networkInfo.getExtraInfo());
					put("is_roaming", String.valueOf(networkInfo.isRoaming()));
					put("network_type", networkInfo.getTypeName());
					put("network_subtype", networkInfo.getSubtypeName());
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	private void setWifiInfo(Context context) {
		try {
			if (checkPermissionGranted(context, "ACCESS_WIFI_STATE")) {
				WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				if (wifiInfo != null) {
					put("ip", getIpString(wifiInfo.getIpAddress()));
					// Link speed is stored with its unit, so 54 becomes "54Mbps".
					put("link_speed", wifiInfo.getLinkSpeed() + "Mbps");
					put("mac", wifiInfo.getMacAddress());
					put("bssid", wifiInfo.getBSSID());
					put("hidden_ssid", String.valueOf(wifiInfo.getHiddenSSID()));
					put("rssi", String.valueOf(wifiInfo.getRssi()));
					put("ssid", wifiInfo.getSSID());
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	private boolean checkPermissionGranted(Context context, String permission) {
		boolean allowed = false;
		try {
			// The short name gets the platform prefix, so "ACCESS_WIFI_STATE" is checked as
			// "android.permission.ACCESS_WIFI_STATE". Any exception counts as not granted.
			allowed = context.checkCallingOrSelfPermission("android.permission." + permission) == PackageManager.PERMISSION_GRANTED;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return allowed;
	}
	
	private String getIpString(int ipInt) {
		return (ipInt & 0xFF) + "." + ((ipInt >> 8) & 0xFF) + "." + ((ipInt >> 16) & 0xFF) + "." + ((ipInt >> 24) & 0xFF);
	}
	
}
