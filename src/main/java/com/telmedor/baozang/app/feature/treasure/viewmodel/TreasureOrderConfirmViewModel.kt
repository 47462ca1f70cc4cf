/*
 * Drives the goods order-confirmation screen. During construction it reads cart or single-goods
 * selections saved in MMKV, merges them into one cart list, clears those keys and fetches supply
 * info through the base network flow. The original price comes from that list. A collector on the
 * selected coupon then recomputes the discount and total. On submit, the address, remark and total
 * are packed into an order, and a successful create opens payment and closes this screen.
 */
package com.telmedor.baozang.app.feature.treasure.viewmodel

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
import com.telmedor.baozang.app.core.model.response.CreateOrderResponse
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.util.storage.MMKVUtils
import com.telmedor.baozang.app.core.util.toast.ToastUtils
import com.telmedor.baozang.app.feature.treasure.R
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.OrderRoutes
import com.telmedor.baozang.app.navigation.routes.TreasureRoutes
import com.telmedor.baozang.app.navigation.routes.UserRoutes
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import javax.inject.Inject

@HiltViewModel
class TreasureOrderConfirmViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    navigator: AppNavigator,
    appState: AppState,
    private val orderRepository: OrderRepository,
    private val cartRepository: CartRepository
) : BaseNetworkViewModel<OrderSupplyInfo>(navigator, appState) {

    /**
     * This starts as a default Address. Submission is refused while its name is empty, so
     * onAddressSelected must set a real address first.
     */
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

    // 从缓存读取购物车数据，解析失败时为 null
    val cachedCarts: List<Cart>? = MMKVUtils.getString("carts", "").let { cached ->
        if (cached.isNotEmpty()) {
            // Both an empty stored string and malformed JSON end as null, which lets cartList fall
            // back to the single-goods list.
            try {
                Json.decodeFromString<List<Cart>>(cached)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }

    // 从缓存读取单个商品数据，解析失败时为 null
    val selectedGoodsList: List<SelectedGoods>? = MMKVUtils.getString("selectedGoodsList", "").let { cached ->
        if (cached.isNotEmpty()) {
            try {
                Json.decodeFromString<List<SelectedGoods>>(cached)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }

    // 合并单个商品和购物车商品的数据源
    val cartList: List<Cart> = cachedCarts ?: selectedGoodsList?.let { goodsList ->
        // 将 SelectedGoods 列表转换为 Cart 列表
        goodsList.groupBy { it.spuId }.map { (spuId, goods) ->
            Cart().apply {
                // Only a null cachedCarts triggers the fallback, so a stored empty list stays an
                // empty cart list. Grouping by spuId turns selections with spuIds A, A, B into two
                // carts: A with two goods and B with one. Each cart takes its title from its first
                // selection.
                this.spuId = spuId
                this.title = goods.first().spu?.title ?: ""
                this.goodsList = goods.map { selectedGoods ->
                    CartGoods(
                        spuId = selectedGoods.spuId,
                        skuId = selectedGoods.skuId,
                        title = selectedGoods.spu?.title ?: "",
                        salePrice = selectedGoods.sku?.salePrice ?: 0f,
                        quantity = selectedGoods.quantity,
                        image = selectedGoods.sku?.image ?: ""
                    )
                }
            }
        }
    } ?: emptyList()

    /**
     * userId is null when no user info has been loaded, and the request is still built with it.
     */
    override fun requestApiFlow(): Flow<NetworkResponse<OrderSupplyInfo>> {
        val request = OrderInfoRequest(userId = appState.userInfo.value?.fuxiId)
        return orderRepository.getOrderSupplyInfo(request)
    }

    fun onSubmitOrderClick() {
        // Stopping here means no order is created and no cart handling runs until an address is
        // chosen.
        if (_address.value.name.isEmpty()) {

            ToastUtils.showError(R.string.select_address)

            return
        }

        // Each goods line becomes one child whose amount is its own price times quantity, for
        // example 19.9 × 2 = 39.8. No coupon discount is applied to these child amounts.
        val orderChildrenList = cartList.flatMap { cart ->
            cart.goodsList.map { goods ->
                OrderChildren(
                    cartId = goods.cartId,
                    spuId = goods.spuId,
                    skuId = goods.skuId,
                    attrs = goods.attrs,
                    title = goods.title,
                    images = goods.image,
                    price = goods.salePrice,
                    quantity = goods.quantity,
                    amount = goods.salePrice * goods.quantity
                )
            }
        }

        // The order amount is the coupon-adjusted total, not the sum of the child amounts, so the
        // two differ whenever a discount applies.
        val createOrder = OrderCombine(
            amount = _totalPrice.value,
            payMode = "money",
            status = 10,
            business = "goods",
            children = orderChildrenList,
            logistics = _address.value.logistics,
            fuxiId = appState.userInfo.value?.fuxiId ?: "",
            remark = _remark.value
        )

        ResultHandler.handleResultWithData(
            viewModelScope,
            orderRepository.createOrder(createOrder).asResult(),
            true,
            onSuccess = { response ->
                // 如果是从购物车进入的（有缓存数据），删除购物车项
                if (!cachedCarts.isNullOrEmpty()) {
                    deleteCartItems()
                }

                navigateToPayment(response)
            },
            onError = { _, _ ->
                ToastUtils.showError("订单创建失败")
            }
        )
    }

    /**
     * A missing order number or amount falls back to an empty string or 0, and
     * TreasureRoutes.Confirm is passed as the route to close.
     */
    fun navigateToPayment(order: CreateOrderResponse) {
        navigateAndCloseCurrent(
            OrderRoutes.Pay(order.ocnum ?: "", order.amount ?: 0f, "confirm"),
            TreasureRoutes.Confirm
        )
    }

    private fun deleteCartItems() {
        viewModelScope.launch {
            cachedCarts?.forEach { cart ->
                val spuId = cart.spuId

                // 获取该商家下的所有商品ID
                val spuIds = cart.goodsList.map { it.spuId }.toSet()
            }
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

    /**
     * Setting the value wakes the collector started in init, so a null coupon resets the discount
     * to 0 and the total to the original price.
     */
    fun selectCoupon(coupon: Coupon?) {
        _selectedCoupon.value = coupon

        hideCouponModal()
    }

    /**
     * This block sits below every property declaration, so both storage keys have already been
     * parsed when they are removed. If it ran before those initializers, both reads would see
     * nothing and cartList would be empty.
     */
    init {
        // 页面初始化
        executeRequest()
        println("购物车数据 1 $cachedCarts")

        println("购物车数据 2 $selectedGoodsList")
        // 删除处理后的单个商品数据
        MMKVUtils.remove("selectedGoodsList")
        MMKVUtils.remove("carts")

        // 计算原始价格
        calculateOriginalPrice()

        // 监听优惠券选择变化，重新计算价格
        viewModelScope.launch {
            // calculateOriginalPrice must run before this collect. A StateFlow hands its current
            // value, null at first, to a new collector straight away, so the first total equals
            // the original price and each later coupon choice recomputes it.
            _selectedCoupon.collect { coupon ->
                calculatePrices(coupon)
            }
        }
    }

    private fun calculateOriginalPrice() {
        // The sum is built in Double and narrowed to Float once. For example, two goods at 19.9
        // and one at 5 give 44.8.
        val calculatedOriginalPrice = cartList.sumOf { cart ->
            cart.goodsList.sumOf { goods ->
                goods.salePrice.toDouble() * goods.quantity
            }
        }
        _originalPrice.value = calculatedOriginalPrice.toFloat()
    }

    private fun calculatePrices(coupon: Coupon?) {
        val currentOriginalPrice = _originalPrice.value
        // The coupon applies only when it has a condition and the original price reaches its
        // fullAmount. With 44.8 and a coupon of 10 off at 40, the discount is 10. With the same
        // coupon at a 50 threshold, or with no condition, it is 0.
        val discount = if (coupon?.condition != null &&
            currentOriginalPrice >= (coupon.condition?.fullAmount ?: 0f)
        ) {
            coupon.amount
        } else {
            0f
        }

        // The clamp keeps a large coupon from producing a negative payable amount. A 50 coupon on
        // 44.8 yields 0 rather than -5.2.
        val newTotalPrice = (currentOriginalPrice - discount).coerceAtLeast(0f)

        // 更新状态
        _discountAmount.value = discount
        _totalPrice.value = newTotalPrice
    }

    fun navigateToAddressSelection() {
        navigate(UserRoutes.AddressList(true))
    }

    /**
     * The address set here is what onSubmitOrderClick checks and sends as the order's logistics.
     */
    fun onAddressSelected(address: Address) {
        _address.value = address
    }
}
