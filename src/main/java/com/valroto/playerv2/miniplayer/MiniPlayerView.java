/*
 * Adds error recovery on top of MiniPlayerService. On a playback error it first asks the subclass
 * for a fresh stream URL and restarts the player with it, and it allows one such retry until a
 * reload succeeds. When no retry is allowed, or the device is offline, it reports the failure to
 * New Relic (only when online), then shows the subclass's fallback view and passes the error to
 * onError. Subclasses supply the fallback view, the error handler and the way a new URL is
 * fetched.
 */
package com.valroto.playerv2.miniplayer;

import android.net.Uri;
import android.view.View;

import com.valroto.olympics.masters.MasterBaseActivity;
import com.valroto.playerv2.Helpers.ErrorPlaybackNewRelic;
import com.valroto.playerv2.Helpers.NewRelicHelper;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.upstream.HttpDataSource;

/**
 * Implement your own specific player within this class
 */
public abstract class MiniPlayerView  extends  MiniPlayerService {

    /**
     * Whether the next playback error may trigger a reload. It is cleared once a reload is
     * requested and set again only after a reload with a non-null URL restarts the player.
     */
    private boolean tryToReload = true;

    @Override
    public void onPlayerError(ExoPlaybackException e) {
        super.onPlayerError(e);
        // The reload path is taken only while online. Offline errors skip both the reload and the
        // New Relic report and go straight to the fallback.
        if (tryToReload && MasterBaseActivity.isConnected()) {
            tryToReload(new MiniPlayerSubscriber() {
                @Override
                public void onSucces(String url) {
                    if (url != null) {
                        // The new URL is written into the intent data before the player is
                        // released and rebuilt. The reporting branch below also reads that intent
                        // data as the reported URL.
                        getIntent().setData(Uri.parse(url));
                        releasePlayer();
                        initializePlayer();
                        tryToReload = true;
                    }else {
                        showError(getFallback());
                        onError(new Throwable("no url"));
                    }
                }

                @Override
                public void onErrorSubscriber(Throwable t) {
                    showError(getFallback());
                    onError(t);
                }
            });
            // Cleared after the reload is requested, so a further error before a successful reload
            // goes to the reporting branch instead of retrying again.
            tryToReload = false;
        } else {
            if (MasterBaseActivity.isConnected()) {
                String codeError = "-";
                // The HTTP status is taken only when the cause is an InvalidResponseCodeException.
                // For example, a 404 response gives codeError "404", which the switch maps to
                // error_playback_404; any other cause keeps "-" and maps to error_playback.
                if(e.getCause() instanceof HttpDataSource.InvalidResponseCodeException){
                    codeError = String.valueOf(((HttpDataSource.InvalidResponseCodeException)e.getCause()).responseCode);
                }
                String url = "-";
                if (getIntent()!= null && getIntent().getData()!= null){
                    url = getIntent().getData().toString();
                }
                NewRelicHelper.CodeErrorNewRelic code;
                switch (codeError){
                    case "403":
                        code = NewRelicHelper.CodeErrorNewRelic.error_playback_403;
                        break;
                    case "404":
                        code = NewRelicHelper.CodeErrorNewRelic.error_playback_404;
                        break;
                    default:
                        code = NewRelicHelper.CodeErrorNewRelic.error_playback;
                }
                // The cause's message is sent when present, otherwise an empty string; every other
                // report field is the same in both calls.
                if (e!=null && e.getCause()!= null && e.getCause().getMessage()!= null) {
                    NewRelicHelper.saveError(new ErrorPlaybackNewRelic(ErrorPlaybackNewRelic.TypeError.Playback.getValue(), entry.getTitle(), entry.getId(), e.getCause().getMessage(), codeError, url, getCameraId(), getCameraTitle(), code.getValue()), this);
                } else {
                    NewRelicHelper.saveError(new ErrorPlaybackNewRelic(ErrorPlaybackNewRelic.TypeError.Playback.getValue(), entry.getTitle(), entry.getId(), "", codeError, url, getCameraId(), getCameraTitle(), code.getValue()), this);
                }
            }
            showError(getFallback());
            onError(e);
        }
    }

    public abstract View getFallback();

    public abstract void onError(Throwable t);

    public abstract void tryToReload(MiniPlayerSubscriber subscriber);

    /**
     * Camera name and id are reported only for a multicam entry with a nonzero selected camera;
     * otherwise both are empty strings.
     */
    private String getCameraTitle(){
        return (entry.getCamSelected() != 0 && entry.multicam ? entry.getCameraSelected().name : "");
    }

    private String getCameraId(){
        return (entry.getCamSelected() != 0 && entry.multicam ? entry.getCameraSelected().id : "");
    }
}
