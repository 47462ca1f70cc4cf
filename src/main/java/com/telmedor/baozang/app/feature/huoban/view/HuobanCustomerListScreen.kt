/*
 * Shows a scrollable list of customers with pull-to-refresh and load-more, backed by a
 * Hilt-injected view model. The route collects four state flows from the view model and passes
 * them, with remembered references to its methods, into a stateless screen. The screen wraps the
 * list in a titled scaffold with a back action, and lets a network list view pick what to show
 * from the UI state. The content view hands a remembered LazyListScope builder to RefreshLayout,
 * which calls back for refresh and load-more. Each row draws an avatar, a name, a deadline date
 * and an optional helper label, followed by a divider.
 */
package com.telmedor.baozang.app.feature.huoban.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import com.telmedor.baozang.app.core.model.entity.Customer
import com.telmedor.baozang.app.core.ui.component.image.NetworkImage
import com.telmedor.baozang.app.core.ui.component.network.BaseNetworkListView
import com.telmedor.baozang.app.core.ui.component.refresh.RefreshLayout
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.core.ui.component.text.TextType
import com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanCustomerListViewModel

/**
 * 伙伴客户明细列表页面路由
 * 负责连接 ViewModel 和主屏幕
 */
@Composable
fun HuobanCustomerListRoute(
    viewModel: HuobanCustomerListViewModel = hiltViewModel()
) {
    // Each collectAsState subscribes to one view model flow, so any new emission recomposes the
    // route and passes fresh values down.
    val uiState by viewModel.uiState.collectAsState()
    val listData by viewModel.listData.collectAsState()
    val isRefreshing by viewModel.isRefreshing.collectAsState()
    val loadMoreState by viewModel.loadMoreState.collectAsState()
    
    // Keying remember on the view model keeps the same function reference across recompositions,
    // so the children get stable callbacks; a different view model instance creates new
    // references.
    val onRefresh: () -> Unit = remember(viewModel) { viewModel::onRefresh }
    val onLoadMore: () -> Unit = remember(viewModel) { viewModel::onLoadMore }

    // The load-more decision stays in the view model; RefreshLayout calls this reference with the
    // visible and total item counts and gets back a Boolean.
    val shouldTriggerLoadMore = remember(viewModel) { viewModel::shouldTriggerLoadMore }


    val onBackClick = remember(viewModel) { viewModel::navigateBack }

    // The screen takes only plain values and callbacks, and every parameter has a default, so it
    // can be composed without a view model.
    HuobanCustomerListScreen(
        uiState = uiState,
        listData = listData,
        isRefreshing = isRefreshing,
        loadMoreState = loadMoreState,
        
        onRefresh = onRefresh,
        onLoadMore = onLoadMore,

        shouldTriggerLoadMore = shouldTriggerLoadMore,


        onBackClick = onBackClick
    )
}

/**
 * 伙伴客户明细列表页面内容
 *
 * @param uiState 页面状态
 * @param listData 客户列表数据
 * @param isRefreshing 是否正在刷新
 * @param loadMoreState 加载更多状态
 * @param onRefresh 下拉刷新回调
 * @param onLoadMore 加载更多回调
 * @param shouldTriggerLoadMore 判断是否触发加载更多
 * @param onBackClick 返回按钮回调
 */
@Composable
fun HuobanCustomerListScreen(
    uiState: BaseNetworkListUiState = BaseNetworkListUiState.Loading,
    listData: List<Customer> = emptyList(),
    isRefreshing: Boolean = false,
    loadMoreState: LoadMoreState = LoadMoreState.Success,
    onRefresh: () -> Unit = {},
    onLoadMore: () -> Unit = {},
    shouldTriggerLoadMore: (visibleItemCount: Int, totalItemCount: Int) -> Boolean = { _, _ -> false },
    onBackClick: () -> Unit = {},
) {
    AppScaffold(
        title = "客户明细",
        onBackClick = onBackClick
    ) {
        // The list body is passed as the trailing lambda, while emptyContent is an empty lambda,
        // so this screen adds no empty-state UI of its own.
        BaseNetworkListView(
            state = uiState,
            emptyContent = {}
        ) {
            HuobanCustomerListContentView(
                list = listData,
                isRefreshing = isRefreshing,
                loadMoreState = loadMoreState,
                onRefresh = onRefresh,
                onLoadMore = onLoadMore,
                shouldTriggerLoadMore = shouldTriggerLoadMore
            )
        }
    }
}

/**
 * Used whenever a customer's avatar is null or blank.
 */
private const val DEFAULT_AVATAR_URL = "https://cdn.avatars.example/avatar/hongbao.jpg"

/**
 * 列表内容视图
 */
@Composable
private fun HuobanCustomerListContentView(
    list: List<Customer>,
    isRefreshing: Boolean,
    loadMoreState: LoadMoreState,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    shouldTriggerLoadMore: (visibleItemCount: Int, totalItemCount: Int) -> Boolean
) {
    // remember compares its key with equals, so the builder is rebuilt only when the list content
    // changes; items are addressed by index with no stable keys.
    val listContent = remember(list) {
        { scope: LazyListScope ->
            scope.items(list.size) {
                CustomerListItem(list[it])
            }
        }
    }
    RefreshLayout(
        isRefreshing = isRefreshing,
        loadMoreState = loadMoreState,
        onRefresh = onRefresh,
        onLoadMore = onLoadMore,
        shouldTriggerLoadMore = shouldTriggerLoadMore,
        content = listContent
    )
}


/**
 * 客户列表项
 */
@Composable
private fun CustomerListItem(customer: Customer,showDivider: Boolean = true) {
    // Rows have no top padding and 15dp at the bottom, so the gap above each row comes from the
    // previous row's bottom padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 15.dp, end = 15.dp, top = 0.dp, bottom = 15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // takeIf drops blank strings, so null, "" and "  " all resolve to DEFAULT_AVATAR_URL.
        NetworkImage(
            url = customer.customerAvatar?.takeIf { it.isNotBlank() } ?: DEFAULT_AVATAR_URL,
            size = 60.dp,
            shape = RoundedCornerShape(8.dp),
            shouldKeepAspectRatio = true
        )

        Spacer(modifier = Modifier.width(10.dp))

        // weight(1f) gives this column all the width left after the 60dp image and the 10dp
        // spacer, which pushes the helper label to the row's end.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(9.dp)
        ) {
            AppText(
                text = customer.customerName?.takeIf { it.isNotBlank() } ?: "用户",
                textType = TextType.PRIMARY,
                textSize = TextSize.DISPLAY_MEDIUM
            )
            AppText(
                text = "到期日：${customer.deadlineDate}",
                textType = TextType.SECONDARY,
                textSize = TextSize.TITLE_LARGE
            )
        }
        // This check only rejects null or empty values, so unlike the name and avatar checks, a
        // whitespace-only helper name still shows the label.
        if (!customer.helperName.isNullOrEmpty()) {
            AppText(
                text = "帮手：${customer.helperName}",
                textType = TextType.SECONDARY,
                textSize = TextSize.TITLE_LARGE
            )
        }
    }

    // The only call in this file passes no showDivider, so every item, the last one included, gets
    // a divider.
    if (showDivider) {
        HorizontalDivider(
            thickness = 0.5.dp,
            color = MaterialTheme.colorScheme.outlineVariant
        )
    }
}
