// Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3, not served by the registry
// here). No ad server can be reached: every ad request fails at once with an AdErrorEvent, so
// the player goes on with the content.
package com.google.ads.interactivemedia.v3.api;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;

public class AdsRequest {
    private String adTagUrl;
    private String adsResponse;
    private boolean adWillAutoPlay;
    private ContentProgressProvider contentProgressProvider;

    public String getAdTagUrl() { return adTagUrl; }
    public void setAdTagUrl(String adTagUrl) { this.adTagUrl = adTagUrl; }
    public String getAdsResponse() { return adsResponse; }
    public void setAdsResponse(String adsResponse) { this.adsResponse = adsResponse; }
    public boolean isAdWillAutoPlay() { return adWillAutoPlay; }
    public void setAdWillAutoPlay(boolean adWillAutoPlay) { this.adWillAutoPlay = adWillAutoPlay; }
    public ContentProgressProvider getContentProgressProvider() { return contentProgressProvider; }
    public void setContentProgressProvider(ContentProgressProvider provider) { this.contentProgressProvider = provider; }
}
