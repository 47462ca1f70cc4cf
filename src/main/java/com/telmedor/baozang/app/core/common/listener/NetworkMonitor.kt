/*
 * Process-wide monitor that forwards default-network changes to registered listeners. getInstance
 * builds the one instance from the application context. startMonitoring registers the callback
 * once. Each onAvailable or onLost is posted to the main looper and delivered to every listener in
 * the set when the posted task runs.
 */
package com.telmedor.baozang.app.core.common.listener

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArraySet

/**
 * 网络状态监听（全局单例）：默认网络可用/断开时在主线程通知各监听器
 * 开始监听后，系统会立即回调一次当前状态
 */
class NetworkMonitor private constructor(context: Context) {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Copy-on-write set: listeners may be added or removed from any thread while a notification
     * iterates, and the same listener is held only once.
     */
    private val listeners = CopyOnWriteArraySet<NetworkStatusListener>()

    private val mainHandler = Handler(Looper.getMainLooper())

    @Volatile
    private var monitoring = false

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            mainHandler.post { listeners.forEach { it.onNetworkConnected() } }
        }

        override fun onLost(network: Network) {
            mainHandler.post { listeners.forEach { it.onNetworkDisconnected() } }
        }
    }

    fun addListener(listener: NetworkStatusListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: NetworkStatusListener) {
        listeners.remove(listener)
    }

    /**
     * 开始监听，重复调用无效
     */
    @Synchronized
    fun startMonitoring() {
        if (monitoring) return
        monitoring = true
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    companion object {
        @Volatile
        private var instance: NetworkMonitor? = null

        fun getInstance(context: Context): NetworkMonitor =
            instance ?: synchronized(this) {
                // The application context is kept rather than the caller's, so an activity passed
                // here is not retained by the singleton.
                instance ?: NetworkMonitor(context.applicationContext).also { instance = it }
            }
    }
}
