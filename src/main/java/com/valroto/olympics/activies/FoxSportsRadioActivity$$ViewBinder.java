/*
 * Wires the radio list activity's views after its layout is inflated. bind first lets the parent
 * binder attach inherited views, then looks up the programs list and the count text by id and
 * casts them into the activity's fields. It also gives the fallback reload button a debouncing
 * click listener that calls reloadList. unbind clears the two fields after the parent's unbind.
 */
package com.valroto.olympics.activies;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valroto.olympics.base.viewbinder.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterBaseActivity$$ViewBinder;

public class FoxSportsRadioActivity$$ViewBinder<T extends com.valroto.olympics.activies.FoxSportsRadioActivity>
        extends MasterBaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.competition_list, "field 'programs_recycler_view'");
        target.programs_recycler_view = finder.castView(view, R.id.competition_list, "field 'programs_recycler_view'");
        view = finder.findRequiredView(source, R.id.total_query, "field 'total_query'");
        target.total_query = finder.castView(view, R.id.total_query, "field 'total_query'");
        // The reload button is not kept in a field; only its listener links it back to the target.
        view = finder.findRequiredView(source, R.id.fallback_reload, "method 'reloadList'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reloadList();
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.programs_recycler_view = null;
        target.total_query = null;
    }
}
