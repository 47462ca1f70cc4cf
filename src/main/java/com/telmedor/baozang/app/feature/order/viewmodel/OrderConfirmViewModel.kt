/*
 * Backs the order confirmation screen: it builds the list of goods to order from JSON snapshots
 * stored in MMKV, keeps address, remark, coupon and price figures as StateFlows, and submits the
 * order. The property initializers read the "carts" and "selectedGoodsList" keys before init
 * deletes them, so each snapshot is used by only one screen. Prices run from the original price,
 * minus the rob reduction, minus the coupon discount. A collector recomputes that chain from the
 * original price each time the selected coupon changes. Submitting needs an address, then calls
 * createOrder, and on success replaces this screen with the payment route.
 */
package com.telmedor.baozang.app.feature.order.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseNetworkViewModel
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
import com.telmedor.baozang.app.feature.order.R
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.OrderRoutes
import com.telmedor.baozang.app.navigation.routes.UserRoutes
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * 订单确认界面的 ViewModel
 * 负责管理界面的状态、业务逻辑以及与数据层交互
 */
@HiltViewModel
open class OrderConfirmViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    savedStateHandle: SavedStateHandle,
    private val orderRepository: OrderRepository,
) : BaseNetworkViewModel<OrderSupplyInfo>(navigator,appState) {
    /**
     * Typed navigation arguments for this screen; only isRob is read from them.
     */
    private val orderRoute = savedStateHandle.toRoute<OrderRoutes.Confirm>()
    // 额外的界面状态
    private val _isRob = MutableStateFlow<Boolean>(false)
    val isRob: StateFlow<Boolean> = _isRob.asStateFlow()

    private val _address = MutableStateFlow<Address>(Address())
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

    private val _reduceAmount = MutableStateFlow(0f)
    val reduceAmount: StateFlow<Float> = _reduceAmount.asStateFlow()

    private val _totalPrice = MutableStateFlow(0f)
    val totalPrice: StateFlow<Float> = _totalPrice.asStateFlow()

    // 缓存的购物车数据，初始化时加载
    val cachedCarts: List<Cart>? = MMKVUtils.getString("carts").let { message ->
        if (message.isNotEmpty()) {
            // Malformed or mismatched JSON gives null instead of throwing, so cartList falls back
            // to the selected-goods snapshot.
            try {
                Json.decodeFromString<List<Cart>>(message)
            } catch (_: Exception) {
                null
            }
        } else {
            null
        }
    }

    // 已选择的商品快照，初始化时加载
    val selectedGoodsList: List<SelectedGoods>? = MMKVUtils.getString("selectedGoodsList").let { selectedGoodsMessages ->
        if (selectedGoodsMessages.isNotEmpty()){
            // A decode failure gives null here too; when both snapshots are null, cartList is
            // empty and every price stays 0.
            try {
                Json.decodeFromString<List<SelectedGoods>>(selectedGoodsMessages)
            } catch (_: Exception) {
                null
            }
        }else {
            null
        }
    }

    //优先使用缓存的购物车，否则从已选择的商品创建cartList
    val cartList: List<Cart> = cachedCarts?:selectedGoodsList?.let { goods ->
        goods.groupBy { it.spuId }.map { (spuId, goodsList) ->
            Cart().apply {
                // Each group of selected goods that shares a spuId becomes one Cart, titled from
                // the group's first item. For example, two SKUs of one spu give one Cart with two
                // CartGoods.
                this.spuId = spuId
                this.title = goodsList.first().spu?.title ?: ""
                this.goodsList = goodsList.map { CartGoods(
                    spuId = it.spuId,
                    skuId = it.skuId,
                    title = it.spu?.title?:"",
                    image = it.sku?.image?:"",
                    salePrice = it.sku?.salePrice?:0f,
                    quantity = it.quantity,
                    reducePrice = it.reducePrice?:0f
                ) }
            }
        }
    }?: emptyList()

    /**
     * Queries the order supply info for the current user's fuxiId, which is null when no user info
     * is loaded.
     */
    override fun requestApiFlow(): Flow<NetworkResponse<OrderSupplyInfo>> {
        // 获取订单初始数据
        return orderRepository.getOrderSupplyInfo(params = OrderInfoRequest(userId = appState.userInfo.value?.fuxiId))
    }

    init {
        executeRequest()
        // The keys are removed only after the property initializers above have read them. Moving
        // those initializers below init would make them read nothing.
        MMKVUtils.remove(key = "selectedGoodsList")
        MMKVUtils.remove(key = "carts")
        _isRob.value = orderRoute.isRob
        if (_isRob.value) {
            // Sums every goods' reducePrice as a Double; for example, 2.0 and 3.0 give a
            // reduceAmount of 5.0.
            _reduceAmount.value =
                cartList.flatMap { it.goodsList }.fold(0.0) { sum, goods -> sum + goods.reducePrice }.toFloat()
        }

        // 计算价格
        calculateOriginalPrice()
        // Must run after calculateOriginalPrice, because it subtracts from the total that call has
        // just set.
        calculatePricesWhenRob()

        // 监听优惠券变化
        viewModelScope.launch {
            // A StateFlow emits its current value to a new collector, so this runs at once with
            // null and sets the total to the original price minus any rob reduction. A later call
            // that sets the same coupon again does not emit.
            _selectedCoupon.collect {
                calculatePricesWhenCoupon(it)
            }
        }
    }

    open fun onSubmitOrderClick() {
        // An address whose name is empty counts as not chosen, and no order is sent.
        if (_address.value.name.isEmpty()){
            ToastUtils.show(R.string.select_address)
            return
        }
        // Flattens every cart into one order line per goods, where each line total is salePrice
        // times quantity; for example, 12.5 × 2 gives 25.0.
        val orderChildren = cartList.flatMap { cart ->
            cart.goodsList.map { cartGoods ->
                OrderChildren(
                    spuId = cartGoods.spuId,
                    skuId = cartGoods.skuId,
                    cartId = cartGoods.cartId,
                    title = cartGoods.title,
                    attrs = cartGoods.attrs,
                    image = cartGoods.image,
                    salePrice = cartGoods.salePrice,
                    quantity = cartGoods.quantity,
                    totalPrice = cartGoods.salePrice*cartGoods.quantity
                )
            }
        }
        // Both amount and payAmount carry the final total, after the rob reduction and the coupon
        // discount.
        val orderData = OrderCombine(
            fuxiId = appState.userInfo.value?.fuxiId?:"",
            amount = totalPrice.value,
            payAmount = totalPrice.value,
            payMode = "money",
            status = 10,
            business = "goods",
            children = orderChildren,
            logistics = address.value.logistics,
            remark = remark.value,
            // Only a coupon that took money off the total is sent, so the server marks it used.
            couponId = _selectedCoupon.value?.takeIf { _discountAmount.value > 0f }?.id
        )
        println("orderData 2 ${orderData}")
        // onSuccess passes the created order response, not the request built above, to
        // navigateToPayment.
        ResultHandler.handleResultWithData(
            scope = viewModelScope,
            result = orderRepository.createOrder(orderData).asResult(),
            showLoading = true,
            onSuccess = { orderData ->
                if(!cachedCarts.isNullOrEmpty())deleteCartItems()
                println("orderData 4 ${orderData}")
                navigateToPayment(orderData)
            },
            onError = { _, _ ->
                ToastUtils.show("订单创建失败")
            }
        )
    }

    fun navigateToPayment(order: CreateOrderResponse) {
        println("orderData 1 ${order}")
        // Opens the payment route with the order number and amount, using "" and 0 when the
        // response lacks them. It closes the confirm route that has the same isRob value.
        navigateAndCloseCurrent(
            route = OrderRoutes.Pay(order.ocnum?:"",order.amount?:0f,"confirm"),
            routeCurrent = OrderRoutes.Confirm(_isRob.value)
        )
    }

    private fun deleteCartItems() {
        viewModelScope.launch {
            cachedCarts?.let { carts ->
                carts.forEach {
                    val id = it.spuId
                    val idList = it.goodsList.map { it.spuId }.toSet()
                }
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
     * Setting the coupon triggers the collector started in init, which recomputes the discount and
     * the total; passing null removes the discount.
     */
    fun selectCoupon(coupon: Coupon?) {
        _selectedCoupon.value = coupon
        hideCouponModal()
    }

    private fun calculateOriginalPrice() {
        // Sums salePrice × quantity in Double over all carts. For example, 12.5 × 2 plus 10 × 1
        // gives 35.0.
        _originalPrice.value = cartList.sumOf { cart ->
            cart.goodsList.sumOf { goods ->
                goods.salePrice.toDouble() * goods.quantity
            }
        }.toFloat()
        // The total starts equal to the original price; the rob and coupon steps then reduce it.
        _totalPrice.value = _originalPrice.value
    }

    private fun calculatePricesWhenCoupon(coupon: Coupon?) {
        // 以未使用优惠券的价格为基准，避免重复扣减
        val subTotalPrice = (_originalPrice.value - if (isRob.value) _reduceAmount.value else 0f).coerceAtLeast(0f)

        var discount = 0f
        val condition = coupon?.condition

        // The discount applies only when the subtotal reaches the coupon's fullAmount. With
        // fullAmount 30 and amount 8, a subtotal of 30 gives 22, while a subtotal of 29 keeps 29.
        // A coupon with no condition gives no discount.
        if (coupon != null && condition != null && subTotalPrice >= condition.fullAmount) {
            discount = coupon.amount
        }

        _discountAmount.value = discount
        // 直接更新 _totalPrice，不需要返回值
        _totalPrice.value = (subTotalPrice - discount).coerceAtLeast(0f)
    }

    private fun calculatePricesWhenRob() {
        //更改totalPrice
        if(isRob.value){
            // Clamped at zero for the same reason when the rob reduction is larger than the
            // original price.
            _totalPrice.value = (_totalPrice.value - _reduceAmount.value).coerceAtLeast(0f)
        }
    }

    fun navigateToAddressSelection() {
        navigate(
            route = UserRoutes.AddressList(true)
        )
    }

    /**
     * Storing an address with a non-empty name lets onSubmitOrderClick go past its address check.
     */
    fun onAddressSelected(address: Address) {
        _address.value = address
    }

}
