/*
 * Shows the about page. AboutRoute collects the view model's network state and update flag and
 * passes them, with the navigation, retry and download callbacks, to the stateless AboutScreen.
 * AboutScreen wraps the content in a scaffold and BaseNetworkView, but its success block ignores
 * the loaded Config and reads only enableUpdate. AboutContentView reads the installed version name
 * and code on each composition and ends with links to the user agreement and privacy policy.
 */
package com.telmedor.baozang.app.feature.common.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkUiState
import com.telmedor.baozang.app.core.designsystem.component.VerticalList
import com.telmedor.baozang.app.core.designsystem.theme.shapeMedium
import com.telmedor.baozang.app.core.designsystem.theme.spaceVerticalSmall
import com.telmedor.baozang.app.core.model.entity.Config
import com.telmedor.baozang.app.core.ui.component.button.AppButton
import com.telmedor.baozang.app.core.ui.component.list.AppListItem
import com.telmedor.baozang.app.core.ui.component.network.BaseNetworkView
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextType
import com.telmedor.baozang.app.core.util.package_.PackageUtils
import com.telmedor.baozang.app.feature.common.R
import com.telmedor.baozang.app.feature.common.viewmodel.AboutViewModel
import com.telmedor.baozang.app.navigation.routes.CommonRoutes
import com.telmedor.baozang.app.core.designsystem.R as DesignR

/**
 * 关于页入口
 */
@Composable
fun AboutRoute(
    viewModel: AboutViewModel = hiltViewModel()
) {
    // Both flows are collected independently, so a change to enableUpdate alone still recomposes
    // the screen.
    val uiState by viewModel.uiState.collectAsState()
    val enableUpdate by viewModel.enableUpdate.collectAsState()
    AboutScreen(
        uiState = uiState,
        enableUpdate = enableUpdate,
        onBackClick = viewModel::navigateBack,
        onRetry = viewModel::retryRequest,
        onDownloadClick = viewModel::onDownload,
        onUserAgreementClick = { viewModel.navigate(CommonRoutes.UserAgreement) },
        onPrivacyPolicyClick = { viewModel.navigate(CommonRoutes.PrivacyPolicy) },
    )
}

/**
 * 关于页：应用图标、名称与当前版本；服务端版本配置加载后，有新版本时显示下载按钮
 */
@Composable
fun AboutScreen(
    uiState: BaseNetworkUiState<Config> = BaseNetworkUiState.Loading,
    enableUpdate: Boolean = false,
    onBackClick: () -> Unit = {},
    onRetry: () -> Unit = {},
    onDownloadClick: () -> Unit = {},
    onUserAgreementClick: () -> Unit = {},
    onPrivacyPolicyClick: () -> Unit = {},
) {
    // The parameter defaults let AboutScreen be composed with no arguments, starting in Loading
    // with the download button hidden.
    AppScaffold(
        titleRes = R.string.about_title,
        onBackClick = onBackClick,
        applyContentPadding = true,
    ) {
        // The Config passed to the success block is discarded; the content appears only when
        // BaseNetworkView invokes this block, and onRetry goes to BaseNetworkView for reloading.
        BaseNetworkView(
            state = uiState,
            onRetry = onRetry,
        ) { _ ->
            AboutContentView(enableUpdate, onDownloadClick, onUserAgreementClick, onPrivacyPolicyClick)
        }
    }
}

/**
 * Lays out a scrolling list: a centred header column with the logo, app name, version lines and
 * the optional download button, followed by a card with two link rows.
 */
@Composable
private fun AboutContentView(
    enableUpdate: Boolean,
    onDownloadClick: () -> Unit,
    onUserAgreementClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
) {
    val context = LocalContext.current
    // PackageInfo.versionName is nullable, so a missing name becomes an empty string in the
    // version line instead of a crash.
    val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    // The version code comes from PackageUtils, not from the PackageInfo above, and is turned into
    // text before it is placed into about_version_code.
    val versionCode = PackageUtils.getCurrentVersionCode(context)
    VerticalList(
        modifier = Modifier.verticalScroll(rememberScrollState()),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(spaceVerticalSmall),
        ) {
            Image(
                painter = painterResource(DesignR.drawable.ic_logo),
                contentDescription = null,
                modifier = Modifier.size(72.dp).clip(shapeMedium),
            )
            AppText(text = stringResource(R.string.about_app_name))
            AppText(text = stringResource(R.string.about_version, versionName), textType = TextType.SECONDARY)
            AppText(text = stringResource(R.string.about_version_code, versionCode.toString()), textType = TextType.SECONDARY)
            // The download button is rendered only while enableUpdate is true; AboutRoute wires it
            // to viewModel.onDownload.
            if (enableUpdate) {
                AppButton(text = "下载新版本", onClick = onDownloadClick)
            }
        }
        // Both rows call back into AboutRoute, which navigates to CommonRoutes.UserAgreement or
        // CommonRoutes.PrivacyPolicy.
        Card {
            AppListItem(
                headline = stringResource(R.string.about_user_agreement),
                onClick = onUserAgreementClick,
            )
            AppListItem(
                headline = stringResource(R.string.about_privacy_policy),
                onClick = onPrivacyPolicyClick,
            )
        }
    }
}
