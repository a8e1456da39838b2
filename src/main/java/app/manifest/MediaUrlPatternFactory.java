/*
 * Builds the case-insensitive media-URI pattern for HlsParser's lazy field.
 */
package app.manifest;

import java.util.regex.Pattern;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MediaUrlPatternFactory extends Lambda<Pattern> implements Function0<Pattern> {
    public static final MediaUrlPatternFactory INSTANCE = new MediaUrlPatternFactory();

    MediaUrlPatternFactory() {
        super(0);
    }

    @Override
    public final Pattern invoke() {
        // E.g. "seg1.ts?x=1" yields group 1 "seg1.ts?x=1" and group 2 ".ts", while "seg1.tsx" does
        // not match.
        return Pattern.compile("(\\S*?(\\.m3u8|\\.m3u|\\.ts|\\.mp4|\\.m4s|\\.cmfv)(?:\\?\\S*|\\n|\\r|$))", Pattern.CASE_INSENSITIVE);
    }
}
