/*
 * Runs the full-screen expanded Cast controller screen, tying the layout to the Cast SDK's
 * UIMediaController and to CastControlsViewModel. onCreate builds the view model from the content
 * id in the launching intent, then inflates the binding, wires the seek bar, buttons and receiver
 * name, and starts observing the view model. The seek bar type it emits decides whether the SDK
 * drives the seek bar and time labels or the view model does. One-off events either close the
 * screen with a result code or open the audio and subtitle dialog. onDestroy detaches these
 * observers before the activity goes away.
 */
package com.melvaria.tbxplayer.view.ui

import android.os.Build
import android.os.Bundle
import android.text.format.DateUtils
import android.view.Menu
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.melvaria.tbxcore.helper.RenderHelper
import com.melvaria.tbxcore.util.KotlinMagic
import com.melvaria.tbxplayer.R
import com.melvaria.tbxplayer.databinding.ActivityCastControlsBinding
import com.melvaria.tbxplayer.manager.ResStringsManager
import com.melvaria.tbxplayer.manager.StrName
import com.melvaria.tbxplayer.manager.TbxCastManager
import com.melvaria.tbxplayer.viemodel.CastControlsViewModel
import com.melvaria.tbxplayer.viemodel.CastControlsViewModelFactory
import com.melvaria.tbxplayer.view.ui.dialog.TbxDialogLangSelector
import com.melvaria.tbxplayer.view.util.TbxPlayerUiHelper

class ActivityCastControls : ExpandedControllerActivity() {

    private var _binding: ActivityCastControlsBinding? = null
    private var _remoteMediaClientListener: RemoteMediaClient.Callback? = null

    // view model
    internal lateinit var _viewModel: CastControlsViewModel

    companion object {
        /**
         * 30 * 1000 = 30000; the forward and rewind bindings take this as the skip step in
         * milliseconds, so each press moves 30 seconds.
         */
        const val CAST_SKIP_SECONDS = 30 * 1000L
        /**
         * Intent extra key for the content id; when the extra is absent, onCreate passes null to
         * the view model factory.
         */
        const val INTENT_CONTENT_ID = "id"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Ocultar la barra de estado y la barra de navegación para dar el modo
        // full screen
        setFullScreenMode()

        // Must run before the binding block, because _viewModel is lateinit and is read there by
        // the binding, populateViewBinding and observeViewModel.
        createViewModel(intent.getStringExtra(INTENT_CONTENT_ID))

        ActivityCastControlsBinding.inflate(layoutInflater).also {
            _binding = it
            setContentView(it.root)
            setSupportActionBar(it.actCastControlsToolbar) // asignar la barra de herramientas custom
            it.lifecycleOwner = this
            it.viewModel = _viewModel
            populateViewBinding(it)
            observeViewModel(it)
        }
    }

    private fun setFullScreenMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Ocultar la barra de estado y navegación
            window.insetsController?.hide(
                WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars()
            )
            // With this behaviour the hidden bars come back only briefly when the user swipes from
            // an edge, instead of staying visible.
            window.insetsController?.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } else {
            // Versiones anteriores a Android R
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
    }

    override fun onDestroy() {
        // Detaches the three LiveData observers added in observeViewModel before the activity is
        // torn down.
        removeObserveViewModel()
        // unregister listener
        _remoteMediaClientListener?.let { listener ->
            getUIMediaController().remoteMediaClient?.unregisterCallback(listener)
        }
        // Cleared so the destroyed activity holds no callback reference.
        _remoteMediaClientListener = null

        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.activity_expanded_controller_drawer, menu)
        // Adds the media route (Cast) button into the item with id media_route_menu_item from the
        // menu inflated just above.
        TbxPlayerUiHelper.addCastMediaRouterMenuItem(this, R.id.media_route_menu_item, menu)
        // Returning true makes the options menu show.
        return true
    }

    // CreateViewModel
    fun createViewModel(contentId: String?) {
        // ViewModelProvider returns the same instance for this activity across configuration
        // changes, so the factory and its contentId only take effect on first creation.
        _viewModel = ViewModelProvider(this, CastControlsViewModelFactory(application, contentId)).get(
            CastControlsViewModel::class.java)
    }

    private fun observeViewModel(binding: ActivityCastControlsBinding) {
        // CAST SEEKBAR TYPE
        _viewModel.mediaSeekBarType.observe(this) { seekbarType ->
            when(seekbarType) {
                // In this mode the SDK's UIMediaController drives the seek bar and the position
                // label from the receiver's stream.
                CastControlsViewModel.MediaSeekBarType.DEFAULT -> {
                    // Bind Seekbar
                    getUIMediaController().bindSeekBar(binding.actCastControlsStreamPositionSeekBar)
                    // Bind TextPosition
                    getUIMediaController().bindTextViewToStreamPosition(binding.actCastControlsStreamPosition, true)
                    // Bind TextDuration si el contenido es live
                    if(_viewModel.isLive.value == true) {
                        getUIMediaController().bindTextViewToStreamDuration(binding.actCastControlsStreamDuration)
                    }

                    // SET AdBlocks
                    binding.actCastControlsStreamPositionSeekBar.max = _viewModel.mediaSeekBarMediaMaxProgress.value ?: 0
                    // Ad break markers come from the media currently loaded on the Cast session;
                    // with no session or no media the value passed is null.
                    binding.actCastControlsStreamPositionSeekBar.setAdBreaks(
                        TbxCastManager.castSession(applicationContext)?.remoteMediaClient?.mediaInfo?.adBreaks,
                        R.color.cast_seekbar_ad_break
                    )
                }
                // In this mode the seek bar is handed to the SDK only when the content has
                // catch-up. Otherwise the listener set in relateViewAndViewModel updates the
                // position label while the user drags.
                CastControlsViewModel.MediaSeekBarType.CUSTOM_BAR -> {
                    // skip control is enable
                    if(_viewModel.hasCatchup.value == true) {
                        getUIMediaController().bindSeekBar(binding.actCastControlsStreamPositionSeekBar)
                        getUIMediaController().bindTextViewToStreamPosition(binding.actCastControlsStreamPosition, true)
                    }
                    // Set actCastControlsStreamDuration
                    _viewModel.castCustomContent.value?.let {
                        // mostramos la duración si el contenido no es live
                        if( _viewModel.isLive.value != true  && it.getDurationInt() > 0) {
                            _binding?.actCastControlsStreamDuration?.text = it.duration
                        }
                    }
                }
                else -> {}
            }
        }

        // is Live
        _viewModel.isLive.observe(this) { isLive ->
            if(isLive) {
                // For live content the duration label shows the localized "live now" string
                // instead of a time.
                _binding?.actCastControlsStreamDuration?.text =
                    ResStringsManager.getString(this, StrName.CAST_CONTROLS_LIVE_NOW)
            } else {
                getUIMediaController().bindTextViewToStreamDuration(binding.actCastControlsStreamDuration)
            }
        }

        // Evento Control Casting Player
        _viewModel.singleEventAction.observe(this) { event ->
            when (event) {
                CastControlsViewModel.SingleEventType.USER_LOGOUT -> {
                    // Result codes tell the caller why the screen closed: 1 after a logout event,
                    // 2 after a Cast error.
                    setResult(1)
                    finish()
                }
                CastControlsViewModel.SingleEventType.CAST_ERROR -> {
                    setResult(2)
                    finish()
                }
                CastControlsViewModel.SingleEventType.OPEN_SUB_DIALOG -> {
                    // The dialog opens only when there is a Cast session and its remote client has
                    // both media info and media status. The status supplies the currently active
                    // track ids for preselection.
                    TbxCastManager.castSession(this)?.let { castSession ->
                        KotlinMagic.let {
                            val mediaInfo = castSession.remoteMediaClient?.mediaInfo
                            val mediaStatus = castSession.remoteMediaClient?.mediaStatus
                            if (mediaInfo != null && mediaStatus != null) {
                                TbxDialogLangSelector(
                                    mediaInfo,
                                    mediaStatus.activeTrackIds
                                ) { trackIdAudio: Long, trackIdSubs: Long? ->
                                    _viewModel.changeMediaTrack(trackIdAudio, trackIdSubs)
                                }.show(supportFragmentManager, "TAG_DIALOG_CAST_MEDIA")
                            }
                        }
                    }
                    // The audio and subtitles button is re-enabled whether or not the dialog could
                    // be shown.
                    _binding?.actCastControlsBtnAudioSubs?.isEnabled = true
                }
                else -> {}
            }
        }
    }

    private fun removeObserveViewModel() {
        _viewModel.mediaSeekBarType.removeObservers(this)
        _viewModel.isLive.removeObservers(this)
        _viewModel.singleEventAction.removeObservers(this)
    }

    fun showLoading(show: Boolean) {
        // GONE rather than INVISIBLE, so the indicator takes no layout space when hidden. The call
        // does nothing once the binding is null.
        _binding?.actCastControlsLoading?.visibility = if(show) View.VISIBLE else View.GONE
    }

    // =============
    // Funciones privadas
    // =============
    private fun relateViewAndViewModel() {
        KotlinMagic.let {  // View in Model
            val viewModel = _viewModel
            _binding?.let { binding ->
                binding.viewModel = viewModel // definir la referencia al viewModel en el layout
                binding.actCastControlsStreamPositionSeekBar.setOnSeekBarChangeListener(object:
                    SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                        // Only user drags in CUSTOM_BAR mode update the label here. Progress is
                        // treated as seconds, so progress 125 is formatted as "02:05".
                        if(fromUser && viewModel.mediaSeekBarType.value == CastControlsViewModel.MediaSeekBarType.CUSTOM_BAR) {
                            val elapsedTimeInSeconds = DateUtils.formatElapsedTime(progress.toLong())
                            binding.actCastControlsStreamPosition.text = elapsedTimeInSeconds
                        }
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar?) {

                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar?) {
                        seekBar?.let {
                            // The final position is sent to the view model only when the drag
                            // ends, not on every progress change.
                            viewModel.mediaSeekBarOnStopTrackingTouch(it.progress)
                        }
                    }
                })
            }
        }
    }

    private fun populateViewBinding(binding: ActivityCastControlsBinding) {
        // Runs before observeViewModel, so the seek bar listener is already set when the first
        // seek bar type arrives.
        relateViewAndViewModel()
        // Receiver Name
        TbxCastManager.castSession(this)?.castDevice?.friendlyName.apply {
            binding.actCastControlsReceiverName.text =
                ResStringsManager.getString(this@ActivityCastControls, StrName.CAST_CONTROLS_SEND_TO, this ?: "")
        }
        // Botones de acción
        setupBottomButtons(binding)
    }

    private fun setupBottomButtons(binding: ActivityCastControlsBinding) {
        // Obtenemos los drawable desde attrs
        val drawablePlay = RenderHelper.getDrawableFromAttr(this, R.attr.tbxActCastPlayButtonDrawable)
        val drawablePause = RenderHelper.getDrawableFromAttr(this, R.attr.tbxActCastPauseButtonDrawable)
        val drawableLoad = RenderHelper.getDrawableFromAttr(this, R.attr.tbxActCastStopButtonDrawable)
        // Bind Controles
        KotlinMagic.let {
            // The play/pause toggle is bound only when all three theme drawables resolve;
            // otherwise the button stays unbound. The null and false arguments mean no loading
            // view is tied to it and it is not hidden while loading.
            if(drawablePlay != null && drawablePause != null && drawableLoad != null) {
                getUIMediaController().bindImageViewToPlayPauseToggle(
                    binding.actCastControlsBtnPlay,
                    drawablePlay,
                    drawablePause,
                    drawableLoad,
                    null,
                    false
                )
            }
        }
        // Both views are cast to View because these bindings take a plain View.
        getUIMediaController().bindViewToForward(binding.actCastControlsBtnForward as View, CAST_SKIP_SECONDS)
        getUIMediaController().bindViewToRewind(binding.actCastControlsBtnRewind as View, CAST_SKIP_SECONDS)

        // Loading
        getUIMediaController().bindViewToLoadingIndicator(binding.actCastControlsLoading as View)

        // RemoteMediaClientListener
        binding.viewModel?.remoteMediaClientListener?.let { listener ->
            getUIMediaController().remoteMediaClient?.registerCallback(listener)
        }
    }
}
