/*
 * Renders the treasure order confirmation by passing TreasureOrderConfirmViewModel's state into
 * the OrderConfirmScreen from the gift feature, so both order flows share one layout. Each
 * StateFlow is collected into Compose state, so a change in address, remark, coupon or prices
 * recomposes the page. Every user action goes straight back to the ViewModel as a method
 * reference. The chosen address comes back as the navigation result for SelectAddressResultKey and
 * is handed to onAddressSelected.
 */
package com.telmedor.baozang.app.feature.treasure.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.telmedor.baozang.app.feature.gift.view.OrderConfirmScreen
import com.telmedor.baozang.app.feature.treasure.extension.observeResult
import com.telmedor.baozang.app.feature.treasure.viewmodel.TreasureOrderConfirmViewModel
import com.telmedor.baozang.app.navigation.results.SelectAddressResultKey

/**
 * 藏宝确认下单：状态来自 TreasureOrderConfirmViewModel，页面与商品下单的确认页相同
 */
@Composable
fun TreasureConfirmRoute(
    viewModel: TreasureOrderConfirmViewModel = hiltViewModel(),
    navController: NavController,
) {
    // Original price, discount and total arrive as separate flows, and this route passes them on
    // without computing anything from them.
    val uiState by viewModel.uiState.collectAsState()
    val address by viewModel.address.collectAsState()
    val remark by viewModel.remark.collectAsState()
    val couponModalVisible by viewModel.couponModalVisible.collectAsState()
    val selectedCoupon by viewModel.selectedCoupon.collectAsState()
    val originalPrice by viewModel.originalPrice.collectAsState()
    val discountAmount by viewModel.discountAmount.collectAsState()
    val totalPrice by viewModel.totalPrice.collectAsState()

    // 地址选择结果
    navController.observeResult(SelectAddressResultKey) { viewModel.onAddressSelected(it) }

    // onAddressClick opens address selection, and the picked address returns only through the
    // SelectAddressResultKey observer above.
    OrderConfirmScreen(
        uiState = uiState,
        onRetry = viewModel::retryRequest,
        onBackClick = viewModel::navigateBack,
        address = address,
        cartList = viewModel.cartList,
        remark = remark,
        onRemarkChange = viewModel::updateRemark,
        onSubmitOrderClick = viewModel::onSubmitOrderClick,
        couponModalVisible = couponModalVisible,
        selectedCoupon = selectedCoupon,
        originalPrice = originalPrice,
        discountAmount = discountAmount,
        totalPrice = totalPrice,
        onShowCouponModal = viewModel::showCouponModal,
        onHideCouponModal = viewModel::hideCouponModal,
        onSelectCoupon = viewModel::selectCoupon,
        onAddressClick = viewModel::navigateToAddressSelection,
    )
}
