/*
 * Shows the cast language dialog for two audio tracks with track 1 selected. It then recreates the
 * host activity, as a rotation does, and checks that a fragment under the same tag is present
 * afterwards.
 */
package com.melvaria.tbxplayer.view.ui.dialog

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaTrack
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TbxDialogLangSelectorTest {
    @Test
    fun castLanguageDialogShownWhileItsActivityIsRecreatedOnRotationIsShownAgain() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().visible()
        val tracks = listOf(MediaTrack.Builder(1, MediaTrack.TYPE_AUDIO).setLanguage("en").build(),
            MediaTrack.Builder(2, MediaTrack.TYPE_AUDIO).setLanguage("es").build())
        TbxDialogLangSelector(MediaInfo.Builder("content-1").setMediaTracks(tracks).build(), longArrayOf(1)) { _, _ -> }
            .show(host.get().supportFragmentManager, "TAG_DIALOG_CAST_MEDIA")
        // Idling runs the pending fragment transaction so the dialog is added before the recreate;
        // the second idle lets the restored fragments attach before the lookup.
        shadowOf(Looper.getMainLooper()).idle()
        host.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(host.get().supportFragmentManager.findFragmentByTag("TAG_DIALOG_CAST_MEDIA"))
    }
}
