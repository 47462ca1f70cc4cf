/*
 * Shows a product's reviews as a refreshable, paginated list. GoodsCommentRoute collects four
 * view-model flows and binds the screen's callbacks directly to view-model method references.
 * GoodsCommentScreen puts a titled app bar over a network-state list view whose content is a
 * RefreshLayout of CommentCard rows. Loading, error and retry are left to BaseNetworkListView,
 * which gets uiState and onRetry, and refresh and load-more go back to the view model.
 */
package com.telmedor.baozang.app.feature.goods.view

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkListUiState
import com.telmedor.baozang.app.core.common.base.state.LoadMoreState
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingXSmall
import com.telmedor.baozang.app.core.model.entity.Comment
import com.telmedor.baozang.app.core.ui.component.appbar.CenterTopAppBar
import com.telmedor.baozang.app.core.ui.component.network.BaseNetworkListView
import com.telmedor.baozang.app.core.ui.component.refresh.RefreshLayout
import com.telmedor.baozang.app.core.ui.component.scaffold.CommonScaffold
import com.telmedor.baozang.app.feature.goods.R
import com.telmedor.baozang.app.feature.goods.component.CommentCard
import com.telmedor.baozang.app.feature.goods.viewmodel.GoodsCommentViewModel

/**
 * 商品评价列表路由
 */
@Composable
fun GoodsCommentRoute(viewModel: GoodsCommentViewModel = hiltViewModel()) {
    val uiState by viewModel.uiState.collectAsState()
    val listData by viewModel.listData.collectAsState()
    val isRefreshing by viewModel.isRefreshing.collectAsState()
    val loadMoreState by viewModel.loadMoreState.collectAsState()

    // Every callback is a bound reference to a method on viewModel, so all of them act on this
    // route's view model instance. shouldTriggerLoadMore is passed as an (Int, Int) -> Boolean
    // alongside onLoadMore.
    GoodsCommentScreen(
        uiState = uiState,
        comments = listData,
        isRefreshing = isRefreshing,
        loadMoreState = loadMoreState,
        onBackClick = viewModel::navigateBack,
        onRefresh = viewModel::onRefresh,
        onLoadMore = viewModel::onLoadMore,
        shouldTriggerLoadMore = viewModel::shouldTriggerLoadMore,
        onRetry = viewModel::retryRequest,
    )
}

/**
 * 商品评价列表：下拉刷新、上拉加载更多
 */
@Composable
fun GoodsCommentScreen(
    uiState: BaseNetworkListUiState = BaseNetworkListUiState.Loading,
    comments: List<Comment> = emptyList(),
    isRefreshing: Boolean = false,
    loadMoreState: LoadMoreState = LoadMoreState.PullToLoad,
    onBackClick: () -> Unit = {},
    onRefresh: () -> Unit = {},
    onLoadMore: () -> Unit = {},
    shouldTriggerLoadMore: (Int, Int) -> Boolean = { _, _ -> false },
    onRetry: () -> Unit = {},
) {
    CommonScaffold(
        topBar = {
            CenterTopAppBar(
                title = stringResource(R.string.goods_comment_title),
                onBackClick = onBackClick,
            )
        },
    ) { innerPadding ->
        BaseNetworkListView(
            uiState = uiState,
            innerPadding = innerPadding,
            onRetry = onRetry,
        ) {
            // Only listContent is given, with no grid content or layout flag. Rows are read by
            // index from comments with no key, so an empty list renders no rows.
            RefreshLayout(
                isRefreshing = isRefreshing,
                loadMoreState = loadMoreState,
                onRefresh = onRefresh,
                onLoadMore = onLoadMore,
                shouldTriggerLoadMore = shouldTriggerLoadMore,
                listContent = {
                    items(comments.size) { index ->
                        CommentCard(
                            comment = comments[index],
                            modifier = Modifier.padding(horizontal = spacePaddingMedium, vertical = spacePaddingXSmall),
                        )
                    }
                },
            )
        }
    }
}
