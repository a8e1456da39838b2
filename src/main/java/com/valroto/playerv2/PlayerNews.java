/*
 * A news video player built on ExoView, with one pause ImageButton bound through ButterKnife that
 * toggles playback. Each override runs the base behaviour first and then swaps the button icon.
 * The pause icon shows while playing, after play or changeEvent. The play icon shows after pause
 * or when playback finishes.
 */
package com.valroto.playerv2;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.valroto.olympics.R;
import com.valroto.playerv2.ExoCore.ExoView;

public class PlayerNews extends ExoView {
    Context context;
    @BindView(R.id.pause)
    ImageButton pause;
    public PlayerNews(Context context, Intent intent){
        super(context, intent);
    }

    @OnClick(R.id.pause)
    void pausePlay(){
        // The toggle follows isPlayingNow from ExoView, so the icon tracks whatever state the base
        // reports at click time.
        if(isPlayingNow()){
            pause();
        }else{
            play();
        }
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.news_player;
    }

    @Override
    public void releasePlayer() {
        super.releasePlayer();
    }

    @Override
    public void play() {
        super.play();
        pause.setImageResource(R.drawable.vc_playerpausebutton);
    }

    @Override
    public void pause() {
        super.pause();
        pause.setImageResource(R.drawable.vc_playerplaybutton);
    }

    @Override
    public void initPlayer() {
        super.initPlayer();
    }

    @Override
    public void changeEvent(Intent intent) {
        super.changeEvent(intent);
        pause.setImageResource(R.drawable.vc_playerpausebutton);
    }

    @Override
    public void playbackFinish() {
        super.playbackFinish();
        pause.setImageResource(R.drawable.vc_playerplaybutton);
    }
}
