/*
 * Scarlet adapter factory that chooses an adapter from the raw return type a service method
 * declares, either ReceiveChannel or Flow. Any other raw type throws IllegalArgumentException with
 * no message.
 */
package com.weldelix.expcore.http.streamadapter.coroutines

import com.tinder.scarlet.StreamAdapter
import com.tinder.scarlet.utils.getRawType
import java.lang.reflect.Type
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow

class CoroutinesStreamAdapterFactory : StreamAdapter.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun create(type: Type): StreamAdapter<Any, Any> = when (getRawType(type)) {
        ReceiveChannel::class.java -> ReceiveChannelStreamAdapter<Any>() as StreamAdapter<Any, Any>
        Flow::class.java -> FlowStreamAdapter<Any>() as StreamAdapter<Any, Any>
        else -> throw IllegalArgumentException()
    }
}
