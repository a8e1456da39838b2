/*
 * Builds the ad request that the interstitial and banner loaders share, marking two devices as
 * test devices.
 */
package com.valroto.olympics.utils.admanager;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

public class DfpTools {
	
	public static PublisherAdRequest getPublisherAdRequest() {
		
		PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
		
		builder.addTestDevice("579E4E5A3E68F56FBF68B47BEF3FE74C")		
				.addTestDevice("05F6E8F2174D88B2EDAD9DB9B6CBB4B2")
				;
		return builder.build();

	}
	
}
