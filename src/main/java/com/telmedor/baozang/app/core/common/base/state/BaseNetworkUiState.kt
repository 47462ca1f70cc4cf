/*
 * Generic request result; since T is covariant, the Nothing-typed Error and Loading fit any
 * BaseNetworkUiState<T>.
 */
package com.telmedor.baozang.app.core.common.base.state

sealed class BaseNetworkUiState<out T> {
    data class Success<T>(var data: T) : BaseNetworkUiState<T>()
    data class Error(
        val message: String? = null, // 存储错误描述
        val exception: Throwable? = null // 存储 Throwable（用于堆栈跟踪）
    ) : BaseNetworkUiState<Nothing>()
    data object Loading : BaseNetworkUiState<Nothing>()
}
