/*
 * Builds the product detail page from one BaseNetworkUiState<GoodsSpu>. GoodsDetailRoute collects
 * six view-model flows, listens for a share target returned from another destination and forwards
 * everything to the stateless GoodsDetailScreen. The screen lays DetailTopBar over a Scaffold. The
 * Scaffold's body is a scrolling column of banner, price, coupons, spec, reviews and description
 * images, and its bottom bar appears only once loading succeeds. The spec and coupon modals exist
 * only while goods data is present, and both purchase buttons open the spec modal, so any
 * add-to-cart or buy-now submission comes from it.
 */
package com.telmedor.baozang.app.feature.goods.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkUiState
import com.telmedor.baozang.app.core.designsystem.theme.CommonIcon
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingSmall
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingXSmall
import com.telmedor.baozang.app.core.model.entity.Coupon
import com.telmedor.baozang.app.core.model.entity.GoodsAttr
import com.telmedor.baozang.app.core.model.entity.GoodsSku
import com.telmedor.baozang.app.core.model.entity.GoodsSpu
import com.telmedor.baozang.app.core.model.entity.SelectedGoods
import com.telmedor.baozang.app.core.ui.component.appbar.DetailTopBar
import com.telmedor.baozang.app.core.ui.component.button.AppButton
import com.telmedor.baozang.app.core.ui.component.button.ButtonType
import com.telmedor.baozang.app.core.ui.component.goods.GoodsBanner
import com.telmedor.baozang.app.core.ui.component.image.NetworkImage
import com.telmedor.baozang.app.core.ui.component.modal.AttrSelectModal
import com.telmedor.baozang.app.core.ui.component.modal.CouponModal
import com.telmedor.baozang.app.core.ui.component.network.BaseNetworkView
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.PriceText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.feature.chat.extension.observeResult
import com.telmedor.baozang.app.feature.goods.R
import com.telmedor.baozang.app.feature.goods.component.CommentCard
import com.telmedor.baozang.app.feature.goods.viewmodel.GoodsDetailViewModel
import com.telmedor.baozang.app.navigation.results.ForwardTargetResultKey

/**
 * 商品详情页路由：收集 ViewModel 状态，并监听好友选择页返回的分享目标
 */
@Composable
fun GoodsDetailRoute(
    navController: NavController,
    viewModel: GoodsDetailViewModel = hiltViewModel(),
) {
    // hasAnimated is kept in the view model rather than in composition state, and the top bar only
    // reads it here.
    val uiState by viewModel.uiState.collectAsState()
    val specModalVisible by viewModel.specModalVisible.collectAsState()
    val specsModalUiState by viewModel.specsModalUiState.collectAsState()
    val selectedSku by viewModel.selectedSku.collectAsState()
    val hasAnimated by viewModel.hasAnimated.collectAsState()
    val couponModalVisible by viewModel.couponModalVisible.collectAsState()

    // 监听转发目标页结果，发送商品卡片
    navController.observeResult(ForwardTargetResultKey) { viewModel.onShareTarget(it) }

    GoodsDetailScreen(
        uiState = uiState,
        specModalVisible = specModalVisible,
        specsModalUiState = specsModalUiState,
        selectedSku = selectedSku,
        hasAnimated = hasAnimated,
        couponModalVisible = couponModalVisible,
        onBackClick = viewModel::navigateBack,
        onShareClick = viewModel::onShareClick,
        onTriggerAnimation = viewModel::triggerAnimation,
        onRetry = viewModel::retryRequest,
        onSkuSelected = viewModel::selectSku,
        onShowSpecModal = viewModel::showSpecModal,
        onHideSpecModal = viewModel::hideSpecModal,
        onShowCouponModal = viewModel::showCouponModal,
        onHideCouponModal = viewModel::hideCouponModal,
        onReceiveCoupon = viewModel::receiveCoupon,
        onAddToCart = viewModel::addToCart,
        onBuyNow = viewModel::buyNow,
        onCommentClick = viewModel::toGoodsCommentPage,
        onCartClick = viewModel::toCartPage,
        onCsClick = viewModel::toCsPage,
    )
}

/**
 * 商品详情页：轮播图、价格标题、领券与规格、评价、图文详情，底部为客服、购物车与购买按钮
 */
@Composable
fun GoodsDetailScreen(
    uiState: BaseNetworkUiState<GoodsSpu> = BaseNetworkUiState.Loading,
    specModalVisible: Boolean = false,
    specsModalUiState: BaseNetworkUiState<List<GoodsAttr>> = BaseNetworkUiState.Loading,
    selectedSku: GoodsSku? = null,
    hasAnimated: Boolean = false,
    couponModalVisible: Boolean = false,
    onBackClick: () -> Unit = {},
    onShareClick: () -> Unit = {},
    onTriggerAnimation: () -> Unit = {},
    onRetry: () -> Unit = {},
    onSkuSelected: (GoodsSku) -> Unit = {},
    onShowSpecModal: () -> Unit = {},
    onHideSpecModal: () -> Unit = {},
    onShowCouponModal: () -> Unit = {},
    onHideCouponModal: () -> Unit = {},
    onReceiveCoupon: (Coupon) -> Unit = {},
    onAddToCart: (SelectedGoods) -> Unit = {},
    onBuyNow: (SelectedGoods) -> Unit = {},
    onCommentClick: () -> Unit = {},
    onCartClick: () -> Unit = {},
    onCsClick: () -> Unit = {},
) {
    // goods is null while loading or on error. This one value gates the bottom bar, the spec modal
    // and the coupon modal, so none of them can appear before data arrives.
    val goods = (uiState as? BaseNetworkUiState.Success)?.data
    // 顶栏按钮从 0 缩放进入：进入页面时触发一次，加载中或出错时也能返回
    LaunchedEffect(Unit) { onTriggerAnimation() }
    // DetailTopBar comes after the Scaffold in this Box and carries zIndex(1f), so it is drawn
    // over the content. The Scaffold is given no topBar, so its content starts at the top edge
    // under the bar.
    Box(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            bottomBar = {
                // 数据加载成功后才显示底部操作栏
                if (goods != null) {
                    // onBuyClick is onShowSpecModal, so this bar never submits an order itself.
                    // The SelectedGoods for onAddToCart and onBuyNow only comes from
                    // AttrSelectModal.
                    BottomActionBar(
                        onCsClick = onCsClick,
                        onCartClick = onCartClick,
                        onBuyClick = onShowSpecModal,
                    )
                }
            },
        ) { innerPadding ->
            BaseNetworkView(
                state = uiState,
                paddingValues = innerPadding,
                onRetry = onRetry,
            ) { data ->
                GoodsDetailContent(
                    goods = data,
                    selectedSku = selectedSku,
                    onCouponClick = onShowCouponModal,
                    onSpecClick = onShowSpecModal,
                    onCommentClick = onCommentClick,
                )
            }
        }
        // The top bar is composed in every state, so back and share stay reachable during loading
        // and after an error.
        DetailTopBar(
            modifier = Modifier.zIndex(1f),
            onBackClick = onBackClick,
            onShareClick = onShareClick,
            hasAnimated = hasAnimated,
        )
    }

    // Both modals are composed outside the Box and only while goods is non-null. Their visibility
    // then follows specModalVisible and couponModalVisible, so setting a flag before data loads
    // shows nothing. The coupon modal reports only an id, which is looked up in goods.coupon, and
    // an id with no match is dropped without calling onReceiveCoupon.
    if (goods != null) {
        // 规格选择弹窗：加入购物车与立即购买都从这里提交
        AttrSelectModal(
            visible = specModalVisible,
            onDismiss = onHideSpecModal,
            goods = goods,
            uiState = specsModalUiState,
            onSkuSelected = onSkuSelected,
            onAddToCart = onAddToCart,
            onBuyNow = onBuyNow,
            selectedSku = selectedSku,
        )
        // 优惠券领取弹窗
        CouponModal(
            visible = couponModalVisible,
            onDismiss = onHideCouponModal,
            coupons = goods.coupon,
            title = stringResource(R.string.coupon_text),
            onCouponAction = { couponId ->
                goods.coupon.firstOrNull { it.id == couponId }?.let(onReceiveCoupon)
            },
        )
    }
}

/**
 * Lays out the scrolling body in a fixed order: banner, price block, optional coupon row, spec
 * row, review header, up to two reviews, then the description images.
 */
@Composable
private fun GoodsDetailContent(
    goods: GoodsSpu,
    selectedSku: GoodsSku?,
    onCouponClick: () -> Unit,
    onSpecClick: () -> Unit,
    onCommentClick: () -> Unit,
) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        item { GoodsBanner(images = goods.imageList()) }
        // 价格、标题与销量
        item {
            Column(modifier = Modifier.padding(spacePaddingMedium)) {
                // With no SKU chosen, the SPU price shows. Once a SKU is picked, its salePrice
                // replaces it.
                PriceText(price = selectedSku?.salePrice ?: goods.price)
                AppText(text = goods.title, size = TextSize.TITLE_MEDIUM)
                AppText(
                    text = goods.totalStockQuantityText(),
                    size = TextSize.BODY_MEDIUM,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
        // 领券（有优惠券时）与规格选择
        if (goods.coupon.isNotEmpty()) {
            // Coupon titles are joined with single spaces into one value string. The row is left
            // out when the list is empty, while the spec row below always appears.
            item {
                DetailRow(
                    label = stringResource(R.string.coupon_text),
                    value = goods.coupon.joinToString(" ") { it.title },
                    onClick = onCouponClick,
                )
            }
        }
        item {
            // Before any SKU is selected the row shows the select_spec prompt. Afterwards it shows
            // the chosen SKU's fullAttrValue.
            DetailRow(
                label = stringResource(R.string.spec),
                value = selectedSku?.fullAttrValue() ?: stringResource(R.string.select_spec),
                onClick = onSpecClick,
            )
        }
        // 评价：显示前几条，点击查看全部
        item {
            DetailRow(
                label = stringResource(R.string.goods_reviews),
                value = stringResource(R.string.view_all),
                onClick = onCommentClick,
            )
        }
        // take(2) inlines at most two reviews and returns fewer when the product has fewer. The
        // rest are reached through the view-all row above.
        items(goods.comment.take(2)) { comment ->
            CommentCard(
                comment = comment,
                modifier = Modifier.padding(horizontal = spacePaddingMedium, vertical = spacePaddingXSmall),
            )
        }
        // 图文详情
        items(goods.descriptionList()) { image ->
            NetworkImage(
                image,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
            )
        }
    }
}

/**
 * 详情页的一行：左侧标签，右侧内容，可点击
 */
@Composable
private fun DetailRow(label: String, value: String, onClick: () -> Unit) {
    // The value text has weight 1f, so it fills the width after the label. The whole row is the
    // click target, not just the value.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = spacePaddingMedium, vertical = spacePaddingSmall),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AppText(
            text = label,
            size = TextSize.BODY_MEDIUM,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        AppText(
            text = value,
            modifier = Modifier
                .weight(1f)
                .padding(start = spacePaddingMedium),
            size = TextSize.BODY_MEDIUM,
        )
    }
}

/**
 * 底部操作栏：客服、购物车，加入购物车与立即购买都先打开规格选择弹窗
 */
@Composable
private fun BottomActionBar(
    onCsClick: () -> Unit,
    onCartClick: () -> Unit,
    onBuyClick: () -> Unit,
) {
    // The customer-service text and cart icon keep their natural width, and the two buttons split
    // the remaining space equally through weight(1f). navigationBarsPadding keeps the bar clear of
    // the system navigation bar.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(horizontal = spacePaddingMedium, vertical = spacePaddingSmall),
        horizontalArrangement = Arrangement.spacedBy(spacePaddingSmall),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AppText(
            text = stringResource(R.string.customer_service),
            modifier = Modifier
                .clickable(onClick = onCsClick)
                .padding(spacePaddingXSmall),
            size = TextSize.BODY_MEDIUM,
        )
        Box(
            modifier = Modifier
                .clickable(onClick = onCartClick)
                .padding(spacePaddingXSmall),
        ) {
            CommonIcon(id = R.drawable.ic_cart, size = 24.dp, tint = MaterialTheme.colorScheme.onSurface)
        }
        // The two buttons differ only in text and the WARNING ButtonType. Which action runs is
        // decided later, inside the spec modal.
        AppButton(
            text = stringResource(R.string.add_to_cart),
            onClick = onBuyClick,
            modifier = Modifier.weight(1f),
            type = ButtonType.WARNING,
        )
        AppButton(
            text = stringResource(R.string.buy_now),
            onClick = onBuyClick,
            modifier = Modifier.weight(1f),
        )
    }
}
