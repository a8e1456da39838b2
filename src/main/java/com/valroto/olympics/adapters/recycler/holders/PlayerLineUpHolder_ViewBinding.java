/*
 * Looks up four child views of a player line-up row by resource id and stores them in a
 * PlayerLineUpHolder's fields, and unbind releases them again. The constructor does every lookup
 * at once, so the holder's fields are usable as soon as it returns; unbind must come after it and
 * only once.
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

public class PlayerLineUpHolder_ViewBinding implements Unbinder {
    private PlayerLineUpHolder target;

    @UiThread
    public PlayerLineUpHolder_ViewBinding(PlayerLineUpHolder target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another class makes the library
        // throw, so the row layout must contain all four.
        target.value_player_name = Utils.findRequiredViewAsType(source, R.id.value_player_name, "field 'value_player_name'", SmartTextView.class);
        target.content_player = Utils.findRequiredViewAsType(source, R.id.content_player, "field 'content_player'", RelativeLayout.class);
        target.team_badge = Utils.findRequiredViewAsType(source, R.id.team_badge, "field 'team_badge'", ImageView.class);
        target.value_player_order = Utils.findRequiredViewAsType(source, R.id.value_player_order, "field 'value_player_order'", SmartTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayerLineUpHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.value_player_name = null;
        target.content_player = null;
        target.team_badge = null;
        target.value_player_order = null;
    }
}
