/*
 * Exposes analytics session hooks for an ExoPlayer session: creation, play, pause, resume, end,
 * ads, bitrate, errors and metadata changes. Every method body here is empty. The class keeps no
 * state, calls have no effect, and the private access check always returns false.
 */
package com.valroto.playerv2;

import android.content.Context;

import com.valroto.playerv2.data.MasterMetaData;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.upstream.BandwidthMeter;

import java.util.Map;

public class ValnoraExo2 {

    /**
     * Neither argument is stored, so no later call sees the context or the media.
     */
    public ValnoraExo2(Context context, MasterMetaData media) {
    }

    private boolean ValnoraHasAccess() {
        return false;
    }

    public void setError(ExoPlaybackException error) {
    }

    public void startAd(){
    }
    public void endAd(){
    }
    public void setBandwidthMeter(BandwidthMeter bm) {
    }
    public void createSesion(SimpleExoPlayer player) {
    }
    private void UpdateValnoraHasAccess() {
    }
    private void initValnora() {
    }
    public void changeMetadata(MasterMetaData media){
    }
    public void playHandler() {
    }
    public void pause(){
    }
    public void resume(){
    }
    public void joinHandler() {
    }
    public void pauseHandler() {
    }
    public void resumeHandler() {
    }
    public void endedHandler() {
    }
    public void updateBitrate(int bitrate, long startTime, long estimatedTime){
    }
    public void stopSession(SimpleExoPlayer exoPlayer){
    }
    private void ValnoraParams(Map<String, Object> map) {
    }

}
