/*
 * Data-binding adapters that route countrySelected and countryList layout expressions to the
 * matching TbxCountrySelector properties.
 */
@file:JvmName("TbxCountrySelectorKt")

package com.weldelix.view.ui.widget

import androidx.databinding.BindingAdapter

import com.weldelix.expcore.model.unity.bootstrap.Country

@BindingAdapter("countrySelected")
fun TbxCountrySelector.selectCountry(country: Country?) {
    countrySelected = country
}

@BindingAdapter("countryList")
fun TbxCountrySelector.setCountryList(list: ArrayList<Country>?) {
    countryList = list
}
