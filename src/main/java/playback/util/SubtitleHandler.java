package playback.util;

/**
 * Renders subtitles for an OEM platform; OemSystemModule.createSubtitleHandler gives none here.
 */
public interface SubtitleHandler {
}
