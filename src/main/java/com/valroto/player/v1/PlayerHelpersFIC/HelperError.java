/*
 * Handles a fatal playback error by releasing the player and offering the user a reload or an exit
 * through PlayerErrorLoadDialog. Reload rebuilds the IMA player from the same metadata; if that
 * throws, the handler runs again, so the user can retry as often as they choose.
 */
package com.valroto.player.v1.PlayerHelpersFIC;

import android.app.Activity;

import com.ixtarex.ima.exoplayer.adplayer.PlayerFIC;
import com.valroto.playerv2.data.MasterMetaData;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.dialogs.PlayerErrorLoadDialog;

public class HelperError
{
    private static final String TAG = HelperError.class.getSimpleName();

    private PlayerErrorLoadDialog dialog;
    private int mRecoverCount = 0;

    public void handlePlayerError(final Activity activity, final PlayerFIC player, final MasterMetaData masterMetaData)
    {
        try
        {
            FoxLogger.e(TAG, "handlePlayerError user popup");

            // The player is released before the dialog is built, so a reload has to create a new
            // player rather than resume the old one.
            player.getPlayer().release();

            dialog = new PlayerErrorLoadDialog(activity, masterMetaData.getTitle(), new PlayerErrorLoadDialog.PlayerErrorLoadDialogAction()
            {
                @Override
                public void reload()
                {
                    recoverFromError(activity, player, masterMetaData);
                }

                @Override
                public void cancel()
                {
                    activity.finish();
                }
            });
            dialog.updateTitle();
        }
        catch (Exception ex)
        {
            // Any failure while releasing or building the dialog finishes the activity, when one
            // was given.
            ex.printStackTrace();
            if (activity != null)
                activity.finish();
        }
    }

    private void recoverFromError(Activity activity, PlayerFIC player, MasterMetaData masterMetaData)
    {
        try
        {
            player.createImaPlayer(HelperVideoItem.make(activity, masterMetaData));
        }
        catch (Exception ex)
        {
            FoxLogger.e(TAG, "onPlaybackError");
            handlePlayerError(activity, player, masterMetaData);
        }
    }
}
