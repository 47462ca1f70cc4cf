/*
 * Sets up the app process: onCreate initializes toasts, logging, MMKV storage, notification
 * channels and the injected app state, then creates the IM client, gives privacy consent to the
 * Tencent location and map SDKs and registers with Alipay. A process-wide lifecycle observer keeps
 * the isForeground flag current. Each time the app comes to the foreground, it clears shown
 * notifications and asks the IM client to log in again with the stored user id and password. Cache
 * files starting with temp_fuxi_ are deleted at each process start.
 */
package com.telmedor.baozang.app

import android.content.res.Configuration
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.alipay.sdk.app.AlipayApi
import com.telmedor.baozang.app.core.data.repository.IMMessageRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.designsystem.BuildConfig
import com.telmedor.baozang.app.core.util.log.LogUtils
import com.telmedor.baozang.app.core.util.map.MapUtils
import com.telmedor.baozang.app.core.util.notification.NotificationUtil
import com.telmedor.baozang.app.core.util.storage.MMKVUtils
import com.telmedor.baozang.app.core.util.toast.ToastUtils
import com.telmedor.baozang.app.feature.chat.manager.IMClientManager
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.tencentmap.mapsdk.maps.TencentMapInitializer
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp
class Application : Hilt_Application() {

    @Inject lateinit var appState: AppState

    @Inject lateinit var messageRepository: IMMessageRepository

    companion object {
        /**
         * Volatile so callers on any thread see the value last written by the onStart and onStop
         * callbacks below.
         */
        @Volatile
        private var isForeground = false

        fun isForeground(): Boolean = isForeground
    }

    override fun onCreate() {
        // Must stay first: the Hilt-generated base class injects appState and messageRepository
        // here, and reading these lateinit fields before that throws.
        super.onCreate()

        // 初始化框架
        initToast()
        initLog()
        // MMKV must be ready before the first foreground start, where checkAndReconnectionIM reads
        // the saved password from it.
        initMMKV()
        initNotification()
        appState.initialize()

        // Creates the IM client with the injected state and repository; checkAndReconnectionIM
        // later calls getInstance with the same arguments.
        initIM()
        //设置用户同意隐私政策，以启动定位与地图 SDK
        //定位SDK
        initMapUtils()
        TencentLocationManager.setUserAgreePrivacy(true)
        //初始化地图SDK
        TencentMapInitializer.setAgreePrivacy(true)

        //支付SDK
        AlipayApi.registerApp(this, getString(R.string.alipay_AppId))

        // ProcessLifecycleOwner sends onStart when the first activity starts and onStop shortly
        // after the last one stops, so moving between activities or rotating does not flip the
        // flag.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
            }

            override fun onStart(owner: LifecycleOwner) {
                isForeground = true
                NotificationUtil.cancelAllNotifications(this@Application)
                checkAndReconnectionIM()
            }

            override fun onStop(owner: LifecycleOwner) {
                isForeground = false
            }
        })

        clearCacheByPrefix("temp_fuxi_")
    }

    private fun initIM() {
        // 初始化 IMClient
        IMClientManager.getInstance(
            context = this,
            appState = appState,
            messageRepository = messageRepository
        )
    }

    private fun initToast() {
        // Masks uiMode to its night bits; this is true only when they equal UI_MODE_NIGHT_YES, so
        // an undefined night mode counts as light.
        val isDarkMode = (resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        ToastUtils.init(this, isDarkMode)
    }

    private fun initLog() {
        LogUtils.init(this, BuildConfig.DEBUG)
    }

    private fun initMMKV() {
        MMKVUtils.init(this)
    }

    private fun initMapUtils(){
        MapUtils.init(this)
    }

    private fun initNotification() {
        NotificationUtil.initNotificationChannels(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val isDarkMode = (newConfig.uiMode and
                Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        if (isDarkMode) {
            // 切换到白色样式（因为深色模式背景是深色）
            ToastUtils.setWhiteStyle()
        } else {
            // 切换到黑色样式
            ToastUtils.setBlackStyle()
        }
    }

    private fun checkAndReconnectionIM(){
        val imClientManager = IMClientManager.getInstance(
            context = this,
            appState = appState,
            messageRepository = messageRepository
        )

        val userId = appState.fuxiId.value
        val password = MMKVUtils.getString("saved_password")

        imClientManager.checkAndDoLogin(userId,password)
    }

    /**
     * Deletes top-level files in cacheDir whose name starts with prefix and returns how many
     * deletes succeeded; subdirectories are skipped and a null listing gives 0. For example, three
     * matching files where one delete fails returns 2.
     */
    fun clearCacheByPrefix(prefix: String): Int {
        return cacheDir.listFiles { file ->
            file.isFile && file.name.startsWith(prefix)
        }?.count { it.delete() } ?: 0
    }
}
