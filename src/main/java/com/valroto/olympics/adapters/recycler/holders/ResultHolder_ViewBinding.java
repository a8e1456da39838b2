/*
 * Binds seventeen views of a match result row to a ResultHolder and releases them on unbind. Every
 * view is looked up as required, so the layout passed as source must contain each id with a
 * matching view class, or construction throws before the holder is used. The holder and this
 * binding share the target: once unbind runs, the holder's view fields are null and the binding
 * cannot be reused.
 */
package com.valroto.olympics.adapters.recycler.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.views.localizables.SmartTextView;

public class ResultHolder_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; null here marks the bindings as cleared and makes
     * a second unbind throw.
     */
    private ResultHolder target;

    @UiThread
    public ResultHolder_ViewBinding(ResultHolder target, View source) {
        this.target = target;

        target.match_box_container = Utils.findRequiredViewAsType(source, R.id.match_box_container, "field 'match_box_container'", RelativeLayout.class);
        target.match_competitionbox = Utils.findRequiredViewAsType(source, R.id.match_competitionbox, "field 'match_competitionbox'", RelativeLayout.class);
        target.competition_name = Utils.findRequiredViewAsType(source, R.id.competition_name, "field 'competition_name'", SmartTextView.class);
        // The field live_matchbutton is read from the id match_livebutton, so renaming either side
        // needs the other kept in step.
        target.live_matchbutton = Utils.findRequiredViewAsType(source, R.id.match_livebutton, "field 'live_matchbutton'", RelativeLayout.class);
        target.button2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'button2'", AppCompatButton.class);
        target.match_globalbox = Utils.findRequiredViewAsType(source, R.id.match_globalbox, "field 'match_globalbox'", RelativeLayout.class);
        target.match_datebox = Utils.findRequiredViewAsType(source, R.id.match_datebox, "field 'match_datebox'", LinearLayout.class);
        // matchbox_date likewise comes from the id match_date, not an id of its own name.
        target.matchbox_date = Utils.findRequiredViewAsType(source, R.id.match_date, "field 'matchbox_date'", SmartTextView.class);
        target.match_scorebox = Utils.findRequiredViewAsType(source, R.id.match_scorebox, "field 'match_scorebox'", LinearLayout.class);
        target.row_01 = Utils.findRequiredViewAsType(source, R.id.row_01, "field 'row_01'", RelativeLayout.class);
        // home_team_badge and away_team_badge are typed as RelativeLayout, so the layout must
        // declare those ids on RelativeLayout views, not on images.
        target.home_team_badge = Utils.findRequiredViewAsType(source, R.id.home_team_badge, "field 'home_team_badge'", RelativeLayout.class);
        target.row_02 = Utils.findRequiredViewAsType(source, R.id.row_02, "field 'row_02'", RelativeLayout.class);
        // The pre-match, live and post-match data blocks are all required, so all three must exist
        // in the layout at once.
        target.prematch_data = Utils.findRequiredViewAsType(source, R.id.prematch_data, "field 'prematch_data'", LinearLayout.class);
        target.livematch_data = Utils.findRequiredViewAsType(source, R.id.livematch_data, "field 'livematch_data'", LinearLayout.class);
        target.postmatch_data = Utils.findRequiredViewAsType(source, R.id.postmatch_data, "field 'postmatch_data'", LinearLayout.class);
        target.row_03 = Utils.findRequiredViewAsType(source, R.id.row_03, "field 'row_03'", RelativeLayout.class);
        target.away_team_badge = Utils.findRequiredViewAsType(source, R.id.away_team_badge, "field 'away_team_badge'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResultHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is detached first, so the fields below are nulled through the local copy and
        // the instance already counts as cleared.
        this.target = null;

        target.match_box_container = null;
        target.match_competitionbox = null;
        target.competition_name = null;
        target.live_matchbutton = null;
        target.button2 = null;
        target.match_globalbox = null;
        target.match_datebox = null;
        target.matchbox_date = null;
        target.match_scorebox = null;
        target.row_01 = null;
        target.home_team_badge = null;
        target.row_02 = null;
        target.prematch_data = null;
        target.livematch_data = null;
        target.postmatch_data = null;
        target.row_03 = null;
        target.away_team_badge = null;
    }
}
