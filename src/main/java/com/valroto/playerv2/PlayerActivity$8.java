/*
 * Receives the outcome of the access check and applies it to PlayerActivity's shared fields on the
 * UI thread. onFallback stores the FallbackCase, the key and the redirect URL, stops a selected
 * radio and shows the splash for that case. onContinue marks access as PLAY, stores the
 * concurrency metadata, puts the stream URL into the intent and starts the player. Both post
 * nothing when PlayerActivity.instance is null.
 */
package com.valroto.playerv2;

import android.net.Uri;
import android.view.View;

import com.valroto.olympics.playbackflowv2.modules.access.AccessResponse;
import com.valroto.olympics.utils.fallbacks.dynamicFallback.FallbackCase;
import com.valroto.playerv2.sharedPropieties.concurrency.ConcurrenceMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class PlayerActivity$8 implements AccessResponse {
    PlayerActivity$8( PlayerActivity activity){
        this.playerActivity=activity;
    }
    final PlayerActivity playerActivity;

    @Override
    public void onFallback(@NotNull FallbackCase fc, @Nullable String key, @Nullable String urlToRedirect) {

        // The static instance is checked on the calling thread before posting, so a null instance
        // means no UI work is queued at all.
        if(PlayerActivity.instance != null){
            playerActivity.runOnUiThread(()->{
                    playerActivity.onReload = false;
                    playerActivity.key_theplatform = key;
                    playerActivity.code_error = urlToRedirect;
                    playerActivity.hasAccess = fc;
                    // The radio player is stopped only when a radio manager exists and a radio is
                    // selected, so a null manager is tolerated.
                    if(playerActivity.radioManager != null && playerActivity.radioManager.radioIsSelected()){
                        playerActivity.radioManager.stopPlayer();
                    }
                    playerActivity.desbloquearAfa();
                    playerActivity.showSplashScreen(fc);
                    playerActivity.hideLoader();
            });
        }
    }
    @Override
    public void onContinue(@NotNull String url, @Nullable ConcurrenceMetadata concurrencia) {

        if(PlayerActivity.instance != null){
            playerActivity.runOnUiThread(()->{
                    playerActivity.onReload = false;
                    playerActivity.concurrence = concurrencia;
                    playerActivity.hasAccess = FallbackCase.PLAY;
                    /* No se refresca afa mientras este en el reproductor de radios */
                    if(
                        playerActivity.radioManager == null
                        || !playerActivity.radioManager.radioIsSelected()
                    ){
                        playerActivity.afaConcurrency.onNewIntent(playerActivity.concurrence);
                    }
                    playerActivity.simpleExoPlayerView.setVisibility(View.VISIBLE);
                    // The new URL must be in the intent data before initializePlayer runs, because
                    // this is the only way the callback hands the URL to the player.
                    playerActivity.getIntent().setData(Uri.parse(url));
                    playerActivity.showSplashScreen(playerActivity.hasAccess);
                    playerActivity.initializePlayer();
            });
        }
    }
}
