/*
 * Adapts a Scarlet Stream, a reactive-streams Publisher, to a cold Flow through asFlow, so each
 * collection opens its own subscription.
 */
package com.weldelix.expcore.http.streamadapter.coroutines

import com.tinder.scarlet.Stream
import com.tinder.scarlet.StreamAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.reactive.asFlow

class FlowStreamAdapter<T> : StreamAdapter<T, Flow<T>> {

    override fun adapt(stream: Stream<T>): Flow<T> {
        return stream
            .asFlow()
    }
}
