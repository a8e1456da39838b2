/*
 * Hosts a player view whose player and state live in a bound TbxPlayerService rather than in the
 * fragment. onAttach resolves the event listener, reads the arguments and builds the view model;
 * bindContent then builds the controls and, unless the device is rooted, binds the service, whose
 * binder supplies the ExoPlayer and a shared service view model. Playback-state changes in the
 * fragment view model reach the service as startService intents that carry boolean extras.
 * Stopping unbinds and stops the service, but pause, detach and back skip this while audio-only
 * mode is on. Subclasses supply the controls, showControls and the language dialog.
 */
package com.melvaria.tbxplayer.view.ui

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.melvaria.tbxcore.util.ExceptionAndLogReporter
import com.melvaria.tbxcore.util.KotlinMagic
import com.melvaria.tbxcore.view.ui.tbxfragment.ITbxCoreFragment
import com.melvaria.tbxcore.view.ui.tbxfragment.ITbxCoreFragmentWithBind
import com.melvaria.tbxcore.view.ui.tbxfragment.ITbxCoreFragmentWithViewModel
import com.melvaria.tbxcore.view.ui.tbxfragment.TbxCoreFragment
import com.melvaria.tbxcore.view.ui.util.ITbxCoreUIAsyncResponse
import com.melvaria.tbxcore.viewmodel.helpers.AsyncProcessStatus
import com.melvaria.tbxcore.viewmodel.helpers.AsyncResultData
import com.melvaria.tbxplayer.R
import com.melvaria.tbxplayer.databinding.FragmentTbxplayerBinding
import com.melvaria.tbxplayer.model.TbxPlayerEvent
import com.melvaria.tbxplayer.model.TbxPlayerEventError
import com.melvaria.tbxplayer.model.TbxPlayerParams
import com.melvaria.tbxplayer.model.TbxPlayerProviderError
import com.melvaria.tbxplayer.service.TbxBasePlayerService
import com.melvaria.tbxplayer.service.TbxPlayerService
import com.melvaria.tbxplayer.util.ITbxPlayerEventListener
import com.melvaria.tbxplayer.util.TbxPlayerUtils
import com.melvaria.tbxplayer.viewmodel.PlayerServiceViewModel
import com.melvaria.tbxplayer.viewmodel.TbxPlayerFragmentViewModel
import com.melvaria.tbxplayer.viewmodel.TbxPlayerFragmentViewModelFactory
import java.io.Serializable

/**
 * C is the concrete controls type that subclasses build in constructTbxPlayerControls; the
 * fragment also registers itself as a service listener.
 */
abstract class TbxBasePlayerFragment<C: TbxPlayerControls> : TbxCoreFragment(),
    ITbxCoreUIAsyncResponse<AsyncResultData>,
    ITbxCoreFragmentWithViewModel<TbxPlayerFragmentViewModel>,
    ITbxCoreFragmentWithBind<FragmentTbxplayerBinding>, ITbxCoreFragment, ITbxPlayerEventListener {

    /**
     * Nothing in this class sets this; when it is true at resume, onResume finishes the host
     * activity.
     */
    var isCastControlsActivityCalled: Boolean = false

    lateinit var binding: FragmentTbxplayerBinding
        private set

    protected var mListener: ITbxPlayerEventListener? = null
    lateinit var mViewModel: TbxPlayerFragmentViewModel
    /**
     * Read from the arguments in onAttach, then passed to the view model factory, put into the
     * bind intent and checked for autoplay.
     */
    private var _tbxPlayerParams: TbxPlayerParams? = null

    private var _mainActivityClassName: String? = null

    var tbxPlayerControls: C? = null
    /**
     * Guards stopService, so unbinding is tried only after a successful connection and is not
     * repeated.
     */
    private var _isPlayerServiceBind = false
    private var _playerServiceViewModel: PlayerServiceViewModel? = null

    /**
     * Assigned only in createPlayerServiceConnection; stopService touches it only when
     * _isPlayerServiceBind is true, which happens after assignment.
     */
    private lateinit var _playerServiceConnection: ServiceConnection
    /* interface ITbxCoreUIAsyncResponse<AsyncResultData> */
    override fun processAsyncResponse(result: AsyncProcessStatus<AsyncResultData>) {
        super<ITbxCoreUIAsyncResponse>.processAsyncResponse(result)
    }

    override fun onAsyncProcessStatusSuccess(result: AsyncResultData?) {
        super<ITbxCoreUIAsyncResponse>.onAsyncProcessStatusSuccess(result)
    }

    override fun onAsyncProcessStatusFailure(result: AsyncProcessStatus<AsyncResultData>) {
        super<ITbxCoreUIAsyncResponse>.onAsyncProcessStatusFailure(result)
    }

    override fun onAsyncProcessStatusNoConnection(result: AsyncProcessStatus<AsyncResultData>) {
        super<ITbxCoreUIAsyncResponse>.onAsyncProcessStatusNoConnection(result)
    }

    /**
     * Only hides the keyboard when loading starts and does not call the interface default.
     */
    override fun onAsyncProcessStatusLoading(isLoading: Boolean) {
        if(isLoading) {
            hideKeyboard()
        }
    }

    override fun showLoading(isLoading: Boolean) {
        super<ITbxCoreUIAsyncResponse>.showLoading(isLoading)
    }


    /**
     * Runs from onAttach right after processCreatedWithBundle, so the factory receives the
     * argument params; calling it earlier would pass null.
     */
    final override fun createViewModel(): TbxPlayerFragmentViewModel {


        val factory = TbxPlayerFragmentViewModelFactory(this@TbxBasePlayerFragment.requireActivity().application, this@TbxBasePlayerFragment._tbxPlayerParams)

        mViewModel = ViewModelProvider(this, factory).get(
            TbxPlayerFragmentViewModel::class.java)

        return mViewModel

    }


    /**
     * Both observers use viewLifecycleOwner, so they stop with the view; only NEW_CONTENT and
     * READY send commands to the service.
     */
    override fun observeViewModel(viewModel: TbxPlayerFragmentViewModel) {
        viewModel.asyncProcessStatus.observe(viewLifecycleOwner) { asyncProcessStatus ->
            processAsyncResponse(asyncProcessStatus)
        }

        viewModel.currentPlaybackState.observe(viewLifecycleOwner) { playBackState ->
            when (playBackState) {
                TbxPlayerFragmentViewModel.PlaybackState.NEW_CONTENT -> {
                    val intent = Intent(this@TbxBasePlayerFragment.getActivity(), TbxPlayerService::class.java)
                    intent.putExtra("tbxPlayerServiceActionNewContent", true)
                    this@TbxBasePlayerFragment.getActivity()?.startService(intent)
                }
                // READY is also set by retryPlaybackAfterConnectionLost, which resends the
                // continue-playback command.
                TbxPlayerFragmentViewModel.PlaybackState.READY -> {
                    val intent = Intent(this@TbxBasePlayerFragment.getActivity(), TbxPlayerService::class.java)
                    intent.putExtra("tbxPlayerServiceActionContinuePlayback", true)
                    this@TbxBasePlayerFragment.getActivity()?.startService(intent)
                }
                else -> {}
            }
        }
    }

    override fun removeObserveViewModel(viewModel: TbxPlayerFragmentViewModel) {
        // Remove Observers
        viewModel.asyncProcessStatus.removeObservers(this)
        viewModel.currentPlaybackState.removeObservers(this)
    }

    override fun getLayoutId() = R.layout.fragment_tbxplayer

    /**
     * Controls are built before binding because the connection callback attaches them to the
     * service; on a rooted device the listener gets DEVICE_ROOTED and the service is never bound.
     */
    override fun bindContent(binding: FragmentTbxplayerBinding) {

        initPlayerControls(binding)

        if(TbxPlayerUtils.isDeviceRooted()) {
            mListener?.onPlayerError(TbxPlayerEventError.DEVICE_ROOTED)
        }else {
            createPlayerServiceConnection()
        }

        binding.playerView.requestFocus()

    }

    /**
     * The audio-only callback shows the centered image in place of video, and language taps go to
     * the subclass dialog with the player's track selector.
     */
    protected open fun initPlayerControls(binding: FragmentTbxplayerBinding) {
        getActivity()
        tbxPlayerControls = constructTbxPlayerControls(binding)
        tbxPlayerControls?.addListener(object : TbxPlayerControls.ITbxPlayerControlsInterface {
            override fun onOnlyAudioModeBtnStateChanged(active: Boolean) {
                binding.tbxFragmentPlayerCenteredImage.visibility = if (active) View.VISIBLE else View.GONE
            }

            override fun onLanguageButtonTap(trackSelector: DefaultTrackSelector) {
                openDialogLangSelector(trackSelector)
            }
        })
    }

    private fun createPlayerServiceConnection(){

        _playerServiceConnection = object : ServiceConnection {
            override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
                // Binders of any other type are ignored, so the fragment stays unbound and gets no
                // player.
                if(iBinder is TbxBasePlayerService.VideoServiceBinder) {
                    _isPlayerServiceBind = true
                    binding.playerView.player = iBinder.getExoPlayerInstance()

                    _playerServiceViewModel = iBinder.getServiceViewModel()

                    // Params in the fragment override the service's; with none (for example,
                    // reattaching to a running session) the fragment adopts the service's params
                    // and starts in audio-only mode with controls shown.
                    if(mViewModel.tbxPlayerParams.value != null) {
                        _playerServiceViewModel?.tbxPlayerParams = mViewModel.tbxPlayerParams.value!!
                    }else {
                        mViewModel.tbxPlayerParams.value = _playerServiceViewModel?.tbxPlayerParams
                        tbxPlayerControls?.setOnlyAudioMode(true)
                        showControls()
                    }

                    // Hands the root container, player view, ad container and controls to the
                    // service through the binder.
                    KotlinMagic.letMany(
                        binding.FragmentPlayerRootContainer,
                        binding.playerView,
                        binding.adUiContainer,
                        tbxPlayerControls
                    ) { constainer, playerView, adContainer, controls ->
                        iBinder.attachPlayerViews(constainer, playerView, adContainer, controls)
                    }

                    // AutoPlay if necessary
                    if(_tbxPlayerParams != null && _tbxPlayerParams!!.autoPlay){
                        // Autoplay depends on the argument params only, not on params adopted from
                        // the service.
                        mViewModel.onFirstPlayLoaderButtonClicked()
                    }

                    // Both the resolved listener and this fragment are registered, so provider
                    // errors and playback events reach both.
                    mListener?.let { iBinder.addListener(it) }
                    iBinder.addListener(this@TbxBasePlayerFragment)
                }
            }

            // Only clears the flag; the player stays set on the view.
            override fun onServiceDisconnected(componentName: ComponentName) {
                _isPlayerServiceBind = false
            }

        }

        // Params are added only when present, while the class name is always added even if null;
        // BIND_AUTO_CREATE creates the service if it is not running.
        val intent = Intent(getActivity(), TbxPlayerService::class.java)
        if(_tbxPlayerParams != null) intent.putExtra("player_params", _tbxPlayerParams as Serializable?)
        intent.putExtra("app_main_activity_classname", _mainActivityClassName)
        getActivity()?.bindService(
            intent,
            _playerServiceConnection,
            Context.BIND_AUTO_CREATE
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        createViewBinding(inflater, container, savedInstanceState)

        // mViewModel already exists because onAttach runs before onCreateView in the fragment
        // lifecycle.
        binding.viewModel = mViewModel

        return binding.root
    }

    fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createBinding(inflater, container, this, savedInstanceState)

        binding.viewModel = mViewModel

        return binding.root
    }

    abstract fun showControls()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel(mViewModel)
    }

    fun onViewCreated() {
        observeViewModel(mViewModel)
    }

    /**
     * A parent fragment that implements the listener wins over the host context; if neither does,
     * attaching fails with ClassCastException. Arguments must be read before createViewModel,
     * which uses them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mListener = when {
            parentFragment != null && parentFragment is ITbxPlayerEventListener -> {
                parentFragment as ITbxPlayerEventListener
            }
            context is ITbxPlayerEventListener -> {
                context
            }
            else -> {
                throw ClassCastException("$context or parent fragment must implement ITbxPlayerEventListener")
            }
        }

        processCreatedWithBundle(arguments)

        mViewModel = createViewModel()
    }

    private fun processCreatedWithBundle(bundle: Bundle?) {
        // A missing key or null bundle gives null params.
        _tbxPlayerParams = bundle?.getSerializable(ARG_PLAYER_PARAMS) as TbxPlayerParams?
        _mainActivityClassName = bundle?.getString(ARG_MAIN_ACTIVITY_NAME)
    }

    /**
     * Null until the service connects, since it reads the service view model and not the
     * arguments.
     */
    fun getCurrentTbxPlayerParams(): TbxPlayerParams? {
        return _playerServiceViewModel?.tbxPlayerParams
    }

    override fun onDetach() {
        super.onDetach()
        // The != true check treats missing controls as audio mode off, so the service is stopped.
        if(tbxPlayerControls?.isAudioModeOn() != true) stopService()
    }

    fun onBackPressed() {
        if(tbxPlayerControls?.isAudioModeOn() != true) stopService()
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun retryPlaybackAfterConnectionLost() {
        mViewModel.currentPlaybackState.value = TbxPlayerFragmentViewModel.PlaybackState.READY
    }

    fun stopCurrentPlayback() {
        stopService()
    }

    /**
     * Clears the entitlement in the shared service view model, then unbinds and stops. Any
     * exception is reported, and the flag then stays true, because the reset comes after the calls
     * that can throw.
     */
    private fun stopService() {
        if (_isPlayerServiceBind) {
            try {
                _playerServiceViewModel?.playableEntitlement = null
                getActivity()?.unbindService(_playerServiceConnection)
                getActivity()?.stopService(
                    Intent(
                        getActivity(),
                        TbxPlayerService::class.java
                    )
                )
                _isPlayerServiceBind = false
            }catch (ex: Exception){
                ExceptionAndLogReporter.onException(ex)
            }
        }
    }


    private fun pausePlayback() {
        try {
            // Sent as a start command with a pauseAction extra rather than through the binder.
            val i = Intent(getActivity(), TbxPlayerService::class.java)
            i.putExtra("pauseAction", true)
            getActivity()?.startService(i)
        }catch (ex: Exception){
            ExceptionAndLogReporter.onException(ex)
        }
    }

    override fun onResume() {
        super.onResume()
        // Finishes the host activity when returning while this flag is set.
        if (isCastControlsActivityCalled == true) {
            getActivity()?.finish()
        }
    }

    override fun onPause() {
        super.onPause()

        // Pausar reproducción salvo que esté activo el modo solo audio.
        if (tbxPlayerControls?.isAudioModeOn() != true) {
            pausePlayback()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clears the loading state and keyboard before the view model observers are removed.
        showLoading(false)
        hideKeyboard()
        removeObserveViewModel(mViewModel)
    }

    override fun onProviderError(tbxPlayerError: TbxPlayerProviderError) {
        // Only these two provider errors stop the service; the others are left to the listener.
        if(tbxPlayerError == TbxPlayerProviderError.FORBIDDEN_CONTENT
            || tbxPlayerError == TbxPlayerProviderError.DEVICE_LOGOUT) {
            stopService()
        }
    }

    /**
     * Any missing package stops the service, whatever the urn.
     */
    override fun onUrnPackageMissing(urn: String) {
        stopService()
    }

    override fun onPlayerEvent(event: TbxPlayerEvent) {
        // Only PLAYBACK_ENDED stops the service; every other event is ignored here.
        if(event == TbxPlayerEvent.PLAYBACK_ENDED) {
            stopService()
        }
    }

    abstract fun constructTbxPlayerControls(binding: FragmentTbxplayerBinding): C

    abstract fun openDialogLangSelector(trackSelector: DefaultTrackSelector)

    companion object {
        // These keys tie getNewInstanceBundle to processCreatedWithBundle; changing one without
        // the other makes the fragment read null.
        const val ARG_MAIN_ACTIVITY_NAME = "MainActivityClassName"
        const val ARG_PLAYER_PARAMS = "PlayerViewParams"

        @JvmStatic
        fun getNewInstanceBundle(tbxPlayerParams: TbxPlayerParams?, mainActivityClassName: String?): Bundle {
            val bundle = Bundle()

            // Omitting null params makes processCreatedWithBundle read null, so the fragment
            // adopts the service's params on connection.
            if(tbxPlayerParams != null) bundle.putSerializable(ARG_PLAYER_PARAMS, tbxPlayerParams)
            bundle.putString(ARG_MAIN_ACTIVITY_NAME, mainActivityClassName)

            return bundle
        }
    }
}
