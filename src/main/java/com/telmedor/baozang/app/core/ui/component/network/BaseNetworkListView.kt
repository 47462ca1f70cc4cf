/*
 * Swaps the content area between loading, empty, error and success views for a list request,
 * keeping an optional header above every state. Each role accepts several aliases, resolved in a
 * fixed order where the first non-null wins. The outer column fills the available size after
 * innerPadding is applied. The header takes only its own height, and the state area gets the rest.
 */
package com.telmedor.baozang.app.core.ui.component.network

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkListUiState
import com.telmedor.baozang.app.core.ui.component.empty.EmptyData
import com.telmedor.baozang.app.core.ui.component.empty.EmptyError
import com.telmedor.baozang.app.core.ui.component.loading.PageLoading

/**
 * 按列表请求状态切换页面内容：加载中、空列表、失败、成功
 *
 * @param state 列表请求状态；uiState 为别名
 * @param onRetry 空列表或失败时点击重试；onRefresh 为别名
 * @param loadingContent 自定义加载中视图，默认 [PageLoading]
 * @param emptyContent 自定义空列表视图，默认 [EmptyData]；contentEmpty、placeholderContent、isEmpty 为别名
 * @param header 列表上方的固定区域，任何状态下都显示，高度取其内容高度
 * @param innerPadding 内容区内边距（通常是 Scaffold 的 innerPadding）
 * @param content 成功时的内容；onContentReady、contentSuccess、successContentView、contentBuilder 为别名
 */
@Composable
fun BaseNetworkListView(
    state: BaseNetworkListUiState? = null,
    modifier: Modifier = Modifier,
    onRetry: (() -> Unit)? = null,
    loadingContent: (@Composable () -> Unit)? = null,
    emptyContent: (@Composable () -> Unit)? = null,
    header: (@Composable () -> Unit)? = null,
    innerPadding: PaddingValues = PaddingValues(),
    uiState: BaseNetworkListUiState? = null,
    onRefresh: (() -> Unit)? = null,
    contentEmpty: (@Composable () -> Unit)? = null,
    placeholderContent: (@Composable () -> Unit)? = null,
    isEmpty: (@Composable () -> Unit)? = null,
    onContentReady: (@Composable () -> Unit)? = null,
    contentSuccess: (@Composable () -> Unit)? = null,
    successContentView: (@Composable () -> Unit)? = null,
    contentBuilder: (@Composable () -> Unit)? = null,
    content: (@Composable () -> Unit)? = null,
) {
    // With no state passed under either name, the view shows the loading state.
    val currentState = state ?: uiState ?: BaseNetworkListUiState.Loading
    // One retry callback is shared by the empty and error views; when both aliases are null the
    // views get null.
    val retry = onRetry ?: onRefresh
    Column(modifier = modifier.fillMaxSize().padding(innerPadding)) {
        // IntrinsicSize.Min makes the header box as tall as its content's minimum intrinsic
        // height, rather than letting it take part in the weighting.
        if (header != null) Box(modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min)) { header() }
        // weight(1f) gives the state views all the height left below the header.
        Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
            when (currentState) {
                BaseNetworkListUiState.Loading -> {
                    (loadingContent ?: { PageLoading() })()
                }

                // Custom empty slots are tried in parameter order, and the retryable EmptyData is
                // used only when all four are null.
                BaseNetworkListUiState.Empty -> {
                    (emptyContent ?: contentEmpty ?: placeholderContent ?: isEmpty ?: { EmptyData(onRetryClick = retry) })()
                }

                // Error has no custom slot and always shows EmptyError with the shared retry.
                BaseNetworkListUiState.Error -> {
                    EmptyError(onRetryClick = retry)
                }

                // If every success alias is null, the success state draws nothing.
                BaseNetworkListUiState.Success -> {
                    (content ?: onContentReady ?: contentSuccess ?: successContentView ?: contentBuilder)?.invoke()
                }
            }
        }
    }
}
