package com.valroto.olympics.playbackflowv2.view

import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.View

import com.valroto.olympics.EPG.helpers.channelhelper.ChannelNode
import com.valroto.olympics.R
import com.valroto.olympics.activies.ExpandedControlsActivity
import com.valroto.olympics.masters.MasterBaseActivity
import com.valroto.olympics.playbackflowv2.PlaybackFlowViewModel
import com.valroto.olympics.playbackflowv2.utils.PlaybackFlowResponse
import com.valroto.olympics.utils.SmartFallbackMessages
import com.valroto.olympics.utils.fallbacks.dynamicFallback.FallbackCase
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Result
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB
import com.valroto.playerv2.PlayerActivity
import com.valroto.playerv2.sharedPropieties.concurrency.ConcurrenceMetadata
import com.valroto.tv.utils.UtilsMetadaData

/**
 * Host of the playback flow (ViewControler.goToPlaybackFlowActivity): shows a loader while
 * PlaybackFlowViewModel runs its steps for the channel or entry of the extras, then opens the
 * player with the granted url, or with the fallback case the flow ended on, and closes itself.
 */
class PlaybackViewActivity : MasterBaseActivity(), PlaybackFlowResponse {

    companion object {
        // extras' keys; the entry's is the one VrActivity reads too
        val _channel = "_channel"
        val _entry = "_entry"
        val _isNeedSaveChannel = "_isNeedSaveChannel"
        val chromecast_carry_time = "chromecast_carry_time"
    }

    override fun getLayoutResourceID() = R.layout.activity_playback_view

    override fun getDebugTag(): String = PlaybackViewActivity::class.java.simpleName

    override fun updateSmartSaveMemory() {
    }

    override fun getSmartFallbackCase(): SmartFallbackMessages.MessageCase? = null

    override fun initActivityView(savedInstanceState: Bundle?) {
        super.initActivityView(savedInstanceState)
        // The flow runs once; a recreated screen takes over the answer of the run still going
        // (init only hands it the answers), and after process death the new view model runs it.
        val viewModel = ViewModelProviders.of(this).get(PlaybackFlowViewModel::class.java)
        val isNeedSaveChannel = intent.getBooleanExtra(_isNeedSaveChannel, false)
        val carryTime = intent.getLongExtra(chromecast_carry_time, 0L)
        val result: Result? = intent.getParcelableExtra(PlayerActivity.RESULTFORMATCH)
        val channel: ChannelNode? = intent.getParcelableExtra(_channel)
        if (channel != null) {
            viewModel.init(channel, isNeedSaveChannel, carryTime, result, this)
        } else {
            viewModel.init(intent.getParcelableExtra<Entry>(_entry)!!, isNeedSaveChannel, carryTime, result, this)
        }
    }

    override fun onSuccess(url: String, entry: Entry, concurrency: ConcurrenceMetadata?, result: Result?) {
        runOnUiThread {
            val intent = playerIntent(entry, FallbackCase.PLAY, result)
            intent.data = Uri.parse(url)
            intent.putExtra(PlayerActivity.METADATA, UtilsMetadaData.entryToMetadata(entry, this, null, url))
            intent.putExtra(PlayerActivity.CONCURRENCE_DATA, concurrency)
            startActivity(intent)
            finish()
        }
    }

    override fun onFallback(entry: Entry, fallback: FallbackCase, result: Result?, keyThePlatform: String?, codeError: String?) {
        runOnUiThread {
            // The player shows the fallback of the case (login, premium, countdown...).
            val intent = playerIntent(entry, fallback, result)
            intent.putExtra(PlayerActivity.KEY_THEPLATFORM, keyThePlatform)
            intent.putExtra(PlayerActivity.CODE_ERROR, codeError)
            startActivity(intent)
            finish()
        }
    }

    override fun showAlert(message: Int) {
        runOnUiThread {
            findViewById<View>(R.id.playback_loader).visibility = View.GONE
            AlertDialog.Builder(this)
                    .setMessage(DictionaryDB.getLocalizable(this, message))
                    .setPositiveButton(android.R.string.ok) { _, _ -> finish() }
                    .setOnCancelListener { finish() }
                    .show()
        }
    }

    override fun onOpenExpandedControl() {
        runOnUiThread {
            startActivity(Intent(this, ExpandedControlsActivity::class.java))
            finish()
        }
    }

    private fun playerIntent(entry: Entry, access: FallbackCase, result: Result?): Intent {
        val intent = Intent(this, PlayerActivity::class.java)
        // the player prepares its stream only for this action (also when a reload after a fallback plays)
        intent.action = PlayerActivity.ACTION_VIEW
        intent.putExtra(PlayerActivity.ENTRY, entry)
        intent.putExtra(PlayerActivity.HASACCESS, access)
        intent.putExtra(PlayerActivity.RESULTFORMATCH, result)
        return intent
    }
}
