/*
 * Attaches the login screen's views after the parent binder has bound its own. The register and
 * later buttons are stored in fields and given debouncing click listeners that call the activity's
 * matching click methods. The progress container, the ad container and the sponsor title are
 * looked up and cast into fields. unbind nulls all five fields after the parent's unbind.
 */
package com.valroto.olympics.activies;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.valroto.olympics.base.viewbinder.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterBaseActivity$$ViewBinder;
import com.valroto.olympics.utils.views.localizables.SmartTextView;

public class LogInActivity$$ViewBinder<T extends com.valroto.olympics.activies.LogInActivity>
        extends MasterBaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // A single lookup serves both the field and the listener, which is why the description
        // names both.
        view = finder.findRequiredView(source, R.id.login_btn_register, "field 'login_btn_register' and method 'login_btn_register_click'");
        target.login_btn_register = finder.castView(view, R.id.login_btn_register, "field 'login_btn_register'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.login_btn_register_click();
            }
        });
        view = finder.findRequiredView(source, R.id.login_btn_later, "field 'login_btn_later' and method 'login_btn_later_click'");
        target.login_btn_later = finder.castView(view, R.id.login_btn_later, "field 'login_btn_later'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.login_btn_later_click();
            }
        });
        // The remaining three views get fields only, with no listeners.
        view = finder.findRequiredView(source, R.id.progressBar_container, "field 'progressBar_container'");
        target.progressBar_container = finder.castView(view, R.id.progressBar_container, "field 'progressBar_container'");
        view = finder.findRequiredView(source, R.id.sponsor_ad, "field 'sponsor_ad'");
        target.sponsor_ad = finder.castView(view, R.id.sponsor_ad, "field 'sponsor_ad'");
        view = finder.findRequiredView(source, R.id.sponsor_title, "field 'sponsor_title'");
        target.sponsor_title = finder.castView(view, R.id.sponsor_title, "field 'sponsor_title'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.login_btn_register = null;
        target.login_btn_later = null;
        target.progressBar_container = null;
        target.sponsor_ad = null;
        target.sponsor_title = null;
    }
}
