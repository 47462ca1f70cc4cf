/*
 * Shows a list of helpers, each row with an avatar and a name, on a page with pull-to-refresh and
 * load-more. HuobanHelperListRoute gathers four streams from a Hilt view model and passes their
 * values, plus bound view-model methods, to the stateless HuobanHelperListScreen. That screen
 * wraps the content in a scaffold and a network-state view. The content turns the helper list into
 * lazy-list items and hands them to RefreshLayout, which calls back for refresh and paging, asking
 * shouldTriggerLoadMore with the visible-item numbers. Default parameters let the screen draw in a
 * loading state with no view model.
 */
package com.telmedor.baozang.app.feature.huoban.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkListUiState
import com.telmedor.baozang.app.core.common.base.state.LoadMoreState
import com.telmedor.baozang.app.core.model.entity.Helper
import com.telmedor.baozang.app.core.ui.component.image.NetworkImage
import com.telmedor.baozang.app.core.ui.component.network.BaseNetworkListView
import com.telmedor.baozang.app.core.ui.component.refresh.RefreshLayout
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.core.ui.component.text.TextType
import com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanHelperListViewModel

/** 默认头像 URL */
private const val DEFAULT_AVATAR_URL = "https://cdn.app.example/avatar/hongbao.jpg"

@Composable
fun HuobanHelperListRoute(
    viewModel: HuobanHelperListViewModel = hiltViewModel(),
) {
    // Each collected value is Compose state, so a new emission on any of the four streams
    // recomposes the route and passes the fresh value down.
    val uiState by viewModel.uiState.collectAsState()
    val listData by viewModel.listData.collectAsState()
    val isRefreshing by viewModel.isRefreshing.collectAsState()
    val loadMoreState by viewModel.loadMoreState.collectAsState()

    // remember(viewModel) keeps each bound method reference as the same object across
    // recompositions. A new lambda would then appear only when the view model itself changes.
    HuobanHelperListScreen(
        uiState = uiState,
        listData = listData,
        isRefreshing = isRefreshing,
        loadMoreState = loadMoreState,
        onRefresh = remember(viewModel) { viewModel::onRefresh },
        onLoadMore = remember(viewModel) { viewModel::onLoadMore },
        shouldTriggerLoadMore = remember(viewModel) { viewModel::shouldTriggerLoadMore },
        onBackClick = remember(viewModel) { viewModel::navigateBack },
    )
}

/**
 * 帮手列表页
 *
 * 基于 [BaseNetworkListView] 展示网络状态，
 * 基于 [RefreshLayout] 处理下拉刷新和上拉加载更多。
 */
@Composable
fun HuobanHelperListScreen(
    uiState: BaseNetworkListUiState = BaseNetworkListUiState.Loading,
    listData: List<Helper> = emptyList(),
    isRefreshing: Boolean = false,
    loadMoreState: LoadMoreState = LoadMoreState.Success,
    onRefresh: () -> Unit = {},
    onLoadMore: () -> Unit = {},
    shouldTriggerLoadMore: (firstVisibleIndex: Int, visibleItemsCount: Int) -> Boolean = { _, _ -> false },
    onBackClick: () -> Unit = {},
) {
    // emptyContent is empty, so an empty state from BaseNetworkListView shows nothing inside the
    // scaffold.
    AppScaffold(title = "帮手", onBackClick = onBackClick) { paddingValues ->
        BaseNetworkListView(
            state = uiState,
            emptyContent = {},
        ) {
            HuobanHelperListContentView(
                list = listData,
                isRefreshing = isRefreshing,
                loadMoreState = loadMoreState,
                onRefresh = onRefresh,
                onLoadMore = onLoadMore,
                shouldTriggerLoadMore = shouldTriggerLoadMore,
            )
        }
    }
}

/**
 * 列表内容区域
 *
 * 使用 [RefreshLayout] 提供下拉刷新和上拉加载更多能力。
 */
@Composable
private fun HuobanHelperListContentView(
    list: List<Helper>,
    isRefreshing: Boolean,
    loadMoreState: LoadMoreState,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    shouldTriggerLoadMore: (firstVisibleIndex: Int, visibleItemsCount: Int) -> Boolean,
) {
    // The item builder is rebuilt only when list changes. Otherwise RefreshLayout receives the
    // same lambda on every recomposition.
    val itemContent: LazyListScope.() -> Unit = remember(list) {
        {
            // Items are built by index from the captured list. showDivider is false here, so rows
            // are separated only by their bottom padding.
            items(list.size) { index ->
                HelperListItem(
                    helper = list[index],
                    showDivider = false,
                )
            }
        }
    }

    RefreshLayout(
        isRefreshing = isRefreshing,
        loadMoreState = loadMoreState,
        onRefresh = onRefresh,
        onLoadMore = onLoadMore,
        shouldTriggerLoadMore = shouldTriggerLoadMore,
        content = itemContent,
    )
}

/**
 * 单个帮手列表项
 *
 * 使用：
 * - [NetworkImage] 展示头像（60dp，圆角 8dp），空值使用默认头像
 * - [AppText] 展示帮手名称（标题大字号，主要颜色）
 */
@Composable
private fun HelperListItem(
    helper: Helper,
    showDivider: Boolean = true,
) {
    // The padding has no top, so the 15dp bottom padding alone spaces consecutive rows, and the
    // first row starts flush with the list top.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 15.dp, end = 15.dp, bottom = 15.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 头像，空值使用默认头像
        val avatarUrl = helper.helperAvatar?.takeIf { it.isNotBlank() } ?: DEFAULT_AVATAR_URL
        // Blank values such as "" or "  " fall back to the default URL too, not just null.
        NetworkImage(
            url = avatarUrl,
            size = 60.dp,
            showBackground = true,
            shape = RoundedCornerShape(8.dp),
        )

        // Puts 10dp between the 60dp avatar and the name text.
        Spacer(modifier = Modifier.width(10.dp))

        // 帮手名称
        AppText(
            text = helper.helperName ?: "",
            type = TextType.PRIMARY,
            size = TextSize.TITLE_LARGE,
        )
    }

    // The divider defaults to on, but the only caller in this screen passes false, so the list
    // currently draws none.
    if (showDivider) {
        HorizontalDivider(
            thickness = 0.5.dp,
            color = MaterialTheme.colorScheme.outlineVariant,
        )
    }
}
