/*
 * Registers the Huoban feature's screens in a Navigation Compose graph, one destination for each
 * route type in HuobanRoutes. A host's graph builder calls the public huobanGraph extension once
 * with its NavHostController. That extension calls 25 private helpers in turn, and each helper
 * binds one route class to the composable that draws it. Every helper gets the same controller,
 * but only Business, AccountCenter and BankCard pass it on to their screen. Destinations are keyed
 * by type through composable<T>, so navigating with an instance of a HuobanRoutes class opens the
 * matching screen here.
 */
package com.telmedor.baozang.app.feature.huoban.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.telmedor.baozang.app.feature.huoban.view.HuobanAccountCenterRoute
import com.telmedor.baozang.app.feature.huoban.view.HuobanAmountListRoute
import com.telmedor.baozang.app.feature.huoban.view.HuobanBankCardAddRoute
import com.telmedor.baozang.app.feature.huoban.view.HuobanBankCardDetailRoute
import com.telmedor.baozang.app.feature.huoban.view.HuobanBankCardRoute
import com.telmedor.baozang.app.feature.huoban.view.HuobanBusinessRoute
import com.telmedor.baozang.app.feature.huoban.view.HuobanCashoutRoute
import com.telmedor.baozang.app.feature.huoban.view.HuobanCustomerListRoute
import com.telmedor.baozang.app.feature.huoban.view.HuobanDistributionTenureRoute
import com.telmedor.baozang.app.feature.huoban.view.HuobanHelperAddRoute
import com.telmedor.baozang.app.feature.huoban.view.HuobanHelperListRoute
import com.telmedor.baozang.app.feature.huoban.view.HuobanHomeRoute
import com.telmedor.baozang.app.feature.huoban.view.HuobanInfoChangeRoute
import com.telmedor.baozang.app.feature.huoban.view.HuobanLoginRoute
import com.telmedor.baozang.app.feature.huoban.view.HuobanPointsActionRoute
import com.telmedor.baozang.app.feature.huoban.view.HuobanPointsListRoute
import com.telmedor.baozang.app.feature.huoban.view.HuobanPointsRoute
import com.telmedor.baozang.app.feature.huoban.view.HuobanPromotionCodeRoute
import com.telmedor.baozang.app.feature.huoban.view.HuobanRegisterRoute
import com.telmedor.baozang.app.feature.huoban.view.HuobanSupplyTenureRoute
import com.telmedor.baozang.app.feature.huoban.view.HuobanTreasureCreateRoute
import com.telmedor.baozang.app.feature.huoban.view.HuobanTreasureDetailRoute
import com.telmedor.baozang.app.feature.huoban.view.HuobanTreasureListRoute
import com.telmedor.baozang.app.feature.huoban.view.HuobanTreasureOrderDetailRoute
import com.telmedor.baozang.app.feature.huoban.view.HuobanTreasureOrderListRoute
import com.telmedor.baozang.app.navigation.routes.HuobanRoutes

/** Huoban 域路由表：登录/注册/主页/宝藏/积分/账户 */
fun NavGraphBuilder.huobanGraph(navController: NavHostController) {
    // Login, register and home are listed first. The NavHost that owns this builder picks the
    // start destination, not the order of these calls.
    huobanLoginScreen(navController)
    huobanRegisterScreen(navController)
    huobanHomeScreen(navController)

    // The three points screens (overview, action and list) are separate destinations. Moving
    // between them means navigating to a different route type each time.
    huobanPointsScreen(navController)
    huobanPointsActionScreen(navController)
    huobanPointsListScreen(navController)

    // This block covers treasure creation, business, amount list, treasure list and detail, and
    // the two tenure screens. The helpers below are declared in a slightly different order. That
    // has no effect, because a destination exists only once its helper is called from this
    // function.
    huobanTreasureCreateScreen(navController)
    huobanBusinessScreen(navController)
    huobanAmountListScreen(navController)
    huobanTreasureListScreen(navController)
    huobanTreasureDetailScreen(navController)
    huobanSupplyTenureScreen(navController)
    huobanDistributionTenureScreen(navController)

    // Order list and order detail are registered as two independent destinations, each under its
    // own route type.
    huobanTreasureOrderListScreen(navController)
    huobanTreasureOrderDetailScreen(navController)

    // Account-area screens run from here through HelperAdd, ten registrations in all.
    huobanAccountCenterScreen(navController)
    huobanInfoChangeScreen(navController)
    huobanBankCardScreen(navController)
    huobanBankCardAddScreen(navController)
    huobanBankCardDetailScreen(navController)
    huobanCashoutScreen(navController)
    huobanPromotionCodeScreen(navController)
    huobanCustomerListScreen(navController)
    huobanHelperListScreen(navController)
    huobanHelperAddScreen(navController)
}

/**
 * Every helper follows this pattern: composable<T> adds a destination keyed by the route class,
 * and the trailing lambda composes the screen when that destination is shown. The lambda's
 * back-stack entry is never read, so no field of the route object is handed to the screen through
 * this call.
 */
private fun NavGraphBuilder.huobanLoginScreen(navController: NavHostController) {
    composable<HuobanRoutes.Login> {
        HuobanLoginRoute()
    }
}

private fun NavGraphBuilder.huobanRegisterScreen(navController: NavHostController) {
    composable<HuobanRoutes.Register> {
        HuobanRegisterRoute()
    }
}

private fun NavGraphBuilder.huobanHomeScreen(navController: NavHostController) {
    composable<HuobanRoutes.Home> {
        HuobanHomeRoute()
    }
}

private fun NavGraphBuilder.huobanPointsScreen(navController: NavHostController) {
    composable<HuobanRoutes.Points> {
        HuobanPointsRoute()
    }
}

private fun NavGraphBuilder.huobanPointsActionScreen(navController: NavHostController) {
    composable<HuobanRoutes.PointsAction> {
        HuobanPointsActionRoute()
    }
}

private fun NavGraphBuilder.huobanPointsListScreen(navController: NavHostController) {
    composable<HuobanRoutes.PointsList> {
        HuobanPointsListRoute()
    }
}

private fun NavGraphBuilder.huobanTreasureCreateScreen(navController: NavHostController) {
    composable<HuobanRoutes.TreasureCreate> {
        HuobanTreasureCreateRoute()
    }
}

private fun NavGraphBuilder.huobanBusinessScreen(navController: NavHostController) {
    composable<HuobanRoutes.Business> {
        // This is one of three screens that receive the shared controller. Any navigation it
        // starts therefore acts on the same back stack the host manages.
        HuobanBusinessRoute(navController = navController)
    }
}

private fun NavGraphBuilder.huobanAmountListScreen(navController: NavHostController) {
    composable<HuobanRoutes.AmountList> {
        HuobanAmountListRoute()
    }
}

private fun NavGraphBuilder.huobanSupplyTenureScreen(navController: NavHostController) {
    composable<HuobanRoutes.SupplyTenure> {
        HuobanSupplyTenureRoute()
    }
}

private fun NavGraphBuilder.huobanDistributionTenureScreen(navController: NavHostController) {
    composable<HuobanRoutes.DistributionTenure> {
        HuobanDistributionTenureRoute()
    }
}

private fun NavGraphBuilder.huobanTreasureListScreen(navController: NavHostController) {
    composable<HuobanRoutes.TreasureList> {
        HuobanTreasureListRoute()
    }
}

private fun NavGraphBuilder.huobanTreasureDetailScreen(navController: NavHostController) {
    // The detail screen is called with no parameters, so nothing from a TreasureDetail instance
    // reaches it through this registration.
    composable<HuobanRoutes.TreasureDetail> {
        HuobanTreasureDetailRoute()
    }
}

private fun NavGraphBuilder.huobanTreasureOrderListScreen(navController: NavHostController) {
    composable<HuobanRoutes.TreasureOrderList> {
        HuobanTreasureOrderListRoute()
    }
}

private fun NavGraphBuilder.huobanTreasureOrderDetailScreen(navController: NavHostController) {
    composable<HuobanRoutes.TreasureOrderDetail> {
        HuobanTreasureOrderDetailRoute()
    }
}

private fun NavGraphBuilder.huobanAccountCenterScreen(navController: NavHostController) {
    composable<HuobanRoutes.AccountCenter> {
        // The account centre also receives the controller, so it can move to other destinations in
        // this graph on the same back stack.
        HuobanAccountCenterRoute(navController = navController)
    }
}

private fun NavGraphBuilder.huobanInfoChangeScreen(navController: NavHostController) {
    composable<HuobanRoutes.HuobanInfoChange> {
        HuobanInfoChangeRoute()
    }
}

private fun NavGraphBuilder.huobanBankCardScreen(navController: NavHostController) {
    composable<HuobanRoutes.BankCard> {
        // The bank card list receives the controller, while the add and detail card screens
        // registered below are built without it.
        HuobanBankCardRoute(navController = navController)
    }
}

private fun NavGraphBuilder.huobanBankCardAddScreen(navController: NavHostController) {
    composable<HuobanRoutes.BankCardAdd> {
        HuobanBankCardAddRoute()
    }
}

private fun NavGraphBuilder.huobanBankCardDetailScreen(navController: NavHostController) {
    composable<HuobanRoutes.BankCardDetail> {
        HuobanBankCardDetailRoute()
    }
}

private fun NavGraphBuilder.huobanCashoutScreen(navController: NavHostController) {
    composable<HuobanRoutes.Cashout> {
        HuobanCashoutRoute()
    }
}

private fun NavGraphBuilder.huobanPromotionCodeScreen(navController: NavHostController) {
    composable<HuobanRoutes.PromotionCode> {
        HuobanPromotionCodeRoute()
    }
}

private fun NavGraphBuilder.huobanCustomerListScreen(navController: NavHostController) {
    composable<HuobanRoutes.CustomerList> {
        HuobanCustomerListRoute()
    }
}

private fun NavGraphBuilder.huobanHelperListScreen(navController: NavHostController) {
    composable<HuobanRoutes.HelperList> {
        HuobanHelperListRoute()
    }
}

private fun NavGraphBuilder.huobanHelperAddScreen(navController: NavHostController) {
    composable<HuobanRoutes.HelperAdd> {
        // This is the last registration. Adding a Huoban screen needs three things: a route type
        // in HuobanRoutes, a helper shaped like this one, and a call from huobanGraph. A helper
        // that is never called registers nothing.
        HuobanHelperAddRoute()
    }
}
