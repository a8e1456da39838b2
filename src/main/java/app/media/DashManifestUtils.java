package app.media;

import app.player.Thumbnail;
import f1.DashSegmentIndex;
import f1.b_2;
import g1.AdaptationSet;
import g1.DashManifest;
import g1.Period;
import g1.RangedUri;
import g1.Representation;

import java.util.List;
import java.util.UUID;

import t0.DrmInitData;
import t0.Format;

import w0.Log;
import w0.ParsableByteArray;
import w0.t0_2;

/**
 *  Utilities for handling DASH manifests.
 */
class DashManifestUtils {

    private static final String TAG = "DashManifestUtils";

    /**
     * Returns the first key ID found in "cenc" scheme data in the period, upper-cased. Gives null
     * when the period index is out of range or nothing parses.
     */
    static String extractFirstDefaultKeyId(DashManifest dashManifest, int period) {
        Period period_;
        try {
            period_ = dashManifest.d(period);
        } catch (IndexOutOfBoundsException e) {
            Log.d(TAG, "extractFirstDefaultKID: unable to get period with index " + period + " from manifest", e);
            return null;
        }
        List<AdaptationSet> adS = period_.c;

        for (AdaptationSet iSet : adS) {
            for (Representation representelement : iSet.c) {

                DrmInitData initData = representelement.b.p;
                if (initData == null) {
                    continue;
                }
                for (int i2 = 0; i2 < initData.k; i2++) {

                    boolean into = "cenc".equals(initData.j);
                    if (into) {
                        DrmInitData.SchemeData schemeData = initData.e(i2);
                        try {
                            String keyId = parseKeyIdFromPssh(schemeData.l).toString().toUpperCase();
                            return keyId;
                        } catch (IllegalArgumentException e) {
                            // A failed parse is only logged, and the next scheme data is tried.
                            Log.d(TAG, "extractFirstDefaultKID: error extracting first keyId from PSSH data", e);
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Parses the first key ID from a PSSH box.
     *
     */
    static UUID parseKeyIdFromPssh(byte[] pssh) {
        ParsableByteArray parsableByteArray = new ParsableByteArray(pssh);

        // jump to position 28 where the key ID count sits
        parsableByteArray.U(28);

        // fail safety check, kids count must not be 0
        int keyIdsCount = parsableByteArray.q();

        // A zero count throws IllegalArgumentException, which extractFirstDefaultKeyId catches
        // before moving on.
        if (keyIdsCount == 0) {
           throw new IllegalArgumentException("Data doesn't contain any keyIds");
        }

        // read the first 16-byte key ID as two longs
        long uuidMostSigBits = parsableByteArray.A();
        long uuidLeastSigBits = parsableByteArray.A();

        // put them together
        return new UUID(uuidMostSigBits, uuidLeastSigBits);
    }

    /**
     * Checks periods in order and returns the first thumbnail from a period covering positionMs,
     * or null if there is none.
     */
    static Thumbnail extractThumbnail(DashManifest dashManifest, long positionMs, long bitrateEstimate) {
        Log.b(TAG, "extractThumbnailsFromDynamicManifest: positionMs|bitrateEstimate " + positionMs + " |" + bitrateEstimate);
        // get current period
        for (int i = 0; i < dashManifest.e(); ++i) {
            Period period = dashManifest.d(i);
            long periodStartTimeUs = getPeriodStartTimeUs(dashManifest, period);
            long periodDurationUs = getPeriodDurationUs(dashManifest, period, i);
            if (isOutOfRange(positionMs, periodStartTimeUs, periodDurationUs)) {
                continue;
            }
            for (int adaptationSetIndex = 0; adaptationSetIndex < period.c.size(); adaptationSetIndex++) {
                AdaptationSet adaptationSet = period.c.get(adaptationSetIndex);
                if (4 == adaptationSet.b) {
                    Representation rep = selectRepresentation(
                            adaptationSet.c, bitrateEstimate);
                    if (rep == null) {
                        Log.c(TAG, "thumbnail: no representation for image adaptation set");
                        continue;
                    }
                    DashSegmentIndex dashSegmentIndex = rep.l();
                    if (dashSegmentIndex == null) {
                        Log.c(TAG, "thumbnail: no dash index for representation");
                        continue;
                    }

                    Thumbnail thumbnail =
                            getThumbnailFromSegment(rep, dashSegmentIndex, positionMs, periodStartTimeUs,periodDurationUs);
                    if (thumbnail != null) {
                        return thumbnail;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Gives the next period's b, or dashManifest.b for the last period, minus this period's b.
     * Example: 25000000 - 10000000 = 15000000. The sentinel -9223372036854775807 is returned
     * unchanged.
     */
    static long getPeriodDurationUs(DashManifest dashManifest, Period period, int i) {
        long j;
        if (i == dashManifest.e() - 1) {
            j = dashManifest.b;
            if (j == -9223372036854775807L) {
                return -9223372036854775807L;
            }
        } else {
            j = dashManifest.d(i + 1).b;
        }
        return j - period.b;
    }

    /**
     * An unset dashManifest.a (the sentinel) counts as 0. Example: a of 5000 and period b of 2000
     * give 7000.
     */
    static long getPeriodStartTimeUs(DashManifest dashManifest, Period period) {
        long j = dashManifest.a;
        if (j == -9223372036854775807L) {
            j = 0;
        }
        return j + period.b;
    }

    static Thumbnail getThumbnailFromSegment(Representation representation, DashSegmentIndex dashSegmentIndex, long positionMs, long periodStartTimeUs, long periodDurationUs) {
        String url = t0_2.i(new b_2().j(representation.c)).a;

        Format format = representation.b;
        int i = format.r;
        int i2 = format.s;
        int i3 = format.H;
        int i4 = format.G;
        long j = 1000;
        // Position relative to the period start, scaled by 1000.
        long positionUs = (positionMs - periodStartTimeUs) * j;
        long durationUs = periodDurationUs * j;
        long firstSegmentNum = dashSegmentIndex.h();
        long segmentNum = dashSegmentIndex.f(positionUs, durationUs);
        long segmentCount = dashSegmentIndex.i(durationUs);
        // The upper bound is inclusive, so segmentNum may equal firstSegmentNum + segmentCount.
        if (segmentNum < firstSegmentNum || segmentNum > firstSegmentNum + segmentCount) {
            Log.c(TAG,
                    "thumbnail: segmentNumber number out of period range: "
                            + firstSegmentNum
                            + '|'
                            + segmentNum
                            + '|'
                            + (firstSegmentNum + segmentCount));
            return null;
        }
        RangedUri segment = dashSegmentIndex.e(segmentNum);
        if (segment == null) {
            Log.c(TAG, "thumbnail: segmentRangedUri not set for segmentNumber" + segmentNum);
            return null;
        }

        long segmentStartTime = dashSegmentIndex.a(segmentNum);
        long timeInSegmentUs = positionUs - segmentStartTime;
        String url1 = segment.c(url);
        // Splits the segment time into i3 * i4 equal tiles, counted row by row with i4 per row.
        // Example: b of 10000000 with i3 = 2 and i4 = 5 gives 1000000 per tile. 3500000 into the
        // segment is tile 3, so tileI is 3 and tileJ is 0.
        double tileDuration = (double) dashSegmentIndex.b(segmentNum, -9223372036854775807L) / (i3 * i4);
        long tileIndex = (long)Math.floor((double)timeInSegmentUs / tileDuration);
        int tileJ = (int)(tileIndex / (long)i4);
        int tileI = (int)(tileIndex % (long)i4);

        // Tiles are i / i4 wide and i2 / i3 high. Example: i = 1000 and i2 = 400 give 200 by 200
        // tiles, with tile 3 at x 600, y 0. A zero i3 or i4 makes these divisions throw
        // ArithmeticException.
        Thumbnail thumbnail =
                new Thumbnail(url1, i / i4, i2 / i3, tileI * (i / i4), tileJ * (i2 / i3));
        Log.b(TAG, "thumbnail: " + thumbnail);
        return thumbnail;
    }

    /**
     * The sentinel duration is never out of range. Otherwise the range is half-open: start 0 and
     * duration 10 keep 9 and reject 10.
     */
    static boolean isOutOfRange(long positionMs, long startTimeUs, long durationUs) {
        return durationUs != -9223372036854775807L
                && (startTimeUs > positionMs || positionMs - startTimeUs >= durationUs);
    }

    /**
     * Gives null for an empty list. Otherwise starts from the first entry and moves to any later
     * one whose b.i is within bitrateEstimate and not below the current pick; ties go to the later
     * entry. A first entry above the estimate can remain: first 500, estimate 300 and another 200
     * keep 500.
     */
    static Representation selectRepresentation(List<Representation> representations, long bitrateEstimate) {
        Log.b(TAG, "selectRepresentation: bitrate: " + bitrateEstimate);
        if (representations.size() == 0) {
            return null;
        }
        Representation rep = representations.get(0);

        for (int i = 1; i < representations.size(); i++) {
            Representation curRep = representations.get(i);

            // take the highest bitrate that does not exceed the estimate
            if (curRep.b.i <= bitrateEstimate
                    && curRep.b.i >= rep.b.i) {
                rep = curRep;
            }
        }
        return rep;
    }
}
