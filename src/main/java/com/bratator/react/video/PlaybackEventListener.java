/*
 * Turns player callbacks into JavaScript event maps. Each override builds an event object tagged
 * with the player's source key and id, converts it with toWritableMap, and hands it to the
 * EventSink given at construction. State-only callbacks go through sendMediaEvent as UrlEvent
 * types that also carry the session id. Error, track, subtitle, resolution, bitrate and
 * visual-seek callbacks build their own event classes with the lists and current index. Log lines
 * use NativePlayerModule's simple name as the tag.
 */
package com.bratator.react.video;

import android.util.Log;

import com.facebook.react.bridge.WritableMap;

import app.player.PlayerListenerAdapter;
import app.player.Subtitle;
import app.player.Track;
import app.player.VideoSize;
import app.player2.PlayerManager;

import app.event.AudioLanguagesChangedEvent;
import app.event.BitrateChangedEvent;
import app.event.ErrorEvent;
import app.event.SubtitlesChangedEvent;
import app.event.UrlEvent;
import app.event.VideoResolutionsChangedEvent;
import app.event.VisualSeekSupportedEvent;

import app.core.PlayerError;

import java.util.List;

class PlaybackEventListener extends PlayerListenerAdapter {
  private static final String logTag = NativePlayerModule.class.getSimpleName();

  private final int playerId;
  private final String sessionId;
  private final PlayerManager.PlayerType source;
  /**
   * Receives each converted event; PlaybackEventEmitter passes its emitEvent here, so events reach
   * JavaScript as "playbackEvent".
   */
  private final EventSink eventSink;

  PlaybackEventListener(int playerId, String sessionId, PlayerManager.PlayerType source, EventSink eventSink) {
    this.playerId = playerId;
    this.sessionId = sessionId;
    this.source = source;
    this.eventSink = eventSink;
  }

  /**
   * Wraps the type with source key, session id and player id; only these UrlEvent-based callbacks
   * carry the session id.
   */
  private void sendMediaEvent(UrlEvent.EventType eventType) {
    Log.d(logTag, "sendMediaEvent: " + eventType.getEventName());

    eventSink.send(new UrlEvent(source.getKey(), sessionId, eventType, playerId).toWritableMap());
  }

  @Override
  public void onBufferingStarted() {
    sendMediaEvent(UrlEvent.EventType.AUDIO_ENABLED);
  }

  @Override
  public void onBufferingEnded() {
    sendMediaEvent(UrlEvent.EventType.BUFFERED);
  }

  @Override
  public void onPlaybackReady() {
    sendMediaEvent(UrlEvent.EventType.DRM_KEY_SET);
  }

  @Override
  public void onError(PlayerError error) {
    Log.d(logTag, "onError(): code = " + error);

    // The error's code and details go out as separate fields, with no session id.
    eventSink.send(new ErrorEvent(source.getKey(), error.getCode(), playerId, error.getDetails()).toWritableMap());
  }

  @Override
  public void onResolutionsAvailable(List<VideoSize> videoSizes, int currentIndex) {
    Log.d(logTag, "onVideoTracksChanged: current: " + currentIndex);

    // The full list and current index are passed through unchanged; the same pattern holds for the
    // subtitle and audio track events.
    eventSink.send(new VideoResolutionsChangedEvent(source.getKey(), videoSizes, currentIndex, playerId).toWritableMap());
  }

  @Override
  public void onPlaybackEnded() {
    sendMediaEvent(UrlEvent.EventType.EOS);
  }

  @Override
  public void onSubtitlesChanged(List<Subtitle> subtitles, int currentIndex) {
    Log.d(logTag, "onSubtitleTracksChanged: current: " + currentIndex);

    eventSink.send(new SubtitlesChangedEvent(source.getKey(), subtitles, currentIndex, playerId).toWritableMap());
  }

  @Override
  public void onPlayingChanged(boolean supported) {
    Log.d(logTag, "onThumbnailsSupported: supported: " + supported);

    eventSink.send(new VisualSeekSupportedEvent(source.getKey(), playerId, supported).toWritableMap());
  }

  @Override
  public void onTrackIndexChanged(int currentIndex) {
    Log.d(logTag, "onBitrateChanged: " + currentIndex);

    eventSink.send(new BitrateChangedEvent(source.getKey(), currentIndex, playerId).toWritableMap());
  }

  @Override
  public void onSeekCompleted() {
    sendMediaEvent(UrlEvent.EventType.READY);
  }

  @Override
  public void onTracksChanged(List<Track> audioTracks, int currentIndexAudio) {
    Log.d(logTag, "onAudioTracksChanged: current: " + currentIndexAudio);

    eventSink.send(new AudioLanguagesChangedEvent(source.getKey(), audioTracks, currentIndexAudio, playerId).toWritableMap());
  }

  @Override
  public void onFirstFrame() {
    sendMediaEvent(UrlEvent.EventType.BUFFERING);
  }

  @Override
  public void onPaused() {
    sendMediaEvent(UrlEvent.EventType.BOS);
  }

  @Override
  public void onStop() {
    sendMediaEvent(UrlEvent.EventType.STOPPED);
  }

  /**
   * A single-method sink, so the listener needs no React context; a method reference such as
   * emitEvent fits it.
   */
  interface EventSink {
    void send(WritableMap event);
  }
}
