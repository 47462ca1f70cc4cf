/*
 * Builds the order confirmation screen and links it to OrderConfirmViewModel.
 * OrderConfirmRoute collects the view model's state flows, wraps its methods as stable callbacks
 * and passes everything to the stateless OrderConfirmScreen of gift/view/GiftOrderConfirmScreen.kt,
 * which both confirm routes share. OrderConfirmScreen decides from the
 * network state what to show: nothing while loading, a retry view when there is no data, and on
 * success the address, goods, price and remark content with a bottom bar for submitting. The
 * coupon modal sits over the content and looks up coupons from the loaded data. The chosen address
 * comes back through the NavController result mechanism and is handed to the view model, which
 * then pushes a new address value into the screen.
 */
package com.telmedor.baozang.app.feature.order.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.telmedor.baozang.app.feature.gift.view.OrderConfirmScreen

import com.telmedor.baozang.app.feature.order.extension.observeResult
import com.telmedor.baozang.app.feature.order.viewmodel.OrderConfirmViewModel
import com.telmedor.baozang.app.navigation.results.SelectAddressResultKey

/**
 * Entry point for the route, with state owned by the view model. It also registers the address
 * selection result listener on every recomposition, so a result posted by the address screen
 * reaches viewModel.onAddressSelected once this screen is shown again.
 */
@Composable
fun OrderConfirmRoute(
    viewModel: OrderConfirmViewModel = hiltViewModel<OrderConfirmViewModel>(),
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
