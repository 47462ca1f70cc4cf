package com.telmedor.baozang.app.feature.huoban.model

import com.telmedor.baozang.app.core.common.base.state.BaseNetworkListUiState
import com.telmedor.baozang.app.core.common.base.state.LoadMoreState
import com.telmedor.baozang.app.core.model.entity.TreasureOrder

/**
 * 伙伴宝藏订单列表中一个页签的状态与操作
 */
data class HuobanTreasureOrderTabState(
    val uiState: BaseNetworkListUiState,
    val orderList: List<TreasureOrder>,
    val isRefreshing: Boolean,
    val loadMoreState: LoadMoreState,
    val onRetry: () -> Unit,
    val onRefresh: () -> Unit,
    val onLoadMore: () -> Unit,
    val shouldTriggerLoadMore: (lastVisibleItemIndex: Int, totalItemsCount: Int) -> Boolean
)
