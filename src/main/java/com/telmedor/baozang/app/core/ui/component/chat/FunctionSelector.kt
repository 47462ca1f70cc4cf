/*
 * Draws the panel of chat functions as a one-pixel divider above a row of three tappable items
 * (photo, camera and a transfer item). Each item reports its choice through the one
 * `onFunctionSelected` callback as the `value` string of an `IMChatFunction` entry, so the caller
 * branches on strings rather than on the enum. `FunctionItem` is the shared building block: a
 * circular icon badge with a text label under it, clickable as a whole.
 */
package com.telmedor.baozang.app.core.ui.component.chat

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmedor.baozang.app.core.common.config.IMChatFunction
import com.telmedor.baozang.app.core.designsystem.component.AppRow
import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalMedium
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalSmall
import com.telmedor.baozang.app.core.designsystem.theme.shapeCircle
import com.telmedor.baozang.app.core.designsystem.theme.shapeSmall
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingSmall
import com.telmedor.baozang.app.core.ui.R
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize

/**
 * 功能选择器组件
 * 用于显示聊天页面的功能选项（如图片、拍照、转账）
 *
 * @param modifier 修饰符
 * @param onFunctionSelected 功能选择回调
 */
@Composable
fun FunctionSelector(
    modifier: Modifier = Modifier,
    onFunctionSelected: (String) -> Unit,
) {
    // Surface gives the panel its theme background, so the row does not show through to the chat
    // content behind it.
    Surface(modifier = modifier) {
        // The colour is read here because `MaterialTheme.colorScheme` can only be read in
        // composable scope, and the Canvas draw lambda below is not composable.
        val outlineColor = MaterialTheme.colorScheme.outline

        // Stacks the divider above the function row.
        Column {
            // 分割线
            Canvas(modifier = Modifier.fillMaxWidth().height(1.dp)) {
                // The line runs along the top edge, from x = 0 to the canvas's measured width, so
                // it spans the full panel.
                drawLine(
                    color = outlineColor,
                    start = Offset(0f, 0f),
                    end = Offset(size.width, 0f),
                    strokeWidth = 1.dp.toPx(),
                )
            }

            // 功能项
            AppRow(
                modifier = Modifier.fillMaxWidth().padding(spacePaddingMedium),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Items appear left to right in call order: photo, camera, then transfer. Each
                // click sends only the entry's `value` string.
                FunctionItem(
                    icon = R.drawable.ic_image_fill,
                    label = stringResource(R.string.photo),
                    onClick = { onFunctionSelected(IMChatFunction.PHOTO.value) },
                )

                // Only these spacers separate the items; `FunctionItem` adds no outer margin of
                // its own.
                SpaceHorizontalMedium()

                FunctionItem(
                    icon = R.drawable.ic_camera_fill,
                    label = stringResource(R.string.camera),
                    onClick = { onFunctionSelected(IMChatFunction.CAMERA.value) },
                )

                SpaceHorizontalMedium()

                // This is the only item that overrides `iconTint`; the other two keep the
                // `onSurface` default. Its click sends `IMChatFunction.POINTS.value`.
                FunctionItem(
                    icon = R.drawable.ic_red_packet,
                    label = stringResource(R.string.chat_function_transfer),
                    iconTint = Color(0xFFEE7B2E),
                    onClick = { onFunctionSelected(IMChatFunction.POINTS.value) },
                )

                // 右侧留空
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}

/**
 * 功能项
 *
 * @param modifier 修饰符
 * @param icon 图标资源
 * @param label 标签文字
 * @param iconTint 图标颜色
 * @param onClick 点击回调
 */
@Composable
fun FunctionItem(
    modifier: Modifier = Modifier,
    icon: Int,
    label: String,
    iconTint: Color = MaterialTheme.colorScheme.onSurface,
    onClick: () -> Unit,
) {
    // `clip` comes before `clickable`, so the press ripple stays inside `shapeSmall`. Because
    // `padding` comes after `clickable`, the padded area also counts as touch target.
    Column(
        modifier =
            modifier
                .clip(shapeSmall)
                .clickable { onClick() }
                .padding(spacePaddingSmall),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The 56.dp circle holds a 28.dp icon, so the icon fills half the badge's width, centred.
        Box(
            modifier =
                Modifier
                    .size(56.dp)
                    .background(MaterialTheme.colorScheme.surfaceVariant, shapeCircle),
            contentAlignment = Alignment.Center,
        ) {
            // `contentDescription` reuses the visible label, so accessibility services announce
            // the same text that is shown.
            Icon(
                painter = painterResource(icon),
                contentDescription = label,
                modifier = Modifier.size(28.dp),
                tint = iconTint,
            )
        }
        // Small vertical gap between the badge and its label.
        SpaceVerticalSmall()
        // The label is drawn in `BODY_SMALL` and centred under the badge by the column's
        // horizontal alignment.
        AppText(
            text = label,
            size = TextSize.BODY_SMALL,
        )
    }
}
