/*
 * Shows the user's coupons as a paged list with pull-to-refresh and load-more. CouponRoute
 * collects four flows from CouponViewModel (network state, coupon list, refreshing flag and
 * load-more state) and passes them, with method references, to the stateless CouponScreen.
 * CouponScreen puts a titled top bar over BaseNetworkListView, which takes the network state and
 * the retry callback. Inside it sits a RefreshLayout whose list has one CouponCard per coupon, and
 * a card's action hands that coupon back to the view model for navigation.
 */
package com.telmedor.baozang.app.feature.market.view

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
import com.telmedor.baozang.app.core.model.entity.Coupon
import com.telmedor.baozang.app.core.ui.component.appbar.CenterTopAppBar
import com.telmedor.baozang.app.core.ui.component.coupon.CouponCard
import com.telmedor.baozang.app.core.ui.component.coupon.CouponCardMode
import com.telmedor.baozang.app.core.ui.component.network.BaseNetworkListView
import com.telmedor.baozang.app.core.ui.component.refresh.RefreshLayout
import com.telmedor.baozang.app.core.ui.component.scaffold.CommonScaffold
import com.telmedor.baozang.app.feature.market.R
import com.telmedor.baozang.app.feature.market.viewmodel.CouponViewModel

/**
 * 我的优惠券路由
 */
@Composable
fun CouponRoute(viewModel: CouponViewModel = hiltViewModel()) {
    // collectAsState starts from each StateFlow's current value, so the first frame already uses
    // the view model's values and not the screen's defaults.
    val uiState by viewModel.uiState.collectAsState()
    val listData by viewModel.listData.collectAsState()
    val isRefreshing by viewModel.isRefreshing.collectAsState()
    val loadMoreState by viewModel.loadMoreState.collectAsState()

    // Every callback is a method reference bound to this view model. CouponScreen therefore needs
    // no view model, and thanks to its defaults it can be called with no arguments at all.
    CouponScreen(
        uiState = uiState,
        coupons = listData,
        isRefreshing = isRefreshing,
        loadMoreState = loadMoreState,
        onBackClick = viewModel::navigateBack,
        onRefresh = viewModel::onRefresh,
        onLoadMore = viewModel::onLoadMore,
        shouldTriggerLoadMore = viewModel::shouldTriggerLoadMore,
        onRetry = viewModel::retryRequest,
        onUseClick = viewModel::navigateToGoodsCategory,
    )
}

/**
 * 我的优惠券：分页列出用户领到的优惠券，“去使用”打开满足该券门槛的商品列表
 */
@Composable
fun CouponScreen(
    uiState: BaseNetworkListUiState = BaseNetworkListUiState.Loading,
    coupons: List<Coupon> = emptyList(),
    isRefreshing: Boolean = false,
    loadMoreState: LoadMoreState = LoadMoreState.PullToLoad,
    onBackClick: () -> Unit = {},
    onRefresh: () -> Unit = {},
    onLoadMore: () -> Unit = {},
    shouldTriggerLoadMore: (Int, Int) -> Boolean = { _, _ -> false },
    onRetry: () -> Unit = {},
    onUseClick: (Coupon) -> Unit = {},
) {
    // Without arguments the screen is Loading with an empty list and no-op callbacks, and
    // shouldTriggerLoadMore always answers false.
    CommonScaffold(
        topBar = {
            CenterTopAppBar(
                title = stringResource(R.string.coupon_title),
                onBackClick = onBackClick,
            )
        },
    ) { innerPadding ->
        BaseNetworkListView(
            uiState = uiState,
            innerPadding = innerPadding,
            onRetry = onRetry,
        ) {
            // Cards are addressed by index into coupons and drawn in CouponCardMode.VIEW. Each
            // action click passes coupons[index] to onUseClick, which the route wires to
            // navigateToGoodsCategory.
            RefreshLayout(
                isRefreshing = isRefreshing,
                loadMoreState = loadMoreState,
                onRefresh = onRefresh,
                onLoadMore = onLoadMore,
                shouldTriggerLoadMore = shouldTriggerLoadMore,
                listContent = {
                    items(coupons.size) { index ->
                        CouponCard(
                            coupon = coupons[index],
                            mode = CouponCardMode.VIEW,
                            modifier = Modifier.padding(horizontal = spacePaddingMedium, vertical = spacePaddingXSmall),
                            onActionClick = { onUseClick(coupons[index]) },
                        )
                    }
                },
            )
        }
    }
}
