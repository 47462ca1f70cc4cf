/*
 * Bundles one order tab's list, loading flags and callbacks, so the tab can be drawn and driven
 * from a single value.
 */
package com.telmedor.baozang.app.feature.treasure.model

import com.telmedor.baozang.app.core.common.base.state.BaseNetworkListUiState
import com.telmedor.baozang.app.core.common.base.state.LoadMoreState
import com.telmedor.baozang.app.core.model.entity.TreasureOrder

/**
 * Because it holds lambdas, equality compares callback references, so two states with the same
 * data but new callbacks are unequal.
 */
data class TreasureOrderTabState(
    val uiState: BaseNetworkListUiState,
    val orderList: List<TreasureOrder>,
    val isRefreshing: Boolean,
    val loadMoreState: LoadMoreState,
    val onRetry: () -> Unit,
    val onRefresh: () -> Unit,
    val onLoadMore: () -> Unit,
    val shouldTriggerLoadMore: (lastVisibleItemIndex: Int, totalItemsCount: Int) -> Boolean
)
