/*
 * Builds the account center screen for a Huoban profile. The route composable collects the view
 * model's profile and avatar-loading flows and passes them, with view model methods as click
 * callbacks, to a public screen. That screen adds the titled scaffold and delegates to a private
 * overload that lays out the rows in cards. State flows down from the view model and user actions
 * flow back up as lambdas. A new avatar is chosen through the system photo picker, and its Uri
 * goes to the view model, which drives a spinner beside the avatar while showLoadingInAvatar is
 * true.
 */
package com.telmedor.baozang.app.feature.huoban.view

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.telmedor.baozang.app.core.designsystem.component.VerticalList
import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalSmall
import com.telmedor.baozang.app.core.designsystem.theme.spaceHorizontalLarge
import com.telmedor.baozang.app.core.designsystem.theme.spaceVerticalLarge
import com.telmedor.baozang.app.core.designsystem.theme.spaceVerticalSmall
import com.telmedor.baozang.app.core.model.entity.Huoban
import com.telmedor.baozang.app.core.ui.component.image.SmallAvatar
import com.telmedor.baozang.app.core.ui.component.list.AppListItem
import com.telmedor.baozang.app.core.ui.component.loading.WeLoading
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextType
import com.telmedor.baozang.app.core.ui.component.title.TitleWithLine
import com.telmedor.baozang.app.feature.huoban.R
import com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanAccountCenterViewModel

@Composable
fun HuobanAccountCenterRoute(
    viewModel: HuobanAccountCenterViewModel = hiltViewModel(),
    navController: NavController
) {
    // A null profile makes every row show its placeholder text and gives the avatar a null url.
    val huoban: Huoban? by viewModel.huoban.collectAsStateWithLifecycle()
    // This is read as a plain property on each recomposition of the route. It only serves as the
    // key of the effect below.
    val currentBackStackEntry = navController.currentBackStackEntry
    // True while the view model wants the spinner shown next to the avatar thumbnail.
    val showLoadingInAvatar by viewModel.showLoadingInAvatar.collectAsStateWithLifecycle()
    // onAddressListClick is not passed, so the screen's empty default lambda is used for it.
    HuobanAccountCenterScreen(
        onBackClick = viewModel::navigateBack,
        onLogoutClick = viewModel::logout,
        onShortNameChangeClick = viewModel::toShortNameChangePage,
        onNameChangeClick = viewModel::toNameChangePage,
        onEmailChangeClick = viewModel::toEmailChangePage,
        onPasswordChangeClick = viewModel::toPasswordChangePage,
        onBankCardClick = viewModel::toBankCardPage,
        onAvatarClick = viewModel::onAvatarImageChange,
        huobanInfo = huoban,
        showLoadingInAvatar = showLoadingInAvatar
    )
    // The effect is keyed on the back stack entry. If a later recomposition reads a different
    // entry, the running observeRefreshState coroutine is cancelled and a new one starts. It is
    // also cancelled when the route leaves composition.
    LaunchedEffect(currentBackStackEntry) {
        viewModel.observeRefreshState(currentBackStackEntry)
    }
}

/**
 * Every parameter has a no-op or null default, so this overload can be called with no arguments.
 * It wraps the content in AppScaffold, which shows the account center title and routes the back
 * button to onBackClick.
 */
@Composable
fun HuobanAccountCenterScreen(
    onBackClick: () -> Unit = {},
    onLogoutClick: () -> Unit = {},
    onShortNameChangeClick: () -> Unit = {},
    onNameChangeClick: () -> Unit = {},
    onEmailChangeClick: () -> Unit = {},
    onAddressListClick: () -> Unit = {},
    onPasswordChangeClick: () -> Unit = {},
    onBankCardClick: () -> Unit = {},
    onAvatarClick: (Uri) -> Unit = {},
    huobanInfo: Huoban? = null,
    showLoadingInAvatar: Boolean = false
) =
    AppScaffold(titleRes = R.string.account_center, onBackClick = onBackClick, autoPadding = true) {
        // This call resolves to the private overload, not back to this function. The private one
        // is matched by the given arguments alone, while this one would need its onBackClick
        // default, and Kotlin prefers the candidate that uses no defaults.
        HuobanAccountCenterScreen(
            onLogoutClick = onLogoutClick,
            onShortNameChangeClick = onShortNameChangeClick,
            onNameChangeClick = onNameChangeClick,
            onEmailChangeClick = onEmailChangeClick,
            onAddressListClick = onAddressListClick,
            onPasswordChangeClick = onPasswordChangeClick,
            onBankCardClick = onBankCardClick,
            onAvatarClick = onAvatarClick,
            huobanInfo = huobanInfo,
            showLoadingInAvatar = showLoadingInAvatar
        )
    }

/**
 * Lays out the profile card, account info, bank card, security and logout sections. Click lambdas
 * are forwarded unchanged to the rows that accept them.
 */
@Composable
private fun HuobanAccountCenterScreen(
    onLogoutClick: () -> Unit,
    onAvatarClick: (Uri) -> Unit = {},
    onShortNameChangeClick: () -> Unit,
    onNameChangeClick: () -> Unit,
    onEmailChangeClick: () -> Unit,
    onAddressListClick: () -> Unit,
    onPasswordChangeClick: () -> Unit,
    onBankCardClick: () -> Unit,
    huobanInfo: Huoban? = null,
    showLoadingInAvatar: Boolean = false
) {
    // A cancelled pick delivers null and is ignored
    val avatarImageCallback = remember(onAvatarClick) {
        { uri: Uri? -> if (uri != null) onAvatarClick(uri) }
    }
    // The launcher is registered during composition and must exist before launch is called from
    // the avatar row. Because the callback is remembered on onAvatarClick, a new lambda is built
    // only when that callback changes.
    val avatarImagePicker = rememberLauncherForActivityResult(
        ActivityResultContracts.PickVisualMedia(),
        avatarImageCallback
    )
    // The remembered scroll state keeps the scroll position across recompositions when the cards
    // are taller than the screen.
    VerticalList(modifier = Modifier.verticalScroll(
        rememberScrollState()
    )) {
        Card {
            AppListItem(
                title = stringResource(R.string.avatar),
                trailingContent = {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The spinner and its spacer are added before the avatar only while
                        // loading. The avatar therefore stays the last item in the trailing row
                        // either way.
                        if (showLoadingInAvatar) {
                            WeLoading()
                            SpaceHorizontalSmall()
                        }
                        // huobanInfo?.avatar passes null to SmallAvatar when the profile or its
                        // avatar is absent.
                        SmallAvatar(url = huobanInfo?.avatar)
                    }
                },
                showArrow = false,
                verticalPadding = spaceVerticalSmall,
                horizontalPadding = spaceHorizontalLarge,
                onClick = remember(avatarImagePicker) {
                    {
                        // ImageOnly limits the picker to images. The picked Uri, or null on
                        // cancel, reaches avatarImageCallback. This click lambda is remembered
                        // against the launcher instance.
                        avatarImagePicker.launch(
                            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                        )
                    }
                }
            )

            // When shortName is null, the not_set string is shown instead.
            AppListItem(
                title = stringResource(R.string.shortname),
                trailingContent = {
                    AppText(
                        huobanInfo?.shortName ?: stringResource(R.string.not_set),
                        type = TextType.TERTIARY
                    )
                },
                showArrow = false,
                horizontalPadding = spaceHorizontalLarge,
                verticalPadding = spaceVerticalLarge,
                onClick = onShortNameChangeClick
            )

            // showDivider is false because this is the last row in its card.
            AppListItem(
                title = stringResource(R.string.name),
                trailingContent = {
                    AppText(huobanInfo?.name ?: stringResource(R.string.not_set), type = TextType.TERTIARY)
                },
                showArrow = false,
                showDivider = false,
                horizontalPadding = spaceHorizontalLarge,
                verticalPadding = spaceVerticalLarge,
                onClick = onNameChangeClick
            )

        }
        TitleWithLine(
            stringResource(R.string.account_info),
            modifier = Modifier.padding(top = spaceVerticalSmall)
        )

        Card {

            // Phone has no onClick, so this row only displays a value. A missing phone shows
            // not_bound rather than not_set.
            AppListItem(
                title = stringResource(R.string.phone),
                trailingContent = {
                    AppText(
                        huobanInfo?.phone ?: stringResource(R.string.not_bound),
                        type = TextType.TERTIARY
                    )
                },
                showArrow = false,
                horizontalPadding = spaceHorizontalLarge,
                verticalPadding = spaceVerticalLarge
            )

            // Email is editable: tapping it calls onEmailChangeClick, and a null email shows
            // not_set.
            AppListItem(
                title = stringResource(R.string.email),
                trailingContent = {
                    AppText(
                        huobanInfo?.email ?: stringResource(R.string.not_set),
                        type = TextType.TERTIARY
                    )
                },
                showArrow = false,
                horizontalPadding = spaceHorizontalLarge,
                verticalPadding = spaceVerticalLarge, onClick = onEmailChangeClick
            )
        }

        TitleWithLine(
            stringResource(R.string.bank_card),
            modifier = Modifier.padding(top = spaceVerticalSmall)
        )

        // This row has no trailing content, only a title, and a tap calls onBankCardClick.
        Card {
            AppListItem(
                title = stringResource(R.string.bank_card),
                horizontalPadding = spaceHorizontalLarge,
                verticalPadding = spaceVerticalLarge,
                onClick = onBankCardClick
            )
        }

        TitleWithLine(
            stringResource(R.string.security),
            modifier = Modifier.padding(top = spaceVerticalSmall)
        )

        Card {
            // Tapping this row calls onPasswordChangeClick.
            AppListItem(
                title = stringResource(R.string.change_password),
                horizontalPadding = spaceHorizontalLarge,
                verticalPadding = spaceVerticalLarge,
                onClick = onPasswordChangeClick
            )
        }

        // Logout is handled by the Card's clickable modifier, and the AppListItem inside gets no
        // onClick. Its title is centered with TextAlign.Center.
        Card(modifier = Modifier.clickable { onLogoutClick() }) {
            AppListItem(
                title = stringResource(R.string.logout),
                textAlign = TextAlign.Center,
                verticalPadding = spaceVerticalLarge,
                horizontalPadding = spaceHorizontalLarge
            )
        }
    }
}
