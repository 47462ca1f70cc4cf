package com.telmedor.baozang.app.feature.gift.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseNetworkViewModel
import com.telmedor.baozang.app.core.data.repository.CartRepository
import com.telmedor.baozang.app.core.data.repository.OrderRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Address
import com.telmedor.baozang.app.core.model.entity.Cart
import com.telmedor.baozang.app.core.model.entity.CartGoods
import com.telmedor.baozang.app.core.model.entity.Coupon
import com.telmedor.baozang.app.core.model.entity.OrderChildren
import com.telmedor.baozang.app.core.model.entity.OrderCombine
import com.telmedor.baozang.app.core.model.entity.OrderSupplyInfo
import com.telmedor.baozang.app.core.model.entity.SelectedGoods
import com.telmedor.baozang.app.core.model.request.OrderInfoRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.util.storage.MMKVUtils
import com.telmedor.baozang.app.core.util.toast.ToastUtils
import com.telmedor.baozang.app.feature.gift.R
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.GiftRoutes
import com.telmedor.baozang.app.navigation.routes.UserRoutes
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * 礼品订单确认页的 ViewModel：与商品订单确认页相同（地址、优惠券、备注、价格），提交的是礼品订单，
 * 成功后删除购物车里买下的商品，并打开礼品支付页。
 */
@HiltViewModel
class GiftOrderConfirmViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    private val orderRepository: OrderRepository,
    private val cartRepository: CartRepository,
    @ApplicationContext private val context: Context,
) : BaseNetworkViewModel<OrderSupplyInfo>(navigator, appState) {

    private val _address = MutableStateFlow(Address())
    val address: StateFlow<Address> = _address.asStateFlow()

    private val _remark = MutableStateFlow("")
    val remark: StateFlow<String> = _remark.asStateFlow()

    private val _couponModalVisible = MutableStateFlow(false)
    val couponModalVisible: StateFlow<Boolean> = _couponModalVisible.asStateFlow()

    private val _selectedCoupon = MutableStateFlow<Coupon?>(null)
    val selectedCoupon: StateFlow<Coupon?> = _selectedCoupon.asStateFlow()

    private val _originalPrice = MutableStateFlow(0f)
    val originalPrice: StateFlow<Float> = _originalPrice.asStateFlow()

    private val _discountAmount = MutableStateFlow(0f)
    val discountAmount: StateFlow<Float> = _discountAmount.asStateFlow()

    private val _totalPrice = MutableStateFlow(0f)
    val totalPrice: StateFlow<Float> = _totalPrice.asStateFlow()

    // 购物车结算时缓存的购物车
    private val cachedCarts: List<Cart>? = MMKVUtils.getString("carts").takeIf { it.isNotEmpty() }
        ?.let { runCatching { Json.decodeFromString<List<Cart>>(it) }.getOrNull() }

    // 立即购买时缓存的已选商品
    private val selectedGoodsList: List<SelectedGoods>? = MMKVUtils.getString("selectedGoodsList").takeIf { it.isNotEmpty() }
        ?.let { runCatching { Json.decodeFromString<List<SelectedGoods>>(it) }.getOrNull() }

    // 优先用缓存的购物车，否则由已选商品按 spuId 分组
    val cartList: List<Cart> = cachedCarts ?: selectedGoodsList?.groupBy { it.spuId }?.map { (spuId, goodsList) ->
        Cart().apply {
            this.spuId = spuId
            this.title = goodsList.first().spu?.title ?: ""
            this.goodsList = goodsList.map {
                CartGoods(
                    spuId = it.spuId,
                    skuId = it.skuId,
                    title = it.spu?.title ?: "",
                    image = it.sku?.image ?: "",
                    salePrice = it.sku?.salePrice ?: 0f,
                    quantity = it.quantity,
                )
            }
        }
    } ?: emptyList()

    override fun requestApiFlow(): Flow<NetworkResponse<OrderSupplyInfo>> =
        orderRepository.getOrderSupplyInfo(params = OrderInfoRequest(userId = appState.userInfo.value?.fuxiId))

    init {
        executeRequest()
        // 缓存只用一次
        MMKVUtils.remove(key = "selectedGoodsList")
        MMKVUtils.remove(key = "carts")
        _originalPrice.value = cartList.sumOf { cart -> cart.goodsList.sumOf { it.salePrice.toDouble() * it.quantity } }.toFloat()
        viewModelScope.launch {
            _selectedCoupon.collect { coupon ->
                // 满足优惠券门槛时减去券额
                val condition = coupon?.condition
                val discount = if (coupon != null && condition != null && _originalPrice.value >= condition.fullAmount) coupon.amount else 0f
                _discountAmount.value = discount
                _totalPrice.value = (_originalPrice.value - discount).coerceAtLeast(0f)
            }
        }
    }

    fun onSubmitOrderClick() {
        // 没选地址（收货人为空）时不提交
        if (_address.value.name.isEmpty()) {
            ToastUtils.show(context.getString(R.string.select_address))
            return
        }
        val children = cartList.flatMap { cart ->
            cart.goodsList.map {
                OrderChildren(
                    spuId = it.spuId,
                    skuId = it.skuId,
                    cartId = it.cartId,
                    title = it.title,
                    attrs = it.attrs,
                    image = it.image,
                    salePrice = it.salePrice,
                    quantity = it.quantity,
                    totalPrice = it.salePrice * it.quantity,
                )
            }
        }
        val order = OrderCombine(
            fuxiId = appState.userInfo.value?.fuxiId ?: "",
            amount = _totalPrice.value,
            payAmount = _totalPrice.value,
            payMode = "money",
            status = 10,
            business = "gift",
            children = children,
            logistics = _address.value.logistics,
            remark = _remark.value,
        )
        ResultHandler.handleResultWithData(
            scope = viewModelScope,
            result = orderRepository.createOrder(order).asResult(),
            showLoading = true,
            onSuccess = { created ->
                deleteCartItems()
                navigateAndCloseCurrent(
                    route = GiftRoutes.Pay(created.ocnum ?: "", created.amount ?: 0f, "confirm"),
                    routeCurrent = GiftRoutes.Confirm,
                )
            },
            onError = { _, _ -> ToastUtils.show("订单创建失败") },
        )
    }

    // 从购物车结算时，下单后把买下的 SKU 从购物车删掉
    private fun deleteCartItems() {
        val skuIds = cachedCarts?.flatMap { cart -> cart.goodsList.map { it.skuId } } ?: return
        if (skuIds.isEmpty()) return
        viewModelScope.launch {
            cartRepository.deleteCartGoods(skuIds).collect {}
        }
    }

    fun updateRemark(newRemark: String) {
        _remark.value = newRemark
    }

    fun showCouponModal() {
        _couponModalVisible.value = true
    }

    fun hideCouponModal() {
        _couponModalVisible.value = false
    }

    fun selectCoupon(coupon: Coupon?) {
        _selectedCoupon.value = coupon
        hideCouponModal()
    }

    fun navigateToAddressSelection() {
        navigate(UserRoutes.AddressList(true))
    }

    fun onAddressSelected(address: Address) {
        _address.value = address
    }
}
