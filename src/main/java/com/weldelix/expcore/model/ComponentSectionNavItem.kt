/*
 * Holds one navigation entry for a component section as read from JSON by Gson. Every field is
 * nullable because any key may be missing, and the JSON key "group" fills groupName.
 */
package com.weldelix.expcore.model

import com.google.gson.annotations.SerializedName
import com.melvaria.tbxcore.model.Image

data class ComponentSectionNavItem(@SerializedName("id") val id: String?,
                                   @SerializedName("title") val title: String?,
                                   @SerializedName("name") val name: String?,
                                   @SerializedName("description") val description: String?,
                                   @SerializedName("group") val groupName: String?,
                                   @SerializedName("image") val image: Image?,
                                   @SerializedName("url") val url: String?)
