/*
 * Checks getAds on the ads bridge module through a JsHost that registers AdsPackage. Well-formed
 * content with an ad id resolves with an empty array, and content whose rating is null is
 * rejected. Each test builds its own module and content map, so editing one map never reaches the
 * other test.
 */
package com.bratator.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bratator.JsHost;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReadableArray;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NativeAdsModuleTest {

    private NativeAdsModule module() {
        return new JsHost(RuntimeEnvironment.getApplication())
                .addPackages(Collections.singletonList(new AdsPackage()))
                .module(NativeAdsModule.class);
    }

    private static JavaOnlyMap content() {
        return JavaOnlyMap.of("id", "c1", "rating", "PG", "genres", JavaOnlyArray.of("drama"), "duration", 60);
    }

    @Test
    public void getAdsResolvesWithTheServicesAds() {
        final JsHost.JsPromise promise = new JsHost.JsPromise();
        module().getAds(JavaOnlyMap.of("content", content(), "adId", "preroll"), promise);
        assertTrue(promise.settled && !promise.rejected());
        // The resolved value is a ReadableArray, and for this content it has zero entries.
        assertEquals(0, ((ReadableArray) promise.value).size());
    }

    @Test
    public void getAdsRejectsContentWithoutRating() {
        final JavaOnlyMap content = content();
        // The rating key stays in the map with a null value, so only the rating differs from the
        // content in the resolving test.
        content.putNull("rating");
        final JsHost.JsPromise promise = new JsHost.JsPromise();
        module().getAds(JavaOnlyMap.of("content", content, "adId", "preroll"), promise);
        assertTrue(promise.rejected());
    }
}
