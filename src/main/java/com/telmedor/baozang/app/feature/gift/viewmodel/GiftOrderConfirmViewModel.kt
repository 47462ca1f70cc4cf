/*
 * Reuses OrderConfirmViewModel's address, coupon, remark and price state but replaces order
 * submission with a gift-order flow. onSubmitOrderClick builds a gift OrderCombine from cartList
 * and creates it. On success it deletes the purchased SKUs listed in cachedCarts and replaces the
 * confirm page with the gift pay page. The parent gets a freshly built SavedStateHandle, so it
 * reads no route arguments.
 */
package com.telmedor.baozang.app.feature.gift.viewmodel

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.telmedor.baozang.app.core.data.repository.CartRepository
import com.telmedor.baozang.app.core.data.repository.OrderRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.OrderChildren
import com.telmedor.baozang.app.core.model.entity.OrderCombine
import com.telmedor.baozang.app.core.util.toast.ToastUtils
import com.telmedor.baozang.app.feature.gift.R
import com.telmedor.baozang.app.feature.order.viewmodel.OrderConfirmViewModel
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.GiftRoutes
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * 礼品订单确认页的 ViewModel：与商品订单确认页相同（地址、优惠券、备注、价格），提交的是礼品订单，
 * 成功后删除购物车里买下的商品，并打开礼品支付页。没有路由参数的 SavedStateHandle 让 isRob 取默认的 false。
 */
@HiltViewModel
class GiftOrderConfirmViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    private val orderRepository: OrderRepository,
    private val cartRepository: CartRepository,
    @ApplicationContext private val context: Context,
) : OrderConfirmViewModel(navigator, appState, SavedStateHandle(), orderRepository) {

    /**
     * The parent's submit logic is not called here; this method is the whole gift submit path.
     */
    override fun onSubmitOrderClick() {
        // 没选地址（收货人为空）时不提交
        if (address.value.name.isEmpty()) {
            ToastUtils.show(context.getString(R.string.select_address))
            return
        }
        // One OrderChildren is made per goods item across all carts, and its line total is
        // salePrice times quantity. For example, a sale price of 20 and a quantity of 3 give 60.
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
        // amount and payAmount are both the current totalPrice. Status 10 is the state in which
        // GiftOrderButtons shows cancel and pay. A missing user or fuxiId is sent as an empty
        // string.
        val order = OrderCombine(
            fuxiId = appState.userInfo.value?.fuxiId ?: "",
            amount = totalPrice.value,
            payAmount = totalPrice.value,
            payMode = "money",
            status = 10,
            business = "gift",
            children = children,
            logistics = address.value.logistics,
            remark = remark.value,
        )
        // A loading indicator is shown while the order is created. On error a fixed toast is shown
        // and the server message is ignored.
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
        // Nothing is deleted when cachedCarts is null or holds no goods. SKU ids are gathered from
        // every cart in cachedCarts.
        val skuIds = cachedCarts?.flatMap { cart -> cart.goodsList.map { it.skuId } } ?: return
        if (skuIds.isEmpty()) return
        // The delete flow is collected with an empty body only to run the request, and its result
        // is ignored.
        viewModelScope.launch {
            cartRepository.deleteCartGoods(skuIds).collect {}
        }
    }
}
