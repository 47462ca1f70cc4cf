/*
 * Swaps a padded full-size box between loading, error and success views for a single request,
 * passing the Success payload to the content slot. There is no separate empty state; Error is the
 * "no data" case. For each role the aliases are resolved with the first non-null winning, and
 * built-in views fill any slot left null.
 */
package com.telmedor.baozang.app.core.ui.component.network

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkUiState
import com.telmedor.baozang.app.core.ui.component.empty.EmptyError
import com.telmedor.baozang.app.core.ui.component.loading.PageLoading

/**
 * 按网络请求状态切换页面内容：加载中、无数据（请求失败）、成功
 *
 * @param state 请求状态；uiState、networkState 为别名
 * @param paddingValues 内容区内边距（通常是 Scaffold 的 innerPadding）；contentPadding 为别名
 * @param onRetry 失败时点击重试；onRefresh 为别名
 * @param loadingContent 自定义加载中视图，默认 [PageLoading]
 * @param noDataContent 自定义无数据视图，默认可重试的 [EmptyError]；emptyView、emptyContent 为别名
 * @param content 成功时的内容，参数为数据；success、successContent、onSuccess、contentView 为别名
 */
@Composable
fun <T> BaseNetworkView(
    state: BaseNetworkUiState<T>? = null,
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues? = null,
    onRetry: (() -> Unit)? = null,
    loadingContent: (@Composable () -> Unit)? = null,
    noDataContent: (@Composable () -> Unit)? = null,
    uiState: BaseNetworkUiState<T>? = null,
    networkState: BaseNetworkUiState<T>? = null,
    contentPadding: PaddingValues? = null,
    onRefresh: (() -> Unit)? = null,
    emptyView: (@Composable () -> Unit)? = null,
    emptyContent: (@Composable () -> Unit)? = null,
    success: (@Composable (T) -> Unit)? = null,
    successContent: (@Composable (T) -> Unit)? = null,
    onSuccess: (@Composable (T) -> Unit)? = null,
    contentView: (@Composable (T) -> Unit)? = null,
    content: (@Composable (T) -> Unit)? = null,
) {
    // Aliases are checked as state, then uiState, then networkState. When all are null, loading is
    // shown.
    val currentState = state ?: uiState ?: networkState ?: BaseNetworkUiState.Loading
    // paddingValues takes precedence over contentPadding, and the fallback is zero padding.
    val padding = paddingValues ?: contentPadding ?: PaddingValues()
    // When neither retry alias is given, the default error view receives null.
    val retry = onRetry ?: onRefresh
    // Padding is applied inside fillMaxSize, so the state views center within the padded area.
    Box(modifier = modifier.fillMaxSize().padding(padding)) {
        // Type checks with is let the Success branch smart-cast and read currentState.data for the
        // content slot.
        when (currentState) {
            is BaseNetworkUiState.Loading -> {
                (loadingContent ?: { PageLoading() })()
            }

            is BaseNetworkUiState.Error -> {
                (noDataContent ?: emptyView ?: emptyContent ?: { EmptyError(onRetryClick = retry) })()
            }

            is BaseNetworkUiState.Success -> {
                (content ?: success ?: successContent ?: onSuccess ?: contentView)?.invoke(currentState.data)
            }
        }
    }
}
