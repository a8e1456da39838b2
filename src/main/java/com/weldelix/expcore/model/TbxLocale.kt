/*
 * Wraps the JSON "locales" object as a mutable string-to-string map.
 */
package com.weldelix.expcore.model

import com.google.gson.annotations.SerializedName

data class TbxLocale(@SerializedName("locales") var locales: HashMap<String, String>) {}
