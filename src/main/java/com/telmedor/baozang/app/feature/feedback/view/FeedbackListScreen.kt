/*
 * Shows the user's submitted feedback as a paged list with pull-to-refresh, load-more and a bottom
 * button that opens the submit page. FeedbackListRoute collects the view model's list state,
 * items, refresh state, load-more state and type-name map. It passes them, along with view-model
 * method references, to the stateless FeedbackListScreen. That screen nests the scaffold, the
 * network-state wrapper and the refresh layout. Each card looks up its type label through the
 * typeName lambda, so cards recompose with real names once the dictionary map arrives.
 */
package com.telmedor.baozang.app.feature.feedback.view

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkListUiState
import com.telmedor.baozang.app.core.common.base.state.LoadMoreState
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingXSmall
import com.telmedor.baozang.app.core.model.entity.Feedback
import com.telmedor.baozang.app.core.ui.component.appbar.AppBottomButton
import com.telmedor.baozang.app.core.ui.component.appbar.CenterTopAppBar
import com.telmedor.baozang.app.core.ui.component.network.BaseNetworkListView
import com.telmedor.baozang.app.core.ui.component.refresh.RefreshLayout
import com.telmedor.baozang.app.core.ui.component.scaffold.CommonScaffold
import com.telmedor.baozang.app.feature.feedback.R
import com.telmedor.baozang.app.feature.feedback.component.FeedbackCard
import com.telmedor.baozang.app.feature.feedback.viewmodel.FeedbackListViewModel

/**
 * 意见反馈列表路由：从提交页带 RefreshResultKey 返回时刷新
 */
@Composable
fun FeedbackListRoute(
    backStackEntry: NavBackStackEntry? = null,
    viewModel: FeedbackListViewModel = hiltViewModel(),
) {
    // uiState goes to BaseNetworkListView together with onRetry, which decides whether the list
    // content or another state view is drawn.
    val uiState by viewModel.uiState.collectAsState()
    val listData by viewModel.listData.collectAsState()
    val isRefreshing by viewModel.isRefreshing.collectAsState()
    val loadMoreState by viewModel.loadMoreState.collectAsState()
    // 类型名称加载后重组
    val typeNames by viewModel.typeNames.collectAsState()

    // Keyed on backStackEntry, so the effect restarts only when a different entry is passed in; a
    // null entry is still forwarded as is.
    LaunchedEffect(backStackEntry) {
        viewModel.observeRefreshState(backStackEntry)
    }

    // The typeName lambda reads the collected map first, so a recomposition picks up names once
    // they load. It falls back to viewModel.typeName, which returns the unknown-type string. For
    // example, type 3 with a map holding only key 1 gives the unknown-type text.
    FeedbackListScreen(
        uiState = uiState,
        feedbacks = listData,
        typeName = { type -> typeNames[type] ?: viewModel.typeName(type) },
        isRefreshing = isRefreshing,
        loadMoreState = loadMoreState,
        onBackClick = viewModel::navigateBack,
        onSubmitClick = viewModel::toSubmitPage,
        onRefresh = viewModel::onRefresh,
        onLoadMore = viewModel::onLoadMore,
        shouldTriggerLoadMore = viewModel::shouldTriggerLoadMore,
        onRetry = viewModel::retryRequest,
    )
}

/**
 * 意见反馈列表：下拉刷新、上拉加载更多，底部进入提交反馈
 */
@Composable
fun FeedbackListScreen(
    uiState: BaseNetworkListUiState = BaseNetworkListUiState.Loading,
    feedbacks: List<Feedback> = emptyList(),
    typeName: (Int) -> String = { it.toString() },
    isRefreshing: Boolean = false,
    loadMoreState: LoadMoreState = LoadMoreState.PullToLoad,
    onBackClick: () -> Unit = {},
    onSubmitClick: () -> Unit = {},
    onRefresh: () -> Unit = {},
    onLoadMore: () -> Unit = {},
    shouldTriggerLoadMore: (Int, Int) -> Boolean = { _, _ -> false },
    onRetry: () -> Unit = {},
) {
    // The title bar and submit button sit outside the list; innerPadding is handed to
    // BaseNetworkListView so the list is inset from them.
    CommonScaffold(
        topBar = {
            CenterTopAppBar(
                title = stringResource(R.string.feedback_list),
                onBackClick = onBackClick,
            )
        },
        bottomBar = {
            AppBottomButton(
                text = stringResource(R.string.feedback_submit),
                onClick = onSubmitClick,
            )
        },
    ) { innerPadding ->
        BaseNetworkListView(
            uiState = uiState,
            innerPadding = innerPadding,
            onRetry = onRetry,
        ) {
            // With the screen's default shouldTriggerLoadMore, which always returns false,
            // load-more is never triggered.
            RefreshLayout(
                isRefreshing = isRefreshing,
                loadMoreState = loadMoreState,
                onRefresh = onRefresh,
                onLoadMore = onLoadMore,
                shouldTriggerLoadMore = shouldTriggerLoadMore,
                listContent = {
                    items(feedbacks.size) { index ->
                        val feedback = feedbacks[index]
                        // Cards are emitted by index with no item keys, and typeName is called
                        // once per card with that card's type value.
                        FeedbackCard(
                            modifier = Modifier.padding(horizontal = spacePaddingMedium, vertical = spacePaddingXSmall),
                            feedback = feedback,
                            typeName = typeName(feedback.type),
                        )
                    }
                },
            )
        }
    }
}
