package com.weldelix.expcore.model

import com.google.gson.annotations.SerializedName

/**
 * One entry of a section-navigation component's "groups" list: the group id that items name in
 * their "group" field, and the title shown for it.
 */
data class SectionNavGroup(@SerializedName("id") val id: String,
                           @SerializedName("title") val title: String)
