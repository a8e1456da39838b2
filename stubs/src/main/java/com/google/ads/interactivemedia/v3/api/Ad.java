// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3, not served by the Maven registry):
// only the members this code calls.
package com.google.ads.interactivemedia.v3.api;

public interface Ad {
    String getAdId();

    String getTitle();

    double getDuration();

    AdPodInfo getAdPodInfo();
}
