/*
 * Adapts a Scarlet Stream to a ReceiveChannel by subscribing at once, so the caller must cancel
 * the channel to end the subscription.
 */
package com.weldelix.expcore.http.streamadapter.coroutines

import com.tinder.scarlet.Stream
import com.tinder.scarlet.StreamAdapter
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.reactive.openSubscription

class ReceiveChannelStreamAdapter<T> : StreamAdapter<T, ReceiveChannel<T>> {

    override fun adapt(stream: Stream<T>): ReceiveChannel<T> {
        return stream.openSubscription()
    }
}
