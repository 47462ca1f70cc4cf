/*
 * Shows a partner's points balance with navigation actions. HuobanPointsRoute collects the view
 * model's huoban state, triggers one refresh on entry, and passes that state plus the view model's
 * navigation methods into the stateless HuobanPointsScreen. That screen wraps the content in a
 * scaffold with back navigation. The content stacks a balance card, whose click opens the details
 * list, above a card holding the transfer entry.
 */
package com.telmedor.baozang.app.feature.huoban.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.designsystem.theme.spaceVerticalMedium
import com.telmedor.baozang.app.core.model.entity.Huoban
import com.telmedor.baozang.app.core.ui.component.card.AppCard
import com.telmedor.baozang.app.core.ui.component.list.AppListItem
import com.telmedor.baozang.app.core.ui.component.points.PointsBalanceCard
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanPointsViewModel

@Composable
fun HuobanPointsRoute(
    viewModel: HuobanPointsViewModel = hiltViewModel()
) {
    // collectAsState recomposes this route whenever the view model's huoban flow emits, so
    // refreshed data reaches the screen without further wiring.
    val huoban by viewModel.huoban.collectAsState()
    // Reload the partner info once when the screen enters composition
    LaunchedEffect(Unit) {
        viewModel.refreshHuobanInfo()
    }
    // Each callback is a method reference remembered against viewModel, so it keeps the same
    // identity across recompositions while only huoban changes; a different view model instance
    // produces new references.
    HuobanPointsScreen(
        huoban,
        onDetailsClick = remember(viewModel) { viewModel::toListPage },
        onTransferClick = remember(viewModel) { viewModel::toTransfer },
        onRechargeClick = remember(viewModel) { viewModel::toRecharge },
        onBackClick = remember(viewModel) { viewModel::navigateBack },
    )
}

/**
 * Stateless: every callback defaults to a no-op, so the screen can be composed with only a Huoban,
 * for example in previews or tests.
 */
@Composable
fun HuobanPointsScreen(
    huoban: Huoban,
    onDetailsClick: () -> Unit = {},
    onTransferClick: () -> Unit = {},
    onRechargeClick: () -> Unit = {},
    onBackClick: () -> Unit = {}
) {
    AppScaffold(
        onBackClick = onBackClick,
    ) {
        // Padding is applied once here, so the content view fills only the space inside it,
        // anchored at the top start.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(spacePaddingMedium),
            contentAlignment = Alignment.TopStart,
        ) {
            HuobanPointsContentView(
                huoban = huoban,
                onDetailsClick = onDetailsClick,
                onTransferClick = onTransferClick,
                onRechargeClick = onRechargeClick
            )
        }
    }
}

@Composable
private fun HuobanPointsContentView(
    huoban: Huoban,
    onDetailsClick: () -> Unit = {},
    onTransferClick: () -> Unit = {},
    onRechargeClick: () -> Unit = {}
) {
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // spacedBy puts spaceVerticalMedium only between children, not before the first or after
        // the last.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(spaceVerticalMedium),
            horizontalAlignment = Alignment.Start
        ) {
            // Only pointsBalance is read from huoban; tapping the card calls onDetailsClick.
            PointsBalanceCard(
                pointsBalance = huoban.pointsBalance,
                onClick = onDetailsClick
            )
            ItemsCard(
                onTransferClick = onTransferClick,
                onRechargeClick = onRechargeClick,
            )
        }
    }
}

/**
 * Holds a single transfer row with its divider turned off.
 */
@Composable
private fun ItemsCard(
    onTransferClick: () -> Unit = {},
    onRechargeClick: () -> Unit = {}
) {
    AppCard(
    ) {
        AppListItem(
            title = "转让",
            showDivider = false,
            onClick = onTransferClick
        )
    }
}
