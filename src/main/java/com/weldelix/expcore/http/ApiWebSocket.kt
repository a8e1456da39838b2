/*
 * Opens a web socket at the given url and exposes its QrService events as a Flow of LoginCodeQr
 * values.
 */
package com.weldelix.expcore.http

import com.weldelix.expcore.http.enpoints.websockets.QrService
import com.weldelix.expcore.model.websocket.LoginCodeQr
import kotlinx.coroutines.flow.Flow

object ApiWebSocket: ApiRequestBaseExp() {

    fun connectQrSocket(url: String): Flow<LoginCodeQr> {
        return WebSocketConfig.createWebSocket(url).create(QrService::class.java).getWebSocketEvent()
    }

}
