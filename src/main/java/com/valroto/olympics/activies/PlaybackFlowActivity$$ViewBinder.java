/*
 * Wires the playback-flow screen's views to its fields and takes them back. bind first lets the
 * parent binder attach its own views. It then looks up the five splash containers as optional
 * views and the later button as a required one, and routes later's clicks to later_click through a
 * debouncing listener. unbind calls the parent and then clears the same six fields.
 */
package com.valroto.olympics.activies;

import android.view.View;

import com.valroto.olympics.base.viewbinder.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterBaseActivity$$ViewBinder;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class PlaybackFlowActivity$$ViewBinder<T extends PlaybackFlowActivity> extends MasterBaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // Optional lookups leave a field null when the layout lacks that id, which is why the
        // activity marks these fields @Nullable.
        view = finder.findOptionalView(source, R.id.inc_splash_01, null);
        target.inc_splash_01 = finder.castView(view, R.id.inc_splash_01, "field 'inc_splash_01'");
        view = finder.findOptionalView(source, R.id.inc_splash_02, null);
        target.inc_splash_02 = finder.castView(view, R.id.inc_splash_02, "field 'inc_splash_02'");
        view = finder.findOptionalView(source, R.id.inc_splash_03, null);
        target.inc_splash_03 = finder.castView(view, R.id.inc_splash_03, "field 'inc_splash_03'");
        view = finder.findOptionalView(source, R.id.inc_splash_04, null);
        target.inc_splash_04 = finder.castView(view, R.id.inc_splash_04, "field 'inc_splash_04'");
        view = finder.findOptionalView(source, R.id.inc_splash_05, null);
        target.inc_splash_05 = finder.castView(view, R.id.inc_splash_05, "field 'inc_splash_05'");
        // The later lookup is required because the click hook below cannot work without the view;
        // its description names later_click for the failure message.
        view = finder.findRequiredView(source, R.id.later, "method 'later_click'");
        target.later = finder.castView(view, R.id.later, "field 'later'");
        // The debouncing listener drops a second click that arrives before the first is handled,
        // so later_click and the back flow behind it do not run twice for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.later_click();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // These fields are cleared after the parent unbind so the activity keeps no references to
        // views of a torn-down layout.
        target.inc_splash_01 = null;
        target.inc_splash_02 = null;
        target.inc_splash_03 = null;
        target.inc_splash_04 = null;
        target.inc_splash_05 = null;
        target.later = null;
    }

}
