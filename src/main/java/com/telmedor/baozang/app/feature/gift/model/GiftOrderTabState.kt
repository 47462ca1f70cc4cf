/*
 * Bundles one gift order tab's list status, orders, and refresh and paging state with the actions
 * the tab can invoke.
 */
package com.telmedor.baozang.app.feature.gift.model

import com.telmedor.baozang.app.core.common.base.state.BaseNetworkListUiState
import com.telmedor.baozang.app.core.common.base.state.LoadMoreState
import com.telmedor.baozang.app.core.model.entity.GiftOrder

data class GiftOrderTabState(
    val uiState: BaseNetworkListUiState,
    val orderList: List<GiftOrder>,
    val isRefreshing: Boolean,
    val loadMoreState: LoadMoreState,
    val onRetry: () -> Unit,
    val onRefresh: () -> Unit,
    val onLoadMore: () -> Unit,
    val shouldTriggerLoadMore: (lastVisibleItemIndex: Int, totalItemCount: Int) -> Boolean
)
