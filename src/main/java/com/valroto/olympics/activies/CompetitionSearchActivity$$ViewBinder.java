/*
 * Binds and releases CompetitionSearchActivity's views after its parent binder. bind finds the
 * clear_content container and the search_view widget and casts them into the target's fields.
 * unbind nulls both fields after the parent has unbound.
 */
package com.valroto.olympics.activies;

import android.view.View;
import android.widget.RelativeLayout;

import com.valroto.olympics.base.viewbinder.ButterKnife;

import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterBaseActivity$$ViewBinder;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

public class CompetitionSearchActivity$$ViewBinder<T extends CompetitionSearchActivity> extends MasterBaseActivity$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.clear_content, "field 'clear_content'");
        target.clear_content = finder.castView(view, R.id.clear_content, "field 'clear_content'");
        view = finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
        target.searchView = finder.castView(view, R.id.search_view, "field 'searchView'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.clear_content = null;
        target.searchView = null;
    }
}
