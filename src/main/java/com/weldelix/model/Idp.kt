/*
 * Gson-mapped identity provider entry. shortName starts as an empty string and the other fields
 * start as null, so a reply that lacks a key leaves that default.
 */
package com.weldelix.model

import com.google.gson.annotations.SerializedName

/**
 * An identity provider (TV operator) offered for the TVE login of a country; loginUrl, when
 * present, replaces the default IdP login URL.
 */
class Idp {
    @SerializedName("shortName")
    var shortName: String = ""

    @SerializedName("loginUrl")
    var loginUrl: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("logo")
    var logo: String? = null
}
