package app.media;

import app.player.Thumbnail;
import androidx.media3.common.C;
import androidx.media3.common.DrmInitData;
import androidx.media3.common.Format;
import androidx.media3.common.util.Log;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.dash.BaseUrlExclusionList;
import androidx.media3.exoplayer.dash.DashSegmentIndex;
import androidx.media3.exoplayer.dash.manifest.AdaptationSet;
import androidx.media3.exoplayer.dash.manifest.DashManifest;
import androidx.media3.exoplayer.dash.manifest.Period;
import androidx.media3.exoplayer.dash.manifest.RangedUri;
import androidx.media3.exoplayer.dash.manifest.Representation;

import java.util.List;
import java.util.UUID;

/**
 *  Utilities for handling DASH manifests.
 */
class DashManifestUtils {

    private static final String TAG = "DashManifestUtils";

    /**
     * Returns the first key ID found in "cenc" scheme data in the period, upper-cased. Gives null
     * when the period index is out of range or nothing parses.
     */
    static String extractFirstDefaultKeyId(DashManifest dashManifest, int periodIndex) {
        Period period;
        try {
            period = dashManifest.getPeriod(periodIndex);
        } catch (IndexOutOfBoundsException e) {
            Log.d(TAG, "extractFirstDefaultKID: unable to get period with index " + periodIndex + " from manifest", e);
            return null;
        }
        List<AdaptationSet> adS = period.adaptationSets;

        for (AdaptationSet iSet : adS) {
            for (Representation representelement : iSet.representations) {

                DrmInitData initData = representelement.format.drmInitData;
                if (initData == null) {
                    continue;
                }
                for (int schemeDataIndex = 0; schemeDataIndex < initData.schemeDataCount; schemeDataIndex++) {

                    if ("cenc".equals(initData.schemeType)) {
                        DrmInitData.SchemeData schemeData = initData.get(schemeDataIndex);
                        try {
                            return parseKeyIdFromPssh(schemeData.data).toString().toUpperCase();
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
        parsableByteArray.setPosition(28);
        // a version 0 box has no key ID list
        if (pssh[8] == 0) {
            throw new IllegalArgumentException("Data doesn't contain any keyIds");
        }

        // fail safety check, kids count must not be 0
        int keyIdsCount = parsableByteArray.readInt();

        // A zero count throws IllegalArgumentException, which extractFirstDefaultKeyId catches
        // before moving on.
        if (keyIdsCount == 0) {
           throw new IllegalArgumentException("Data doesn't contain any keyIds");
        }

        // read the first 16-byte key ID as two longs
        long uuidMostSigBits = parsableByteArray.readLong();
        long uuidLeastSigBits = parsableByteArray.readLong();

        // put them together
        return new UUID(uuidMostSigBits, uuidLeastSigBits);
    }

    /**
     * Checks periods in order and returns the first thumbnail from a period covering positionMs,
     * or null if there is none.
     */
    static Thumbnail extractThumbnail(DashManifest dashManifest, long positionMs, long bitrateEstimate) {
        Log.d(TAG, "extractThumbnailsFromDynamicManifest: positionMs|bitrateEstimate " + positionMs + " |" + bitrateEstimate);
        // get current period
        for (int i = 0; i < dashManifest.getPeriodCount(); ++i) {
            Period period = dashManifest.getPeriod(i);
            long periodStartTimeUs = getPeriodStartTimeUs(dashManifest, period);
            long periodDurationUs = getPeriodDurationUs(dashManifest, period, i);
            if (isOutOfRange(positionMs, periodStartTimeUs, periodDurationUs)) {
                continue;
            }
            for (int adaptationSetIndex = 0; adaptationSetIndex < period.adaptationSets.size(); adaptationSetIndex++) {
                AdaptationSet adaptationSet = period.adaptationSets.get(adaptationSetIndex);
                if (C.TRACK_TYPE_IMAGE == adaptationSet.type) {
                    Representation rep = selectRepresentation(
                            adaptationSet.representations, bitrateEstimate);
                    if (rep == null) {
                        Log.w(TAG, "thumbnail: no representation for image adaptation set");
                        continue;
                    }
                    DashSegmentIndex dashSegmentIndex = rep.getIndex();
                    if (dashSegmentIndex == null) {
                        Log.w(TAG, "thumbnail: no dash index for representation");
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
     * Gives the next period's startMs, or dashManifest.durationMs for the last period, minus this period's startMs.
     * Example: 25000000 - 10000000 = 15000000. The sentinel -9223372036854775807 is returned
     * unchanged.
     */
    static long getPeriodDurationUs(DashManifest dashManifest, Period period, int periodIndex) {
        long periodEndMs;
        if (periodIndex == dashManifest.getPeriodCount() - 1) {
            periodEndMs = dashManifest.durationMs;
            if (periodEndMs == C.TIME_UNSET) {
                return C.TIME_UNSET;
            }
        } else {
            periodEndMs = dashManifest.getPeriod(periodIndex + 1).startMs;
        }
        return periodEndMs - period.startMs;
    }

    /**
     * An unset availabilityStartTimeMs (the sentinel) counts as 0. Example: 5000 and a period startMs of 2000
     * give 7000.
     */
    static long getPeriodStartTimeUs(DashManifest dashManifest, Period period) {
        long availabilityStartTimeMs = dashManifest.availabilityStartTimeMs;
        if (availabilityStartTimeMs == C.TIME_UNSET) {
            availabilityStartTimeMs = 0;
        }
        return availabilityStartTimeMs + period.startMs;
    }

    static Thumbnail getThumbnailFromSegment(Representation representation, DashSegmentIndex dashSegmentIndex, long positionMs, long periodStartTimeUs, long periodDurationUs) {
        String baseUrl = Util.castNonNull(new BaseUrlExclusionList().selectBaseUrl(representation.baseUrls)).url;

        Format format = representation.format;
        int width = format.width;
        int height = format.height;
        int tileCountVertical = format.tileCountVertical;
        int tileCountHorizontal = format.tileCountHorizontal;
        long microsPerMilli = 1000;
        // Position relative to the period start, scaled by 1000.
        long positionUs = (positionMs - periodStartTimeUs) * microsPerMilli;
        long durationUs = periodDurationUs * microsPerMilli;
        long firstSegmentNum = dashSegmentIndex.getFirstSegmentNum();
        long segmentNum = dashSegmentIndex.getSegmentNum(positionUs, durationUs);
        long segmentCount = dashSegmentIndex.getSegmentCount(durationUs);
        // The upper bound is inclusive, so segmentNum may equal firstSegmentNum + segmentCount.
        if (segmentNum < firstSegmentNum || segmentNum > firstSegmentNum + segmentCount) {
            Log.w(TAG,
                    "thumbnail: segmentNumber number out of period range: "
                            + firstSegmentNum
                            + '|'
                            + segmentNum
                            + '|'
                            + (firstSegmentNum + segmentCount));
            return null;
        }
        RangedUri segment = dashSegmentIndex.getSegmentUrl(segmentNum);
        if (segment == null) {
            Log.w(TAG, "thumbnail: segmentRangedUri not set for segmentNumber" + segmentNum);
            return null;
        }

        long segmentStartTime = dashSegmentIndex.getTimeUs(segmentNum);
        long timeInSegmentUs = positionUs - segmentStartTime;
        String segmentUrl = segment.resolveUriString(baseUrl);
        // Splits the segment time into tileCountVertical * tileCountHorizontal equal tiles, counted row by row with tileCountHorizontal per row.
        // Example: a segment duration of 10000000 with tileCountVertical = 2 and tileCountHorizontal = 5 gives 1000000 per tile. 3500000 into the
        // segment is tile 3, so tileI is 3 and tileJ is 0.
        double tileDuration = (double) dashSegmentIndex.getDurationUs(segmentNum, durationUs) / (tileCountVertical * tileCountHorizontal);
        long tileIndex = (long)Math.floor(timeInSegmentUs / tileDuration);
        int tileJ = (int)(tileIndex / tileCountHorizontal);
        int tileI = (int)(tileIndex % tileCountHorizontal);

        // Tiles are width / tileCountHorizontal wide and height / tileCountVertical high. Example: width = 1000 and height = 400 give 200 by 200
        // tiles, with tile 3 at x 600, y 0. A zero tileCountVertical or tileCountHorizontal makes these divisions throw
        // ArithmeticException.
        Thumbnail thumbnail =
                new Thumbnail(segmentUrl, width / tileCountHorizontal, height / tileCountVertical, tileI * (width / tileCountHorizontal), tileJ * (height / tileCountVertical));
        Log.d(TAG, "thumbnail: " + thumbnail);
        return thumbnail;
    }

    /**
     * The sentinel duration is never out of range. Otherwise the range is half-open: start 0 and
     * duration 10 keep 9 and reject 10.
     */
    static boolean isOutOfRange(long positionMs, long startTimeUs, long durationUs) {
        return durationUs != C.TIME_UNSET
                && (startTimeUs > positionMs || positionMs - startTimeUs >= durationUs);
    }

    /**
     * Gives null for an empty list. Otherwise starts from the first entry and moves to any later
     * one whose format bitrate is within bitrateEstimate and not below the current pick; ties go to the later
     * entry. A first entry above the estimate can remain: first 500, estimate 300 and another 200
     * keep 500.
     */
    static Representation selectRepresentation(List<Representation> representations, long bitrateEstimate) {
        Log.d(TAG, "selectRepresentation: bitrate: " + bitrateEstimate);
        if (representations.size() == 0) {
            return null;
        }
        Representation rep = representations.get(0);

        for (int i = 1; i < representations.size(); i++) {
            Representation curRep = representations.get(i);

            // take the highest bitrate that does not exceed the estimate
            if (curRep.format.bitrate <= bitrateEstimate
                    && curRep.format.bitrate >= rep.format.bitrate) {
                rep = curRep;
            }
        }
        return rep;
    }
}
