/*
 * Shows a list of treasures from a Hilt-provided view model and sends user actions back to it.
 * TreasureListRoute collects four state flows and passes their current values, along with method
 * references for scanning, detail navigation, refresh, retry and paging, into TreasureListScreen.
 * That screen takes only values and callbacks, so its default arguments let it be called without a
 * view model. It puts a QR-scan button in the scaffold and hands the network state to
 * BaseNetworkListView. TreasureListContentView then draws one TreasureCard per treasure inside a
 * RefreshLayout.
 */
package com.telmedor.baozang.app.feature.treasure.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkListUiState
import com.telmedor.baozang.app.core.common.base.state.LoadMoreState
import com.telmedor.baozang.app.core.model.entity.Treasure
import com.telmedor.baozang.app.core.ui.component.network.BaseNetworkListView
import com.telmedor.baozang.app.core.ui.component.refresh.RefreshLayout
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.core.ui.component.treasure.TreasureCard
import com.telmedor.baozang.app.feature.treasure.R
import com.telmedor.baozang.app.feature.treasure.viewmodel.TreasureListViewModel

@Composable
fun TreasureListRoute(
    viewModel: TreasureListViewModel = hiltViewModel()
) {
    // Each flow becomes a Compose State read through delegation, so an emission from any of the
    // four recomposes this route with the new value.
    val uiState by viewModel.uiState.collectAsState()
    val listData by viewModel.listData.collectAsState()
    val isRefreshing by viewModel.isRefreshing.collectAsState()
    val loadMoreState by viewModel.loadMoreState.collectAsState()

    TreasureListScreen(
        uiState = uiState,
        treasureList = listData,
        isRefreshing = isRefreshing,
        loadMoreState = loadMoreState,
        toTreasureDetail = viewModel::toTreasureDetail,
        onQRCodeClick = viewModel::toQRCodeScan,
        onRefresh = viewModel::onRefresh,
        onRetry = viewModel::onRetry,
        onLoadMore = viewModel::onLoadMore,
        onBackClick = viewModel::navigateBack
    )
}

/**
 * With no arguments it renders the Loading state, an empty list, no refresh in progress and a
 * Success load-more state.
 */
@Composable
fun TreasureListScreen(
    uiState: BaseNetworkListUiState = BaseNetworkListUiState.Loading,
    treasureList: List<Treasure> = emptyList(),
    isRefreshing: Boolean = false,
    loadMoreState: LoadMoreState = LoadMoreState.Success,
    toTreasureDetail: (String) -> Unit = {},
    onQRCodeClick: () -> Unit = {},
    onRefresh: () -> Unit = {},
    onRetry: () -> Unit = {},
    onLoadMore: () -> Unit = {},
    onBackClick: () -> Unit = {},
) {
    // No back icon is shown, and the only toolbar action is the QR button, which calls
    // onQRCodeClick.
    AppScaffold(
        titleRes = R.string.fuxi_baozang,
        actions = {
            IconButton(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .size(27.dp),
                onClick = onQRCodeClick,
                content = ComposableSingletonsTreasureListScreen.qrScanIcon
            )
        },
        showBackIcon = false
    ) {
        // The list content is passed as a trailing lambda together with uiState and onRetry.
        BaseNetworkListView(
            state = uiState,
            onRetry = onRetry
        ) {
            TreasureListContentView(
                treasureList = treasureList,
                isRefreshing = isRefreshing,
                loadMoreState = loadMoreState,
                toTreasureDetail = toTreasureDetail,
                onRefresh = onRefresh,
                onLoadMore = onLoadMore
            )
        }
    }

}

@Composable
private fun TreasureListContentView(
    treasureList: List<Treasure> = emptyList(),
    isRefreshing: Boolean,
    loadMoreState: LoadMoreState,
    toTreasureDetail: (String) -> Unit,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
) {
    // The isRefreshing and loadMoreState values and both callbacks go straight into RefreshLayout.
    RefreshLayout(
        modifier = Modifier.fillMaxWidth(),
        isRefreshing = isRefreshing,
        loadMoreState = loadMoreState,
        onRefresh = onRefresh,
        onLoadMore = onLoadMore
    ) {
        // Cards are built by position from the same list that gives the count, so three treasures
        // give indices 0 to 2. An empty list gives no cards.
        items(count = treasureList.size) { index ->
            TreasureCard(
                treasure = treasureList[index],
                toTreasureDetail = toTreasureDetail
            )

        }
    }
}
