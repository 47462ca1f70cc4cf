/*
 * Shows one treasure's details under a titled scaffold with a back action. The route collects the
 * Hilt-provided view model's UI state as Compose state and passes it to the screen together with
 * the view model's back handler. The screen hands that state to BaseNetworkView, whose content
 * lambda receives a Treasure and draws its bury info card in a full-size box.
 */
package com.telmedor.baozang.app.feature.huoban.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkUiState
import com.telmedor.baozang.app.core.model.entity.Treasure
import com.telmedor.baozang.app.core.ui.component.network.BaseNetworkView
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.core.ui.component.treasure.TreasureBuryInfoCard
import com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanTreasureDetailViewModel

@Composable
fun HuobanTreasureDetailRoute(
    model: HuobanTreasureDetailViewModel = hiltViewModel()
) {
    val state by model.uiState.collectAsState()
    // Keying remember on the model keeps the same method reference across recompositions, so the
    // screen receives a stable callback until the view model instance changes.
    HuobanTreasureDetailScreen(state, remember(model) { model::navigateBack })
}

/**
 * With its defaults, the screen can be called with no arguments, which gives the Loading state and
 * a back action that does nothing.
 */
@Composable
fun HuobanTreasureDetailScreen(
    state: BaseNetworkUiState<Treasure> = BaseNetworkUiState.Loading,
    onBackClick: () -> Unit = {}
) {
    AppScaffold(title = "宝藏详情", onBackClick = onBackClick) { paddingValues ->
        BaseNetworkView(state) {
            TreasureDetailContentView(it)
        }
    }
}

@Composable
internal fun TreasureDetailContentView(treasure: Treasure) {
    Box(modifier= Modifier.fillMaxSize()) {
        TreasureBuryInfoCard(treasure = treasure)
    }
}
