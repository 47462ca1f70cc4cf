/*
 * Shows the user agreement page. UserAgreementRoute collects the view model's network state and
 * passes it, with back and retry callbacks, to UserAgreementScreen. There, BaseNetworkView chooses
 * between loading, error and success content for a Config result. UserAgreementContentView renders
 * a plain text body inside a scrolling list.
 */
package com.telmedor.baozang.app.feature.common.view

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkUiState
import com.telmedor.baozang.app.core.designsystem.component.VerticalList
import com.telmedor.baozang.app.core.model.entity.Config
import com.telmedor.baozang.app.core.ui.component.network.BaseNetworkView
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.feature.common.R
import com.telmedor.baozang.app.feature.common.viewmodel.UserAgreementViewModel

/**
 * 用户协议页入口
 */
@Composable
fun UserAgreementRoute(
    viewModel: UserAgreementViewModel = hiltViewModel()
) {
    // The screen recomposes whenever the view model's uiState flow emits a new value.
    val uiState by viewModel.uiState.collectAsState()
    UserAgreementScreen(
        uiState = uiState,
        onBackClick = viewModel::navigateBack,
        onRetry = viewModel::retryRequest,
    )
}

/**
 * With its defaults, the screen renders in the Loading state with no-op callbacks.
 */
@Composable
fun UserAgreementScreen(
    uiState: BaseNetworkUiState<Config> = BaseNetworkUiState.Loading,
    onBackClick: () -> Unit = {},
    onRetry: () -> Unit = {},
) {
    AppScaffold(
        titleRes = R.string.user_agreement_title,
        onBackClick = onBackClick,
        applyContentPadding = true,
    ) {
        // onRetry reaches the view model's retryRequest through the route wiring.
        BaseNetworkView(
            state = uiState,
            onRetry = onRetry,
            success = userAgreementContent,
        )
    }
}

/**
 * 用户协议正文（服务端配置的纯文本）
 */
@Composable
fun UserAgreementContentView(content: String) {
    // verticalScroll lets long agreement text scroll inside the list.
    VerticalList(
        modifier = Modifier.verticalScroll(rememberScrollState()),
    ) {
        AppText(text = content)
    }
}
