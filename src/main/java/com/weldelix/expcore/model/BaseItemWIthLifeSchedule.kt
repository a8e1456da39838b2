/*
 * Open base model for JSON-mapped items carrying an id, which defaults to empty, plus an optional
 * Life and Schedule.
 */
package com.weldelix.expcore.model

import com.google.gson.annotations.SerializedName
import com.weldelix.expcore.model.unity.bootstrap.Life
import com.weldelix.expcore.model.unity.bootstrap.Schedule

public open class BaseItemWIthLifeSchedule(
    @SerializedName("id")
    var id: String = "",

    @SerializedName("life")
    var life: Life? = null,

    @SerializedName("schedule")
    var schedule: Schedule? = null
)
