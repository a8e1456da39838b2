/*
 * Builds the "live_now" widget: one text view that cycles through the titles of the given items,
 * where each tap requests entitlements for the item currently shown. doTask posts a Runnable on a
 * Handler. Each run shows item cont, rebinds the click listener, restarts the animation and
 * reschedules itself.
 */
package com.weldelix.section.widget;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.weldelix.R;
import com.weldelix.event.OnLoadToActivity;
import com.weldelix.event.UnityComponent;
import com.weldelix.model.CTAItem;
import com.weldelix.model.Component;
import com.weldelix.model.ComponentUpdate;
import com.weldelix.model.Item;
import com.weldelix.util.Parser;

import java.util.ArrayList;

public class LiveNow implements UnityComponent {
    @Override
    public Boolean canHandle(String id) {
        return new String("live_now").equals(id);
    }

    @Override
    public View getComponent(View rootView,
                             Component comp,
                             LayoutInflater inflater,
                             ViewGroup container,
                             ArrayList<Item> data,
                             OnLoadToActivity eventListener,
                             String sectionId,
                             Boolean isLandscape,
                             Boolean paginationEnabled) {

        View myView = inflater.inflate(R.layout.live_now, container, false);
        TextView txtSwitch = myView.findViewById(R.id.change);
        TextView label = myView.findViewById(R.id.labelLive);

        Animation animMove = AnimationUtils.loadAnimation(myView.getContext(), R.anim.top);
        doTask(data, myView, eventListener, animMove, txtSwitch);

        return myView;
    }

    public void doTask(final ArrayList<Item> items, final View view, final OnLoadToActivity eventListener, final Animation animMove, final TextView txtSwitch) {

        final Handler handler = new Handler();
        handler.post(new Runnable() {
            // Index of the item to show; it is a field of the anonymous Runnable, so it persists
            // between posts.
            int cont = 0;

            @Override
            public void run() {
                // An empty list throws here on the first run.
                final Item item = items.get(cont);
                // The previous listener is cleared before the new one is bound, so a tap always
                // targets the item whose title is shown.
                txtSwitch.setOnClickListener(null);
                animMove.setRepeatCount(Animation.INFINITE);
                txtSwitch.startAnimation(animMove);
                txtSwitch.setText(items.get(cont).getTitle());
                txtSwitch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CTAItem ctaItem = new CTAItem(item, Parser.isEmbbed(item), Parser.findImage(item, "THUMB"));
                        eventListener.getEntitlements(ctaItem);
                    }
                });
                // keep rotating through the items every 3 seconds while the view is shown
                if (view.isAttachedToWindow()) {
                    // Advances and wraps: with 3 items the index goes 0, 1, 2, 0. If the view is
                    // not attached when a run happens, no further post is made, and rotation stops
                    // on that item.
                    cont++;
                    if (cont >= items.size()) {
                        cont = 0;
                    }
                    handler.postDelayed(this, 3000);
                }
            }

        });
    }

    @Override
    public void forceUpdateView(ComponentUpdate data) {

    }
}
