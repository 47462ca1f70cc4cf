/*
 * Turns raw scanner output into view state and one-off events, and sends scanned links to in-app
 * pages. The screen passes ScannerIntent values to handleIntent, which dispatches to scan
 * processing, flash toggling or reset. Camera readiness arrives separately through setCameraReady.
 * State lives in a StateFlow that collectors read as the latest snapshot. Events go through a
 * SharedFlow with no replay, so only active collectors see them. getScannedContent classifies
 * content with getScanResultType and navigates only for URLs.
 */
package com.telmedor.baozang.app.feature.common.viewmodel

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseViewModel
import com.telmedor.baozang.app.core.common.config.ScanResultType
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.ScanResult
import com.telmedor.baozang.app.core.model.entity.ScannerEvent
import com.telmedor.baozang.app.core.model.entity.ScannerIntent
import com.telmedor.baozang.app.core.model.entity.ScannerState
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.CommonRoutes
import com.telmedor.baozang.app.navigation.routes.PointsRoutes
import com.telmedor.baozang.app.navigation.routes.TreasureRoutes
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel

/**
 * 二维码扫描页面ViewModel
 */
@HiltViewModel
class QRCodeScannerViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState
) : BaseViewModel(navigator, appState) {

    // 状态流
    private val _state = MutableStateFlow<ScannerState>(ScannerState())
    /**
     * Read-only view of the state; every change goes through _state.update, so concurrent
     * coroutines do not overwrite each other's changes.
     */
    val state = _state.asStateFlow()

    // 事件流
    private val _event = MutableSharedFlow<ScannerEvent>()
    /**
     * No replay or buffer is set, so emit suspends until current collectors take the event, and an
     * event sent with no collector is dropped.
     */
    val event = _event.asSharedFlow()

    // 上次扫描时间，用于防抖
    private var lastScanTime = 0L
    /**
     * The window is in milliseconds and is measured from the last accepted scan.
     */
    private val scanDebounceTime = 1000L // 1秒防抖

    /**
     * 处理用户意图
     */
    fun handleIntent(intent: ScannerIntent) {
        when (intent) {
            is ScannerIntent.ProcessScanResult -> processScanResult(intent.content, intent.format)
            ScannerIntent.ToggleFlash -> toggleFlash()
            ScannerIntent.ResetState -> resetState()
        }
    }

    /**
     * 处理扫描结果
     */
    private fun processScanResult(content: String, format: String) {
        viewModelScope.launch {
            // 防抖处理
            val currentTime = System.currentTimeMillis()
            // Example: if a scan is accepted at 5000 ms, one at 5600 ms is dropped and one at 6100
            // ms passes; dropped scans do not move the window.
            if (currentTime - lastScanTime < scanDebounceTime) {
                return@launch
            }
            // This is set before the blank check, so a blank scan also opens a new one-second
            // window.
            lastScanTime = currentTime

            // 检查内容是否为空
            if (content.isBlank()) {
                // The error goes into state for display and also out as an event for one-shot
                // reactions.
                _state.update { it.copy(error = "扫描结果为空") }
                _event.emit(ScannerEvent.ScanError("扫描结果为空"))
                return@launch
            }

            // 更新状态
            val scanResult = ScanResult(
                content = content,
                format = format
            )
            
            _state.update { 
                // These are positional arguments, so this call depends on the declaration order of
                // ScannerState's properties; it keeps the flash and camera flags and replaces the
                // other three values.
                it.copy(
                    it.isFlashEnabled,
                    it.isCameraReady,
                    scanResult,
                    null,
                    false
                ) 
            }

            // 发送成功事件
            _event.emit(ScannerEvent.ScanSuccess(content, format))
            
            // 提供触觉反馈
            provideHapticFeedback()
        }
    }

    /**
     * 切换闪光灯
     */
    private fun toggleFlash() {
        viewModelScope.launch {
            _state.update { 
                it.copy(
                    isFlashEnabled = !it.isFlashEnabled
                ) 
            }
            // Emitted after the state flip, so a collector reacting to FlashToggled already sees
            // the new flag.
            _event.emit(ScannerEvent.FlashToggled)
        }
    }

    /**
     * 重置状态
     */
    private fun resetState() {
        // Runs synchronously and sends no event; every field goes back to its constructor default.
        _state.update { 
            ScannerState() 
        }
    }

    /**
     * 设置相机状态
     */
    fun setCameraReady(isReady: Boolean) {
        viewModelScope.launch {
            _state.update { 
                it.copy(
                    isCameraReady = isReady
                ) 
            }
            
            // A false value is reported as CameraError.
            if (isReady) {
                _event.emit(ScannerEvent.CameraReady)
            } else {
                _event.emit(ScannerEvent.CameraError)
            }
        }
    }

    /**
     * 提供触觉反馈
     */
    private suspend fun provideHapticFeedback() {
        // 这里可以添加震动反馈
    }

    /**
     * 分析扫描结果类型
     */
    fun getScanResultType(content: String): ScanResultType {
        // Branches are tried in order, so a ten-to-fifteen digit string such as 1234567890 becomes
        // PHONE, never TEXT. TEXT needs ten or more letters or digits, as in abc1234567, and
        // anything else falls to UNKNOWN.
        return when {
            // Any content starting with an http or https scheme counts as a URL, whatever follows.
            content.startsWith("http://") || content.startsWith("https://") -> {
                ScanResultType.URL
            }
            content.matches(Regex("^[\\w-.]+@([\\w-]+\\.)+[\\w-]{2,4}$")) -> {
                ScanResultType.EMAIL
            }
            content.matches(Regex("^\\+?[0-9]{10,15}$")) -> {
                ScanResultType.PHONE
            }
            content.matches(Regex("^[a-zA-Z0-9]{10,}$")) -> {
                ScanResultType.TEXT
            }
            else -> {
                ScanResultType.UNKNOWN
            }
        }
    }

    fun getScannedContent(content: String){
        when (getScanResultType(content)) {
            ScanResultType.URL -> {
                // contains matches the prefix anywhere in the string, and the /t check runs before
                // the /p check.
                if (content.contains("https://www.scan-host.example/t")) {
                    val uri = Uri.parse(content)
                    val code: String? = uri.getQueryParameter("c")
                    // Without a non-empty c parameter nothing happens; there is no fallback to the
                    // web page.
                    if (!code.isNullOrEmpty()) {
                        toTreasureDetailPage(code)
                    }
                } else if(content.contains("https://www.scan-host.example/p")){
                    val uri = Uri.parse(content)
                    val code: String? = uri.getQueryParameter("c")
                    if (!code.isNullOrEmpty()) {
                        toPointsDetailPage(code)
                    }
                } else {
                    // Every other URL opens in the in-app web page with an empty title.
                    toWebPage(content,"")
                }
            }
            // Non-URL types cause no navigation.
            ScanResultType.EMAIL, ScanResultType.PHONE,
            ScanResultType.TEXT,ScanResultType.UNKNOWN-> {}
        }
    }

    fun toPointsDetailPage(code: String){
        // The scanner route is passed as the one to close, unlike the treasure and web routes,
        // which use plain navigate.
        navigateAndCloseCurrent(
            route = PointsRoutes.Receive(code, ""),
            routeCurrent = CommonRoutes.QRCodeScanner
        )
    }

    fun toTreasureDetailPage(code: String){
        navigate(TreasureRoutes.Detail(tcode = code))
    }

    fun toWebPage(url: String,title: String){
        navigate(
            CommonRoutes.Web(url = url,title = title)
        )
    }
}
