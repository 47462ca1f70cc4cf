/*
 * Shows the current distributor permissions for a user. The route composable gets its view model
 * from Hilt, collects its UI state and hands it, with the back action, to a stateless screen. The
 * screen puts a network-state view inside a titled scaffold and draws the permission card only
 * when a DistributionTenure is passed to the content slot.
 */
package com.telmedor.baozang.app.feature.huoban.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkUiState
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.model.entity.DistributionTenure
import com.telmedor.baozang.app.core.ui.component.huoban.DistributionTenureCard
import com.telmedor.baozang.app.core.ui.component.network.BaseNetworkView
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanDistributionTenureViewModel

//分销商权限
@Composable
fun HuobanDistributionTenureRoute(
    viewModel: HuobanDistributionTenureViewModel = hiltViewModel(),
) {
    // Collecting as state recomposes the screen each time the view model emits a new state.
    val uiState by viewModel.uiState.collectAsState()
    HuobanDistributionTenureScreen(uiState, viewModel::navigateBack)
}

/**
 * The defaults (Loading and an empty back action) let this screen be called without a view model.
 */
@Composable
fun HuobanDistributionTenureScreen(
    uiState: BaseNetworkUiState<DistributionTenure> = BaseNetworkUiState.Loading,
    onBackClick: () -> Unit = {},
) {
    AppScaffold(
        title = "当前分销商权限", backClick = onBackClick
    ) {
        // The empty case draws nothing, and contentView receives the loaded DistributionTenure as
        // it.
        BaseNetworkView(
            uiState = uiState,
            emptyView = {},
            contentView = {
                HuobanDistributionTenureContentView(it)
            }
        )
    }
}


@Composable
private fun HuobanDistributionTenureContentView(
    tenure: DistributionTenure
) {
    // The padding is applied before fillMaxSize, so the card is inset inside the full-size box.
    Box(
        Modifier
            .padding(spacePaddingMedium)
            .fillMaxSize()
    ) {
        DistributionTenureCard(tenure)
    }

}
