/*
 * Wraps another Player so that each call is handed to the shared TaskExecutor instead of running
 * on the caller's thread. Setters and commands go through execute and return without a result.
 * Getters go through executeAndWait and read the value that a lambda stored once that call
 * returns. Each public method has a private run* twin that makes the single delegate call.
 * PlayerFactory builds the delegate, sets its options and prepares it before wrapping, then passes
 * the wrapper to the DRM handler as its callback.
 */
package app.player;

import android.graphics.Rect;

import app.drm.DrmInterceptor;

import com.bratator.react.video.NativePlayerView;

import app.core.PlayerError;
import app.core.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

public class AsyncPlayer implements Player {
    /**
     * The real player; every call except getSource reaches it only from a task handed to the
     * executor.
     */
    private final Player delegate;
    private final TaskExecutor executor;
    public AsyncPlayer(Player delegate) {
        this.delegate = delegate;
        // The executor is the process-wide instance, so every AsyncPlayer submits its tasks to the
        // same executor.
        this.executor = TaskExecutor.getInstance();
    }

    @Override
    public void prepare() {
        // The wrapped player is prepared before it gets wrapped.
    }

    @Override
    public void setDrmHandler(DrmInterceptor drmHandler) {
        // Returns as soon as the task is submitted, without waiting for the delegate to receive
        // the handler.
        executor.execute(() -> runSetDrmHandler(drmHandler));
    }

    private void runSetDrmHandler(DrmInterceptor drmHandler) {
        delegate.setDrmHandler(drmHandler);
    }

    @Override
    public DrmInterceptor getDrmHandler() {
        // A lambda may capture only effectively final locals, so a one-element array is the slot
        // the task writes its result into; every getter below uses the same pattern.
        DrmInterceptor[] holder = new DrmInterceptor[1];
        executor.executeAndWait(() -> runGetDrmHandler(holder));

        // Holds null if the task left the slot unset.
        return holder[0];
    }

    private void runGetDrmHandler(DrmInterceptor[] holder) {
        holder[0] = delegate.getDrmHandler();
    }

    @Override
    public void setSource(MediaSource source) {
        executor.execute(() -> runSetSource(source));
    }

    private void runSetSource(MediaSource source) {
        delegate.setSource(source);
    }

    @Override
    public MediaSource getSource() {
        // Unlike the other getters, this reads the delegate directly on the caller's thread
        // without going through the executor.
        return delegate.getSource();
    }

    @Override
    public String getSourceUrl() {
        String[] holder = new String[1];
        executor.executeAndWait(() -> runGetSourceUrl(holder));

        return holder[0];
    }

    private void runGetSourceUrl(String[] holder) {
        holder[0] = delegate.getSourceUrl();
    }

    @Override
    public void setAudioMuted(boolean muted) {
        executor.execute(() -> runSetAudioMuted(muted));
    }

    private void runSetAudioMuted(boolean muted) {
        delegate.setAudioMuted(muted);
    }

    @Override
    public void setVolume(Float volume) {
        executor.execute(() -> runSetVolume(volume));
    }

    private void runSetVolume(Float volume) {
        delegate.setVolume(volume);
    }

    @Override
    public void fadeVolume(float target, long duration) {
        executor.execute(() -> runFadeVolume(target, duration));
    }

    private void runFadeVolume(float target, long duration) {
        delegate.fadeVolume(target, duration);
    }

    @Override
    public Rect getVideoRect() {
        Rect[] rectHolder = new Rect[1];
        executor.executeAndWait(() -> runGetVideoRect(rectHolder));

        // This is the Rect object the delegate returned; no copy is made here.
        return rectHolder[0];
    }

    private void runGetVideoRect(Rect[] rectHolder) {
        rectHolder[0] = delegate.getVideoRect();
    }

    @Override
    public void setVideoRect(Rect rect) {
        executor.execute(() -> runSetVideoRect(rect));
    }

    private void runSetVideoRect(Rect rect) {
        delegate.setVideoRect(rect);
    }

    @Override
    public void setVideoViews(NativePlayerView view, NativePlayerView overlay) {
        executor.execute(() -> runSetVideoViews(view, overlay));
    }

    private void runSetVideoViews(NativePlayerView view, NativePlayerView overlay) {
        delegate.setVideoViews(view, overlay);
    }

    @Override
    public void addListener(PlayerListener listener) {
        executor.execute(() -> runAddListener(listener));
    }

    private void runAddListener(PlayerListener listener) {
        delegate.addListener(listener);
    }

    @Override
    public void removeListener(PlayerListener listener) {
        executor.execute(() -> runRemoveListener(listener));
    }

    private void runRemoveListener(PlayerListener listener) {
        delegate.removeListener(listener);
    }

    @Override
    public void setLooping(boolean isLooping) {
        executor.execute(() -> runSetLooping(isLooping));
    }

    private void runSetLooping(boolean isLooping) {
        delegate.setLooping(isLooping);
    }

    @Override
    public void start() {
        executor.execute(() -> runStart());
    }

    private void runStart() {
        delegate.start();
    }

    @Override
    public void release() {
        // PlayerFactory.releasePlayer calls this and then gives up audio focus.
        executor.execute(() -> runRelease());
    }

    private void runRelease() {
        delegate.release();
    }

    @Override
    public void setErrorCallback(PlayerError error) {
        executor.execute(() -> runSetErrorCallback(error));
    }

    private void runSetErrorCallback(PlayerError error) {
        delegate.setErrorCallback(error);
    }

    @Override
    public boolean isPlaying() {
        // The slot starts as false, so false is returned if the task leaves it unset.
        boolean[] holder = new boolean[1];
        executor.executeAndWait(() -> runIsPlaying(holder));

        return holder[0];
    }

    private void runIsPlaying(boolean[] holder) {
        holder[0] = delegate.isPlaying();
    }

    @Override
    public PlaybackPosition getQuality() {
        PlaybackPosition[] holder = new PlaybackPosition[1];
        executor.executeAndWait(() -> runGetQuality(holder));

        return holder[0];
    }

    private void runGetQuality(PlaybackPosition[] holder) {
        holder[0] = delegate.getQuality();
    }

    @Override
    public List<Subtitle> getSubtitles() {
        // Results are copied into a list created here, so the caller's list is separate from the
        // delegate's; addAll needs a non-null list from the delegate, or it throws
        // NullPointerException inside the task.
        List<Subtitle> subtitles = new ArrayList<>();
        executor.executeAndWait(() -> runGetSubtitles(subtitles));

        return subtitles;
    }

    private void runGetSubtitles(List<Subtitle> subtitles) {
        subtitles.addAll(delegate.getSubtitles());
    }

    @Override
    public boolean selectSubtitle(Subtitle subtitle) {
        boolean[] holder = new boolean[1];
        // The selection itself runs inside the waited task, so the returned flag is the delegate's
        // own answer.
        executor.executeAndWait(() -> runSelectSubtitle(holder, subtitle));

        return holder[0];
    }

    private void runSelectSubtitle(boolean[] holder, Subtitle subtitle) {
        holder[0] = delegate.selectSubtitle(subtitle);
    }

    @Override
    public List<Track> getTracks() {
        // Same copy into a fresh list as in getSubtitles.
        List<Track> tracks = new ArrayList<>();
        executor.executeAndWait(() -> runGetTracks(tracks));

        return tracks;
    }

    private void runGetTracks(List<Track> tracks) {
        tracks.addAll(delegate.getTracks());
    }

    @Override
    public void setMaxBitrate(Integer maxBitrate) {
        executor.execute(() -> runSetMaxBitrate(maxBitrate));
    }

    private void runSetMaxBitrate(Integer maxBitrate) {
        delegate.setMaxBitrate(maxBitrate);
    }

    @Override
    public boolean selectTrack(Track track) {
        boolean[] holder = new boolean[1];
        executor.executeAndWait(() -> runSelectTrack(holder, track));

        return holder[0];
    }

    private void runSelectTrack(boolean[] holder, Track track) {
        holder[0] = delegate.selectTrack(track);
    }

    @Override
    public long getPosition() {
        // The slot starts at 0, and that is what comes back if the task does not set it.
        long[] holder = new long[1];
        executor.executeAndWait(() -> runGetPosition(holder));

        return holder[0];
    }

    private void runGetPosition(long[] holder) {
        holder[0] = delegate.getPosition();
    }

    @Override
    public void setPosition(long position) {
        executor.execute(() -> runSetPosition(position));
    }

    private void runSetPosition(long position) {
        delegate.setPosition(position);
    }

    @Override
    public long getDuration() {
        long[] holder = new long[1];
        executor.executeAndWait(() -> runGetDuration(holder));

        return holder[0];
    }

    private void runGetDuration(long[] holder) {
        holder[0] = delegate.getDuration();
    }

    @Override
    public void setSegment(long startAt, long duration) {
        executor.execute(() -> runSetSegment(startAt, duration));
    }

    private void runSetSegment(long startAt, long duration) {
        delegate.setSegment(startAt, duration);
    }

    @Override
    public Thumbnail getThumbnail(long position) {
        Thumbnail[] thumbnailHolder = new Thumbnail[1];
        // The position is captured by value, so the caller changing its variable afterwards does
        // not change the request.
        executor.executeAndWait(() -> runGetThumbnail(thumbnailHolder, position));

        return thumbnailHolder[0];
    }

    private void runGetThumbnail(Thumbnail[] thumbnailHolder, long position) {
        thumbnailHolder[0] = delegate.getThumbnail(position);
    }

    @Override
    public void setOptions(MediaOptions options) {
        executor.execute(() -> runSetOptions(options));
    }

    private void runSetOptions(MediaOptions options) {
        delegate.setOptions(options);
    }

    @Override
    public void load(String url, StreamType type) {
        // url and type are captured at call time and reach the delegate's load unchanged.
        executor.execute(() -> runLoad(url, type));
    }

    private void runLoad(String url, StreamType type) {
        delegate.load(url, type);
    }
}
