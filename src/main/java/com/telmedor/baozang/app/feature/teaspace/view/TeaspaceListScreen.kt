/*
 * Shows the tea space shop list for a chosen city, with pull to refresh, paging and a location
 * permission prompt. TeaspaceListRoute collects six flows from TeaspaceListViewModel and hands a
 * city picked on the city page back to the view model. It also asks the view model to recheck the
 * location permission each time the screen resumes. TeaspaceListScreen puts the city in the top
 * bar and wraps the shop list in a refresh layout inside the network list view. Over this it draws
 * a dialog that either sends the user to authorize location or closes. TeaspaceListItem draws one
 * shop card and passes the shop id up on tap.
 */
package com.telmedor.baozang.app.feature.teaspace.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavController
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkListUiState
import com.telmedor.baozang.app.core.common.config.BusinessType
import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalMedium
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalSmall
import com.telmedor.baozang.app.core.designsystem.theme.radiusMedium
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.model.entity.Shop
import com.telmedor.baozang.app.core.ui.component.card.AppCard
import com.telmedor.baozang.app.core.ui.component.modal.DialogModal
import com.telmedor.baozang.app.core.ui.component.image.NetworkImage
import com.telmedor.baozang.app.core.ui.component.network.BaseNetworkListView
import com.telmedor.baozang.app.core.common.base.state.LoadMoreState
import com.telmedor.baozang.app.core.ui.component.refresh.RefreshLayout
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.core.ui.component.text.TextType
import com.telmedor.baozang.app.feature.teaspace.extension.observeResult
import com.telmedor.baozang.app.feature.teaspace.viewmodel.TeaspaceListViewModel
import com.telmedor.baozang.app.navigation.results.SelectCityResultKey

/**
 * 社交茶空间列表入口：收集 ViewModel 状态，接收城市选择结果，回到前台时刷新定位授权状态
 */
@Composable
fun TeaspaceListRoute(
    navController: NavController,
    viewModel: TeaspaceListViewModel = hiltViewModel()
) {
    // uiState and listData come from the base list state of the view model. isRefreshing and
    // loadMoreState drive the pull-to-refresh and paging indicators.
    val uiState by viewModel.uiState.collectAsState()
    val listData by viewModel.listData.collectAsState()
    val isRefreshing by viewModel.isRefreshing.collectAsState()
    val loadMoreState by viewModel.loadMoreState.collectAsState()
    // selectedCity is shown as the top bar action text.
    val selectedCity by viewModel.selectedCity.collectAsState()
    // showLocationAuthModal decides whether the dialog at the end of the screen is visible.
    val showLocationAuthModal by viewModel.showLocationAuthModal.collectAsState()

    // 城市选择页返回的城市
    navController.observeResult(SelectCityResultKey) { city ->
        city?.let(viewModel::onCitySelected)
    }

    // 从系统设置页返回时重新检查定位权限
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner: if it changes, the old observer is removed before a new one is
    // added, so only one is attached at a time.
    DisposableEffect(lifecycleOwner) {
        // Only ON_RESUME is handled. This covers coming back from system settings after the
        // dialog's authorize action, and also fires on the first resume.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) viewModel.refreshLocationPermissionStatus()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose stops the view model from being called after the screen
        // leaves composition.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // View model methods are passed as references. shouldTriggerLoadMore lets the view model
    // decide from the last visible index and total item count when to load the next page.
    TeaspaceListScreen(
        uiState = uiState,
        listData = listData,
        isRefreshing = isRefreshing,
        loadMoreState = loadMoreState,
        selectedCity = selectedCity,
        showLocationAuthModal = showLocationAuthModal,
        onBackClick = viewModel::navigateBack,
        onRetry = viewModel::retryRequest,
        onRefresh = viewModel::onRefresh,
        onLoadMore = viewModel::onLoadMore,
        shouldTriggerLoadMore = viewModel::shouldTriggerLoadMore,
        onCityClick = viewModel::toCitySelectPage,
        onShopClick = viewModel::toTeaspaceDetailPage,
        onAuthorizeLocation = viewModel::toAuthorizeLocation,
        onCloseLocationAuthModal = viewModel::closeLocationAuthModal,
    )
}

/**
 * 无状态页面：顶栏右侧为当前城市（点按去选城市），内容为按距离排好的门店列表
 */
@Composable
fun TeaspaceListScreen(
    uiState: BaseNetworkListUiState = BaseNetworkListUiState.Loading,
    listData: List<Shop> = emptyList(),
    isRefreshing: Boolean = false,
    loadMoreState: LoadMoreState = LoadMoreState.Success,
    selectedCity: String = "全国",
    showLocationAuthModal: Boolean = false,
    onBackClick: () -> Unit = {},
    onRetry: () -> Unit = {},
    onRefresh: () -> Unit = {},
    onLoadMore: () -> Unit = {},
    shouldTriggerLoadMore: (lastVisibleItemIndex: Int, totalItemCount: Int) -> Boolean = { _, _ -> false },
    onCityClick: () -> Unit = {},
    onShopClick: (Long) -> Unit = {},
    onAuthorizeLocation: () -> Unit = {},
    onCloseLocationAuthModal: () -> Unit = {},
) {
    // The city action is plain clickable text with a down arrow appended, for example 全国 shows as
    // 全国 ▾. Tapping it goes to the city page, whose result comes back through observeResult in the
    // route.
    AppScaffold(
        title = BusinessType.TEASPACE.label,
        onBackClick = onBackClick,
        actions = {
            AppText(
                text = "$selectedCity ▾",
                modifier = Modifier
                    .clickable(onClick = onCityClick)
                    .padding(horizontal = spacePaddingMedium),
                textSize = TextSize.BODY_LARGE,
            )
        },
    ) {
        // RefreshLayout sits inside the network list view, so refresh and paging act only on the
        // content that view chooses to show for the current uiState.
        BaseNetworkListView(
            state = uiState,
            onRetry = onRetry,
            emptyContent = ComposableSingletonsTeaspaceListScreenKt.emptyContent,
        ) {
            // The default shouldTriggerLoadMore always returns false, so a preview with defaults
            // never pages.
            RefreshLayout(
                isRefreshing = isRefreshing,
                loadMoreState = loadMoreState,
                onRefresh = onRefresh,
                onLoadMore = onLoadMore,
                shouldTriggerLoadMore = shouldTriggerLoadMore,
            ) {
                // Keys are shop ids, so ids must be unique across all loaded pages; Compose lazy
                // lists throw on duplicate keys. The click reads the id from the same index as the
                // item.
                items(listData.size, key = { listData[it].id }) { index ->
                    TeaspaceListItem(shop = listData[index], onClick = { onShopClick(listData[index].id) })
                }
            }
        }
    }

    // 未授权定位时的提示：去系统设置开启，或关闭
    DialogModal(
        visible = showLocationAuthModal,
        title = "开启定位",
        contentText = "开启定位权限后，可按距离查看附近的茶空间",
        submitText = "去设置",
        onSubmit = onAuthorizeLocation,
        dismissText = "暂不开启",
        onDismiss = onCloseLocationAuthModal,
    )
}

/**
 * 门店卡片：缩略图、名称、营业时间、标签、地址与距离
 */
@Composable
private fun TeaspaceListItem(shop: Shop, onClick: () -> Unit) {
    // clickable comes after padding, so the tap area leaves out the outer margin around the card.
    AppCard(
        modifier = Modifier
            .padding(horizontal = spacePaddingMedium, vertical = 6.dp)
            .clickable(onClick = onClick)
    ) {
        Row(verticalAlignment = Alignment.Top) {
            // Uses the thumbnail when present, otherwise the primary image.
            NetworkImage(
                model = shop.thumb ?: shop.primaryImage,
                modifier = Modifier
                    .size(96.dp)
                    .clip(RoundedCornerShape(radiusMedium)),
            )
            SpaceHorizontalMedium()
            // Weight 1 gives the text column all the width left after the 96dp image and the gap.
            Column(modifier = Modifier.weight(1f)) {
                // A null name shows as empty text; long names are cut to one line with an
                // ellipsis.
                AppText(
                    text = shop.name ?: "",
                    textType = TextType.PRIMARY,
                    textSize = TextSize.TITLE_LARGE,
                    fontWeight = FontWeight(700),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                SpaceVerticalSmall()
                AppText(
                    text = shop.openHours ?: "",
                    textType = TextType.SECONDARY,
                    textSize = TextSize.BODY_MEDIUM
                )
                SpaceVerticalSmall()
                Row(horizontalArrangement = Arrangement.spacedBy(5.dp)) {
                    // A null tag list leaves the row empty, but the spacing above and below it
                    // stays.
                    shop.tagList()?.forEach {
                        AppText(
                            modifier = Modifier
                                .background(color = Color.LightGray, shape = RoundedCornerShape(4.dp))
                                .padding(horizontal = 3.dp, vertical = 1.dp),
                            text = it
                        )
                    }
                }
                SpaceVerticalSmall()
                // The address takes the remaining width and ellipsizes, so the distance text on
                // the right is never cut off.
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // District and detail address are joined with no separator, and a null part
                    // becomes empty.
                    AppText(
                        text = "${shop.district ?: ""}${shop.detailAddress ?: ""}",
                        modifier = Modifier.weight(1f),
                        textType = TextType.SECONDARY,
                        textSize = TextSize.BODY_MEDIUM,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    // The distance text comes from Shop and is shown in full at the end of the
                    // row.
                    AppText(
                        text = shop.distanceText(),
                        textType = TextType.SECONDARY,
                        textSize = TextSize.BODY_MEDIUM
                    )
                }
            }
        }
    }
}
