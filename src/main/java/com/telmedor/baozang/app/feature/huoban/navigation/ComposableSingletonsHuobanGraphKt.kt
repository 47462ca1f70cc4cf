/*
 * Holds one fixed composable destination body per huoban screen, and each body draws only its
 * route's screen. Each body receives an AnimatedContentScope receiver and a NavBackStackEntry.
 * Every body ignores both and calls its route composable with no arguments. The bodies are stored
 * as properties of an object, so the same lambda instance is reused each time a destination is
 * built instead of a new one being created. The object holds no state, and the bodies can be
 * invoked in any order.
 */
package com.telmedor.baozang.app.feature.huoban.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.telmedor.baozang.app.feature.huoban.view.HuobanAmountListRoute
import com.telmedor.baozang.app.feature.huoban.view.HuobanBankCardAddRoute
import com.telmedor.baozang.app.feature.huoban.view.HuobanBankCardDetailRoute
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

// Shared destination contents of the huoban navigation graph, one per screen route.
internal object ComposableSingletonsHuobanGraphKt {
    /**
     * The NavBackStackEntry parameter is never read, so login content is the same no matter which
     * back stack entry or arguments it is shown for.
     */
    internal val lambda_1739217698: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        HuobanLoginRoute()
    }

    internal val lambda_1469800796: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        HuobanRegisterRoute()
    }

    /**
     * Every value here has the exact type AnimatedContentScope.(NavBackStackEntry) -> Unit, so any
     * of them fits a destination builder that expects that content signature.
     */
    internal val lambda_220695192: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        HuobanHomeRoute()
    }

    internal val lambda_1599490020: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        HuobanPointsRoute()
    }

    /**
     * Points action and the points list below share nothing through this object; whatever state
     * links them must live inside the route composables themselves.
     */
    internal val lambda_761811022: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        HuobanPointsActionRoute()
    }

    internal val lambda_1631777958: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        HuobanPointsListRoute()
    }

    internal val lambda_84298300: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        HuobanTreasureCreateRoute()
    }

    /**
     * The amount list gets no parameters from here, so any filtering it shows cannot come from the
     * navigation entry via this lambda.
     */
    internal val lambda_389972529: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        HuobanAmountListRoute()
    }

    internal val lambda_1095255091: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        HuobanSupplyTenureRoute()
    }

    internal val lambda_1836752392: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        HuobanDistributionTenureRoute()
    }

    internal val lambda_2072554662: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        HuobanTreasureListRoute()
    }

    /**
     * No item identifier is pulled from the entry before calling the detail route, so the route
     * gets no id from this lambda.
     */
    internal val lambda_2060893849: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        HuobanTreasureDetailRoute()
    }

    internal val lambda_258499986: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        HuobanTreasureOrderListRoute()
    }

    /**
     * Order detail follows the same pattern as treasure detail: the back stack entry passed in is
     * discarded rather than forwarded.
     */
    internal val lambda_1783894907: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        HuobanTreasureOrderDetailRoute()
    }

    internal val lambda_324138313: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        HuobanInfoChangeRoute()
    }

    internal val lambda_1869453962: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        HuobanBankCardAddRoute()
    }

    /**
     * The bank card detail route is likewise called bare, so entry arguments never reach it
     * through this value.
     */
    internal val lambda_86863638: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        HuobanBankCardDetailRoute()
    }

    internal val lambda_480772144: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        HuobanCashoutRoute()
    }

    /**
     * The animation scope receiver is also unused, so none of these screens can run scope-tied
     * transitions from this lambda.
     */
    internal val lambda_16096549: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        HuobanPromotionCodeRoute()
    }

    internal val lambda_1118636331: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        HuobanCustomerListRoute()
    }

    internal val lambda_862912293: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        HuobanHelperListRoute()
    }

    /**
     * A new screen added to this object needs another property with this same signature wrapping
     * its route call.
     */
    internal val lambda_122229640: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        HuobanHelperAddRoute()
    }
}
