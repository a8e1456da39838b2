/*
 * Routes a tapped item to one destination. Show-more items open their section URL. Playable items
 * request entitlements through the listener, and other content opens a content page through a
 * message to the activity's handler. Items that fit none of these show a localized not-found
 * toast.
 */
package com.weldelix.section.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.melvaria.tbxcore.model.Image;
import com.weldelix.MainActivity;
import com.weldelix.R;
import com.weldelix.config.Config;
import com.weldelix.event.OnLoadToActivity;
import com.weldelix.expcore.managers.LocalizationManager;
import com.weldelix.model.CTAItem;
import com.weldelix.model.Item;
import com.weldelix.util.Parser;
import com.weldelix.util.Preferences;

public class PlayerOrContentPageCoordinator {
    private Item item;
    private Activity act;
    private OnLoadToActivity eventListener;

    public PlayerOrContentPageCoordinator(Item item, Activity act, OnLoadToActivity eventListener) {
        this.item = item;
        this.act = act;
        this.eventListener = eventListener;
    }
    public void handleItemSelected() {
        // Show-more takes priority over every other flag, and act must be a MainActivity for this
        // cast.
        if (item.showMore) {
            ((MainActivity)act).launchSection(item.getSectionUrl());
        } else {
            if (item.shouldNavigateToPlayer() || item.shouldNavigateToEmbeddedPlayer()) {
                // The free flag is stored in preferences before navigation, so later steps can
                // read it.
                if (item.isFree()){
                    Preferences.setIsContentFree("true");
                }
                navigateToPlayer();
            }
            else if (item.shouldNavigateToContentPage()) {
                navigateToContentPage();
            }
            else {
                Toast.makeText(act, LocalizationManager.INSTANCE.getLocale(act.getString(R.string.content_page_content_not_found)), Toast.LENGTH_LONG).show();
            }
        }
    }

    private void navigateToPlayer() {
        Image image = item.getFirstImage();
        // The catch-up flag is true only when getLive() is non-null and true and the item has
        // catch-up; a null live value counts as not live.
        eventListener.getEntitlements(new CTAItem(item, Parser.isEmbbed(item), image, null, null, false, item.getLive() != null && item.getLive().booleanValue()?  item.hasCatchUp() : false));
    }

    private void navigateToContentPage() {
        // act must implement Handler.Callback, because it is cast when the handler is built.
        Handler mHandler = new Handler((Handler.Callback) act);
        Message m = new Message();
        m.arg1 = Config.TYPE_FICHA_LAUNCH;
        // Clips always open with their own id and skip the episode-to-series mapping.
        if (item.isClip()) {
            m.obj = item.getId();
        } else {
            m.obj = getContentId(item);
        }
        mHandler.sendMessage(m);
    }

    private String getContentId(Item item) {
        // An episode with a non-empty series id opens its series page; an empty series id falls
        // back to the episode's own id.
        if (item.getContentType().equals("EPISODE") && !item.getSerieId().isEmpty()) {
            return item.getSerieId();
        }
        return item.getId();
    }
}
