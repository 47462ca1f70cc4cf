/*
 * Renders a partner business page. A route composable reads the title, balance, business type and
 * brand list from a Hilt-provided view model. It passes them to a stateless screen and wires the
 * screen's click callbacks back to view model methods. The screen wraps its content in the app
 * scaffold and shows a balance card, then an action card chosen by the business string. Each
 * action row reports a fixed string key through onActionClick, and the view model decides what
 * that key does. The route also runs a coroutine tied to the current back stack entry so the view
 * model can watch for refresh requests.
 */
package com.telmedor.baozang.app.feature.huoban.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController

import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalMedium
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.designsystem.theme.spaceVerticalLarge
import com.telmedor.baozang.app.core.model.entity.Brand
import com.telmedor.baozang.app.core.ui.component.business.BusinessBalanceCard
import com.telmedor.baozang.app.core.ui.component.card.AppCard
import com.telmedor.baozang.app.core.ui.component.list.AppListItem
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.feature.huoban.R
import com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanBusinessViewModel

/**
 * Connects the view model to the stateless screen. Each collected value causes recomposition when
 * its flow emits, and the screen keeps no state of its own.
 */
@Composable
fun HuobanBusinessRoute(
    viewModel: HuobanBusinessViewModel = hiltViewModel(),
    navController: NavController
) {
    val title by viewModel.title.collectAsState()
    val balance by viewModel.balance.collectAsState()
    val business by viewModel.business.collectAsState()
    val brandList by viewModel.brandList.collectAsState()
    // Read during composition, so it holds whichever entry is on top at that moment; it serves as
    // the key of the effect below.
    val backStackEntry = navController.currentBackStackEntry

    HuobanBusinessScreen(
        title = title,
        balance = balance,
        business = business,
        brandList = brandList,
        onDetailsClick = viewModel::toAmountListPage,
        onCashoutClick = viewModel::toCashoutPage,
        onActionClick = viewModel::onActionClick,
        onBackClick = viewModel::navigateBack
    )

    // 观察返回栈
    LaunchedEffect(backStackEntry) {
        // Keyed on the entry: when the entry changes, the running coroutine is cancelled and
        // observeRefreshState is called again with the new entry. Recompositions that keep the
        // same entry do not restart it.
        viewModel.observeRefreshState(backStackEntry)
    }
}

/**
 * 伙伴商业化主页面
 */
@Composable
fun HuobanBusinessScreen(
    title: String,
    balance: Float,
    business: String,
    brandList: List<Brand> = emptyList(),
    onDetailsClick: () -> Unit = {},
    onCashoutClick: () -> Unit = {},
    onActionClick: (String) -> Unit,
    onBackClick: () -> Unit
) {
    // Back navigation goes only through onBackClick, and the title is shown exactly as the caller
    // passes it.
    AppScaffold(
        title = title,
        onBackClick = onBackClick,
    ) {
        // Medium padding is applied once here, so the nested content composables add no outer
        // padding of their own.
        Box(
            Modifier.fillMaxSize().padding(spacePaddingMedium),
            contentAlignment = Alignment.TopStart
        ){
            HuobanBusinessContentView(
                balance = balance,
                business = business,
                brandList = brandList,
                onDetailsClick = onDetailsClick,
                onCashoutClick = onCashoutClick,
                onActionClick = onActionClick,
            )
        }
    }
}

@Composable
private fun HuobanBusinessContentView(
    balance: Float,
    business: String,
    brandList: List<Brand> = emptyList(),
    onDetailsClick: () -> Unit = {},
    onCashoutClick: () -> Unit = {},
    onActionClick: (String) -> Unit,
) {
    Box(Modifier.fillMaxSize()) {
        HuobanBusinessContentViewWithScroll(
            balance = balance,
            business = business,
            brandList = brandList,
            onDetailsClick = onDetailsClick,
            onCashoutClick = onCashoutClick,
            onActionClick = onActionClick,
        )
    }
}

@Composable
private fun HuobanBusinessContentViewWithScroll(
    balance: Float,
    business: String,
    brandList: List<Brand> = emptyList(),
    onDetailsClick: () -> Unit = {},
    onCashoutClick: () -> Unit = {},
    onActionClick: (String) -> Unit,
) {
    // Lays out from the top down: the balance card always appears, followed by at most one action
    // card chosen by business.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Details and cashout clicks go straight to the view model's page methods rather than
        // through onActionClick.
        BusinessBalanceCard(
            balance = balance,
            onDetailsClick = onDetailsClick,
            onCashoutClick = onCashoutClick
        )
        SpaceVerticalMedium()

        // 业务操作区域 - 使用统一的按钮样式
        when (business) {
            "supply" -> {
                // Matching is exact and case-sensitive. For example, "Supply" falls to else.
                // "restaurant", "teaspace", "hotel" and any unknown value reach empty branches,
                // which leaves only the balance card.
                SupplySections(onActionClick)
            }

            "distribution" -> {
                DistributionSections(onActionClick)
            }


            "promotion" -> {
                PromotionSections(onActionClick)
            }

            "restaurant", "teaspace", "hotel" -> {}

            else -> {}
        }
    }
}

/**
 * 供应商业务操作区域
 */
@Composable
private fun SupplySections(onActionClick: (String) -> Unit
) {
    // Four rows send "create_treasure", "treasure", "order" and "power". Only the last row hides
    // its divider, so the card ends without a trailing line.
    AppCard {
        AppListItem(
            text = stringResource(R.string.supply_action_create_treasure),
            verticalPadding = spaceVerticalLarge,
            onClick = { onActionClick("create_treasure") }
        )

        AppListItem(
            text = stringResource(R.string.supply_action_treasure),
            verticalPadding = spaceVerticalLarge,
            onClick = { onActionClick("treasure") }
        )

        AppListItem(
            text = stringResource(R.string.supply_action_order),
            verticalPadding = spaceVerticalLarge,
            onClick = { onActionClick("order") }
        )

        AppListItem(
            text = stringResource(R.string.action_power),
            showDivider = false,
            verticalPadding = spaceVerticalLarge,
            onClick = { onActionClick("power") }
        )
    }
}

/**
 * 经销商业务操作区域
 */
@Composable
private fun DistributionSections(
    onActionClick: (String) -> Unit
) {
    // Follows the supplier pattern with "invite_helper", "helper", "power" and "customer". The
    // "power" key and its label are shared with the supplier card, so the view model receives one
    // key for both business types.
    AppCard {
        AppListItem(
            text = stringResource(R.string.distribution_action_invite_helper),
            verticalPadding = spaceVerticalLarge,
            onClick = { onActionClick("invite_helper") }
        )

        AppListItem(
            text = stringResource(R.string.distribution_action_helper),
            verticalPadding = spaceVerticalLarge,
            onClick = { onActionClick("helper") }
        )

        AppListItem(
            text = stringResource(R.string.action_power),
            verticalPadding = spaceVerticalLarge,
            onClick = { onActionClick("power") }
        )

        AppListItem(
            text = stringResource(R.string.distribution_action_customer),
            showDivider = false,
            verticalPadding = spaceVerticalLarge,
            onClick = { onActionClick("customer") }
        )
    }
}

/**
 * 推广业务操作区域
 */
@Composable
private fun PromotionSections(
    onActionClick: (String) -> Unit
) {
    // A single row, so its divider is hidden; a click sends "promotion_code".
    AppCard {
        AppListItem(
            text = stringResource(R.string.promotion_code),
            showDivider = false,
            verticalPadding = spaceVerticalLarge,
            onClick = { onActionClick("promotion_code") }
        )
    }
}

/**
 * 品牌业务操作区域
 */
@Composable
private fun BrandSections(
    brandList: List<Brand>,
    onActionClick: (String) -> Unit
) {
    // Adds one row per brand, in list order, and an empty list gives an empty card. A null name
    // shows as blank text. Each row sends the brand id as a string, so the same callback receives
    // both fixed keys and ids. Every brand row keeps its divider, including the last.
    AppCard {
        for(brand in brandList){
            AppListItem(
                text = brand.name ?: "",
                verticalPadding = spaceVerticalLarge,
                onClick = { onActionClick("${brand.id}")}
            )
        }

    }
}
