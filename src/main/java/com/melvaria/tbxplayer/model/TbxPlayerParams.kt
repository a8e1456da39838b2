/*
 * Holds the settings a player starts with: credentials and ids inside a TbxNetParams, plus the
 * content id and playback flags. It can be built directly, through the secondary constructor from
 * a UnityEnv, or through Builder, which checks credentials before building. The profileId setter
 * writes through to netParams so both copies agree after assignment. The remaining properties are
 * plain fields that callers read or change after construction.
 */
package com.melvaria.tbxplayer.model

import com.melvaria.tbxcore.model.TbxNetParams
import com.melvaria.tbxcore.model.UnityEnv
import java.io.Serializable
import org.joda.time.DateTime

class TbxPlayerParams(
    /**
     * Network parameters (url, jwt, project, player and profile ids) used by the player.
     * If you need to use the jwt within the sdk, use the netParams object
     */
    var netParams: TbxNetParams,
    /**
     *  The content id is the video/channel id to be rendered in the player
     */
    var contentId: String
) : Serializable {

    /**
     * Flag to set if player will play autoplay, by DEFAULT is true
     */
    var autoPlay: Boolean = true

    // DEFAULT VALUES PLAYER PARAMS
    var profileId:String? = null
        set(value) {
            // Assigning here also updates the shared netParams object, so any other holder of that
            // same TbxNetParams sees the new profile id.
            field = value
            netParams.profileId = value
        }
    val placeHolderImgUrl: String? = null
    val baseUrl: String? = null
    var network: String? = null
    var ctaUrn: String? = null
    var ctaChannel: String? = null
    var hasCatchUp: Boolean = false
    var startTime: String? = null
    var endTime: String? = null
    /**
     * Evaluated once per instance at construction, so it records creation time rather than
     * playback start unless reassigned.
     */
    var startPlayerTime: DateTime = DateTime.now()
    var isLiveProgressBar: Boolean? = null
    var isEmbed: Boolean = false
    var isReStartProgressBar: Boolean = false
    var isAudioOnly: Boolean = false
    /**
     * Set's if the player needs to be cast-ready
     */
    var isCastable: Boolean = false
    var radioModeAvailable: Boolean = false

    /**
     * Builds netParams from env.url with no profile id and skips the non-blank checks that
     * Builder.build performs; class defaults apply, so autoPlay stays true.
     */
    constructor(
        contentId: String,
        jwt: String,
        projectId: String,
        playerId: String? = null,
        env: UnityEnv
    ) : this(
        netParams = TbxNetParams(
            baseUrl = env.url,
            jwt = jwt,
            projectId = projectId,
            playerId = playerId,
            profileId = null
        ),
        contentId = contentId
    )

    class Builder(var bContentId: String) {
        private var bJwt:String? = null
        private var bProjectId: String? = null
        private var bProfileId: String? = null
        private var bPlayerId: String? = null
        // Each Builder gets its own UnityEnv starting at DEV; envType changes its type in place,
        // and build reads bEnv.url afterwards.
        private var bEnv = UnityEnv(UnityEnv.Type.DEV)
        private var bIsCastable: Boolean = false
        // Starts false, unlike the class default of true, and build always copies it, so built
        // params do not autoplay unless isAutoPlay(true) is called.
        private var bAutoPlay: Boolean = false
        private var bRadioModeAvailable: Boolean = false

        fun contentId(contentId: String): Builder {
            this.bContentId = contentId
            return this
        }

        fun jwt(jwt: String): Builder {
            this.bJwt = jwt
            return this
        }

        fun projectId(projectId: String): Builder {
            this.bProjectId = projectId
            return this
        }

        fun profileId(profileId: String): Builder {
            this.bProfileId = profileId
            return this
        }

        fun playerId(playerId: String): Builder {
            this.bPlayerId = playerId
            return this
        }

        fun envType(type: UnityEnv.Type): Builder {
            this.bEnv.type = type
            return this
        }

        fun isCastable(isCastable: Boolean): Builder {
            this.bIsCastable = isCastable
            return this
        }

        fun isAutoPlay(autoPlay: Boolean): Builder {
            this.bAutoPlay = autoPlay
            return this
        }

        fun isRadioModeAvailable(available: Boolean): Builder {
            this.bRadioModeAvailable = available
            return this
        }

        @Throws(Exception::class)
        fun build(): TbxPlayerParams {
            val jwt = bJwt
            val projectId = bProjectId
            // isNullOrBlank rejects null, empty and whitespace-only values, e.g. a jwt of "  "
            // throws before any TbxNetParams is made.
            return if (jwt.isNullOrBlank() || projectId.isNullOrBlank()) {
                throw Exception("Jwt and ProjectId must be defined and not be blank")
            } else {
                // The Builder's profile id goes only into netParams here; the outer profileId
                // setter never runs, so that field stays null.
                val netParams = TbxNetParams(
                    baseUrl = bEnv.url,
                    jwt = jwt,
                    projectId = projectId,
                    playerId = bPlayerId,
                    profileId = bProfileId
                )
                // Only autoPlay, radioModeAvailable and isCastable are copied after construction;
                // every other property keeps its class default.
                val params = TbxPlayerParams(
                    netParams = netParams,
                    contentId = bContentId
                )

                //Other values
                params.autoPlay = bAutoPlay
                params.radioModeAvailable = bRadioModeAvailable
                params.isCastable = bIsCastable
                params
            }
        }
    }

}
