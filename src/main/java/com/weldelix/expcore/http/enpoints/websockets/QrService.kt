/*
 * Scarlet websocket service that exposes incoming messages as a Flow of LoginCodeQr values.
 */
package com.weldelix.expcore.http.enpoints.websockets

import com.tinder.scarlet.ws.Receive
import com.weldelix.expcore.model.websocket.LoginCodeQr
import kotlinx.coroutines.flow.Flow

interface QrService {
    @Receive
    fun getWebSocketEvent(): Flow<LoginCodeQr>
}
