/*
 * Describes one component parsed by Gson. It has an id, a type string, an active flag and an
 * order, plus nested Life, Schedule and ComponentParameters objects; StaticComponentsList carries
 * these.
 */
package com.weldelix.expcore.model.unity.bootstrap

import com.google.gson.annotations.SerializedName

data class StaticComponent(
    @SerializedName("id")
    val id: String,
    @SerializedName("componentType")
    val componentType: String,
    @SerializedName("active")
    val active: Boolean,
    @SerializedName("order")
    val order: Int,
    @SerializedName("life")
    val life: Life,
    @SerializedName("schedule")
    val schedule: Schedule,
    @SerializedName("componentParameters")
    val componentParameters: ComponentParameters
)
