/*
 * Backs the personal page. User info and login state are read straight from the shared app state,
 * recent footprints are held as a state flow, and order counts are fetched on demand into a local
 * flow. As a lifecycle observer it reloads the counts on each resume, and the login guard in
 * loadOrderCount stops logged-out users from sending that request. Each remaining method maps one
 * tap to one route through navigate.
 */
package com.telmedor.baozang.app.feature.main.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseViewModel
import com.telmedor.baozang.app.core.data.repository.FootprintRepository
import com.telmedor.baozang.app.core.data.repository.OrderRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Footprint
import com.telmedor.baozang.app.core.model.entity.OrderStatusCount
import com.telmedor.baozang.app.core.model.entity.User
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.AuthRoutes
import com.telmedor.baozang.app.navigation.routes.CommonRoutes
import com.telmedor.baozang.app.navigation.routes.GiftRoutes
import com.telmedor.baozang.app.navigation.routes.MarketRoutes
import com.telmedor.baozang.app.navigation.routes.GoodsRoutes
import com.telmedor.baozang.app.navigation.routes.OrderRoutes
import com.telmedor.baozang.app.navigation.routes.TreasureRoutes
import com.telmedor.baozang.app.navigation.routes.UserRoutes
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * "我的"页 ViewModel
 *
 * 展示用户信息、订单数量与浏览足迹；页面每次回到前台时刷新订单数量。
 */
@HiltViewModel
class MeViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    footprintRepository: FootprintRepository,
    private val orderRepository: OrderRepository,
) : BaseViewModel(navigator, appState), DefaultLifecycleObserver {

    /**
     * Exposes the app-wide flows as they are, so a login or logout elsewhere shows up here without
     * a reload.
     */
    val userInfo: StateFlow<User?> = appState.userInfo
    val isLoggedIn: StateFlow<Boolean> = appState.isLoggedIn

    /**
     * Starts from a default OrderStatusCount, so the page can render counts before any response.
     */
    private val _orderCount = MutableStateFlow(OrderStatusCount())
    val orderCount: StateFlow<OrderStatusCount> = _orderCount.asStateFlow()

    /** 最近浏览的商品 */
    val footprints: StateFlow<List<Footprint>> = footprintRepository.getFootprints()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * Runs on each ON_RESUME of whatever lifecycle this observer is added to, so the counts
     * refresh whenever that page comes back to the foreground.
     */
    override fun onResume(owner: LifecycleOwner) {
        loadOrderCount()
    }

    /** 未登录时不请求订单数量 */
    fun loadOrderCount() {
        if (!appState.isLoggedIn.value) return
        // A null result resets the counts to a default OrderStatusCount. Errors are ignored, so
        // the last counts shown stay in place.
        ResultHandler.handleResultWithData(
            viewModelScope,
            orderRepository.getUserOrderCount().asResult(),
            onSuccess = { count: OrderStatusCount? -> _orderCount.value = count ?: OrderStatusCount() },
            onError = { _, _ -> },
        )
    }

    /**
     * Routes that are plain objects are passed as they are, while OrderRoutes.List,
     * GiftRoutes.List and GoodsRoutes.Detail are created anew on each call. The order list route
     * takes the tab index as a string.
     */
    fun toLoginPage() = navigate(AuthRoutes.Login)

    fun toProfilePage() = navigate(UserRoutes.Profile)

    /** tab 为订单列表的页签下标 */
    fun toOrderListPage(tab: Int) = navigate(OrderRoutes.List(tab.toString()))

    fun toGiftOrderListPage() = navigate(GiftRoutes.List())

    fun toCouponPage() = navigate(MarketRoutes.Coupon)

    fun toTreasurePage() = navigate(TreasureRoutes.UserBuryList)

    fun toHelperPage() = navigate(UserRoutes.Helper)

    fun toFootprintPage() = navigate(UserRoutes.Footprint)

    fun toSettingsPage() = navigate(CommonRoutes.Settings)

    fun toGoodsDetail(spuId: Long) = navigate(GoodsRoutes.Detail(spuId))
}
