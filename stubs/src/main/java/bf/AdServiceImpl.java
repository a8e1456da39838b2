package bf;

import android.content.Context;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

import af.AdItem;
import af.AdService;
import af.ContentInfo;

/**
 * Stand-in for the outside ad SDK's service (not in the Maven registry, no ad server here): every
 * request completes at once with no ads.
 */
public class AdServiceImpl implements AdService {
    public AdServiceImpl(Context context, String configuration) {
    }

    @Override
    public Future<List<AdItem>> requestAds(ContentInfo content, String adId) {
        return CompletableFuture.completedFuture(Collections.<AdItem>emptyList());
    }
}
