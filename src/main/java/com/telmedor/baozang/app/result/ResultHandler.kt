/*
 * Collects Result-wrapped NetworkResponse flows in the caller's scope and routes each state to
 * callbacks. Both public entry points go through collect and differ only in how a response is
 * handled. A process-wide counter of in-flight requests that asked for loading drives isLoading,
 * which stays true while at least one such request runs. Each collection adds at most one to the
 * counter and removes it in finally, so cancellation or a throwing callback still releases it, and
 * onComplete runs after the flow ends in every case.
 */
package com.telmedor.baozang.app.result

import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.util.toast.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 统一处理 asResult() 包装后的网络请求：在 scope 中收集，按加载中、成功、异常分发回调
 * 异常默认以 Toast 提示，传入 onError 可替换；showLoading 为 true 时计入全局加载状态 [isLoading]
 */
object ResultHandler {

    private const val DEFAULT_ERROR_MESSAGE = "网络请求失败"

    // 正在进行且要求显示加载的请求数
    private val loadingCount = MutableStateFlow(0)

    private val _isLoading = MutableStateFlow(false)

    /**
     * 是否有要求显示全局加载的请求正在进行
     */
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * The default error handler ignores the Throwable and shows only the message as an error
     * toast.
     */
    private val showErrorToast: (String, Throwable?) -> Unit = { message, _ -> ToastUtils.showError(message) }

    /**
     * onSuccess 收到完整的响应（不论 code），由调用方判断 isSucceeded
     */
    fun <T> handleResult(
        scope: CoroutineScope,
        result: Flow<Result<NetworkResponse<T>>>,
        showLoading: Boolean = false,
        onLoading: () -> Unit = {},
        onSuccess: (NetworkResponse<T>) -> Unit = {},
        onError: (String, Throwable?) -> Unit = showErrorToast,
        onComplete: () -> Unit = {},
    ): Job = collect(scope, result, showLoading, onLoading, onSuccess, onError, onComplete)

    /**
     * 仅 isSucceeded 的响应把 data 交给 onSuccess；其余响应以 msg 调用 onError
     */
    fun <T> handleResultWithData(
        scope: CoroutineScope,
        result: Flow<Result<NetworkResponse<T>>>,
        showLoading: Boolean = false,
        onLoading: () -> Unit = {},
        onSuccess: (T) -> Unit = {},
        onError: (String, Throwable?) -> Unit = showErrorToast,
        onComplete: () -> Unit = {},
    ): Job = collect(scope, result, showLoading, onLoading, { response ->
        if (response.isSucceeded) {
            // The cast is unchecked and does not fail here even when data is null;
            // AddressListViewModel maps that null to an empty list itself.
            @Suppress("UNCHECKED_CAST")
            onSuccess(response.data as T)
        } else {
            // A failed code with no msg uses the default text. The null Throwable marks the
            // failure as a server answer, not a thrown exception.
            onError(response.msg ?: DEFAULT_ERROR_MESSAGE, null)
        }
    }, onError, onComplete)

    private fun <T> collect(
        scope: CoroutineScope,
        result: Flow<Result<NetworkResponse<T>>>,
        showLoading: Boolean,
        onLoading: () -> Unit,
        onResponse: (NetworkResponse<T>) -> Unit,
        onError: (String, Throwable?) -> Unit,
        onComplete: () -> Unit,
    ): Job = scope.launch {
        // counted is local to each launch, so a flow that emits Loading twice still adds only one.
        var counted = false
        try {
            result.collect { item ->
                when (item) {
                    is Result.Loading -> {
                        if (showLoading && !counted) {
                            counted = true
                            changeLoading(+1)
                        }
                        onLoading()
                    }
                    is Result.Success -> onResponse(item.data)
                    is Result.Error -> onError(item.exception.message ?: DEFAULT_ERROR_MESSAGE, item.exception)
                }
            }
        } finally {
            // For two requests with showLoading the count goes 0→1→2 and isLoading is true. The
            // first to finish leaves 1, still true, and the second leaves 0, which turns isLoading
            // false.
            if (counted) changeLoading(-1)
            onComplete()
        }
    }

    private fun changeLoading(delta: Int) {
        // update alone is atomic, but deriving isLoading is a second step. The lock keeps both in
        // step when requests finish on different threads.
        synchronized(loadingCount) {
            loadingCount.update { it + delta }
            _isLoading.value = loadingCount.value > 0
        }
    }
}
