/*
 * Builds the settings page. SettingsRoute reads theme mode and theme color from SettingsViewModel
 * as Compose state, measures the app cache directory itself, and passes plain values and callbacks
 * to the stateless SettingsScreen. Each row either opens the local theme-mode dialog, forwards a
 * click to the route, or only displays a value. Clearing the cache runs in the route: it deletes
 * the contents of the cache directory and recomputes the size string, and that new string
 * recomposes the row. The selected mode and color come only from the view model's flows, so a new
 * choice appears once the flow emits it.
 */
package com.telmedor.baozang.app.feature.common.view

import android.content.Context
import android.text.format.Formatter
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.core.common.config.ThemeColor
import com.telmedor.baozang.app.core.common.config.ThemePreference
import com.telmedor.baozang.app.core.designsystem.component.VerticalList
import com.telmedor.baozang.app.core.designsystem.theme.spaceHorizontalSmall
import com.telmedor.baozang.app.core.ui.component.list.AppListItem
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextType
import com.telmedor.baozang.app.feature.common.R
import com.telmedor.baozang.app.feature.common.component.ThemeModeModal
import com.telmedor.baozang.app.feature.common.viewmodel.SettingsViewModel
import java.io.File

/**
 * 设置页入口
 */
@Composable
fun SettingsRoute(
    viewModel: SettingsViewModel = hiltViewModel()
) {
    // The same context serves the first measurement and the clear-cache callback, so both read the
    // same cache directory.
    val context = LocalContext.current
    // collectAsState turns the view model's StateFlows into Compose state, so each new value from
    // ThemePreferenceManager recomposes the page.
    val themeMode by viewModel.themeMode.collectAsState()
    val themeColor by viewModel.themeColor.collectAsState()
    // 缓存大小在进入页面和清除后重新计算
    var cacheSize by remember { mutableStateOf(cacheSize(context)) }
    // The clear-cache lambda deletes each top-level entry of cacheDir recursively but keeps the
    // directory itself, then assigns the new size so the row recomposes; if listFiles returns
    // null, nothing is deleted and the directory is only measured again.
    SettingsScreen(
        themeMode = themeMode,
        themeColor = themeColor,
        cacheSize = cacheSize,
        onBackClick = viewModel::navigateBack,
        onThemeModeSelect = viewModel::setThemeMode,
        onThemeColorSelect = viewModel::setThemeColor,
        onClearCacheClick = {
            context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
            cacheSize = cacheSize(context)
        },
        onAccountSecurityClick = viewModel::toAccountSecurityPage,
        onFeedbackClick = viewModel::toFeedbackPage,
        onAppGuideClick = viewModel::toGuidePage,
        onAboutClick = viewModel::toAboutPage,
    )
}

/** 应用缓存目录的大小，如 "1.2 MB" */
private fun cacheSize(context: Context): String {
    // walkBottomUp visits the directory and all its descendants, and only regular files add to the
    // sum, so an empty or missing directory gives 0 bytes. Example: files of 1,000,000 and 200,000
    // bytes total 1,200,000, and formatFileSize renders that in the device's locale and unit
    // style.
    val bytes = context.cacheDir.walkBottomUp().filter(File::isFile).sumOf(File::length)
    return Formatter.formatFileSize(context, bytes)
}

/**
 * 设置页：外观（深色模式、主题色、隐藏开屏页）、通用（语言、清除缓存）、隐私（账号与安全）、其他（意见反馈、应用引导、关于）
 */
@Composable
fun SettingsScreen(
    themeMode: ThemePreference = ThemePreference.FOLLOW_SYSTEM,
    themeColor: ThemeColor = ThemeColor.DEFAULT,
    cacheSize: String = "",
    onBackClick: () -> Unit = {},
    onThemeModeSelect: (ThemePreference) -> Unit = {},
    onThemeColorSelect: (ThemeColor) -> Unit = {},
    onClearCacheClick: () -> Unit = {},
    onAccountSecurityClick: () -> Unit = {},
    onFeedbackClick: () -> Unit = {},
    onAppGuideClick: () -> Unit = {},
    onAboutClick: () -> Unit = {},
) {
    // This flag lives in remember, so it survives recomposition. It is the only switch for the
    // theme-mode dialog: the dark-mode row sets it, and both dialog callbacks below clear it.
    var showThemeModeModal by remember { mutableStateOf(false) }
    AppScaffold(
        titleRes = R.string.settings_title,
        onBackClick = onBackClick,
        applyContentPadding = true,
    ) {
        // verticalScroll lets the four sections scroll when they are taller than the screen.
        VerticalList(
            modifier = Modifier.verticalScroll(rememberScrollState()),
        ) {
            SettingsSectionTitle(stringResource(R.string.settings_section_appearance))
            Card {
                // This row shows the current mode's label as trailing text. Tapping it only opens
                // the dialog; the mode itself changes in the dialog's onSelect.
                AppListItem(
                    headline = stringResource(R.string.settings_dark_mode),
                    trailingText = stringResource(themeModeLabel(themeMode)),
                    onClick = { showThemeModeModal = true },
                )
                // The color is chosen inline through the swatches, so this row has no click
                // handler and no arrow.
                AppListItem(
                    headline = stringResource(R.string.settings_theme_color),
                    trailingContent = {
                        ThemeColorPicker(selected = themeColor, onSelect = onThemeColorSelect)
                    },
                    showArrow = false,
                )
            }
            Card(content = hideSplashCardContent)

            SettingsSectionTitle(stringResource(R.string.settings_section_general))
            Card {
                // This row shows a fixed language label and has no click handler, so it is display
                // only.
                AppListItem(
                    headline = stringResource(R.string.settings_language),
                    trailingText = stringResource(R.string.settings_language_chinese),
                    showArrow = false,
                )
                // settings_cache_size is formatted with the size string from the route; with the
                // default empty cacheSize, the placeholder receives an empty string.
                AppListItem(
                    headline = stringResource(R.string.settings_clear_cache),
                    trailingText = stringResource(R.string.settings_cache_size, cacheSize),
                    onClick = onClearCacheClick,
                )
            }

            SettingsSectionTitle(stringResource(R.string.settings_section_privacy))
            Card {
                AppListItem(
                    headline = stringResource(R.string.settings_account_security),
                    onClick = onAccountSecurityClick,
                )
            }

            SettingsSectionTitle(stringResource(R.string.settings_section_other))
            Card {
                // Each row in this section only forwards its click to the matching callback from
                // the route.
                AppListItem(
                    headline = stringResource(R.string.settings_feedback),
                    onClick = onFeedbackClick,
                )
                AppListItem(
                    headline = stringResource(R.string.settings_app_guide),
                    onClick = onAppGuideClick,
                )
                AppListItem(
                    headline = stringResource(R.string.settings_about_app),
                    onClick = onAboutClick,
                )
            }
        }
    }
    // 选择后由本页关闭弹窗
    ThemeModeModal(
        visible = showThemeModeModal,
        selectedMode = themeMode,
        onSelect = {
            onThemeModeSelect(it)
            showThemeModeModal = false
        },
        onDismiss = { showThemeModeModal = false },
    )
}

@Composable
private fun SettingsSectionTitle(text: String) {
    // Section headers use the secondary text style, which sets them apart from the cards below
    // them.
    AppText(text = text, textType = TextType.SECONDARY)
}

/**
 * Maps each ThemePreference to the label shown in the dark-mode row. The when has no else branch,
 * so every ThemePreference value needs its own case here.
 */
private fun themeModeLabel(mode: ThemePreference): Int = when (mode) {
    ThemePreference.FOLLOW_SYSTEM -> R.string.settings_dark_mode_follow_system
    ThemePreference.LIGHT -> R.string.settings_dark_mode_light
    ThemePreference.DARK -> R.string.settings_dark_mode_dark
}

/**
 * Maps each ThemeColor to its name. ThemeColorPicker uses these names as content descriptions for
 * the swatches, so every value needs a case.
 */
private fun themeColorLabel(color: ThemeColor): Int = when (color) {
    ThemeColor.DEFAULT -> R.string.settings_theme_color_default
    ThemeColor.GREEN -> R.string.settings_theme_color_green
    ThemeColor.ORANGE -> R.string.settings_theme_color_orange
    ThemeColor.PURPLE -> R.string.settings_theme_color_purple
    ThemeColor.RED -> R.string.settings_theme_color_red
}

/**
 * 主题色色块，选中的色块带描边；色块的名称供读屏使用
 */
@Composable
private fun ThemeColorPicker(selected: ThemeColor, onSelect: (ThemeColor) -> Unit) {
    // The picker draws one 24dp swatch per ThemeColor entry, in declaration order, spaced by
    // spaceHorizontalSmall.
    Row(horizontalArrangement = Arrangement.spacedBy(spaceHorizontalSmall)) {
        ThemeColor.entries.forEach { color ->
            val label = stringResource(themeColorLabel(color))
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .semantics {
                        // The localized color name becomes the swatch's content description, so
                        // screen readers announce it.
                        contentDescription = label
                        // The selected semantics follow the same comparison as the border, so
                        // accessibility reports the same choice that is drawn.
                        this.selected = color == selected
                    }
                    .then(
                        if (color == selected) {
                            // The border is placed before background in the chain, so the 2dp ring
                            // is drawn on top of the edge of the colored circle.
                            Modifier.border(2.dp, MaterialTheme.colorScheme.onSurface, CircleShape)
                        } else {
                            // A bare Modifier adds nothing to then, so unselected swatches get no
                            // border.
                            Modifier
                        }
                    )
                    .background(Color(color.colorHex), CircleShape)
                    .clickable { onSelect(color) }
            )
        }
    }
}
