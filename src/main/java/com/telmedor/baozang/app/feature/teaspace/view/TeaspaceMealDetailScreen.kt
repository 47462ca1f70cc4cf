/*
 * Shows a tea-space meal package detail page. The route collects four view-model flows into
 * Compose state and passes them, with back, booking and animation callbacks, to the screen. The
 * screen hands uiState and a content lambda to BaseNetworkView inside a Scaffold. The content
 * stacks three layers in a Box: a scrolling list, a top bar and a bottom booking button. The list
 * turns its scroll position into a 0–255 alpha, keeps it in local state and feeds it to the top
 * bar, while the booking button sends the shop phone to the view model's call handler.
 */
package com.telmedor.baozang.app.feature.teaspace.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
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
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import kotlinx.coroutines.flow.collectLatest

import com.telmedor.baozang.app.core.common.base.state.BaseNetworkUiState
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalLarge
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalSmall
import com.telmedor.baozang.app.core.designsystem.theme.radiusMedium
import com.telmedor.baozang.app.core.designsystem.theme.shapeSmall
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.model.entity.MealSku
import com.telmedor.baozang.app.core.model.entity.Shop
import com.telmedor.baozang.app.core.ui.component.appbar.AppBottomButton
import com.telmedor.baozang.app.core.ui.component.appbar.DetailTopBar
import com.telmedor.baozang.app.core.ui.component.card.AppCard
import com.telmedor.baozang.app.core.ui.component.divider.WeDividerWithText
import com.telmedor.baozang.app.core.ui.component.goods.GoodsBanner
import com.telmedor.baozang.app.core.ui.component.image.NetworkImage
import com.telmedor.baozang.app.core.ui.component.network.BaseNetworkView
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.PriceText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.core.ui.component.text.TextType
import com.telmedor.baozang.app.feature.teaspace.viewmodel.TeaspaceMealDetailViewModel

/**
 * 套餐详情页 - Route
 *
 */
@Composable
fun TeaspaceMealDetailRoute(
    viewModel: TeaspaceMealDetailViewModel = hiltViewModel()
) {
    // Each flow becomes Compose state, so any new emission recomposes the route and passes fresh
    // values down.
    val uiState by viewModel.uiState.collectAsState()
    val hasAnimated by viewModel.hasAnimated.collectAsState()
    val shop by viewModel.teaspace.collectAsState()
    val meal by viewModel.meal.collectAsState()

    // Shop and meal are passed apart from uiState, and the content reads these two values rather
    // than anything held inside uiState.
    TeaspaceMealDetailScreen(
        uiState = uiState,
        teaspace = shop,
        meal = meal,
        hasAnimated = hasAnimated,
        onTriggerAnimation = { viewModel.triggerAnimation() },
        onBackClick = { viewModel.navigateBack() },
        onPrebookClick = { viewModel.onCallPhone(it) }
    )
}

/**
 * 茶空间套餐详情页面 - Screen
 *
 */
@Composable
fun TeaspaceMealDetailScreen(
    uiState: BaseNetworkUiState<Shop> = BaseNetworkUiState.Loading,
    teaspace: Shop,
    meal: MealSku,
    onBackClick: () -> Unit = {},
    onPrebookClick: (String) -> Unit = {},
    hasAnimated: Boolean = false,
    onTriggerAnimation: () -> Unit = {}
) {
    // Removing the navigation-bar and status-bar insets from the default content insets keeps
    // innerPadding from reserving space for those bars, so the content can extend beneath them.
    val insets = ScaffoldDefaults.contentWindowInsets
        .exclude(WindowInsets.navigationBars)
        .exclude(WindowInsets.statusBars)
    Scaffold(
        contentWindowInsets = insets
    ) { innerPadding ->
        BaseNetworkView(
            state = uiState,
            contentPadding = innerPadding
        ) {
            // The arguments are positional and must keep the callee's parameter order: shop, sku,
            // onBackClick, onPrebookClick, hasAnimated, onTriggerAnimation.
            TeaspaceDetailContentView(teaspace, meal, onBackClick, onPrebookClick, hasAnimated, onTriggerAnimation)
        }
    }
}

/**
 * 详情页内容视图（包含滚动监听和顶部栏）
 */
@Composable
private fun TeaspaceDetailContentView(
    shop: Shop,
    sku: MealSku,
    onBackClick: () -> Unit,
    onPrebookClick: (String) -> Unit,
    hasAnimated: Boolean = false,
    onTriggerAnimation: () -> Unit = {}
) {
    // 管理顶部栏 alpha 值的状态
    var topBarAlpha by remember { mutableIntStateOf(0) }

    // 首次进入时触发动画
    LaunchedEffect(Unit) {
        // Keyed on Unit, this runs once each time the view enters composition, not on
        // recomposition. If the view leaves composition and comes back, it fires again.
        onTriggerAnimation()
    }

    // Children draw in declaration order, so the list sits at the bottom. zIndex(1f) also lifts
    // the top bar above both siblings, which keep the default zIndex 0.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // 内容区域
        TeaspaceDetailContentWithScroll(
            shop = shop,
            sku = sku,
            onTopBarAlphaChanged = { alpha -> topBarAlpha = alpha }
        )


        // 顶部栏
        DetailTopBar(
            modifier = Modifier.zIndex(1f),
            onBackClick = onBackClick,
            alpha = topBarAlpha,
            showBackIcon = false,
            hasAnimated = hasAnimated
        )
        // Aligned over the bottom of the list. The list's trailing 64dp spacer lets its last
        // content scroll up out of this area.
        AppBottomButton(
            buttonText = "预约",
            onButtonClick = { onPrebookClick(shop.phone ?: "") },
            modifier = Modifier.align(Alignment.BottomCenter)
        )
    }
}

/**
 * 详情页内容区域（带滚动监听）
 */
@Composable
private fun TeaspaceDetailContentWithScroll(
    shop: Shop,
    sku: MealSku,
    onTopBarAlphaChanged: (Int) -> Unit
) {
    // 监听滚动状态，动态调整顶部栏透明度
    val listState = rememberLazyListState()

    // listState is remembered, so this key stays stable and one collector lives for as long as the
    // composable does.
    LaunchedEffect(listState) {
        // snapshotFlow re-runs this block when either list field changes and emits only values
        // that differ from the last one. After the first item scrolls away, repeated 255 values
        // are dropped.
        snapshotFlow {
            // Examples: item 0 at offset 100 gives alpha 100, item 0 at offset 400 is clamped to
            // 255, and item 2 at any offset gives 255.
            val itemIndex = listState.firstVisibleItemIndex
            val scrollOffset = listState.firstVisibleItemScrollOffset

            //  如果滚动的item不是第一个，则直接透明度赋值为最大值，否则获取滚动的偏移量
            if (itemIndex > 0) 255 else scrollOffset.coerceIn(0, 255)
        }.collectLatest { alpha ->
            onTopBarAlphaChanged(alpha)
        }
    }

    // 详情布局
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState
    ) {

        // 商品轮播图
        item {
            // The banner always gets a one-element list. A null image becomes an empty-string URL,
            // not an empty list.
            GoodsBanner(listOf(sku.image ?: ""))
        }

        // 商品信息卡片
        item {
            // Padding on this column sets the gap around the info card, including the space above
            // the details surface below.
            Column(
                modifier = Modifier.padding(spacePaddingMedium),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TeaspaceMealInfoCard(sku = sku)
            }
        }

        // 内容详情
        item {
            // Only horizontal padding is applied here; vertical padding is zero, so the space
            // above comes from the card column.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = spacePaddingMedium, vertical = 0.dp),
                shape = RoundedCornerShape(radiusMedium)
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(20.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each row appears only when its field is non-null. A missing row leaves no
                    // gap, because the row helper emits its own trailing spacer.
                    shop.openHours?.let {
                        TeaspaceMealInfoItem("营业时间", it)
                    }
                    shop.prebook?.let {
                        // A prebook value of 1 shows the no-booking-needed label. Any other
                        // non-null value shows the booking-required label.
                        val prebookText = if (shop.prebook == 1) "无需预约" else "需预约"
                        TeaspaceMealInfoItem("预约", prebookText)
                    }
                    sku.extraContent.duration?.let {
                        TeaspaceMealInfoItem("时长", it)
                    }
                    sku.extraContent.peopleCount?.let {
                        TeaspaceMealInfoItem("推荐人数", it)
                    }

                    sku.extraContent.description?.let {
                        WeDividerWithText(text = "套餐内容")
                        SpaceVerticalLarge()
                        // The description is already non-null inside let, so the empty-string
                        // fallback never applies.
                        AppText(text = sku.extraContent.description ?: "")
                        SpaceVerticalLarge()
                    }


                    // The section appears only when imageList() is non-null. An empty non-null
                    // list still draws the divider and the primary image.
                    shop.imageList()?.let { images ->
                        WeDividerWithText(text = "茶空间详情")
                        SpaceVerticalLarge()
                        //拼接图片
                        val imageUrls = listOf(shop.primaryImage ?: "") + images
                        // The primary image comes first, then the list images. A null primaryImage
                        // adds an empty-string URL that is rendered like any other entry.
                        imageUrls.forEach { imageUrl ->
                            NetworkImage(
                                imageUrl = imageUrl,
                                modifier = Modifier.fillMaxWidth(),
                                shape = shapeSmall
                            )
                            // A small spacer follows every image, including the last one.
                            SpaceVerticalSmall()
                        }
                    }

                }
            }
        }

        // The trailing blank space lets the final content scroll above the bottom-aligned booking
        // button.
        item {
            Spacer(
                modifier = Modifier.height(64.dp)
            )
        }

    }
}

/**
 * 商品信息卡片
 */
@Composable
private fun TeaspaceMealInfoCard(
    sku: MealSku
) {
    // The card stacks the meal name, capped at two lines with an ellipsis, above the sale price.
    AppCard {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null attrValue renders as empty text and still takes its line and the spacer
            // below.
            AppText(
                text = sku.attrValue ?: "",
                textSize = TextSize.DISPLAY_MEDIUM,
                textType = TextType.PRIMARY,
                fontWeight = FontWeight.ExtraBold,
                overFlow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            SpaceVerticalLarge()
            PriceText(price = sku.salePrice, textSize = TextSize.DISPLAY_LARGE)
        }
    }
}

/**
 * Builds one label/value row with a fixed 80dp title column, so values line up across rows. It
 * then adds a large spacer after the row, so callers can stack items without adding their own
 * spacing.
 */
@Composable
private fun TeaspaceMealInfoItem(
    title: String,
    content: String
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        AppText(
            text = title,
            textSize = TextSize.BODY_LARGE,
            textType = TextType.PRIMARY,
            modifier = Modifier.width(80.dp)
        )
        AppText(
            text = content,
            textSize = TextSize.BODY_LARGE,
            textType = TextType.SECONDARY
        )
    }
    SpaceVerticalLarge()
}
