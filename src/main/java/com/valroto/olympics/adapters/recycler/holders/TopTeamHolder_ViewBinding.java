/*
 * Butter Knife view binding for TopTeamHolder. The constructor finds each view in the row's layout
 * and assigns it to the holder's fields, and unbind clears all of them again.
 */
package com.valroto.olympics.adapters.recycler.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.npaw.ima.R;

public class TopTeamHolder_ViewBinding implements Unbinder {
    private TopTeamHolder target;

    @UiThread
    public TopTeamHolder_ViewBinding(TopTeamHolder target, View source) {
        this.target = target;

        // Required lookups throw when the view is missing or has the wrong type, naming the field
        // in the message.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.country = Utils.findRequiredViewAsType(source, com.valroto.olympics.R.id.country, "field 'country'", TextView.class);
        target.overflow = Utils.findRequiredViewAsType(source, com.valroto.olympics.R.id.overflow, "field 'overflow'", ImageView.class);
        target.thumbnail = Utils.findRequiredViewAsType(source, com.valroto.olympics.R.id.thumbnail, "field 'thumbnail'", ImageView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, com.valroto.olympics.R.id.checkBox, "field 'checkBox'", CheckBox.class);
        // Optional lookup, so cardView may be null when the layout has no card_view.
        target.cardView = Utils.findOptionalViewAsType(source, com.ixtarex.foxsports.R.id.card_view, "field 'cardView'", CardView.class);
    }

    @CallSuper
    public void unbind() {
        TopTeamHolder target = this.target;
        // A second unbind call throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.country = null;
        target.overflow = null;
        target.thumbnail = null;
        target.checkBox = null;
        target.cardView = null;
    }
}
