package af;

import java.util.List;
import java.util.concurrent.Future;

/**
 * Stand-in for the outside ad SDK's service interface.
 */
public interface AdService {
    Future<List<AdItem>> requestAds(ContentInfo content, String adId);
}
