/*
 * Connects the compact result row's views to a ResultMiniHolder and disconnects them on unbind.
 * Three views are required and six optional, so layouts for this holder may omit scores, names,
 * status or date, but never the container or the two badge images.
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

public class ResultMiniHolder_ViewBinding implements Unbinder {
    private ResultMiniHolder target;

    @UiThread
    public ResultMiniHolder_ViewBinding(ResultMiniHolder target, View source) {
        this.target = target;

        target.resume_container = Utils.findRequiredViewAsType(source, R.id.resume_container, "field 'resume_container'", RelativeLayout.class);
        target.teamBadge_home = Utils.findRequiredViewAsType(source, R.id.teamBadge_home, "field 'teamBadge_home'", ImageView.class);
        target.teamBadge_away = Utils.findRequiredViewAsType(source, R.id.teamBadge_away, "field 'teamBadge_away'", ImageView.class);
        // Optional lookups leave the field null when the id is absent instead of throwing, and
        // ResultMiniHolder checks each of these fields before use.
        target.home_score = Utils.findOptionalViewAsType(source, R.id.home_score, "field 'home_score'", SmartTextView.class);
        target.away_score = Utils.findOptionalViewAsType(source, R.id.away_score, "field 'away_score'", SmartTextView.class);
        // The name fields read from ids teamName_home and teamName_away, whose words run in the
        // opposite order to the field names.
        target.home_teamName = Utils.findOptionalViewAsType(source, R.id.teamName_home, "field 'home_teamName'", SmartTextView.class);
        target.away_teamName = Utils.findOptionalViewAsType(source, R.id.teamName_away, "field 'away_teamName'", SmartTextView.class);
        target.match_status = Utils.findOptionalViewAsType(source, R.id.match_status, "field 'match_status'", SmartTextView.class);
        target.match_date = Utils.findOptionalViewAsType(source, R.id.match_date, "field 'match_date'", SmartTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResultMiniHolder target = this.target;
        // A second call finds target null and throws, so the owner must call unbind only once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.resume_container = null;
        target.teamBadge_home = null;
        target.teamBadge_away = null;
        target.home_score = null;
        target.away_score = null;
        target.home_teamName = null;
        target.away_teamName = null;
        target.match_status = null;
        target.match_date = null;
    }
}
