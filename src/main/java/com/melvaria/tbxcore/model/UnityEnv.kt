/*
 * Resolves a base URL for a DEV, CERT or PROD environment. Assigning type recomputes url through
 * the setter, and the constructor assigns it once, so every instance's url comes from the
 * formatted placeholder.
 */
package com.melvaria.tbxcore.model

import com.melvaria.tbxcore.BuildConfig

class UnityEnv(envType: Type) {

    enum class Type { DEV, CERT, PROD }

    companion object {
        var buildUrl: String = "https://platform.service.example/v0/"

        private fun getUnityBaseUrlForEnv(type: Type): String {
            // DEV adds "-dev", CERT adds "-cert", and PROD adds an empty suffix.
            val env = when (type) {
                Type.DEV -> "-dev"
                Type.CERT -> "-cert"
                else -> ""
            }

            return String.format(BuildConfig.API_PLACEHOLDER_URLS["UNITY"] as String, env)
        }
    }

    var type: Type = Type.DEV

        set(value) {
            field = value
            url = getUnityBaseUrlForEnv(value)
        }

    /**
     * This starting value is always replaced, because init runs after this initializer.
     */
    var url: String = buildUrl
        private set

    /**
     * Assigning through the setter, not the field, is what recomputes url.
     */
    init {
        type = envType
    }

}
