package com.telmedor.baozang.app.feature.huoban.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.telmedor.baozang.app.feature.huoban.view.AddBankCardScreen
import com.telmedor.baozang.app.feature.huoban.view.AmountListScreen
import com.telmedor.baozang.app.feature.huoban.view.BankCardDetailScreen
import com.telmedor.baozang.app.feature.huoban.view.CashoutScreen
import com.telmedor.baozang.app.feature.huoban.view.CustomerListScreen
import com.telmedor.baozang.app.feature.huoban.view.DistributionTenureScreen
import com.telmedor.baozang.app.feature.huoban.view.HelperAddScreen
import com.telmedor.baozang.app.feature.huoban.view.HelperListScreen
import com.telmedor.baozang.app.feature.huoban.view.HuobanAccountCenterRoute
import com.telmedor.baozang.app.feature.huoban.view.HuobanBankCardRoute
import com.telmedor.baozang.app.feature.huoban.view.HuobanBusinessRoute
import com.telmedor.baozang.app.feature.huoban.view.HuobanHomeRoute
import com.telmedor.baozang.app.feature.huoban.view.HuobanLoginRoute
import com.telmedor.baozang.app.feature.huoban.view.HuobanRegisterRoute
import com.telmedor.baozang.app.feature.huoban.view.InfoChangeScreen
import com.telmedor.baozang.app.feature.huoban.view.PointsActionScreen
import com.telmedor.baozang.app.feature.huoban.view.PointsListScreen
import com.telmedor.baozang.app.feature.huoban.view.PointsRewardScreen
import com.telmedor.baozang.app.feature.huoban.view.PromotionCodeScreen
import com.telmedor.baozang.app.feature.huoban.view.SupplyTenureScreen
import com.telmedor.baozang.app.feature.huoban.view.TreasureCreateScreen
import com.telmedor.baozang.app.feature.huoban.view.TreasureDetailScreen
import com.telmedor.baozang.app.feature.huoban.view.TreasureListScreen
import com.telmedor.baozang.app.feature.huoban.view.TreasureOrderDetailScreen
import com.telmedor.baozang.app.feature.huoban.view.TreasureOrderListScreen
import com.telmedor.baozang.app.navigation.routes.HuobanRoutes

/** Huoban 域路由表：登录/注册/主页/宝藏/积分/账户 */
fun NavGraphBuilder.huobanGraph(navController: NavHostController) {
    // Every HuobanRoutes type that is navigated to must be registered here, because Navigation
    // throws IllegalArgumentException for a route with no destination in the graph. The order of
    // these calls does not affect lookup, which goes by route type.
    huobanLoginScreen(navController)
    huobanRegisterScreen(navController)
    huobanHomeScreen(navController)

    huobanPointsScreen(navController)
    huobanPointsActionScreen(navController)
    huobanPointsListScreen(navController)

    huobanTreasureCreateScreen(navController)
    huobanBusinessScreen(navController)
    huobanAmountListScreen(navController)
    huobanTreasureListScreen(navController)
    huobanTreasureDetailScreen(navController)
    huobanSupplyTenureScreen(navController)
    huobanDistributionTenureScreen(navController)

    huobanTreasureOrderListScreen(navController)
    huobanTreasureOrderDetailScreen(navController)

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
 * Every builder takes navController so they all share one signature. Only Business, AccountCenter
 * and BankCard pass it on to their screen; the others cannot navigate through it.
 */
private fun NavGraphBuilder.huobanLoginScreen(navController: NavHostController) {
    // The back stack entry is never read in these lambdas, so no route arguments are decoded here.
    // A screen that needs its route's fields must get them some other way.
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
        PointsRewardScreen()
    }
}

private fun NavGraphBuilder.huobanPointsActionScreen(navController: NavHostController) {
    composable<HuobanRoutes.PointsAction> {
        PointsActionScreen()
    }
}

private fun NavGraphBuilder.huobanPointsListScreen(navController: NavHostController) {
    composable<HuobanRoutes.PointsList> {
        PointsListScreen()
    }
}

private fun NavGraphBuilder.huobanTreasureCreateScreen(navController: NavHostController) {
    composable<HuobanRoutes.TreasureCreate> {
        TreasureCreateScreen()
    }
}

private fun NavGraphBuilder.huobanBusinessScreen(navController: NavHostController) {
    composable<HuobanRoutes.Business> {
        // This is one of the three destinations given navController. Removing the argument here
        // leaves the screen with no controller to move onward with.
        HuobanBusinessRoute(navController = navController)
    }
}

private fun NavGraphBuilder.huobanAmountListScreen(navController: NavHostController) {
    composable<HuobanRoutes.AmountList> {
        AmountListScreen()
    }
}

private fun NavGraphBuilder.huobanSupplyTenureScreen(navController: NavHostController) {
    composable<HuobanRoutes.SupplyTenure> {
        SupplyTenureScreen()
    }
}

private fun NavGraphBuilder.huobanDistributionTenureScreen(navController: NavHostController) {
    composable<HuobanRoutes.DistributionTenure> {
        DistributionTenureScreen()
    }
}

private fun NavGraphBuilder.huobanTreasureListScreen(navController: NavHostController) {
    composable<HuobanRoutes.TreasureList> {
        TreasureListScreen()
    }
}

private fun NavGraphBuilder.huobanTreasureDetailScreen(navController: NavHostController) {
    composable<HuobanRoutes.TreasureDetail> {
        TreasureDetailScreen()
    }
}

private fun NavGraphBuilder.huobanTreasureOrderListScreen(navController: NavHostController) {
    composable<HuobanRoutes.TreasureOrderList> {
        TreasureOrderListScreen()
    }
}

private fun NavGraphBuilder.huobanTreasureOrderDetailScreen(navController: NavHostController) {
    composable<HuobanRoutes.TreasureOrderDetail> {
        TreasureOrderDetailScreen()
    }
}

private fun NavGraphBuilder.huobanAccountCenterScreen(navController: NavHostController) {
    composable<HuobanRoutes.AccountCenter> {
        // AccountCenter gets the controller, while InfoChange, Cashout and the other account
        // screens it may lead to get none.
        HuobanAccountCenterRoute(navController = navController)
    }
}

private fun NavGraphBuilder.huobanInfoChangeScreen(navController: NavHostController) {
    // The route type here is HuobanInfoChange rather than InfoChange, unlike its sibling routes.
    // Renaming the route class means updating this type argument too.
    composable<HuobanRoutes.HuobanInfoChange> {
        InfoChangeScreen()
    }
}

private fun NavGraphBuilder.huobanBankCardScreen(navController: NavHostController) {
    composable<HuobanRoutes.BankCard> {
        // BankCard gets the controller, but BankCardAdd and BankCardDetail do not. Any move away
        // from those two screens has to happen without it.
        HuobanBankCardRoute(navController = navController)
    }
}

private fun NavGraphBuilder.huobanBankCardAddScreen(navController: NavHostController) {
    composable<HuobanRoutes.BankCardAdd> {
        AddBankCardScreen()
    }
}

private fun NavGraphBuilder.huobanBankCardDetailScreen(navController: NavHostController) {
    composable<HuobanRoutes.BankCardDetail> {
        BankCardDetailScreen()
    }
}

private fun NavGraphBuilder.huobanCashoutScreen(navController: NavHostController) {
    composable<HuobanRoutes.Cashout> {
        CashoutScreen()
    }
}

private fun NavGraphBuilder.huobanPromotionCodeScreen(navController: NavHostController) {
    composable<HuobanRoutes.PromotionCode> {
        PromotionCodeScreen()
    }
}

private fun NavGraphBuilder.huobanCustomerListScreen(navController: NavHostController) {
    composable<HuobanRoutes.CustomerList> {
        CustomerListScreen()
    }
}

private fun NavGraphBuilder.huobanHelperListScreen(navController: NavHostController) {
    composable<HuobanRoutes.HelperList> {
        HelperListScreen()
    }
}

private fun NavGraphBuilder.huobanHelperAddScreen(navController: NavHostController) {
    composable<HuobanRoutes.HelperAdd> {
        HelperAddScreen()
    }
}
