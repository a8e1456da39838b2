/*
 * Connects the view fields of FoxRadioDetailActivity to the views of its layout and clears them
 * again. bind first lets the parent binder fill the fields the parent owns. It then looks up each
 * of its own fields' views by R.id through the finder and casts each one to the field's type; the
 * string passed along names the field for the finder's messages. unbind mirrors this: it delegates
 * to the parent, then sets the same twelve fields to null, so any field added to bind needs a
 * matching line in unbind.
 */
package com.valroto.olympics.activies;

import android.view.View;

import com.valroto.olympics.base.viewbinder.ButterKnife;

import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterBaseActivity$$ViewBinder;

public class FoxRadioDetailActivity$$ViewBinder<T extends FoxRadioDetailActivity> extends MasterBaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The parent's bind runs first, so the fields declared in MasterBaseActivity are filled
        // before this class's own fields.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.tv_play_status, "field 'tv_play_status'");
        target.tv_play_status = finder.castView(view, R.id.tv_play_status, "field 'tv_play_status'");
        view = finder.findRequiredView(source, R.id.tv_country_name, "field 'tv_country_name'");
        target.tv_country_name = finder.castView(view, R.id.tv_country_name, "field 'tv_country_name'");
        view = finder.findRequiredView(source, R.id.tv_date_time, "field 'tv_date_time'");
        target.tv_date_time = finder.castView(view, R.id.tv_date_time, "field 'tv_date_time'");
        view = finder.findRequiredView(source, R.id.tv_feed_description, "field 'tv_feed_description'");
        target.tv_feed_description = finder.castView(view, R.id.tv_feed_description, "field 'tv_feed_description'");
        view = finder.findRequiredView(source, R.id.radio_status, "field 'radio_status'");
        target.radio_status = finder.castView(view, R.id.radio_status, "field 'radio_status'");
        // Here the field name differs from the id: fallback_progressbar is bound to
        // R.id.progressBar, and the message names the field rather than the id.
        view = finder.findRequiredView(source, R.id.progressBar, "field 'fallback_progressbar'");
        target.fallback_progressbar = finder.castView(view, R.id.progressBar, "field 'fallback_progressbar'");
        view = finder.findRequiredView(source, R.id.rl_play_pause, "field 'rl_play_pause'");
        target.rl_play_pause = finder.castView(view, R.id.rl_play_pause, "field 'rl_play_pause'");
        view = finder.findRequiredView(source, R.id.no_content, "field 'no_content'");
        target.no_content = finder.castView(view, R.id.no_content, "field 'no_content'");
        view = finder.findRequiredView(source, R.id.buttonsRadio, "field 'buttonsRadio'");
        target.buttonsRadio = finder.castView(view, R.id.buttonsRadio, "field 'buttonsRadio'");
        view = finder.findRequiredView(source, R.id.iv_feed_thumb, "field 'iv_feed_thumb'");
        target.iv_feed_thumb = finder.castView(view, R.id.iv_feed_thumb, "field 'iv_feed_thumb'");
        view = finder.findRequiredView(source, R.id.iv_play, "field 'iv_play'");
        target.iv_play = finder.castView(view, R.id.iv_play, "field 'iv_play'");
        view = finder.findRequiredView(source, R.id.iv_pause, "field 'iv_pause'");
        target.iv_pause = finder.castView(view, R.id.iv_pause, "field 'iv_pause'");
    }

    @Override
    public void unbind(T target) {
        // Setting the fields to null drops the activity's references to its views; any code that
        // touches them after unbind sees null.
        super.unbind(target);

        target.tv_play_status = null;
        target.tv_country_name = null;
        target.tv_date_time = null;
        target.tv_feed_description = null;
        target.radio_status = null;
        target.fallback_progressbar = null;
        target.rl_play_pause = null;
        target.no_content = null;
        target.buttonsRadio = null;
        target.iv_feed_thumb = null;
        target.iv_play = null;
        target.iv_pause = null;
    }
}
