/*
 * Renders the points exchange goods list screen with Jetpack Compose. PointsExchangeRoute collects
 * the current values of the view model's four flows and passes them to PointsExchangeScreen
 * together with references to view-model methods, so the screen itself holds no state. The screen
 * wraps BaseNetworkListView in a scaffold that has a records action. BaseNetworkListView gets the
 * uiState, a retry callback, empty content and success content. On success,
 * ExchangeGoodsListContentView feeds listData into RefreshLayout, which turns each entry into an
 * ExchangeGoodsCard. Taps on a card and on its exchange button both send the goods id back up
 * through toGoodsDetail.
 */
package com.telmedor.baozang.app.feature.points.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkListUiState
import com.telmedor.baozang.app.core.common.base.state.LoadMoreState
import com.telmedor.baozang.app.core.designsystem.theme.primary
import com.telmedor.baozang.app.core.designsystem.theme.shapeMedium
import com.telmedor.baozang.app.core.designsystem.theme.spaceHorizontalSmall
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingSmall
import com.telmedor.baozang.app.core.designsystem.theme.spaceVerticalMedium
import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalLarge
import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalSmall
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalSmall
import com.telmedor.baozang.app.core.model.entity.PointsExchangeGoods
import com.telmedor.baozang.app.core.ui.component.image.NetworkImage
import com.telmedor.baozang.app.core.ui.component.network.BaseNetworkListView
import com.telmedor.baozang.app.core.ui.component.refresh.RefreshLayout
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.core.ui.component.text.TextType
import com.telmedor.baozang.app.feature.points.R
import com.telmedor.baozang.app.feature.points.viewmodel.PointsExchangeViewModel

/**
 * Binds a Hilt-provided view model to the screen. It is the only place here that reads from or
 * calls into the view model.
 */
@Composable
fun PointsExchangeRoute(
    viewModel: PointsExchangeViewModel = hiltViewModel(),
) {
    // Each collectAsState call is a separate subscription. A new value on any one of the four
    // flows recomposes this function and passes fresh arguments down to the screen.
    val uiState by viewModel.uiState.collectAsState()
    val listData by viewModel.listData.collectAsState()
    val isRefreshing by viewModel.isRefreshing.collectAsState()
    val loadMoreState by viewModel.loadMoreState.collectAsState()
    // Both onRefresh and onRetry point to viewModel::onRefresh. A retry from BaseNetworkListView
    // therefore runs the same reload as a pull-to-refresh.
    PointsExchangeScreen(
        uiState = uiState,
        listData = listData,
        isRefreshing = isRefreshing,
        toGoodsDetail = viewModel::navigateToDetail,
        loadMoreState = loadMoreState,
        onRefresh = viewModel::onRefresh,
        onLoadMore = viewModel::onLoadMore,
        onRetry = viewModel::onRefresh,
        shouldTriggerLoadMore = viewModel::shouldTriggerLoadMore,
        onRecordsClick = viewModel::navigateToOrder,
        onBackClick = viewModel::navigateBack,
    )
}

/**
 * Every parameter has a default, so the screen can be composed without a view model. With the
 * defaults it gets Loading, an empty list and no-op callbacks. Its shouldTriggerLoadMore always
 * answers false, so onLoadMore is never requested.
 */
@Composable
fun PointsExchangeScreen(
    uiState: BaseNetworkListUiState = BaseNetworkListUiState.Loading,
    listData: List<PointsExchangeGoods> = emptyList(),
    isRefreshing: Boolean = false,
    toGoodsDetail: (Long) -> Unit = {},
    loadMoreState: LoadMoreState = LoadMoreState.Success,
    onRefresh: () -> Unit = {},
    onLoadMore: () -> Unit = {},
    onRetry: () -> Unit = {},
    shouldTriggerLoadMore: (Int, Int) -> Boolean = { _, _ -> false },
    onRecordsClick: () -> Unit = {},
    onBackClick: () -> Unit = {},
) {
    // The records text in actionContent is the only way into onRecordsClick. Its clickable comes
    // before its padding, so the padded area also responds to taps.
    AppScaffold(
        titleRes = R.string.points_exchange_title,
        actionContent = {
            Text(
                text = stringResource(R.string.points_exchange_records_entry),
                modifier = Modifier
                    .clickable(onClick = onRecordsClick)
                    .padding(horizontal = spacePaddingMedium),
                style = MaterialTheme.typography.bodyLarge,
            )
        },
        backNavigation = onBackClick,
    ) {
        // listData is read only inside contentSuccess, so the list is drawn only when
        // BaseNetworkListView shows its success content. contentEmpty shows only the no_data text.
        BaseNetworkListView(
            state = uiState,
            onRetry = onRetry,
            contentEmpty = {
                AppText(
                    text = stringResource(id = R.string.no_data),
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(top = spaceVerticalMedium),
                )
            },
            contentSuccess = {
                ExchangeGoodsListContentView(
                    data = listData,
                    isRefreshing = isRefreshing,
                    loadMoreState = loadMoreState,
                    onRefresh = onRefresh,
                    onLoadMore = onLoadMore,
                    shouldTriggerLoadMore = shouldTriggerLoadMore,
                    toGoodsDetail = toGoodsDetail,
                )
            },
        )
    }
}

/**
 * Connects list data and paging state to RefreshLayout. Refresh, load-more and the trigger check
 * all pass straight through without change.
 */
@Composable
private fun ExchangeGoodsListContentView(
    data: List<PointsExchangeGoods>,
    isRefreshing: Boolean,
    loadMoreState: LoadMoreState,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    shouldTriggerLoadMore: (Int, Int) -> Boolean,
    toGoodsDetail: (Long) -> Unit,
) {
    // The unnamed false is the second positional argument of RefreshLayout. Kotlin accepts it only
    // in that position among the named arguments. Both content slots build identical cards, so the
    // items look the same whichever slot RefreshLayout draws.
    RefreshLayout(
        modifier = Modifier.fillMaxWidth(),
        false,
        isRefreshing = isRefreshing,
        loadMoreState = loadMoreState,
        shouldTriggerLoadMore = shouldTriggerLoadMore,
        onRefresh = onRefresh,
        onLoadMore = onLoadMore,
        staggeredContent = {
            items(data.size) { index ->
                ExchangeGoodsCard(
                    goods = data[index],
                    onClick = { toGoodsDetail(data[index].id) },
                )
            }
        },
        listContent = {
            items(data.size) { index ->
                ExchangeGoodsCard(
                    goods = data[index],
                    onClick = { toGoodsDetail(data[index].id) },
                )
            }
        },
    )
}

/**
 * Draws one goods entry. The whole card and the exchange button both call the same onClick, which
 * the caller maps to toGoodsDetail with this goods id.
 */
@Composable
private fun ExchangeGoodsCard(
    goods: PointsExchangeGoods,
    onClick: () -> Unit,
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        shape = shapeMedium,
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
    ) {
        // The image has a fixed size of 96 dp. The column that follows takes weight 1f, so it
        // fills the rest of the row's width after the image and the spacer.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(spacePaddingSmall),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Image
            NetworkImage(
                imageUrl = goods.primaryImage,
                size = 96.dp,
                crossfade = true,
                shape = shapeMedium
            )

            // Adds a large horizontal gap between the image and the text column. The column then
            // adds spaceHorizontalSmall of its own start padding on top of it.
            SpaceHorizontalLarge()

            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = spaceHorizontalSmall),
            ) {
                // Title/Attribute
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // weight(1f, fill = false) lets attrValue be only as wide as its text, but
                    // never wider than the row. Longer values are cut to one line with an
                    // ellipsis.
                    AppText(
                        text = goods.attrValue,
                        modifier = Modifier.weight(1f, fill = false),
                        textType = TextType.PRIMARY,
                        textSize = TextSize.TITLE_MEDIUM,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                
                SpaceVerticalSmall()
                
                // Points & Price
                Row(verticalAlignment = Alignment.Bottom) {
                    // The points value is shown exactly as stored, through a string template, with
                    // no formatting or grouping.
                    AppText(
                        text = "${goods.points}",
                        textType = TextType.ERROR,
                        textSize = TextSize.TITLE_LARGE,
                        fontWeight = FontWeight.Bold,
                    )
                    AppText(
                        text = " ${stringResource(R.string.points_exchange_points_label)}",
                        textType = TextType.SECONDARY,
                        textSize = TextSize.BODY_MEDIUM,
                        modifier = Modifier.padding(bottom = 2.dp),
                    )
                    // The struck-through market price appears only when marketPrice is above zero,
                    // so zero and negative prices are hidden. toInt drops any fractional part: a
                    // price of 59.9 shows as ¥59.
                    if (goods.marketPrice > 0) {
                        SpaceHorizontalSmall()
                        AppText(
                            text = "¥${goods.marketPrice.toInt()}",
                            textType = TextType.TERTIARY,
                            textSize = TextSize.BODY_SMALL,
                            modifier = Modifier.padding(bottom = 2.dp),
                            textDecoration = TextDecoration.LineThrough,
                        )
                    }
                }
                
                SpaceVerticalSmall()
                
                // Stock & Button
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // inStock alone picks both the text and its color. In stock, stockQuantity
                    // fills the format string in SECONDARY style. Out of stock, the sold-out text
                    // appears in ERROR style, whatever stockQuantity holds.
                    AppText(
                        text = if (goods.inStock) {
                            stringResource(R.string.points_exchange_stock_format, goods.stockQuantity)
                        } else {
                            stringResource(R.string.points_exchange_sold_out)
                        },
                        textType = if (goods.inStock) TextType.SECONDARY else TextType.ERROR,
                        textSize = TextSize.BODY_SMALL
                    )

                    // clip comes before background, so the fill is drawn with rounded corners.
                    // clickable comes before padding, so the padded area is part of the touch
                    // target. When inStock is false the button turns gray and stops responding.
                    // The card's own clickable has no such check, so a sold-out card can still be
                    // tapped through to its detail.
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(20.dp))
                            .background(if (goods.inStock) primary else Color.Gray)
                            .clickable(enabled = goods.inStock, onClick = onClick)
                            .padding(horizontal = 16.dp, vertical = 6.dp)
                    ) {
                        // The label is always white text on the button's background, in stock or
                        // not. Only the background color shows whether the button is enabled.
                        AppText(
                            text = stringResource(R.string.points_exchange_action),
                            textType = TextType.WHITE,
                            textSize = TextSize.BODY_MEDIUM,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }
    }
}
