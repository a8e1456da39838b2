/*
 * Binds and releases AccountActivity's views on top of its parent binder. bind looks up the
 * clear_content view and casts it into the field, and unbind nulls that field after the parent
 * unbinds.
 */
package com.valroto.olympics.activies;

import android.view.View;
import android.widget.RelativeLayout;

import com.valroto.olympics.base.viewbinder.ButterKnife;

import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterBaseActivity$$ViewBinder;

public class AccountActivity$$ViewBinder<T extends AccountActivity> extends MasterBaseActivity$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.clear_content, "field 'clear_content'");
        target.clear_content = finder.castView(view, R.id.clear_content, "field 'clear_content'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.clear_content = null;
    }
}
