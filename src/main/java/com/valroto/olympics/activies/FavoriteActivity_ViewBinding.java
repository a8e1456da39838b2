/*
 * Binds FavoriteActivity's annotated view fields to views found in a layout and clears them again
 * on unbind. The one-argument constructor searches the window's decor view. The two-argument one
 * runs the parent binding first, then looks up five views as optional and listsRelative as
 * required. unbind refuses a second call, nulls every field it set and then lets the parent clear
 * its own bindings.
 */
package com.valroto.olympics.activies;

import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterBaseActivity_ViewBinding;

public class FavoriteActivity_ViewBinding extends MasterBaseActivity_ViewBinding {
    private FavoriteActivity target;

    @UiThread public FavoriteActivity_ViewBinding(FavoriteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread public FavoriteActivity_ViewBinding(FavoriteActivity target, View source) {
        super(target, source);
        this.target = target;

        // An optional lookup leaves the field null when the view is absent from the layout.
        target.add_favorite = Utils.findOptionalViewAsType(source, R.id.add_favorite, "field 'add_favorite'", FloatingActionButton.class);
        target.favorites_list = Utils.findOptionalViewAsType(source, R.id.favorites_list, "field 'favorites_list'", ExpandableListView.class);
        target.favorites_simple_list = Utils.findOptionalViewAsType(source, R.id.favorites_simple_list, "field 'favorites_simple_list'", ListView.class);
        target.FavTabs = Utils.findOptionalViewAsType(source, R.id.FavTabs, "field 'FavTabs'", TabLayout.class);
        target.competition_list = Utils.findOptionalViewAsType(source, R.id.competition_list, "field 'competition_list'", RecyclerView.class);
        // The only required lookup; Butter Knife throws if this view is missing.
        target.listsRelative = Utils.findRequiredViewAsType(source, R.id.listsRelative, "field 'listsRelative'", RelativeLayout.class);

    }

    @Override public void unbind() {
        FavoriteActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call throw the exception above.
        this.target = null;

        target.add_favorite = null;
        target.favorites_list = null;
        target.favorites_simple_list = null;
        target.FavTabs = null;
        target.competition_list = null;
        target.listsRelative = null;

        super.unbind();
    }
}
