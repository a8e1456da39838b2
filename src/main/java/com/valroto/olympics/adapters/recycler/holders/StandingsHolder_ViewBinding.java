/*
 * Binds the ten views of a standings row to a StandingsHolder and releases them on unbind. Every
 * lookup is required, so a layout missing any of these ids, or giving one another view class,
 * fails as the binding is built. The holder's own view field is not among them; the
 * StandingsHolder constructor sets it.
 */
package com.valroto.olympics.adapters.recycler.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.views.localizables.SmartTextView;

public class StandingsHolder_ViewBinding implements Unbinder {
    /**
     * Kept until unbind and null afterwards, which is what makes a second unbind throw.
     */
    private StandingsHolder target;

    @UiThread
    public StandingsHolder_ViewBinding(StandingsHolder target, View source) {
        this.target = target;

        target.rank_team_order = Utils.findRequiredViewAsType(source, R.id.rank_team_order, "field 'rank_team_order'", SmartTextView.class);
        target.rank_team_flag = Utils.findRequiredViewAsType(source, R.id.rank_team_flag, "field 'rank_team_flag'", ImageView.class);
        target.rank_team_name = Utils.findRequiredViewAsType(source, R.id.rank_team_name, "field 'rank_team_name'", SmartTextView.class);
        target.rank_team_games = Utils.findRequiredViewAsType(source, R.id.rank_team_games, "field 'rank_team_games'", SmartTextView.class);
        target.rank_team_wins = Utils.findRequiredViewAsType(source, R.id.rank_team_wins, "field 'rank_team_wins'", SmartTextView.class);
        target.rank_team_ties = Utils.findRequiredViewAsType(source, R.id.rank_team_ties, "field 'rank_team_ties'", SmartTextView.class);
        target.rank_team_losses = Utils.findRequiredViewAsType(source, R.id.rank_team_losses, "field 'rank_team_losses'", SmartTextView.class);
        target.rank_team_diff = Utils.findRequiredViewAsType(source, R.id.rank_team_diff, "field 'rank_team_diff'", SmartTextView.class);
        target.rank_team_points = Utils.findRequiredViewAsType(source, R.id.rank_team_points, "field 'rank_team_points'", SmartTextView.class);
        // header_clasification is the row container that StandingsHolder recolors, so it must be a
        // RelativeLayout in the layout.
        target.header_clasification = Utils.findRequiredViewAsType(source, R.id.header_clasification, "field 'header_clasification'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StandingsHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Fields are nulled through the local copy after detaching, so the holder drops its view
        // references and this binding cannot be used again.
        this.target = null;

        target.rank_team_order = null;
        target.rank_team_flag = null;
        target.rank_team_name = null;
        target.rank_team_games = null;
        target.rank_team_wins = null;
        target.rank_team_ties = null;
        target.rank_team_losses = null;
        target.rank_team_diff = null;
        target.rank_team_points = null;
        target.header_clasification = null;
    }
}
