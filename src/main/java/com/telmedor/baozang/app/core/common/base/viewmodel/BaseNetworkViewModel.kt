/*
 * Base view model for a screen that shows one network-loaded value of type T. executeRequest sets
 * Loading, then feeds the subclass's requestApiFlow through ResultHandler in viewModelScope. A
 * succeeded response with non-null data goes to onRequestSuccess, and anything else becomes Error.
 * setSuccessState stores the value and publishes Success, optionally keeping Loading on screen for
 * a minimum time.
 */
package com.telmedor.baozang.app.core.common.base.viewmodel

import androidx.lifecycle.viewModelScope
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkUiState
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 支持【单个网络数据】的基类 ViewModel（泛型T=页面数据类型）
 * 核心功能：网络请求、页面状态管理（加载中/成功/失败）
 */
abstract class BaseNetworkViewModel<T>(navigator: AppNavigator, appState: AppState) : BaseViewModel(navigator, appState) {

    // 页面状态
    private val _uiState = MutableStateFlow<BaseNetworkUiState<T>>(BaseNetworkUiState.Loading)
    val uiState: StateFlow<BaseNetworkUiState<T>> = _uiState.asStateFlow()

    // 最近一次成功的数据
    private var lastData: T? = null

    /**
     * 最近一次成功加载的数据，成功之前读取会抛出异常
     */
    protected val successData: T
        get() = lastData ?: error("No data has been loaded yet")

    // 最小加载显示时间开关（子类可重写开启，默认关闭）
    protected open val enableMinLoadingTime = false

    // 记录请求开始时间（用于计算加载耗时）
    private var requestStartTime = 0L

    /**
     * 抽象方法：子类实现数据请求（必须重写）
     */
    protected abstract fun requestApiFlow(): Flow<NetworkResponse<T?>>

    /**
     * 发起请求：先显示加载页，成功且有数据时交给 onRequestSuccess，否则显示错误页
     */
    open fun executeRequest() {
        // Stamped before Loading is set, so setSuccessState can measure how long the loading page
        // has been showing.
        requestStartTime = System.currentTimeMillis()
        _uiState.value = BaseNetworkUiState.Loading
        ResultHandler.handleResult(
            viewModelScope,
            requestApiFlow().asResult(),
            false,
            onSuccess = { response ->
                val data = response.data
                if (response.isSucceeded && data != null) {
                    onRequestSuccess(data)
                } else {
                    // A response that reports failure, or that succeeds with null data, shows the
                    // response's msg as an error.
                    _uiState.value = BaseNetworkUiState.Error(response.msg)
                }
            },
            onError = { msg, e -> _uiState.value = BaseNetworkUiState.Error(msg, e) }
        )
    }

    /**
     * 重试请求（子类可重写）
     */
    open fun retryRequest() {
        executeRequest()
    }

    /**
     * 请求成功回调，默认直接显示数据（子类可重写）
     */
    protected open fun onRequestSuccess(data: T) {
        setSuccessState(data)
    }

    /**
     * 显示成功状态；开启最小加载时间时，加载页至少显示 240ms
     */
    protected open fun setSuccessState(data: T) {
        // Stored before the possible delay, so successData already returns the new value while the
        // loading page is still held.
        lastData = data
        val loadingDuration = System.currentTimeMillis() - requestStartTime
        val minDuration = 240L
        // Example: success arrives 100 ms after the request started, while the state is still
        // Loading, so Success is posted after another 140 ms. At 300 ms, with the switch off, or
        // once the state has left Loading, Success is set at once.
        if (enableMinLoadingTime && _uiState.value == BaseNetworkUiState.Loading && loadingDuration < minDuration) {
            viewModelScope.launch {
                delay(minDuration - loadingDuration)
                _uiState.value = BaseNetworkUiState.Success(data)
            }
            return
        }
        _uiState.value = BaseNetworkUiState.Success(data)
    }
}
