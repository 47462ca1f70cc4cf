/*
 * Builds the gift order confirmation screen and links it to GiftOrderConfirmViewModel.
 * GiftConfirmRoute collects the view model's state flows, wraps its methods as stable callbacks
 * and passes everything to the stateless OrderConfirmScreen. OrderConfirmScreen decides from the
 * network state what to show: nothing while loading, a retry view when there is no data, and on
 * success the address, goods, price and remark content with a bottom bar for submitting. The
 * coupon modal sits over the content and looks up coupons from the loaded data. The chosen address
 * comes back through the NavController result mechanism and is handed to the view model, which
 * then pushes a new address value into the screen.
 */
package com.telmedor.baozang.app.feature.gift.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController

import com.telmedor.baozang.app.core.common.base.state.BaseNetworkUiState
import com.telmedor.baozang.app.core.designsystem.component.SpaceBetweenRow
import com.telmedor.baozang.app.core.designsystem.component.VerticalList
import com.telmedor.baozang.app.core.designsystem.theme.ShapeMedium
import com.telmedor.baozang.app.core.designsystem.theme.SpacePaddingMedium
import com.telmedor.baozang.app.core.model.entity.Address
import com.telmedor.baozang.app.core.model.entity.Cart
import com.telmedor.baozang.app.core.model.entity.Coupon
import com.telmedor.baozang.app.core.model.entity.OrderSupplyInfo
import com.telmedor.baozang.app.core.ui.component.address.AddressCard
import com.telmedor.baozang.app.core.ui.component.button.AppButtonFixed
import com.telmedor.baozang.app.core.ui.component.button.ButtonShape
import com.telmedor.baozang.app.core.ui.component.button.ButtonSize
import com.telmedor.baozang.app.core.ui.component.button.ButtonStyle
import com.telmedor.baozang.app.core.ui.component.card.AppCard
import com.telmedor.baozang.app.core.ui.component.coupon.CouponCardMode
import com.telmedor.baozang.app.core.ui.component.empty.EmptyNetwork
import com.telmedor.baozang.app.core.ui.component.goods.CartGoodsCard
import com.telmedor.baozang.app.core.ui.component.list.AppListItem
import com.telmedor.baozang.app.core.ui.component.modal.CouponModal
import com.telmedor.baozang.app.core.ui.component.network.BaseNetworkView
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.core.ui.component.text.PriceText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.core.ui.component.text.TextType
import com.telmedor.baozang.app.feature.gift.R
import com.telmedor.baozang.app.feature.gift.extension.observeResult
import com.telmedor.baozang.app.feature.gift.viewmodel.GiftOrderConfirmViewModel
import com.telmedor.baozang.app.navigation.results.SelectAddressResultKey

/**
 * Entry point for the route, with state owned by the view model. It also registers the address
 * selection result listener on every recomposition, so a result posted by the address screen
 * reaches viewModel.onAddressSelected once this screen is shown again.
 */
@Composable
fun GiftConfirmRoute(
    viewModel: GiftOrderConfirmViewModel = hiltViewModel<GiftOrderConfirmViewModel>(),
    navController: NavController,
) {
    // Holds the loaded order supply info; both the content and the coupon list in the modal depend
    // on it being Success.
    val uiState by viewModel.uiState.collectAsState()

    // Each flow is collected on its own, so a change to one value, such as a keystroke in the
    // remark, only updates the parts of the screen that read it.
    val remark by viewModel.remark.collectAsState()
    val couponModalVisible by viewModel.couponModalVisible.collectAsState()
    val selectedCoupon by viewModel.selectedCoupon.collectAsState()
    val originalPrice by viewModel.originalPrice.collectAsState()
    val discountAmount by viewModel.discountAmount.collectAsState()
    val totalPrice by viewModel.totalPrice.collectAsState()
    val address by viewModel.address.collectAsState()

    // 订单数据刷新
    val retryRequest = remember(viewModel) { viewModel::retryRequest }
    // 返回按钮点击事件
    val navigateBack = remember(viewModel) { viewModel::navigateBack }
    // 订单备注
    val updateRemark = remember(viewModel) { viewModel::updateRemark }
    // 提交订单点击事件
    val onSubmitOrderClick = remember(viewModel) { viewModel::onSubmitOrderClick }
    //显示优惠券选择弹窗
    val showCouponModal = remember(viewModel) { viewModel::showCouponModal }
    //隐藏优惠券选择弹窗
    val hideCouponModal = remember(viewModel) { viewModel::hideCouponModal }
    //选择优惠券
    val selectCoupon = remember(viewModel) { viewModel::selectCoupon }
    // 跳转到地址选择界面
    val navigateToAddressSelection = remember(viewModel) { viewModel::navigateToAddressSelection }

    // cartList is read straight from the view model rather than collected, so changes to it do not
    // trigger recomposition here.
    OrderConfirmScreen(
        uiState = uiState,
        onRetry = retryRequest,
        onBackClick = navigateBack,
        address = address,
        cartList = viewModel.cartList,
        remark = remark,
        onRemarkChange = updateRemark,
        onSubmitOrderClick = onSubmitOrderClick,
        couponModalVisible = couponModalVisible,
        selectedCoupon = selectedCoupon,
        originalPrice = originalPrice,
        discountAmount = discountAmount,
        totalPrice = totalPrice,
        onShowCouponModal = showCouponModal,
        onHideCouponModal = hideCouponModal,
        onSelectCoupon = selectCoupon,
        onAddressClick = navigateToAddressSelection,
    )

    // 地址选择结果监听
    navController.observeResult(SelectAddressResultKey) { selectAddressResult ->
        viewModel.onAddressSelected(selectAddressResult)
    }


}


/**
 * Stateless screen whose output depends only on its arguments. address and cartList have no
 * defaults and must be given, while every callback defaults to a no-op. Prices are plain Float
 * values that the caller has already worked out, and this screen does no arithmetic on them.
 */
@Composable
fun OrderConfirmScreen(
    uiState: BaseNetworkUiState<OrderSupplyInfo> = BaseNetworkUiState.Loading,
    onRetry: () -> Unit = {},
    onBackClick: () -> Unit = {},
    address: Address?,
    cartList: List<Cart>,
    remark: String = "",
    onRemarkChange: (String) -> Unit = {},
    onSubmitOrderClick: () -> Unit = {},
    couponModalVisible: Boolean = false,
    selectedCoupon: Coupon? = null,
    originalPrice: Float = 0f,
    discountAmount: Float = 0f,
    totalPrice: Float = 0f,
    onShowCouponModal: () -> Unit = {},
    onHideCouponModal: () -> Unit = {},
    onSelectCoupon: (Coupon?) -> Unit = {},
    onAddressClick: () -> Unit = {},
) {
    // navigationBarsPadding keeps the bottom bar above the system navigation bar. imePadding moves
    // the layout up when the keyboard opens, so the remark field and the submit bar stay visible
    // while typing.
    AppScaffold(
        modifier = Modifier.navigationBarsPadding().imePadding(),
        titleRes = R.string.order_confirm,
        showNavigationIcon = true,
        showTopBar = true,
        onBackClick = onBackClick,
        bottomBar = {
            // 底部栏显示金额和提交订单按钮
            if (uiState is BaseNetworkUiState.Success) {
                // The bar appears only in the Success state, so the order cannot be submitted
                // while loading or after a failed load.
                OrderBottomBar(totalPrice = totalPrice, onSubmitClick = onSubmitOrderClick)
            }
        },
    ) { contentPadding ->

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The state picks the content. Loading gives an empty lambda, so only the scaffold
            // shows. No data shows EmptyNetwork, whose refresh calls onRetry. Success renders the
            // order content. The scroll state is applied to the surrounding Column, so the whole
            // content scrolls as one.
            BaseNetworkView(
                state = uiState,
                loadingContent = {},
                noDataContent = { EmptyNetwork(onRefresh = onRetry) },
                successContent = {
                    OrderConfirmContentView(
                        address = address,
                        originalPrice = originalPrice,
                        discountAmount = discountAmount,
                        totalPrice = totalPrice,
                        cartList = cartList,
                        remark = remark,
                        onRemarkChange = onRemarkChange,
                        onAddressClick = onAddressClick,
                        onShowCouponModal = onShowCouponModal,
                        selectedCoupon = selectedCoupon
                    )
                },
            )
        }
        // 优惠券选择弹窗
        val userCoupons = when (uiState) {
            is BaseNetworkUiState.Success -> uiState.data.userCoupon ?: emptyList()
            else -> emptyList()
        }
        // The modal is placed outside the scrolling Column and is shown only when
        // couponModalVisible is true. Its coupon list is empty unless the state is Success. The
        // modal reports a Long id, which the remembered lambda turns back into a Coupon object. It
        // is keyed on uiState and onSelectCoupon, so a reload gives a lambda that searches the new
        // list. For example, if the list holds ids 3 and 7, picking 7 passes that coupon, and an
        // id not in the list passes null.
        CouponModal(
            showModal = couponModalVisible,
            onClose = onHideCouponModal,
            userCoupons = userCoupons,
            title = stringResource(R.string.select_coupon),
            mode = CouponCardMode.SELECT,
            originalAmount = originalPrice,
            onSelectCoupon = remember(uiState, onSelectCoupon) {
                { couponId: Long ->
                    val coupon = if (uiState is BaseNetworkUiState.Success) {
                        (uiState.data.userCoupon ?: emptyList()).find { it.id == couponId }
                    } else {
                        // Outside Success there is no list to search, so any selection becomes
                        // null.
                        null
                    }
                    // This call is forwarded even when the lookup found nothing, so the view model
                    // can receive null as a selection.
                    onSelectCoupon(coupon)
                }
            },
        )
    }

}

/**
 * Lays out the success content from top to bottom: a clickable address card, one read-only card
 * per cart item, a card with the price rows, and the remark input. The caller supplies all values,
 * and edits are reported through onRemarkChange and onAddressClick.
 */
@Composable
private fun OrderConfirmContentView(
    address: Address?,
    originalPrice: Float,
    discountAmount: Float,
    totalPrice: Float,
    cartList: List<Cart>? = null,
    remark: String,
    onRemarkChange: (String) -> Unit,
    selectedCoupon: Coupon? = null,
    onShowCouponModal: () -> Unit = {},
    onAddressClick: () -> Unit = {},
) {
    // Children appear in the order they are declared, so moving a block here changes its place on
    // screen.
    VerticalList {
        //地址卡片
        AddressCard(address = address, onClick = onAddressClick, showArrow = true)

        //商品清单
        if (cartList != null) {
            // Each cart item is shown with editable = false, so quantities cannot be changed on
            // this screen.
            cartList!!.forEach { cart ->
                //商品卡片
                CartGoodsCard(cart = cart, editable = false)
            }
        }

        // Groups the price rows. The goods row shows originalPrice and the last row shows
        // totalPrice. Only that last row turns off its divider, which closes the card cleanly.
        Card {
            AppListItem(
                headlineText = selectedCoupon?.title ?: stringResource(R.string.select_coupon),
                headContent = {},
                onClick = onShowCouponModal,
            )

            // Shows originalPrice, the amount before any coupon. The final amount comes from
            // totalPrice in the row below.
            AppListItem(
                headlineText = stringResource(R.string.goods_total_price),
                headIcon = R.drawable.ic_shop, // 使用自定义图标
                details = {
                    PriceText(
                        originalPrice,
                        textStyle = TextType.PRIMARY,
                        valueSize = TextSize.BODY_LARGE,
                        symbolSize = TextSize.BODY_SMALL,
                        fractionSize = TextSize.BODY_SMALL
                    )
                },
                showArrow = false,
            )

            // 金额项
            AppListItem(
                headIcon = R.drawable.ic_money, // 使用自定义图标
                headlineText = stringResource(R.string.total),
                details = {
                    PriceText(
                        totalPrice,
                        textStyle = TextType.PRIMARY,
                        valueSize = TextSize.BODY_LARGE,
                        symbolSize = TextSize.BODY_SMALL,
                        fractionSize = TextSize.BODY_SMALL
                    )
                },
                showArrow = false,
                showDivider = false,
            )
        }
        // 订单备注
        AppCard(title = stringResource(R.string.order_remark_title)) {
            // 备注输入框
            OutlinedTextField(
                value = remark,
                onValueChange = onRemarkChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                label = { Text(text = stringResource(R.string.order_remark_title)) },
                placeholder = { Text(text = stringResource(R.string.order_remark_title)) },
                shape = ShapeMedium,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done
                ),
                minLines = 3,
                maxLines = 5,
            )
        }
    }
}

/**
 * Fixed bar showing the final payable amount, with the submit button. Its price is the same
 * totalPrice as the total row in the content, so both always show the same value.
 */
@Composable
private fun OrderBottomBar(
    totalPrice: Float,
    onSubmitClick: () -> Unit,
) {
    // The shadow elevation separates the bar visually from the content scrolling behind it.
    Surface(
        modifier = Modifier
            .fillMaxWidth(),
        shadowElevation = 4.dp
    ) {
        // Puts the large price at one end and the compact square submit button at the other,
        // inside medium padding.
        SpaceBetweenRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(SpacePaddingMedium),
        ) {
            // 总金额
            PriceText(
                price = totalPrice,
                valueSize = TextSize.DISPLAY_LARGE,
                symbolSize = TextSize.TITLE_MEDIUM,
                fractionSize = TextSize.TITLE_MEDIUM,
            )

            // 提交订单按钮
            AppButtonFixed(
                text = stringResource(R.string.submit_order),
                buttonStyle = ButtonStyle.GRADIENT,
                buttonSize = ButtonSize.MINI,
                shape = ButtonShape.SQUARE,
                onClick = onSubmitClick
            )
        }
    }
}
