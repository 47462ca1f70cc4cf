/*
 * Shows a picker for a community (小区) with one button each for province, city and community name,
 * plus a modal that lists the loaded communities. CommunityRoute reads the view model's StateFlows
 * and passes the values and view-model callbacks to the stateless CommunityScreen. That screen
 * wraps everything in AppScaffold and BaseNetworkView, so the buttons and modal get the loaded
 * List<Community> as data. A button tap reports a CommunityPart through onSelectCommunityPart. The
 * modal's visibility and active part come back in from the view model as showCommunityModal and
 * selectedCommunityPart.
 */
package com.telmedor.baozang.app.feature.community.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkUiState
import com.telmedor.baozang.app.core.designsystem.component.AppColumn
import com.telmedor.baozang.app.core.designsystem.theme.spaceHorizontalSmall
import com.telmedor.baozang.app.core.model.entity.Community
import com.telmedor.baozang.app.core.ui.component.modal.CommunityModal
import com.telmedor.baozang.app.core.ui.component.modal.CommunityPart
import com.telmedor.baozang.app.core.ui.component.network.BaseNetworkView
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.feature.community.R
import com.telmedor.baozang.app.feature.community.viewmodel.CommunityViewModel

/**
 * 小区数据列表入口
 */
@Composable
fun CommunityRoute(
    viewModel: CommunityViewModel = hiltViewModel()
) {
    // Each collectAsState subscribes to one view-model flow, so a new emission on any of the six
    // recomposes this route and passes the fresh value down.
    val uiState by viewModel.uiState.collectAsState()
    val selectedProvince by viewModel.selectedProvince.collectAsState()
    val selectedCity by viewModel.selectedCity.collectAsState()
    val selectedCommunity by viewModel.selectedCommunity.collectAsState()
    val selectedCommunityPart by viewModel.selectedCommunityPart.collectAsState()
    val showCommunityModal by viewModel.showCommunityModal.collectAsState()
    // Callbacks are passed as method references, so CommunityScreen holds no state of its own and
    // can be called with plain values.
    CommunityScreen(
        uiState = uiState,
        selectedProvince = selectedProvince,
        selectedCity = selectedCity,
        selectedCommunity = selectedCommunity,
        selectedCommunityPart = selectedCommunityPart,
        showCommunityModal = showCommunityModal,
        onBackClick = viewModel::navigateBack,
        onRetry = viewModel::retryRequest,
        onSelectCommunityPart = viewModel::onSelectCommunityPart,
        onHideCommunityModal = viewModel::hideCommunityModal,
        onPartAction = viewModel::onSelectCommunityPartContent
    )
}

/**
 * 小区数据列表页面
 */
@Composable
fun CommunityScreen(
    uiState: BaseNetworkUiState<List<Community>> = BaseNetworkUiState.Loading,
    selectedProvince: String,
    selectedCity: String,
    selectedCommunity: String,
    selectedCommunityPart: CommunityPart,
    showCommunityModal: Boolean = false,
    onBackClick: () -> Unit = {},
    onRetry: () -> Unit = {},
    onSelectCommunityPart: (CommunityPart) -> Unit = {},
    onPartAction: (CommunityPart, String) -> Unit,
    onHideCommunityModal: () -> Unit = {}
) {
    // The scaffold's navigation icon is wired to onBackClick, which the route binds to the view
    // model's navigateBack.
    AppScaffold(
        titleId = R.string.community_title,
        onNavigationClick = onBackClick
    ) {
        // The content lambda receives the loaded community list as data, and onRetry is handed to
        // BaseNetworkView so it can re-run the request.
        BaseNetworkView(
            state = uiState,
            onRetry = onRetry
        ) { data ->
            CommunityContentView(selectedProvince, selectedCity, selectedCommunity, onSelectCommunityPart)
            // The modal is composed on every pass of this content; whether it shows depends only
            // on isVisible. It is given province, city and part but not selectedCommunity.
            CommunityModal(
                isVisible = showCommunityModal,
                onDismissRequest = onHideCommunityModal,
                communities = data,
                selectedProvince = selectedProvince,
                selectedCity = selectedCity,
                selectedCommunityPart = selectedCommunityPart,
                onPartAction = onPartAction
            )
        }
    }
}

/**
 * 小区选择页
 */
@Composable
private fun CommunityContentView(
    selectedProvince: String,
    selectedCity: String,
    selectedCommunity: String,
    onSelectCommunityPart: (CommunityPart) -> Unit = {}
) {
    AppColumn {
        // Both buttons in this row use weight(1f), so they split the width equally after the
        // spaceHorizontalSmall gap between them.
        Row(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(spaceHorizontalSmall),
            verticalAlignment = Alignment.Top
        ) {
            // The 8dp horizontal padding follows weight, so it insets each button inside its
            // weighted slot rather than changing the split.
            OutlinedButton(
                onClick = {
                    onSelectCommunityPart(CommunityPart.PROVINCE)
                },
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 8.dp),
                border = BorderStroke(width = 0.5.dp, color = MaterialTheme.colorScheme.primary)
            ) {
                // The label is the raw province string from the view model, so whatever text it
                // holds is what the button shows.
                Text(selectedProvince)
            }
            // Same as the province button, but it reports CommunityPart.CITY.
            OutlinedButton(
                onClick = {
                    onSelectCommunityPart(CommunityPart.CITY)
                },
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 8.dp),
                border = BorderStroke(width = 0.5.dp, color = MaterialTheme.colorScheme.primary)
            ) {
                Text(selectedCity)
            }
        }
        // This row holds a single weighted button that fills the whole row, so Arrangement.Start
        // has no visible effect here.
        Row(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Reports CommunityPart.COMMUNITY_NAME. The selection itself flows back only as the
            // selectedCommunity string shown below.
            OutlinedButton(
                onClick = {
                    onSelectCommunityPart(CommunityPart.COMMUNITY_NAME)
                },
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 8.dp),
                border = BorderStroke(width = 0.5.dp, color = MaterialTheme.colorScheme.primary)
            ) {
                Text(selectedCommunity)
            }
        }
    }
}
