/*
 * Loads the user's coupons as a paged network list and opens a goods category filtered by a
 * coupon's threshold amount. Paging state lives in the base list view model. The requestListData
 * override builds each page request from the base class's currentPage and pageSize.
 */
package com.telmedor.baozang.app.feature.market.viewmodel

import com.telmedor.baozang.app.core.common.base.viewmodel.BaseNetworkListViewModel
import com.telmedor.baozang.app.core.data.repository.CouponRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Coupon
import com.telmedor.baozang.app.core.model.request.PageRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.GoodsRoutes
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

@HiltViewModel
class CouponViewModel @Inject constructor(
    navigator:AppNavigator,
    state: AppState,
    private val couponRepository: CouponRepository
): BaseNetworkListViewModel<Coupon>(navigator,state) {
    override fun requestListData(): Flow<NetworkResponse<List<Coupon>>> {
        return couponRepository.getUserCouponPage(PageRequest(pageNum = currentPage, pageSize = pageSize))
    }

    /**
     * Runs after the constructor properties are set, so couponRepository is ready when initLoad
     * asks for the first page.
     */
    init {
        initLoad()
    }
    // 路由跳转
    fun navigateToGoodsCategory(coupon: Coupon) {
        // A coupon with no condition or no full amount passes an empty string. A fullAmount of 100
        // passes "100".
        navigate(GoodsRoutes.GoodsCategory(
            fullAmount = coupon.condition?.fullAmount?.toString() ?: ""
        ))
    }
}
