/*
 * Renders the user profile page. A route composable reads the user and two avatar-loading flags
 * from a Hilt-provided view model, then hands them, with the view model's navigation and update
 * methods, to a stateless screen. The screen wraps a scrollable stack of cards in AppScaffold.
 * Most rows forward a tap to a callback; the two avatar rows instead open the system photo picker
 * and pass the chosen image Uri back up. ProfileScreen gives every parameter a default, so it can
 * be composed with no view model, while ProfileContentView requires every parameter except
 * userInfo.
 */
package com.telmedor.baozang.app.feature.user.view

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.telmedor.baozang.app.core.designsystem.component.VerticalList
import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalSmall
import com.telmedor.baozang.app.core.designsystem.theme.spaceHorizontalLarge
import com.telmedor.baozang.app.core.designsystem.theme.spaceVerticalLarge
import com.telmedor.baozang.app.core.designsystem.theme.spaceVerticalSmall
import com.telmedor.baozang.app.core.model.entity.User
import com.telmedor.baozang.app.core.ui.component.image.SmallAvatar
import com.telmedor.baozang.app.core.ui.component.list.AppListItem
import com.telmedor.baozang.app.core.ui.component.loading.WeLoading
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextType
import com.telmedor.baozang.app.core.ui.component.title.TitleWithLine
import com.telmedor.baozang.app.feature.user.R
import com.telmedor.baozang.app.feature.user.viewmodel.ProfileViewModel

/**
 * Binds the view model to the screen by passing method references, so the screen never holds the
 * view model itself. hiltViewModel() returns the instance from the nearest ViewModelStoreOwner, so
 * the same object survives recomposition and configuration changes.
 */
@Composable
fun ProfileRoute(viewModel: ProfileViewModel = hiltViewModel()) {
    // Each flow is collected only while the lifecycle is at least STARTED. A new emission
    // recomposes this route and rebuilds the screen with the fresh value.
    val userInfo by viewModel.userInfo.collectAsStateWithLifecycle()
    val showLoadingInAvatar by viewModel.showLoadingInAvatar.collectAsStateWithLifecycle()
    val showLoadingInOpenAvatar by viewModel.showLoadingInOpenAvatar.collectAsStateWithLifecycle()
    // onAvatarClick and onOpenAvatarClick take a Uri because they are fed by photo-picker results
    // in ProfileContentView, not called directly by a tap.
    ProfileScreen(
        onBackClick = viewModel::navigateBack,
        onLogoutClick = viewModel::logout,
        onNameChangeClick = viewModel::toNameChangePage,
        onOpenNameChangeClick = viewModel::toOpenNameChangePage,
        onEmailChangeClick = viewModel::toEmailChangePage,
        onAddressListClick = viewModel::toAddressListPage,
        onPasswordChangeClick = viewModel::toPasswordChangePage,
        onAboutClick = viewModel::toAboutPage,
        onHelperClick = viewModel::toHelperPage,
        onAvatarClick = viewModel::onAvatarImageChange,
        onOpenAvatarClick = viewModel::onOpenAvatarImageChange,
        userInfo = userInfo,
        showLoadingInAvatar = showLoadingInAvatar,
        showLoadingInOpenAvatar = showLoadingInOpenAvatar
    )
}

/**
 * Holds no state of its own and only relays its parameters. Its defaults (empty lambdas, null
 * user, no loading) let it render standalone; with a null userInfo every text row falls back to
 * its placeholder string.
 */
@Composable
fun ProfileScreen(
    onBackClick: () -> Unit = {},
    onLogoutClick: () -> Unit = {},
    onNameChangeClick: () -> Unit = {},
    onOpenNameChangeClick: () -> Unit = {},
    onEmailChangeClick: () -> Unit = {},
    onAddressListClick: () -> Unit = {},
    onPasswordChangeClick: () -> Unit = {},
    onAboutClick: () -> Unit = {},
    onHelperClick: () -> Unit = {},
    onAvatarClick: (Uri) -> Unit = {},
    onOpenAvatarClick: (Uri) -> Unit = {},
    userInfo: User? = null,
    showLoadingInAvatar: Boolean = false,
    showLoadingInOpenAvatar: Boolean = false
) {
    // The title comes from R.string.profile_title, and the back action is routed to onBackClick.
    AppScaffold(
        titleRes = R.string.profile_title,
        onBackClick = onBackClick,
        applyContentPadding = true,
    ) {
        ProfileContentView(
            onLogoutClick = onLogoutClick,
            onNameChangeClick = onNameChangeClick,
            onOpenNameChangeClick = onOpenNameChangeClick,
            onEmailChangeClick = onEmailChangeClick,
            onAddressListClick = onAddressListClick,
            onPasswordChangeClick = onPasswordChangeClick,
            onAboutClick = onAboutClick,
            onHelperClick = onHelperClick,
            onAvatarClick = onAvatarClick,
            onOpenAvatarClick = onOpenAvatarClick,
            userInfo = userInfo,
            showLoadingInAvatar = showLoadingInAvatar,
            showLoadingInOpenAvatar = showLoadingInOpenAvatar
        )
    }
}

/**
 * Builds the list body and owns the two photo-picker launchers, which are the only remembered
 * state here apart from the scroll state.
 */
@Composable
private fun ProfileContentView(
    onLogoutClick: () -> Unit,
    onNameChangeClick: () -> Unit,
    onOpenNameChangeClick: () -> Unit,
    onEmailChangeClick: () -> Unit,
    onAddressListClick: () -> Unit,
    onPasswordChangeClick: () -> Unit,
    onAboutClick: () -> Unit,
    onHelperClick: () -> Unit,
    onAvatarClick: (Uri) -> Unit,
    onOpenAvatarClick: (Uri) -> Unit,
    userInfo: User? = null,
    showLoadingInAvatar: Boolean,
    showLoadingInOpenAvatar: Boolean,
) {
    // The launcher is registered during composition, before any tap can call launch, and
    // remembering it keeps the same registration across recompositions. If the user backs out of
    // the picker, the result is null and the callback is skipped, so onAvatarClick only runs for a
    // real selection.
    val avatarImageLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        if (uri != null) {
            onAvatarClick(uri)
        }
    }

    // A second, separate launcher routes its result to onOpenAvatarClick. With one shared
    // launcher, the result callback could not tell which row started the pick.
    val openAvatarImageLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        if (uri != null) {
            onOpenAvatarClick(uri)
        }
    }

    // verticalScroll with a remembered ScrollState lets the whole stack scroll when it is taller
    // than the screen and keeps the offset across recompositions.
    VerticalList(
        Modifier.verticalScroll(
            rememberScrollState()
        )
    ) {
        // 个人信息
        Card {
            // A tap requests ImageOnly, so the picker offers images only; the picked Uri arrives
            // through avatarImageLauncher above.
            AppListItem(
                title = stringResource(R.string.avatar),
                verticalPadding = spaceVerticalSmall,
                horizontalPadding = spaceHorizontalLarge,
                trailing = {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // When the flag is true, WeLoading and a small horizontal spacer sit to
                        // the left of the avatar inside the vertically centred Row. When it is
                        // false, only the avatar shows.
                        if (showLoadingInAvatar) {
                            WeLoading()
                            SpaceHorizontalSmall()
                        }
                        // userInfo?.avatar is null both when no user is loaded and when the user
                        // has no avatar, and SmallAvatar receives it either way.
                        SmallAvatar(userInfo?.avatar)
                    }
                },
                showRightIcon = false,
                onClick = {
                    avatarImageLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                }
            )
            // Shows the stored name, or the not_set string when userInfo or its name is null. For
            // example, a null userInfo yields the placeholder rather than an empty label.
            AppListItem(
                title = stringResource(R.string.nickname),
                horizontalPadding = spaceHorizontalLarge,
                verticalPadding = spaceVerticalLarge,
                trailing = {
                    AppText(
                        text = userInfo?.name ?: stringResource(R.string.not_set),
                        textType = TextType.TERTIARY,
                    )
                },
                showRightIcon = false,
                onClick = onNameChangeClick
            )
            // Unlike the neighbouring rows, this one passes no onClick, and a missing phone shows
            // not_bound rather than not_set.
            AppListItem(
                title = stringResource(R.string.phone),
                horizontalPadding = spaceHorizontalLarge,
                verticalPadding = spaceVerticalLarge,
                trailing = {
                    AppText(
                        text = userInfo?.phone ?: stringResource(R.string.not_bound),
                        textType = TextType.TERTIARY,
                    )
                },
                showRightIcon = false,
            )
            // Uses the same null fallback as the nickname row, and a tap goes to
            // onEmailChangeClick.
            AppListItem(
                title = stringResource(R.string.email),
                horizontalPadding = spaceHorizontalLarge,
                verticalPadding = spaceVerticalLarge,
                trailing = {
                    AppText(
                        text = userInfo?.email ?: stringResource(R.string.not_set),
                        textType = TextType.TERTIARY,
                    )
                },
                showRightIcon = false,
                onClick = onEmailChangeClick,
            )
            // Sets neither trailing content nor showRightIcon, so this row keeps AppListItem's
            // defaults for both.
            AppListItem(
                title = stringResource(R.string.address_list_title),
                horizontalPadding = spaceHorizontalLarge,
                verticalPadding = spaceVerticalLarge,
                onClick = onAddressListClick,
            )
        }

        // 开放平台信息
        TitleWithLine(stringResource(R.string.open_info), modifier = Modifier.padding(top = spaceVerticalSmall))
        // The second card holds the open-platform fields, read from openAvatar and openName
        // instead of avatar and name.
        Card {
            // Mirrors the avatar row above but reads openAvatar, checks showLoadingInOpenAvatar
            // and launches openAvatarImageLauncher. The two loading indicators therefore show
            // independently; for example, the open avatar can spin while the main avatar does not.
            AppListItem(
                title = stringResource(R.string.open_avatar),
                verticalPadding = spaceVerticalSmall,
                horizontalPadding = spaceHorizontalLarge,
                trailing = {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        if (showLoadingInOpenAvatar) {
                            WeLoading()
                            SpaceHorizontalSmall()
                        }
                        SmallAvatar(userInfo?.openAvatar)
                    }
                },
                showRightIcon = false,
                onClick = {
                    openAvatarImageLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                }
            )
            // This row is the only one in the file that sets showDivider to false. Its placeholder
            // is not_set, as with the main nickname.
            AppListItem(
                title = stringResource(R.string.open_nickname),
                horizontalPadding = spaceHorizontalLarge,
                verticalPadding = spaceVerticalLarge,
                trailing = {
                    AppText(
                        text = userInfo?.openName ?: stringResource(R.string.not_set),
                        textType = TextType.TERTIARY,
                    )
                },
                showRightIcon = false,
                showDivider = false,
                onClick = onOpenNameChangeClick
            )
        }

        // 安全相关
        TitleWithLine(stringResource(R.string.security), modifier = Modifier.padding(top = spaceVerticalSmall))
        Card {
            // Only forwards the tap to onPasswordChangeClick, with no trailing content.
            AppListItem(
                title = stringResource(R.string.change_password),
                horizontalPadding = spaceHorizontalLarge,
                verticalPadding = spaceVerticalLarge,
                onClick = onPasswordChangeClick
            )
        }

        // 关于
        TitleWithLine(stringResource(R.string.about), modifier = Modifier.padding(top = spaceVerticalSmall))
        Card {
            // Only forwards the tap to onAboutClick, with no trailing content.
            AppListItem(
                title = stringResource(R.string.about_fuxibaozang),
                horizontalPadding = spaceHorizontalLarge,
                verticalPadding = spaceVerticalLarge,
                onClick = onAboutClick
            )
        }

        // 其他
        TitleWithLine(stringResource(R.string.other), modifier = Modifier.padding(top = spaceVerticalSmall))
        Card {
            // Only forwards the tap to onHelperClick, with no trailing content.
            AppListItem(
                title = stringResource(R.string.i_am_helper),
                horizontalPadding = spaceHorizontalLarge,
                verticalPadding = spaceVerticalLarge,
                onClick = onHelperClick
            )
        }

        // 退出登录
        Card(
            modifier = Modifier.clickable { onLogoutClick() }
        ) {
            // The clickable modifier sits on the Card rather than on this text, so a tap anywhere
            // on the card calls onLogoutClick. The text fills the width and is centred, so the
            // label sits in the middle of that tappable area.
            AppText(
                text = stringResource(R.string.logout),
                textType = TextType.ERROR,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        vertical = spaceVerticalLarge
                    )
            )
        }
    }
}
