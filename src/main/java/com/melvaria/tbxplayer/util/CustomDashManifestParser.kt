/*
 * Replaces the stock parsing of a DASH ContentProtection element and returns a scheme type with
 * DRM scheme data. The schemeIdUri picks the Widevine or PlayReady UUID, or, for the generic
 * mp4protection scheme, supplies the scheme type from its value attribute. A loop then walks the
 * child nodes up to the closing ContentProtection tag. It takes init data from the first valid
 * cenc:pssh, or, for PlayReady, from an mspr:pro object wrapped into a PSSH atom.
 */
package com.melvaria.tbxplayer.util

import android.util.Base64
import android.util.Log
import android.util.Pair
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.drm.DrmInitData
import com.google.android.exoplayer2.extractor.mp4.PsshAtomUtil
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.XmlPullParserUtil
import java.util.Locale
import java.util.UUID
import org.xmlpull.v1.XmlPullParser

/**
 * DASH manifest parser with a custom ContentProtection parsing for the Widevine
 * and PlayReady scheme data.
 *
 */
class CustomDashManifestParser : DashManifestParser() {
  override fun parseContentProtection(xpp: XmlPullParser): Pair<String, DrmInitData.SchemeData> {
    var schemeType: String? = null
    var uuid: UUID? = null
    var psshAtom: ByteArray? = null

    xpp.getAttributeValue(null, "schemeIdUri")?.let {
      // Lowercasing with Locale.US makes the match ignore case whatever the device locale is; an
      // unmatched URI leaves both uuid and schemeType null.
      when (it.lowercase(Locale.US)) {
        "urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed" -> uuid = C.WIDEVINE_UUID
        "urn:uuid:9a04f079-9840-4286-ab92-e65be0885f95" -> uuid = C.PLAYREADY_UUID
        "urn:mpeg:dash:mp4protection:2011" -> schemeType = xpp.getAttributeValue(null, "value")
      }
    }

    do {
      xpp.next()
      if (XmlPullParserUtil.isStartTag(xpp, "widevine:license")) {
        val robustnessLevel = xpp.getAttributeValue(null, "robustness_level")
        robustnessLevel?.let {
          if (it.startsWith("HW")) {
            // Hardware robustness level is currently not handled
          }
        }
      } else if (psshAtom == null) { // Read the first cenc:pssh atom, ignore subsequent atoms
        // A pssh atom carries its own system UUID, which replaces the one taken from schemeIdUri;
        // an atom whose UUID can't be parsed is dropped, so a later cenc:pssh can still be read.
        if (XmlPullParserUtil.isStartTag(xpp, "cenc:pssh") && xpp.next() == XmlPullParser.TEXT) {
          psshAtom = Base64.decode(xpp.text, Base64.DEFAULT)
          uuid = PsshAtomUtil.parseUuid(psshAtom)
          if (uuid == null) {
            Log.w(TAG, "Skipping malformed cenc:pssh data")
            psshAtom = null
          }
        } else if (uuid == C.PLAYREADY_UUID && XmlPullParserUtil.isStartTag(xpp, "mspr:pro") && xpp.next() == XmlPullParser.TEXT) {
          // Reached only while no pssh atom is kept, so an earlier valid cenc:pssh takes
          // precedence over mspr:pro.
          psshAtom = PsshAtomUtil.buildPsshAtom(
            C.PLAYREADY_UUID,
            Base64.decode(xpp.text, Base64.DEFAULT)
          )
        }
      }
    } while (!XmlPullParserUtil.isEndTag(xpp, "ContentProtection"))
    // With no UUID found, the pair carries null scheme data.
    val schemeData = uuid?.let { DrmInitData.SchemeData(it, MimeTypes.VIDEO_MP4, psshAtom) }
    return Pair.create<String, DrmInitData.SchemeData>(schemeType, schemeData)
  }

  companion object {
    private const val TAG = "MpdCustomParser"
  }
}
