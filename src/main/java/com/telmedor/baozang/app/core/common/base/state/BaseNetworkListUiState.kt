/*
 * Data-free singleton states for a list request, with an empty result kept apart from success.
 */
package com.telmedor.baozang.app.core.common.base.state

/**
 * 网络列表请求的状态基类。
 */
sealed class BaseNetworkListUiState {
    object Loading : BaseNetworkListUiState()
    object Success : BaseNetworkListUiState()
    object Empty : BaseNetworkListUiState()
    object Error : BaseNetworkListUiState()
}
