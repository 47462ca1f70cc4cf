/*
 * Wraps Material 3 ModalBottomSheet in a composable that stays composed while either the caller's
 * flag or the sheet state reports the sheet as shown, so the hide animation can finish before the
 * sheet is removed. Alias parameters are resolved into the primary ones first. Window insets and
 * the screen height then give a cap on the content height. A LaunchedEffect keyed on the flag
 * hides the sheet when the caller switches it off, while a user dismissal only calls onDismiss.
 * Content sits in a padded, height-capped, animated Column, below an optional centered title and
 * divider.
 */
package com.telmedor.baozang.app.core.ui.component.modal

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalLarge
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalMedium
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingLarge
import com.telmedor.baozang.app.core.designsystem.theme.titleLarge
import com.telmedor.baozang.app.core.ui.component.divider.WeDivider

import kotlin.math.max

import kotlinx.coroutines.launch

/**
 * 自定义底部弹窗组件，封装 Material 3 ModalBottomSheet，支持高度自适应
 * @param visible 控制弹窗可见性，true 显示，false 隐藏
 * @param title 弹窗标题（可选，居中显示）
 * @param onDismiss 关闭弹窗的回调（点击遮罩或外部区域、下滑关闭时触发）
 * @param sheetState 弹窗状态，默认使用 Material 3 标准模态状态（支持拖动关闭、动画）
 * @param showDragIndicator 是否显示拖动指示条（默认 true）
 * @param horizontalPadding 内容水平内边距（默认使用 token spacePaddingLarge）
 * @param containerColor 弹窗容器背景色（默认使用主题 surface 颜色）
 * @param shape 弹窗形状（默认顶部圆角，底部直角）
 * @param titleStyle 标题文字样式（默认使用大标题样式 titleLarge）
 * @param indicatorColor 拖动指示条颜色（默认使用主题 outline 颜色，透明度 0.8）
 * @param content 弹窗内容插槽（ColumnScope 作用域，自定义内容布局）
 */
@Composable
internal fun BottomModal(
    visible: Boolean = false,
    title: String? = null,
    onDismiss: () -> Unit = {},
    sheetState: SheetState = rememberModalBottomSheetState(),
    showDragIndicator: Boolean = true,
    horizontalPadding: Dp = spacePaddingLarge,
    // 容器背景色（使用 Material 3 的 surface 容器色）
    containerColor: Color = MaterialTheme.colorScheme.surface,
    // 弹窗形状：顶部圆角（16dp），底部直角
    shape: Shape = RoundedCornerShape(
        topStart = 16.dp,
        topEnd = 16.dp,
    ),
    // 标题样式（使用主题大标题样式）
    titleStyle: TextStyle = titleLarge,
    // 指示条颜色（使用主题 outline 颜色，调整透明度）
    indicatorColor: Color = MaterialTheme.colorScheme.outline.copy(alpha = 0.8f),
    // 以下为别名与补充参数：isVisible = visible，onClosed = onDismiss，state/bottomSheetState =
    // sheetState，backgroundColor = containerColor，dragHandleColor = indicatorColor
    isVisible: Boolean? = null,
    onClosed: (() -> Unit)? = null,
    state: SheetState? = null,
    bottomSheetState: SheetState? = null,
    backgroundColor: Color? = null,
    dragHandleColor: Color? = null,
    // 遮罩颜色，默认使用 ModalBottomSheet 的遮罩色
    scrimColor: Color = BottomSheetDefaults.ScrimColor,
    // 内容颜色（LocalContentColor），默认随 containerColor
    contentColor: Color = contentColorFor(backgroundColor ?: containerColor),
    // 标题下方分割线的颜色，为 null 时不画分割线
    dividerColor: Color? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Each alias, when non-null, overrides its primary parameter, and the local shadows it, so the
    // rest of the body only sees resolved values; for example, isVisible = true with visible =
    // false shows the sheet.
    val visible = isVisible ?: visible
    val onDismiss = onClosed ?: onDismiss
    // Priority is state, then bottomSheetState, then the sheetState default; if both aliases are
    // passed, state wins and bottomSheetState is ignored.
    val sheetState = state ?: bottomSheetState ?: sheetState
    val containerColor = backgroundColor ?: containerColor
    val indicatorColor = dragHandleColor ?: indicatorColor
    // The scope belongs to this composable, so a hide launched from it is cancelled only when
    // BottomModal itself leaves the composition.
    val scope = rememberCoroutineScope()

    // 监听 visible 变化：由 true → false 时关闭弹窗（外部触发关闭时保持状态同步）
    LaunchedEffect(visible) {
        // Only the hide direction is handled here; showing happens by composing ModalBottomSheet
        // below, and a flag that is already false on first composition with a hidden sheet does
        // nothing.
        if (!visible && sheetState.isVisible) {
            // hide() suspends for the whole animation, and launching it in the outer scope keeps
            // it running even if visible flips again and restarts this effect.
            scope.launch { sheetState.hide() }
        }
    }

    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    // Read from LocalConfiguration, so a configuration change such as rotation recomposes with a
    // new height and a new cap.
    val screenHeight = configuration.screenHeightDp.dp

    // 计算顶部 inset（取 statusBars 与 displayCutout 顶部的较大值，以兼容刘海屏）
    val topInset = with(density) {
        val statusTop = WindowInsets.statusBars.getTop(density)
        val cutoutTop = WindowInsets.displayCutout.getTop(density)
        // Both getTop calls return pixels, so the larger one is picked in pixels and converted
        // once; for example, status 72px and cutout 96px at density 3 give 32.dp.
        max(statusTop, cutoutTop).toDp()
    }

    // 计算底部 inset（导航栏高度）
    val bottomInset = with(density) {
        // Pixels converted to dp, for example a 144px navigation bar at density 3 gives 48.dp.
        WindowInsets.navigationBars.getBottom(density).toDp()
    }
    // Worked cap: a 800.dp screen minus a 32.dp top inset, a 48.dp bottom inset and this 36.dp
    // gives sheetMaxHeight 684.dp.
    val extraSpacing = 36.dp
    // Sheet 可用的最大高度 = 屏幕高度 - 顶部 inset - 底部 inset - 一些额外间距
    val sheetMaxHeight = screenHeight - topInset - bottomInset - extraSpacing

    // 仅在完全不可见时移除 ModalBottomSheet
    if (visible || sheetState.isVisible) {
        // onDismissRequest is passed straight through, and nothing here sets visible to false, so
        // the sheet stays composed until the caller's flag turns false or the sheet state hides.
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            sheetState = sheetState,
            shape = shape,
            containerColor = containerColor,
            contentColor = contentColor,
            scrimColor = scrimColor,
            // 自定义拖动指示条
            dragHandle = {
                if (showDragIndicator) {
                    // With showDragIndicator false the handle slot emits nothing, so no handle
                    // space is reserved; the pill is 40 by 4 dp with a 2 dp radius, which makes
                    // its ends fully round.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = spacePaddingLarge), // 上下内边距
                        contentAlignment = Alignment.Center
                    ) {
                        // 指示条样式（圆角小矩形）
                        Box(
                            modifier = Modifier
                                .size(width = 40.dp, height = 4.dp)
                                .clip(RoundedCornerShape(2.dp))
                                .background(indicatorColor)
                        )
                    }
                }
            },
            // 自定义内容区域
            content = {
                Column(
                    modifier = Modifier
                        .padding(horizontal = horizontalPadding)// 水平内边距（使用 token）
                        .wrapContentHeight()
                        // 限制高度：呈现时会根据内容大小与限制共同决定（内容较短时按内容，超过时按 sheetMaxHeight）
                        .heightIn(max = sheetMaxHeight)
                        // 自适应内容高度变换时添加尺寸动画，平滑过渡
                        .animateContentSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // 标题：有值时显示（居中）
                    title?.let {
                        // Any non-null title is drawn, so an empty string still produces the title
                        // row, its spacing and the divider.
                        Text(
                            text = it,
                            modifier = Modifier.fillMaxWidth(), // 居中显示
                            textAlign = TextAlign.Center,
                            style = titleStyle
                        )
                        // The divider is nested inside the title block, so a dividerColor without
                        // a title draws nothing.
                        SpaceVerticalLarge()// 标题与插槽内容间距（使用 token 间距）
                        // 有分割线颜色时，在标题与内容之间画分割线
                        dividerColor?.let { color ->
                            WeDivider(color = color)
                            // A second large space below the divider matches the one above, so the
                            // line sits in the middle of the gap.
                            SpaceVerticalLarge()
                        }
                    }

                    // 插槽内容（由调用方提供）
                    content()
                    // This trailing space is always added after the slot content, even when that
                    // content emits nothing.
                    SpaceVerticalMedium()// 间距
                }
            }
        )
    }
}
