/*
 * Keeps channels in insertion order and finds them by list position or by case-insensitive name.
 * addChannel capitalizes the name through UtilsEPG before storing it. getChannels returns the
 * stored list itself, so callers that change it change this store.
 */
package com.valroto.olympics.EPG.helpers.channelhelper

import com.valroto.olympics.EPG.utils.UtilsEPG

class ChannelLogic {
    private var listChannels = ArrayList<ChannelNode>()

    public fun addChannel(
        id: String,
        name: String,
        urn: String,
        logo: String,
        defaultImage: String,
        logoTab: Int,
        index:Int
    ) {
        val newChannel =
            ChannelNode(
                id,
                UtilsEPG.nameChannelCapitalize(name),
                urn,
                logo,
                defaultImage,
                logoTab,
                index
            )
        listChannels!!.add(newChannel)

    }

    public fun getChannelByIndex(index: Int): ChannelNode {
        // Takes the list position, not the node's own index field, and throws
        // IndexOutOfBoundsException outside 0 until size.
        return listChannels!![index]
    }

    public fun getChannelByName(name: String): ChannelNode? {
        for(node: ChannelNode in listChannels){
            // Compares uppercase forms, so "Sports" matches "SPORTS"; when names repeat, the first
            // match wins.
            if(node.name.uppercase() == name.uppercase()){
                return node
            }
        }
        return null
    }

    public fun getChannels(): ArrayList<ChannelNode>{
        return listChannels!!
    }
}
