/*
 * Holds the display settings of one screen component, filled by Gson from JSON, with getters that
 * supply defaults or derived values on read. Title falls back to nameExternal, code builds an HTML
 * snippet from jsCode, orientation defaults to HORIZONTAL, and src fills in session placeholders
 * through replaceUrlParams. The nested enums map lowercase or uppercase JSON strings to layout
 * choices, which callers test through their isX helpers. The class also acts as a JsonDeserializer
 * that turns a JSON object into a SectionInfo.
 */
package com.weldelix.model

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import com.weldelix.App
import com.weldelix.config.Config
import com.weldelix.expcore.managers.PreferencesManager
import com.weldelix.expcore.model.SectionInfo
import com.weldelix.expcore.model.SectionNavGroup
import com.weldelix.expcore.model.SectionNavGroupHashMap
import com.weldelix.http.HttpHandler
import com.weldelix.http.HttpManager
import java.lang.reflect.Type

class ComponentParameters : JsonDeserializer<SectionInfo> {
    @SerializedName("noCroppingImages")
    var isNoCroppingImages = false

    @SerializedName("textMode")
    var textMode: TextModeType? = TextModeType.UNKNOWN

    /**
     * A null or blank stored title reads as nameExternal, which may itself be null.
     */
    @SerializedName("title")
    var title: String? = null
        get() = if (field.isNullOrBlank()) nameExternal else field

    @SerializedName("jscode")
    var jsCode: String? = null

    @SerializedName("code")
    private var _code: String? = null
    /**
     * A non-blank jsCode takes precedence over the raw code field: it is put inside an inline
     * script tag after an async external script tag; otherwise the raw code, possibly null, is
     * returned.
     */
    val code: String?
        get() = if (jsCode.isNullOrBlank()) {
            _code
        } else {
            "<script async src='https://securepubads.g.doubleclick.net/tag/js/gpt.js'></script><script>$jsCode</script>"
        }

    @SerializedName("nameExternal")
    var nameExternal: String? = null

    // Raw value is kept in the field; the getter returns it with its placeholders filled in
    @SerializedName("src")
    var src: String? = null
        get() {
            // The substitution runs on first read and a non-blank result is reused afterwards; a
            // null raw value keeps reading as null.
            if (_sanitisedSrc.isNullOrBlank()) {
                _sanitisedSrc = field?.let { replaceUrlParams(it) }
            }
            return _sanitisedSrc
        }

    @SerializedName("rowType")
    var rowType = RowType.UNKNOWN

    @SerializedName("orientation")
    var orientation: OrientationType? = null
        get() {
            // Gson leaves the field null when the key is missing or unmatched, and the enum has no
            // UNKNOWN constant, so HORIZONTAL serves as the default.
            if (field == null) {
                return OrientationType.HORIZONTAL
            }
            return field
        }
        private set

    @SerializedName("viewType")
    var viewType: ViewType? = ViewType.UNKNOWN

    @SerializedName("groups")
    var sectionNavGroupList: Array<SectionNavGroup>? = null
        private set
    /**
     * Built once, on first access, from whatever sectionNavGroupList holds at that moment.
     */
    val sectionNavGroupHashMap: SectionNavGroupHashMap? by lazy {
        sectionNavGroupList?.let { SectionNavGroupHashMap(it) }
    }

    @SerializedName("seeMore")
    var seeMore: SeeMoreType? = null
        private set

    @SerializedName("showTitle")
    var showTitle = false
        private set

    @SerializedName("showImage")
    var showImage = false
        private set

    @SerializedName("sectionLinked")
    var sectionLinked: SectionLinked? = null

    @SerializedName("sectionInfo")
    var sectionInfo: SectionInfo? = null
        private set

    @SerializedName("csscode")
    var cssCode: String? = null
        private set

    val isHighlight: Boolean
        get() = viewType == ViewType.HIGHLIGHT

    @SerializedName("daysAfter")
    var daysAfter = 0

    @SerializedName("daysBefore")
    var daysBefore = 0

    @SerializedName("bannerType")
    var bannerType: String? = null

    /**
     * Only a JSON object is parsed; a missing, JSON null, array or primitive element gives null.
     * The new Gson has no adapters registered, so it never calls back into this deserializer.
     */
    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): SectionInfo? {
        var jsonObject = json
        var section: SectionInfo? = null
        // Turning null into JsonNull lets the check below cover both cases.
        if (jsonObject == null) {
            jsonObject = JsonNull.INSTANCE
        }
        val srcIsEmptyOrJsonNull = jsonObject.isJsonNull
        if (!srcIsEmptyOrJsonNull && jsonObject.isJsonObject) {
            val gson = Gson()
            section = gson.fromJson(
                jsonObject,
                SectionInfo::class.java
            )
        }
        return section
    }

    /**
     * Each annotated constant accepts its lowercase value and the uppercase alternate; UNKNOWN has
     * no annotation, so Gson matches it only by its own name. The other enums follow the same
     * scheme.
     */
    enum class SeeMoreType {
        @SerializedName(value = "button", alternate = arrayOf("BUTTON"))
        BUTTON,

        @SerializedName(value = "item", alternate = arrayOf("ITEM"))
        ITEM,

        UNKNOWN;

        val isButton: Boolean
            get() = this == BUTTON
        val isItem: Boolean
            get() = this == ITEM
    }

    enum class TextModeType {
        @SerializedName(value = "inner", alternate = arrayOf("INNER"))
        INNER,

        @SerializedName(value = "outer", alternate = arrayOf("OUTER"))
        OUTER,

        @SerializedName(value = "none", alternate = arrayOf("NONE"))
        NONE,

        UNKNOWN;

        val isInner: Boolean
            get() = this == INNER
        val isOuter: Boolean
            get() = this == OUTER
        val isNone: Boolean
            get() = this == NONE
    }

    enum class ViewType {
        @SerializedName(value = "regular", alternate = arrayOf("REGULAR"))
        REGULAR,

        @SerializedName(value = "highlight", alternate = arrayOf("HIGHLIGHT"))
        HIGHLIGHT,

        @SerializedName(value = "header", alternate = arrayOf("HEADER"))
        HEADER,

        @SerializedName(value = "grid", alternate = arrayOf("GRID"))
        GRID,

        /**
         * Also accepts the spelling carrusel.
         */
        @SerializedName(value = "carousel", alternate = arrayOf("CAROUSEL", "carrusel"))
        CAROUSEL,

        UNKNOWN;

        val isRegular: Boolean
            get() = this == REGULAR
        val isGrid: Boolean
            get() = this == GRID
        val isHeader: Boolean
            get() = this == HEADER
        val isHighlight: Boolean
            get() = this == HIGHLIGHT
        val isCarousel: Boolean
            get() = this == CAROUSEL
    }

    enum class OrientationType {
        @SerializedName(value = "vertical", alternate = arrayOf("VERTICAL"))
        VERTICAL,

        @SerializedName(value = "horizontal", alternate = arrayOf("HORIZONTAL"))
        HORIZONTAL
    }

    enum class RowType {
        @SerializedName(value = "simple", alternate = arrayOf("SIMPLE"))
        SIMPLE,

        @SerializedName(value = "simpleLarge", alternate = arrayOf("SIMPLE_LARGE"))
        SIMPLE_LARGE,

        @SerializedName(value = "poster", alternate = arrayOf("POSTER"))
        POSTER,

        @SerializedName(value = "double", alternate = arrayOf("DOUBLE"))
        DOUBLE,

        UNKNOWN;

        val isSimple: Boolean
            get() = this == SIMPLE
        val isLarge: Boolean
            get() = this == SIMPLE_LARGE
        val isPoster: Boolean
            get() = this == POSTER
        val isDouble: Boolean
            get() = this == DOUBLE
    }

    private var _sanitisedSrc: String? = null

    /**
     * Fills {{jwt}}, {{profile}}, {{token}} and {{ua}} with the session token, the profile or
     * empty, the cached push token or empty, and a user agent that depends on whether the device
     * is a tablet. Example: with token "JWT abc", "a={{jwt}}" becomes "a=abc".
     */
    private fun replaceUrlParams(src: String): String {
        return try {
            val context: Context = App.appContext
            val token = Config.getInstance().token.replace("JWT ", "")
            val profile =
                if (Config.getInstance().profile != null) Config.getInstance().profile else ""
            val pushToken = PreferencesManager.getStringFromCache(
                PreferencesManager.CacheKey.FIREBASE_MESSAGING_TOKEN, null
            )
            val ua = HttpManager.getUserAgent(HttpHandler.isTablet(context))
            src
                .replace("{{jwt}}", token)
                .replace("{{profile}}", profile)
                .replace("{{token}}", pushToken ?: "")
                .replace("{{ua}}", ua)
        } catch (e: Exception) {
            // On any exception the raw string comes back with its placeholders, and the src getter
            // caches it like any other result.
            src
        }
    }
}
