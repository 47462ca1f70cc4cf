/*
 * Builds the tea-house detail page in Jetpack Compose. TeaspaceDetailRoute collects the view
 * model's uiState, hasAnimated and teaspace flows. It passes them, along with view-model
 * callbacks, down to TeaspaceDetailScreen, which wraps the content in a Scaffold and
 * BaseNetworkView. Inside, a Box layers a DetailTopBar over a LazyColumn that holds an image
 * banner, an info card with phone and map buttons, and one card per meal SKU. The list's scroll
 * position is reduced to a 0–255 value and sent up through a callback into int state owned by the
 * content view, which the top bar reads as its title visibility.
 */
package com.telmedor.baozang.app.feature.teaspace.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkUiState
import com.telmedor.baozang.app.core.designsystem.component.SpaceBetweenRow
import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalLarge
import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalMedium
import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalXXLarge
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalLarge
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalSmall
import com.telmedor.baozang.app.core.designsystem.theme.radiusMedium
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.model.entity.MealSku
import com.telmedor.baozang.app.core.model.entity.Shop
import com.telmedor.baozang.app.core.ui.component.appbar.DetailTopBar
import com.telmedor.baozang.app.core.ui.component.button.AppButton
import com.telmedor.baozang.app.core.ui.component.button.ButtonSize
import com.telmedor.baozang.app.core.ui.component.button.CircleIconButton
import com.telmedor.baozang.app.core.ui.component.card.AppCard
import com.telmedor.baozang.app.core.ui.component.divider.WeDivider
import com.telmedor.baozang.app.core.ui.component.goods.GoodsBanner
import com.telmedor.baozang.app.core.ui.component.image.NetworkImage
import com.telmedor.baozang.app.core.ui.component.network.BaseNetworkView
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.PriceText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.core.ui.component.text.TextType
import com.telmedor.baozang.app.feature.teaspace.R
import com.telmedor.baozang.app.feature.teaspace.extension.observeResult
import com.telmedor.baozang.app.feature.teaspace.viewmodel.TeaspaceDetailViewModel
import com.telmedor.baozang.app.navigation.results.ForwardTargetResult
import com.telmedor.baozang.app.navigation.results.ForwardTargetResultKey
import kotlinx.coroutines.flow.collectLatest

/**
 * Stateful entry point. It collects three StateFlows from the Hilt view model, so each new
 * emission recomposes the screen, and every user action it passes down is a method reference back
 * into that view model.
 */
@Composable
fun TeaspaceDetailRoute(
    navController: NavController,
    viewModel: TeaspaceDetailViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsState()
    val hasAnimated by viewModel.hasAnimated.collectAsState()
    // The page body reads its shop data from this flow, not from the data carried by uiState, so
    // the two are observed separately.
    val teaspace by viewModel.teaspace.collectAsState()
    // A non-null ForwardTargetResult delivered under ForwardTargetResultKey is handed to the view model's
    // onShareTarget.
    navController.observeResult<ForwardTargetResult>(ForwardTargetResultKey) { result ->
        result?.let(viewModel::onShareTarget)
    }
    TeaspaceDetailScreen(
        uiState = uiState,
        shop = teaspace,
        onBackClick = viewModel::navigateBack,
        onShareClick = viewModel::onShareClick,
        onRoomClick = viewModel::toRoomPage,
        onMealClick = viewModel::toMealPage,
        hasAnimated = hasAnimated,
        onTriggerAnimation = viewModel::triggerAnimation,
        onCallPhone = viewModel::onCallPhone,
        onMapNavigate = viewModel::onMapNavigate
    )
}

/**
 * Holds no state of its own and takes everything as parameters. uiState defaults to Loading, and
 * onMealClick and onMapNavigate are the only callbacks without defaults, so every caller must
 * supply them.
 */
@Composable
fun TeaspaceDetailScreen(
    uiState: BaseNetworkUiState<Shop> = BaseNetworkUiState.Loading,
    shop: Shop?,
    onBackClick: () -> Unit = {},
    onShareClick: () -> Unit = {},
    onRoomClick: () -> Unit = {},
    onMealClick: (Long) -> Unit,
    hasAnimated: Boolean = false,
    onTriggerAnimation: () -> Unit = {},
    onCallPhone: (String) -> Unit = {},
    onMapNavigate: () -> Unit
) {
    // Both the navigation-bar and status-bar insets are removed from the Scaffold's content
    // insets. As a result, the padding handed to BaseNetworkView reserves no space for those bars.
    Scaffold(
        contentWindowInsets = ScaffoldDefaults.contentWindowInsets.exclude(WindowInsets.navigationBars)
            .exclude(WindowInsets.statusBars)
    ) { paddingValues ->
        BaseNetworkView(
            state = uiState,
            paddingValues = paddingValues
        ) { displayTeaspace ->
            TeaspaceDetailContentView(
                shop = shop,
                onBackClick = onBackClick,
                onShareClick = onShareClick,
                onRoomClick = onRoomClick,
                onMealClick = onMealClick,
                hasAnimated = hasAnimated,
                onTriggerAnimation = onTriggerAnimation,
                onPrebookClick = onCallPhone,
                onMapNavigate = onMapNavigate
            )
        }
    }
}

/**
 * Owns the top bar's title-visibility value as local int state. The scrolling list writes it
 * through onTopBarAlphaChanged and DetailTopBar reads it, so the list and the bar stay siblings
 * without sharing a LazyListState. onCallPhone from the screen arrives here as onPrebookClick.
 */
@Composable
private fun TeaspaceDetailContentView(
    shop: Shop?,
    onBackClick: () -> Unit,
    onShareClick: () -> Unit = {},
    onRoomClick: () -> Unit,
    onMealClick: (Long) -> Unit,
    hasAnimated: Boolean = false,
    onTriggerAnimation: () -> Unit = {},
    onPrebookClick: (String) -> Unit = {},
    onMapNavigate: () -> Unit
) {
    // Starts at 0, the same value the list reports before any scrolling. The first frame therefore
    // agrees with the scroll-derived value.
    val topBarAlpha = remember { mutableIntStateOf(0) }
    // Keyed on Unit, so onTriggerAnimation runs once each time this view enters the composition,
    // not on every recomposition. Whether the bar animates is then fed back through hasAnimated.
    LaunchedEffect(Unit) {
        onTriggerAnimation()
    }
    Box(modifier = Modifier.fillMaxSize()) {
        TeaspaceDetailContentWithScroll(
            shop = shop,
            onRoomClick = onRoomClick,
            onMealClick = onMealClick,
            onPrebookClick = onPrebookClick,
            onTopBarAlphaChanged = { topBarAlpha.intValue = it },
            onMapNavigate = onMapNavigate
        )
        // Declared after the list and given zIndex 1, so it is drawn above the scrolling content
        // that sits beneath it in the Box.
        DetailTopBar(
            modifier = Modifier.zIndex(1f),
            onBackClick = onBackClick,
            onShareClick = onShareClick,
            titleVisibility = topBarAlpha.intValue,
            showBorder = false,
            hasAnimated = hasAnimated
        )
    }
}

/**
 * Renders the scrollable body and reports scroll progress upward. The caller passes the phone
 * number to onPrebookClick, while the map and meal callbacks are forwarded unchanged.
 */
@Composable
private fun TeaspaceDetailContentWithScroll(
    shop: Shop?,
    onRoomClick: () -> Unit = {},
    onMealClick: (Long) -> Unit,
    onPrebookClick: (String) -> Unit = {},
    onTopBarAlphaChanged: (Int) -> Unit,
    onMapNavigate: () -> Unit
) {
    // Kept across recompositions and used as the LaunchedEffect key, so the collector below
    // restarts only if a new list state is created.
    val listState = rememberLazyListState()

    // 计算标题透明度
    LaunchedEffect(listState) {
        // snapshotFlow re-reads the scroll fields whenever they change and does not emit a value
        // equal to the previous one. collectLatest then passes each distinct value up.
        snapshotFlow {
            // Once the banner item has scrolled fully off, the value is pinned at 255. Otherwise
            // the pixel offset is clamped, so an offset of 120 gives 120 and an offset of 400
            // gives 255.
            if (listState.firstVisibleItemIndex > 0) 255
            else listState.firstVisibleItemScrollOffset.coerceIn(0, 255)
        }.collectLatest { onTopBarAlphaChanged(it) }
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
    ) {
        // banner
        item {
            // The primary image always comes first, followed by the rest of the image list. With a
            // null shop the banner still receives a one-element list, because primaryImage falls
            // back and imageList falls back to an empty list.
            GoodsBanner(
                listOf(shop?.primaryImage ?: "") + (shop?.imageList() ?: listOf())
            )
        }
        // 茶馆基础信息
        item {
            Column(modifier = Modifier.padding(spacePaddingMedium)) {
                // The card hands this lambda a phone string, but the lambda ignores it and rereads
                // shop.phone. Both paths resolve to the same value.
                TeaspaceInfoCard(
                    shop = shop,
                    onPhoneClick = { onPrebookClick(shop?.phone ?: "") },
                    onNavigationClick = onMapNavigate
                )
            }
        }
        // 茶会活动
        item {
            // Flattens every SPU's SKUs into one list, treating a null skuList as empty. A null
            // shop or spuList yields an empty list, and then the surface below renders with no
            // cards. For example, SPUs holding 2 and 1 SKUs produce 3 cards.
            val allSkuList = shop?.spuList?.flatMap { it.skuList ?: emptyList() }.orEmpty()
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = spacePaddingMedium),
                shape = RoundedCornerShape(radiusMedium, radiusMedium, radiusMedium,
                    radiusMedium)
            ) {
                Column {
                    allSkuList.forEachIndexed { index, sku ->
                        TeaspaceMealCard(
                            sku = sku,
                            onMealClick = onMealClick,
                            onPrebookClick = { onPrebookClick(shop?.phone ?: "") }
                        )
                        // Dividers go only between cards. With 3 SKUs, indexes 0 and 1 get one and
                        // index 2 does not, so there is no trailing divider after the last card.
                        if (index < allSkuList.size - 1) {
                            WeDivider()
                        }
                    }
                }
            }
        }
        item {
            // Final item that adds vertical space after the meal list at the bottom of the scroll.
            SpaceVerticalLarge()
        }
    }

}

/**
 * Stateless card laid out in two rows, each with a weighted text column and a fixed 50dp button
 * column. The first row shows the name, hours and tags with a phone button; the second shows the
 * address and distance with a navigation button. Every shop field falls back to text when shop is
 * null.
 */
@Composable
private fun TeaspaceInfoCard(
    shop: Shop?,
    onPhoneClick: (String) -> Unit = {},
    onNavigationClick: () -> Unit = {}
) {
    AppCard {
        Column {
            // 茶馆标题信息
            AppText(
                text = shop?.name ?: "",
                textType = TextType.PRIMARY,
                textSize = TextSize.DISPLAY_MEDIUM,
                fontWeight = FontWeight(800),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            SpaceVerticalSmall()
            SpaceBetweenRow(modifier = Modifier.fillMaxWidth()) {
                Column(modifier = Modifier.weight(1f)) {
                    // 营业时间
                    Row {
                        AppText(
                            text = "正常营业",
                            textSize = TextSize.BODY_LARGE,
                            color = Color(0xFF058605),
                            fontWeight = FontWeight(500)
                        )
                        SpaceHorizontalLarge()
                        AppText(
                            text = shop?.openHours ?: "",
                            textSize = TextSize.BODY_LARGE,
                            color = Color.Black
                        )
                    }
                    // 特色
                    SpaceVerticalLarge()
                    Row(horizontalArrangement = Arrangement.spacedBy(5.dp)) {
                        // A null shop or null tagList renders no tags. Tags are laid out in a
                        // single Row with 5dp gaps.
                        shop?.tagList()?.forEach {
                            AppText(
                                modifier = Modifier
                                    .background(
                                        color = Color.LightGray,
                                        shape = RoundedCornerShape(4.dp)
                                    )
                                    .padding(horizontal = 3.dp, vertical = 1.dp),
                                text = it
                            )
                        }
                    }
                }
                // 拨打电话功能
                Column(
                    modifier = Modifier.width(50.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Passes shop.phone, or its fallback, to onPhoneClick. Because the click
                    // lambda captures shop, each recomposition picks up the current value.
                    CircleIconButton(
                        resId = R.drawable.ic_phone,
                        scale = 0.8f,
                        onClick = { onPhoneClick(shop?.phone ?: "") }
                    )
                    AppText(text = "电话", textAlign = TextAlign.Center)
                }
            }
            SpaceVerticalSmall()
            WeDivider()
            SpaceVerticalSmall()
            SpaceBetweenRow(modifier = Modifier.fillMaxWidth()) {
                // 地址信息
                Column(modifier = Modifier.weight(1f)) {
                    Row {
                        AppText(
                            text = shop?.detailAddress ?: "",
                            textType = TextType.PRIMARY,
                            textSize = TextSize.TITLE_LARGE
                        )
                    }
                    SpaceHorizontalXXLarge()
                    Row {
                        // The fallback label after the colon is shown when either shop or
                        // distanceText() is null.
                        AppText(text = "距离：${shop?.distanceText() ?: "未知"}")
                    }
                }
                // 地图导航功能
                Column(
                    modifier = Modifier.width(50.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircleIconButton(
                        resId = R.drawable.ic_navigation,
                        scale = 0.8f,
                        onClick = onNavigationClick
                    )
                    AppText(text = "导航", textAlign = TextAlign.Center)
                }
            }
        }
    }
}

@Composable
private fun TeaspaceMealCard(
    sku: MealSku,
    onMealClick: (Long) -> Unit,
    onPrebookClick: () -> Unit = {}
) {
    // Tapping anywhere on the card opens the meal page with this SKU's id. This is the Long that
    // TeaspaceDetailRoute routes to viewModel::toMealPage.
    AppCard(modifier = Modifier.clickable { onMealClick(sku.id) }) {
        SpaceBetweenRow {
            Row(
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 15.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                //图片
                NetworkImage(
                    data = sku.image,
                    modifier = Modifier.clip(CircleShape),
                    size = 60.dp
                )
                SpaceHorizontalMedium()
                //文字
                Column {
                    AppText(
                        text = sku.attrValue ?: "", textType = TextType.PRIMARY,
                        textSize = TextSize.TITLE_MEDIUM
                    )
                    SpaceVerticalSmall()
                    // Joins the SKU's duration and recommended head count from extraContent into
                    // one line. Unlike attrValue, neither field gets a null fallback here.
                    AppText(text = "${sku.extraContent.duration}｜推荐人数：${sku.extraContent.peopleCount}")
                    SpaceVerticalSmall()
                    PriceText(price = sku.salePrice)
                }
            }
            // A fixed 78dp width keeps the button from competing with the weighted row to its
            // left, which takes the remaining space. Its presses go to onPrebookClick, not
            // onMealClick.
            AppButton(
                text = "预约",
                modifier = Modifier
                    .width(78.dp)
                    .clickable { onPrebookClick() },
                size = ButtonSize.MINI,
                onClick = onPrebookClick
            )
        }
    }
}
