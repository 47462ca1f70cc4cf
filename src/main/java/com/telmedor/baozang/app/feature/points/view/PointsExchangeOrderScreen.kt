/*
 * Shows a paginated, pull-to-refresh list of points-exchange orders. The route collects four state
 * flows from a Hilt view model and passes plain values and method references to a stateless
 * screen. The screen nests a scaffold, a network-state list view and a refresh layout. User
 * actions (refresh, load more, retry, back) travel back up only as callbacks into the view model,
 * so the composables below the route hold no state of their own. Each order is drawn as a card
 * with a status badge, image, points, time, receiver details and an optional waybill line.
 */
package com.telmedor.baozang.app.feature.points.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkListUiState
import com.telmedor.baozang.app.core.common.base.state.LoadMoreState
import com.telmedor.baozang.app.core.common.config.OrderStatus
import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalLarge
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalSmall
import com.telmedor.baozang.app.core.designsystem.theme.primary
import com.telmedor.baozang.app.core.designsystem.theme.shapeMedium
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingSmall
import com.telmedor.baozang.app.core.model.entity.PointsExchangeOrder
import com.telmedor.baozang.app.core.ui.component.divider.WeDivider
import com.telmedor.baozang.app.core.ui.component.image.NetworkImage
import com.telmedor.baozang.app.core.ui.component.network.BaseNetworkListView
import com.telmedor.baozang.app.core.ui.component.refresh.RefreshLayout
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.core.ui.component.text.TextType
import com.telmedor.baozang.app.feature.points.R
import com.telmedor.baozang.app.feature.points.viewmodel.PointsExchangeOrderViewModel

@Composable
fun PointsExchangeOrderRoute(
    model: PointsExchangeOrderViewModel = hiltViewModel(),
) {
    // collectAsState turns each flow into Compose state, so any new emission recomposes the screen
    // with the latest value.
    val uiState by model.uiState.collectAsState()
    val listData by model.listData.collectAsState()
    val isRefreshing by model.isRefreshing.collectAsState()
    val loadMoreState by model.loadMoreState.collectAsState()

    // remember(model) keeps the same function reference across recompositions, so children do not
    // get a new lambda each frame. The reference is rebuilt only if a different view model
    // instance arrives.
    val onRefresh = remember(model) { model::onRefresh }
    val onLoadMore = remember(model) { model::onLoadMore }
    val shouldTriggerLoadMore = remember(model) { model::shouldTriggerLoadMore }
    val onBackClick = remember(model) { model::navigateBack }

    // onRetry is given onRefresh, so retrying after an error runs the same reload as
    // pull-to-refresh.
    PointsExchangeOrderScreen(
        uiState = uiState,
        listData = listData,
        isRefreshing = isRefreshing,
        loadMoreState = loadMoreState,
        onRefresh = onRefresh,
        onLoadMore = onLoadMore,
        onRetry = onRefresh,
        shouldTriggerLoadMore = shouldTriggerLoadMore,
        onBackClick = onBackClick
    )
}

/**
 * Every parameter has a default, so the screen can be called with no arguments and then shows the
 * Loading state with an empty list and no-op callbacks.
 */
@Composable
fun PointsExchangeOrderScreen(
    uiState: BaseNetworkListUiState = BaseNetworkListUiState.Loading,
    listData: List<PointsExchangeOrder> = emptyList(),
    isRefreshing: Boolean = false,
    loadMoreState: LoadMoreState = LoadMoreState.Success,
    onRefresh: () -> Unit = {},
    onLoadMore: () -> Unit = {},
    onRetry: () -> Unit = {},
    shouldTriggerLoadMore: (lastVisibleItem: Int, totalItems: Int) -> Boolean = { _, _ -> false },
    onBackClick: () -> Unit = {}
) {
    AppScaffold(
        titleId = R.string.points_exchange_records_title,
        onBackClick = onBackClick
    ) {
        // BaseNetworkListView decides from uiState which view to show, and the trailing lambda
        // supplies the order list for that decision.
        BaseNetworkListView(
            uiState = uiState,
            onRetry = onRetry
        ) {
            ExchangeOrderListContentView(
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

@Composable
private fun ExchangeOrderListContentView(
    list: List<PointsExchangeOrder>,
    isRefreshing: Boolean,
    loadMoreState: LoadMoreState,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    shouldTriggerLoadMore: (lastVisibleItem: Int, totalItems: Int) -> Boolean
) {
    // Both content builders are remembered keyed on the list instance, so they are rebuilt only
    // when a new list object arrives, not on every recomposition.
    val staggeredContent: LazyStaggeredGridScope.() -> Unit = remember(list) {
        {
            // Items are emitted by position with no stable key, so each row is identified only by
            // its index in the list.
            items(list.size) { index ->
                ExchangeOrderCard(list[index])
            }
        }
    }

    // This is the same card rendering for a plain lazy list, so RefreshLayout can draw either
    // layout with identical content.
    val listContent: LazyListScope.() -> Unit = remember(list) {
        {
            items(list.size) { index ->
                ExchangeOrderCard(list[index])
            }
        }
    }

    // shouldTriggerLoadMore receives the last visible item index and the total item count and is
    // passed through unchanged from the view model.
    RefreshLayout(
        modifier = Modifier.fillMaxWidth(),
        false,
        isRefreshing = isRefreshing,
        loadMoreState = loadMoreState,
        onRefresh = onRefresh,
        onLoadMore = onLoadMore,
        shouldTriggerLoadMore = shouldTriggerLoadMore,
        staggeredGridContent = staggeredContent,
        listContent = listContent
    )
}

@Composable
private fun ExchangeOrderCard(order: PointsExchangeOrder) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = shapeMedium,
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
    ) {
        Column(modifier = Modifier.padding(spacePaddingMedium)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                AppText(
                    text = order.name,
                    modifier = Modifier.weight(1f, fill = false),
                    type = TextType.PRIMARY,
                    size = TextSize.TITLE_MEDIUM,
                    fontWeight = FontWeight.Bold
                )
                RecordStatusBadge(status = order.status)
            }
            SpaceVerticalSmall()
            Row(verticalAlignment = Alignment.CenterVertically) {
                NetworkImage(
                    imageUrl = order.image,
                    size = 64.dp,
                    showBackground = true,
                    shape = shapeMedium,
                )

                SpaceHorizontalLarge()
                Column(modifier = Modifier.padding(start = spacePaddingSmall)) {
                    // The points value is followed by the localized label, for example 500 gives
                    // "500 " plus the label text.
                    AppText(
                        text = "${order.points} ${stringResource(R.string.points_exchange_points_label)}",
                        type = TextType.ERROR,
                        size = TextSize.BODY_LARGE,
                        fontWeight = FontWeight.Bold
                    )
                    SpaceVerticalSmall()
                    // A full-width colon joins the localized time label and the raw createTime
                    // string, which is shown without any formatting.
                    AppText(
                        text = "${stringResource(R.string.points_record_time)}：${order.createTime}",
                        type = TextType.TERTIARY,
                        size = TextSize.BODY_SMALL
                    )
                }
            }
            WeDivider()
            // The value spans two lines: order.name and phone first, then province, city, district
            // and detail address joined by spaces.
            RecordInfoLine(
                title = stringResource(R.string.points_record_receiver),
                value = "${order.name} ${order.phone}\n${order.province} ${order.city} ${order.district} ${order.detailAddress}"
            )
            // The waybill row appears only when waybillId is non-null and not blank, so both null
            // and "  " hide it.
            order.waybillId?.takeIf { it.isNotBlank() }?.let {
                RecordInfoLine(
                    title = stringResource(R.string.points_record_waybill),
                    value = it
                )
            }
        }
    }
}

@Composable
private fun RecordStatusBadge(status: Int) {
    // Any status other than the three matched codes, including unknown values, falls through to
    // the cancelled label.
    val text = when (status) {
        OrderStatus.PENDING_DELIVERY.value -> stringResource(R.string.points_record_status_pending)
        OrderStatus.PENDING_RECEIPT.value -> stringResource(R.string.points_record_status_shipped)
        OrderStatus.COMPLETE.value -> stringResource(R.string.points_record_status_completed)
        else -> stringResource(R.string.points_record_status_cancelled)
    }

    // The colour branches mirror the text branches one for one, so every unmatched status is grey.
    val color = when (status) {
        OrderStatus.PENDING_DELIVERY.value -> Color(0xFFFF9800)
        OrderStatus.PENDING_RECEIPT.value -> primary
        OrderStatus.COMPLETE.value -> Color(0xFF4CAF50)
        else -> Color(0xFF9E9E9E)
    }

    // clip comes before background so the tint is drawn with rounded corners. The tint is the
    // status colour at 12% alpha, and the text uses the same colour at full strength.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(4.dp))
            .background(color.copy(alpha = 0.12f))
            .padding(horizontal = 8.dp, vertical = 2.dp),
        contentAlignment = Alignment.TopStart
    ) {
        AppText(text, size = TextSize.BODY_SMALL, color = color)
    }
}

@Composable
private fun RecordInfoLine(title: String, value: String) {
    Column(modifier = Modifier.padding(vertical = spacePaddingSmall)) {
        AppText(title, type = TextType.SECONDARY, size = TextSize.BODY_MEDIUM)
        AppText(value, type = TextType.PRIMARY, size = TextSize.BODY_MEDIUM)
    }
}
