/*
 * Connection lifecycle states for a WebSocket; only Error carries data, as a message string.
 */
package com.telmedor.baozang.app.core.common.base.state

sealed class WebSocketConnectionState {
    object Connecting : WebSocketConnectionState()
    object Connected : WebSocketConnectionState()
    object Disconnected : WebSocketConnectionState()
    data class Error(val message: String) : WebSocketConnectionState()
}
