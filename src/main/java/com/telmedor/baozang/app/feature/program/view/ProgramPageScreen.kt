/*
 * Shows a list of mini programs loaded over the network inside a scaffold with a back action. The
 * route collects the view model's state and hands it, with the view model's back and item-click
 * handlers, to a stateless screen. The screen passes the state to BaseNetworkView, which draws the
 * content view with the list on success. Its defaults let it be called with no arguments, starting
 * in Loading.
 */
package com.telmedor.baozang.app.feature.program.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkUiState
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.model.entity.MiniProgram
import com.telmedor.baozang.app.core.ui.component.miniprogram.MiniProgramCard
import com.telmedor.baozang.app.core.ui.component.network.BaseNetworkView
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.feature.program.viewmodel.ProgramPageViewModel

@Composable
fun MiniProgramPageRoute(viewModel: ProgramPageViewModel = hiltViewModel()) {
    // Collecting as Compose state recomposes the screen on each new emission of uiState.
    val miniUiState by viewModel.uiState.collectAsState()
    MiniProgramScreen(
        miniUiState,
        onBackClick = viewModel::navigateBack,
        onMiniProgramClick = viewModel::toMiniProgram
    )
}


@Composable
fun MiniProgramScreen(
    uiState: BaseNetworkUiState<List<MiniProgram>> = BaseNetworkUiState.Loading,
    onBackClick: () -> Unit = {},
    onMiniProgramClick: (miniProgram: MiniProgram) -> Unit = {}
) {
    AppScaffold(onBackClick = onBackClick) {
        // Only the success content is supplied here, so other states fall to BaseNetworkView's own
        // handling.
        BaseNetworkView(
            state = uiState,
            onSuccess = { list ->
                MiniProgramContentView(list, onMiniProgramClick)
            }
        )
    }
}

@Composable
private fun MiniProgramContentView(
    list: List<MiniProgram> = emptyList(),
    onMiniProgramClick: (miniProgram: MiniProgram) -> Unit = {}
) {
    Box(modifier = Modifier
        .fillMaxSize()
        .padding(spacePaddingMedium)
    ) {
        // Lays the list out in four columns with no title and a 55 dp minHeight, forwarding the
        // tapped MiniProgram unchanged.
        MiniProgramCard(
            showTitle = false,
            columnCount = 4,
            minHeight = 55.dp,
            list = list,
            onItemClick = onMiniProgramClick
        )
    }
}
