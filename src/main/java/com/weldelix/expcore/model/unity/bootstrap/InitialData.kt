/*
 * Holds the startup data that Gson maps from JSON and derives lookup views from it. getGenres
 * flattens genre entries into their keys. The two public provider methods both call the private
 * getValidContentsProviders, which turns networks or channels into a map from name to image URL.
 * Each derived collection is built anew on every call, so later edits to it leave the stored lists
 * unchanged.
 */
package com.weldelix.expcore.model.unity.bootstrap

import com.google.gson.annotations.SerializedName
import com.melvaria.tbxcore.model.Channel
import com.melvaria.tbxcore.model.ContentProvider
import com.melvaria.tbxcore.model.Network

data class InitialData(
        @SerializedName("sections") val sections: Sections,
        @SerializedName("networks") val networks: ArrayList<Network>?,
        @SerializedName("channels") val channels: List<Channel>?,
        @SerializedName("genres") val genreList: ArrayList<Genre>?,
        @SerializedName("cloudPassConfig") val cloudPassConfig: CloudPassConfig?,
        @SerializedName("countries") val countries: ArrayList<Country>?,
        @SerializedName("contentTypes") val contentTypes: ArrayList<String>,
        @SerializedName("ratings") val ratings: List<Rating>?,
        @SerializedName("staticComponents") val staticComponents: StaticComponentsList
) {
    fun getGenres(): ArrayList<String> {
        val genres = ArrayList<String>()
        // A null genreList gives an empty list, and entries with a null key are skipped, so
        // [{key:"Drama"},{key:null}] gives ["Drama"].
        genreList?.let { list ->
            list.forEach { genre ->
                genre.key?.let { key ->
                    genres.add(key)
                }
            }
        }
        return genres
    }

    fun getValidNetworksContentProviders(): HashMap<String, String> {
        return this.getValidContentsProviders(networks)
    }

    fun getValidChannelsContentProviders(): HashMap<String, String> {
        return this.getValidContentsProviders(channels)
    }

    /**
     * An entry is kept only with a non-blank name and a non-blank brandPresenceImage url; for a
     * duplicate name, the last qualifying url wins.
     */
    private fun getValidContentsProviders(contentProvidersList: List<ContentProvider>?): HashMap<String, String> {
        val contentProviders = HashMap<String, String>()
        contentProvidersList?.let { list ->
            list.forEach { contentProvider ->
                contentProvider.name?.let { name ->
                    if (name.isNotBlank()) {
                        contentProvider.brandPresenceImage?.let { brandPresenceImage ->
                            if (!brandPresenceImage.url.isNullOrBlank()) {
                                contentProviders[name] = brandPresenceImage.url ?: ""
                            }
                        }
                    }
                }
            }
        }
        return contentProviders
    }
}
