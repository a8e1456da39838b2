/*
 * Maps one country entry from JSON, with its list of Idp values, and converts it into a Country
 * built from its code and name.
 */
package com.weldelix.model

import com.google.gson.annotations.SerializedName
import com.weldelix.expcore.model.unity.bootstrap.Country

class CountryIDP {
    @SerializedName("countryCode")
    var countryCode: String? = null

    @SerializedName("country")
    var countryName: String? = null

    @SerializedName("idp")
    var idp: List<Idp>? = null

    fun getCountry(): Country {
        return Country(this.countryCode, this.countryName)
    }

    override fun toString(): String {
        return countryName ?: ""
    }
}

/**
 * Builds a new list with one Country per entry, in input order; an empty input gives an empty
 * list.
 */
fun ArrayList<CountryIDP>.toCountryList(): ArrayList<Country> {
    val result = arrayListOf<Country>()
    for (countryIDP in this) {
        countryIDP.getCountry()?.let { result.add(it) }
    }
    return result
}
