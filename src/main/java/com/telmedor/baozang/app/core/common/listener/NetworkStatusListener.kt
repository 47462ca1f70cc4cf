/*
 * Callbacks that NetworkMonitor invokes on the main thread.
 */
package com.telmedor.baozang.app.core.common.listener

/**
 * 网络连接状态监听
 */
interface NetworkStatusListener {
    fun onNetworkConnected()

    fun onNetworkDisconnected()
}
