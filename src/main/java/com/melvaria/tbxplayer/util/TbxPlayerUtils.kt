package com.melvaria.tbxplayer.util

import android.content.Context
import android.net.Uri
import android.os.Build
import android.widget.ImageView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MergingMediaSource
import com.google.android.exoplayer2.source.SingleSampleMediaSource
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.FixedTrackSelection
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.util.MimeTypes
import com.melvaria.tbxcore.extension.firstThumbImageOrNull
import com.melvaria.tbxcore.managers.RuntimeDataManager
import com.melvaria.tbxcore.model.AudioSubtitleTrack
import com.melvaria.tbxcore.model.Image
import com.melvaria.tbxcore.model.content.Content
import com.melvaria.tbxcore.model.contenturl.Entitlement
import com.melvaria.tbxcore.model.unity.player.UnityGetEntitlementsRequest
import com.melvaria.tbxcore.repository.UnityPlayerRepository
import com.melvaria.tbxcore.util.UnityImageUtils
import com.melvaria.tbxplayer.model.TbxPlayerParams
import com.melvaria.tbxplayer.model.TbxPlayerProviderError
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import kotlin.jvm.JvmStatic

@Suppress("unused")
object TbxPlayerUtils {

    /**
     * When true, the rooted device check is skipped
     */
    var allowRootedDevices: Boolean = false

    private fun normalizeLanguage(language: String?): String? {
        return when (language) {
            "EN", "eng" -> "en"
            "PT", "por" -> "pt"
            "ES", "spa" -> "es"
            else -> language
        }
    }

    @JvmStatic
    private fun getSharedPrefStringValue(context: Context, key: String): String? {
        val pref = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
        return pref.getString(key, null)
    }

    @JvmStatic
    private fun putSharedPrefStringValue(context: Context, key: String, value: String?) {
        // A null value removes the key instead of storing null, so the getters fall back to their
        // defaults.
        value?.let {
            // Normalization applies only on write, so values read back are already normalized,
            // e.g. "eng" or "EN" is stored as "en"; unlisted codes are stored unchanged.
            val normalized = normalizeLanguage(value)
            context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE).edit()?.putString(key, normalized)?.apply()
        } ?: context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE).edit()?.remove(key)?.apply()
    }

    /**
     * Method used to get default audio language shortCode (E.g. 'es')
     * saved locally on device
     *
     * @param context Context to get sharedPreferences
     */
    @JvmStatic
    fun getDefaultAudioLang(context: Context): String {
        // Audio falls back to DEFAULT_LANG_CODE when nothing is stored, while the subtitle getter
        // returns null in that case.
        val defaultLang = getSharedPrefStringValue(context, SHARED_PREF_AUDIO_LANG) ?: DEFAULT_LANG_CODE
        return defaultLang
    }

    /**
     * Method used to set default audio language shortCode (E.g. 'es')
     * locally on device
     *
     * @param context Context to get sharedPreferences
     */
    @JvmStatic
    fun setDefaultAudioLang(context: Context, value: String?) {
        putSharedPrefStringValue(context, SHARED_PREF_AUDIO_LANG, value)
    }

    /**
     * Method used to get the default subtitle language shortCode (E.g. 'es')
     * saved locally on device.
     *
     * @param context Context to get sharedPreferences
     */
    @JvmStatic
    fun getDefaultSubtitleLang(context: Context): String? {
        return getSharedPrefStringValue(context, SHARED_PREF_SUBTITLES_LANG)
    }

    /**
     * Method used to set the default subtitle language shortCode (E.g. 'es')
     * locally on device.
     *
     * @param context Context to get sharedPreferences
     */
    @JvmStatic
    fun setDefaultSubtitleLang(context: Context, value: String?) {
        putSharedPrefStringValue(context, SHARED_PREF_SUBTITLES_LANG, value)
    }

    /**
     * Method used to check if language select dialog can be shown
     *
     * @param mappedTrackInfo Current selected track info
     *
     * @return Boolean -> can be shown
     */
    @JvmStatic
    fun canShowLangSelectDialog(mappedTrackInfo: MappingTrackSelector.MappedTrackInfo): Boolean {
        val rendererCount = mappedTrackInfo.rendererCount
        if (rendererCount > 0) {
            for (i in 0 until rendererCount) {
                if (isTrackRenderHaveTracksToShow(mappedTrackInfo, i))
                    return true
            }
        }
        return false
    }

    /**
     * Method used to check if a track render have tracks to show inside language selector dialog.
     * We check if track type is supported and depending on it we make one validation or another.
     *
     * @param mappedTrackInfo Current selected track info
     * @param rendererIndex Renderer index to validate
     *
     * @return Boolean -> has tracks to show
     */
    @JvmStatic
    fun isTrackRenderHaveTracksToShow(mappedTrackInfo: MappingTrackSelector.MappedTrackInfo, rendererIndex: Int): Boolean {
        val trackType = mappedTrackInfo.getRendererType(rendererIndex)
        val trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)

        if (isLangSupportedTrackType(trackType)) {
            if (trackGroups.length == 0) {
                return false
            }
            // A single audio group gives nothing to choose, so only two or more audio groups
            // enable the selector.
            if (trackType == C.TRACK_TYPE_AUDIO && (trackGroups.length <= 1)) {
                // Audio track group list should have more than 1 lang to show selector
                return false
            }
            if (trackType == C.TRACK_TYPE_TEXT) {
                // Text renderers count only if at least one format declares a language; groups
                // with no language at all are not offered.
                return hasTrackLang(trackGroups)
            }
            return true
        }
        return false
    }

    @JvmStatic
    private fun isLangSupportedTrackType(trackType: Int): Boolean {
        return when (trackType) {
            C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_TEXT -> true
            else -> false
        }
    }

    @JvmStatic
    private fun hasTrackLang(trackGroupArray: TrackGroupArray): Boolean {
        if (trackGroupArray.length > 0) {
            for (index in 0 until trackGroupArray.length) {
                val trackGroup = trackGroupArray[index]
                for (formatIndex in 0 until trackGroup.length) {
                    val format = trackGroup.getFormat(formatIndex)
                    if (format.language != null) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Method used to get a media item subtitle list from [Entitlement] object
     *
     * @param entitlement [Entitlement] object
     *
     * @return ArrayList<MediaItem.Subtitle> -> media item subtitle list
     */
    @JvmStatic
    fun getMediaItemSubtitleList(entitlement: Entitlement): ArrayList<MediaItem.Subtitle> {
        // A null subtitle list yields an empty list instead of null.
        return ArrayList(entitlement.subtitleList?.map { audioSubtitleTrack ->
            MediaItem.Subtitle(Uri.parse(audioSubtitleTrack.uri), getMediaItemSubtitleMimeType(audioSubtitleTrack.contentType), audioSubtitleTrack.langShortCode)
        }.orEmpty())
    }

    /**
     * Method used to get the subtitle mime type
     *
     * @param mimeSource mime type from [AudioSubtitleTrack]
     *
     * @return String -> mime type
     */
    @JvmStatic
    private fun getMediaItemSubtitleMimeType(mimeSource: AudioSubtitleTrack.Type?): String {
        // Every type, including null, maps to VTT.
        return when (mimeSource) {
            AudioSubtitleTrack.Type.VTT -> MimeTypes.TEXT_VTT
            else -> MimeTypes.TEXT_VTT
        }
    }

    /**
     * Method used to generate a media source with extra tracks if the current episode has ones
     *
     * @param entitlement [Entitlement] object
     * @param mediaSource Current media source
     * @param mediaDataSourceFactory [DataSource.Factory] of current media source
     *
     * @return [MediaSource] -> media source generated
     */
    @JvmStatic
    fun getMediaSourceWithExtraTracks(entitlement: Entitlement, mediaSource: MediaSource, mediaDataSourceFactory: DataSource.Factory): MediaSource {
        // Each VTT track wraps the previous result, so N tracks give N nested MergingMediaSources
        // around the original source.
        var mediaSourceWithExtraTracks = mediaSource
        // Only an explicit true adds tracks; null is treated as false.
        if (entitlement.hasTextTracks == true) {
            val trackList = entitlement.tracksList
            trackList?.forEach { audioSubtitleTrack ->
                if (audioSubtitleTrack.contentType == AudioSubtitleTrack.Type.VTT) {
                    val subtitleSource = SingleSampleMediaSource.Factory(mediaDataSourceFactory)
                        .createMediaSource(
                            MediaItem.Subtitle(
                                Uri.parse(audioSubtitleTrack.uri),
                                getMediaItemSubtitleMimeType(audioSubtitleTrack.contentType),
                                audioSubtitleTrack.langShortCode),
                            C.TIME_UNSET)
                    mediaSourceWithExtraTracks = MergingMediaSource(mediaSourceWithExtraTracks, subtitleSource)
                }
            }
        }
        return mediaSourceWithExtraTracks
    }

    @JvmStatic
    private fun inferPrimaryTrackType(format: Format): Int {
        // The sample MIME type is trusted first; codecs and then dimensions or audio properties
        // are only fallbacks when it gives no type.
        val trackType = MimeTypes.getTrackType(format.sampleMimeType)
        if (trackType != C.TRACK_TYPE_UNKNOWN) {
            return trackType
        }

        if (MimeTypes.getVideoMediaMimeType(format.codecs) != null) {
            return C.TRACK_TYPE_VIDEO
        }
        if (MimeTypes.getAudioMediaMimeType(format.codecs) != null) {
            return C.TRACK_TYPE_AUDIO
        }
        if (MimeTypes.getTextMediaMimeType(format.codecs) != null) {
            return C.TRACK_TYPE_TEXT
        }

        // Width or height present means video even if channel count is also set, since video is
        // tested first.
        return if (format.width != Format.NO_VALUE || format.height != Format.NO_VALUE) {
            C.TRACK_TYPE_VIDEO
        } else if (format.channelCount != Format.NO_VALUE || format.sampleRate != Format.NO_VALUE) {
            C.TRACK_TYPE_AUDIO
        } else {
            C.TRACK_TYPE_UNKNOWN
        }
    }

    @JvmStatic
    private fun isAudioTrack(format: Format): Boolean {
        return inferPrimaryTrackType(format) == C.TRACK_TYPE_AUDIO
    }

    @JvmStatic
    private fun isSubtitleTrack(format: Format): Boolean {
        return inferPrimaryTrackType(format) == C.TRACK_TYPE_TEXT
    }

    /**
     * Method used to get current track selector parameters in order to keep or set
     * new track selections for the current content playing
     *
     * @param trackSelector [DefaultTrackSelector] element
     * @param trackSelectionArray [TrackSelectionArray] element
     *
     * @return [DefaultTrackSelector.ParametersBuilder] -> current track selector parameters builder
     */
    @JvmStatic
    fun getTrackSelectorOverrideParams(trackSelector: DefaultTrackSelector, trackSelectionArray: TrackSelectionArray): DefaultTrackSelector.ParametersBuilder {
        val trackSelectorParamsBuilder: DefaultTrackSelector.ParametersBuilder = trackSelector.buildUponParameters()
        val mappedTrackInfo = trackSelector.currentMappedTrackInfo
        mappedTrackInfo?.let { mappedTrackInfoNotNull ->
            val rendererCount = mappedTrackInfoNotNull.rendererCount
            var audioRendererIndex: Int? = null
            var textRendererIndex: Int? = null
            if (rendererCount > 0) {
                for (i in 0 until rendererCount) {
                    // If several renderers share a type, the last index wins, so overrides always
                    // target the highest-numbered audio or text renderer.
                    if (mappedTrackInfoNotNull.getRendererType(i) == C.TRACK_TYPE_AUDIO)
                        audioRendererIndex = i
                    else if (mappedTrackInfoNotNull.getRendererType(i) == C.TRACK_TYPE_TEXT)
                        textRendererIndex = i
                }
            }
            var textTrackSelected = false
            trackSelectionArray.all.forEach { trackSelection ->
                if (trackSelection is FixedTrackSelection) {
                    // Audio wins over text when a format could match both; selections that map to
                    // neither renderer are left untouched and keep their existing overrides.
                    val rendererIndexUS: Int? = when {
                        audioRendererIndex != null && isAudioTrack(trackSelection.selectedFormat) -> {
                            audioRendererIndex
                        }
                        textRendererIndex != null && isSubtitleTrack(trackSelection.selectedFormat) -> {
                            textTrackSelected = true
                            textRendererIndex
                        }
                        else -> null
                    }

                    if (rendererIndexUS != null) {
                        val rendererIndex: Int = rendererIndexUS
                        // Clearing before setting drops any earlier override on this renderer, so
                        // only the group found below stays selected; if the group is not found the
                        // renderer is left with no override at all.
                        trackSelectorParamsBuilder.clearSelectionOverrides(rendererIndex)
                        val trackGroup = trackSelection.trackGroup
                        val groupIndexUS = getTrackGroupIndex(trackGroup, rendererIndex, mappedTrackInfoNotNull)
                        if (groupIndexUS != null) {
                            val groupIndex: Int = groupIndexUS
                            trackSelectorParamsBuilder.setSelectionOverride(
                                    rendererIndex,
                                    mappedTrackInfoNotNull.getTrackGroups(rendererIndex),
                                    DefaultTrackSelector.SelectionOverride(groupIndex, trackSelection.selectedIndex))
                        }
                    }
                    // Evaluated for every fixed selection, not once after the loop: an audio
                    // selection seen before the text one finds textTrackSelected still false, so
                    // the text overrides are cleared and default text tracks disabled, and a later
                    // text selection re-adds its override but the disabled flag stays set.
                    if (textRendererIndex != null && !textTrackSelected) {
                        trackSelectorParamsBuilder.clearSelectionOverrides(textRendererIndex)
                        trackSelectorParamsBuilder.setDisabledTextTrackSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                    }
                }
            }
        }
        return trackSelectorParamsBuilder
    }

    /**
     * Method that searches the index of a track group inside the renderer track groups.
     *
     * @param trackGroup Current [TrackGroup]
     * @param rendererIndex Audio or Text renderer index
     * @param mappedTrackInfo [MappingTrackSelector.MappedTrackInfo] object
     *
     * @return Int? -> index of the track group, or null if not found
     */
    @JvmStatic
    private fun getTrackGroupIndex(trackGroup: TrackGroup, rendererIndex: Int, mappedTrackInfo: MappingTrackSelector.MappedTrackInfo): Int? {
        val trackGroupsArray = mappedTrackInfo.getTrackGroups(rendererIndex)
        for (groupIndex in 0 until trackGroupsArray.length) {
            // Matches by TrackGroup equality, so an equal group on this renderer is found even
            // when the selection holds a different instance.
            if (trackGroupsArray[groupIndex] == trackGroup)
                return groupIndex
        }
        return null
    }

    suspend fun getEntitlementAndCanPlay(
        params: TbxPlayerParams,
        request: UnityGetEntitlementsRequest,
        onSuccess: suspend (UnityPlayerRepository.GetEntitlementResponse?) -> Unit,
        onFailure: (TbxPlayerProviderError) -> Unit,
        onUrnError: (String) -> Unit) {
        var headersResponseError: TbxPlayerProviderError? = null
        val response = UnityPlayerRepository.getEntitlementAndCanPlay(params.netParams, request)
        if (response.isSuccess == true) {
            val entitlementResponse = response.responseData
            if (entitlementResponse == null || !entitlementResponse.canPlay) {
                headersResponseError = TbxPlayerProviderError.DEVICE_CONCURRENCE_MAX_REACHED
            }
            // Checked after the canPlay test and overrides it, so a response that both cannot play
            // and lacks content or entitlements reports CONTENT_ERROR; a null response stays
            // DEVICE_CONCURRENCE_MAX_REACHED.
            if (entitlementResponse != null && (entitlementResponse.contentUrl?.content == null || entitlementResponse.contentUrl?.entitlementList.isNullOrEmpty())) {
                headersResponseError = TbxPlayerProviderError.CONTENT_ERROR
            }
        } else {
            // Order matters: connectivity problems win over any error code, and the specific codes
            // are tested before the broader device, URN and auth flags they may also set.
            headersResponseError = when {
                response.isNetworkIssues == true || response.isNoConnection == true -> TbxPlayerProviderError.NO_CONNECTION
                listOf("GE-001", "CIB-001").contains(response.error?.errorCode) -> TbxPlayerProviderError.USER_GEO_BLOCK_CAN_NOT_PLAY
                response.error?.isErrorCode("CS-011") == true -> TbxPlayerProviderError.USER_NO_HAS_ACCESS_URN
                response.error?.isDeviceError() == true -> TbxPlayerProviderError.DEVICE_LOGOUT
                // When a tracking URN exists the error becomes null, so neither onFailure nor
                // onSuccess runs, and only onUrnError is called; a blank URN reports UNKNOWN
                // instead.
                response.error?.isUserHasNoAccessURNError() == true ->{
                    // Validate if we have a default error tracking URN
                    val errorUrnTracking = params.ctaUrn
                    if (errorUrnTracking.isNullOrBlank()) {
                        TbxPlayerProviderError.UNKNOWN
                    } else {
                        urnErrorCallback(errorUrnTracking, onUrnError)
                        null
                    }
                }
                response.error?.isErrorCode("CP-037") == true -> TbxPlayerProviderError.JWT_EXPIRED
                response.error?.isAuthTokenError() == true -> TbxPlayerProviderError.JWT_INVALID
                response.isForbidden == true -> TbxPlayerProviderError.FORBIDDEN_CONTENT
                else -> TbxPlayerProviderError.UNKNOWN
            }
        }
        // Exactly one of onFailure or onSuccess runs unless the URN branch above cleared the
        // error.
        if (headersResponseError != null) {
            onFailure(headersResponseError)
        } else {
            // On success responseData may still be null only if the error checks above were
            // passed; a null response always sets an error, so this receives the non-null data in
            // practice.
            onSuccess(response.responseData)
        }
    }

    private inline fun urnErrorCallback(errorUrnTracking: String, onUrnError: (String) -> Unit) {
        onUrnError(errorUrnTracking)
    }

    /**
     * Method used to check if current device is rooted.
     * If [allowRootedDevices] is true we don't validate
     * device rooted
     * If device [RuntimeDataManager.isAndroidTv] then we bypass rooted
     * validation
     *
     * @return Boolean -> rooted device or not
     */
    @JvmStatic
    fun isDeviceRooted(): Boolean {
        // Short-circuits: when rooted devices are allowed or the device is a TV, none of the
        // checks run and no process is started.
        return !allowRootedDevices && !RuntimeDataManager.isAndroidTv() && (checkRootMethod1() || checkRootMethod2() || checkRootMethod3())
    }

    @JvmStatic
    private fun checkRootMethod1(): Boolean {
        // Build.TAGS may be null; that case counts as not rooted.
        return Build.TAGS?.contains("test-keys") == true
    }

    @JvmStatic
    private fun checkRootMethod2(): Boolean {
        var found = false
        val paths = arrayOf("/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su")
        // Stops at the first existing path.
        for (path in paths) {
            if (File(path).exists()) {
                found = true
                break
            }
        }
        return found
    }

    @JvmStatic
    private fun checkRootMethod3(): Boolean {
        var process: Process? = null
        try {
            process = Runtime.getRuntime().exec(arrayOf("/system/xbin/which", "su"))
            // Any output line from which means a su binary was found; a missing which binary
            // throws and is reported as not rooted.
            return BufferedReader(InputStreamReader(process.inputStream)).readLine() != null
        } catch (t: Throwable) {
            return false
        } finally {
            // Destroyed in every path so the child process does not outlive the check.
            process?.destroy()
        }
    }

    fun formatTimeFromMilliSecs(ms: Long, sb: StringBuilder) {
        sb.setLength(0)
        // Negative times show "--" instead of a clock value.
        if (ms < 0) {
            sb.append("--")
            return
        }
        // Integer division drops the sub-second part, e.g. 61999 ms formats as "1:01".
        formatTimeFromSeconds(ms / 1000, sb)
    }

    /**
     * Hours are shown only when non-zero and are never wrapped at 24; minutes get a leading zero
     * only after hours, e.g. 3725 gives "1:02:05" and 65 gives "1:05".
     */
    fun formatTimeFromSeconds(seconds: Long, sb: StringBuilder) {
        val unit   = 60L
        val totalMinutes = seconds / unit
        val hours  = totalMinutes / unit
        val minutes = totalMinutes - hours * unit
        val remainingSeconds = seconds - totalMinutes * unit
        sb.setLength(0)
        if (hours > 0) {
            sb.append(hours)
            sb.append(':')
            if (minutes < 10)
                sb.append('0')
        }

        sb.append(minutes)
        sb.append(':')

        if (remainingSeconds < 10)
            sb.append('0')

        sb.append(remainingSeconds)
    }

    /**
     * Returns the chosen image with a builder whose ratio follows whether that image is a thumb;
     * null when the content has neither a thumb nor a first image.
     */
    fun setUpNextEpisodeViewImage(imageView: ImageView, nextContent: Content, noCropImageOption: Boolean): Pair<Image, UnityImageUtils.PicassoLoadOnUnityImageBuilder>? {
        val nextASEImage: Image? = nextContent.images?.let { nextContentImages ->
            nextContentImages.firstThumbImageOrNull()
        }
        // Falls back to the first content image when there is no thumb image
        fun getImage(nextContentUnity: Content, nextASEImageRecycler: Image?): Image? {
            return nextASEImageRecycler ?: nextContentUnity.getFirstImage()
        }

        val nextEpisodeImage = getImage(nextContent, nextASEImage)

        nextEpisodeImage?.let {
            return it to
                    UnityImageUtils.PicassoLoadOnUnityImageBuilder(imageView, nextEpisodeImage, noCropImageOption,
                        if (it.isThumb()) Image.RatioType.NEXT_EPISODE_THUMB else Image.RatioType.NEXT_EPISODE_POSTER)
        } ?: return null
    }

    private const val DEFAULT_LANG_CODE = "es"
    private const val SHARED_PREF_NAME = "default_lang_preferences"
    private const val SHARED_PREF_AUDIO_LANG = "default_audio_lang"
    private const val SHARED_PREF_SUBTITLES_LANG = "default_subtitles_lang"
}
