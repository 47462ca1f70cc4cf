/*
 * Shows a supply tenure page. The route collects the view model's uiState flow and passes its
 * current value, plus navigateBack, into a stateless screen. The screen wraps a network-state view
 * in a titled scaffold. Loaded SupplyTenure data is drawn as one card in a padded box.
 */
package com.telmedor.baozang.app.feature.huoban.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkUiState
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.model.entity.SupplyTenure
import com.telmedor.baozang.app.core.ui.component.huoban.SupplyTenureCard
import com.telmedor.baozang.app.core.ui.component.network.BaseNetworkView
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanSupplyTenureViewModel
import androidx.compose.runtime.collectAsState

/**
 * TitleBar + [BaseNetworkView]：[com.telmedor.baozang.app.core.ui.component.network]。
 * @param model 伙伴供应商权限 vm。
 * */
@Composable
internal fun HuobanSupplyTenureRoute(model: HuobanSupplyTenureViewModel = hiltViewModel()) {
    // collectAsState makes each new uiState value recompose the screen; the back callback is a
    // reference to the view model's navigateBack.
    HuobanSupplyTenureScreen(
        uiState = model.uiState.collectAsState().value, onBackClick = model::navigateBack
    )
}

/**
 * 供应商权限页。
 * @param uiState 网络态。
 * @param onBackClick 返回回调。
 * */
@Composable
internal fun HuobanSupplyTenureScreen(
    uiState: BaseNetworkUiState<SupplyTenure> = BaseNetworkUiState.Loading,
    onBackClick: () -> Unit = {}
) {
    // Defaults of Loading and a no-op back let the screen be called with no arguments.
    AppScaffold(
        titleText = "供应商权限", onBackClick = onBackClick
    ) {
        // emptyContent is an empty lambda, so an empty state shows nothing below the title bar.
        BaseNetworkView(uiState = uiState, emptyContent = {}) { tenure ->
            HuobanSupplyTenureContentView(tenure = tenure)
        }
    }
}

/**
 * 供应商权限内容。
 * @param tenure 供应商权限模型。
 * */
@Composable
internal fun HuobanSupplyTenureContentView(tenure: SupplyTenure) {
    // Padding comes before fillMaxSize, so the box fills only the area inside the medium padding.
    Box(
        modifier = Modifier.padding(spacePaddingMedium).fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        SupplyTenureCard(supplyTenure = tenure)
    }
}
