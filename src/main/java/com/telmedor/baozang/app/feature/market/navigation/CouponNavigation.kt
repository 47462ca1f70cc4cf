/*
 * Registers the coupon destination, so navigating to the typed MarketRoutes.Coupon route shows
 * CouponRoute.
 */
package com.telmedor.baozang.app.feature.market.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.telmedor.baozang.app.feature.market.view.CouponRoute
import com.telmedor.baozang.app.navigation.routes.MarketRoutes

fun NavGraphBuilder.couponScreen() {
    composable<MarketRoutes.Coupon> {
        CouponRoute()
    }
}
