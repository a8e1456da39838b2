/*
 * Period model; a null AdaptationSet list makes getSkd return null.
 */
package com.melvaria.tbxcore.model

import com.google.gson.annotations.SerializedName

data class HboManifestResponsePeriod(@SerializedName(value = "AdaptationSet") val adaptationSet: ArrayList<HboManifestAdaptation>?)
