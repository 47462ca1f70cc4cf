/*
 * Shows a centered confirm dialog through Modal: a title, optional content text, a faint divider,
 * then a row of two equal-width text buttons for submit and dismiss. Alias parameters that are
 * non-null replace their counterparts before anything is drawn. Modal receives the same onDismiss
 * callback that the dismiss button runs.
 */
package com.telmedor.baozang.app.core.ui.component.modal

import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.telmedor.baozang.app.core.designsystem.component.AppColumn
import com.telmedor.baozang.app.core.designsystem.component.CenterRow
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalXLarge
import com.telmedor.baozang.app.core.designsystem.theme.spaceVerticalXLarge
import com.telmedor.baozang.app.core.ui.component.divider.WeDivider
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.core.ui.component.text.TextType

@Composable
fun DialogModal(
    visible: Boolean = false,
    title: String = "提示",
    contentText: String? = null,
    submitText: String = "确定",
    submitTextColor: Color = Color.Blue,
    onSubmit: () -> Unit = {},
    dismissText: String = "关闭",
    dismissTextColor: Color = Color.Gray,
    onDismiss: () -> Unit = {},
    // 以下为别名：isShowDialog = visible，context = contentText，confirmButton = submitText，
    // confirmButtonColor = submitTextColor，onConfirmClick = onSubmit，onDismissClick = onDismiss
    isShowDialog: Boolean? = null,
    context: String? = null,
    confirmButton: String? = null,
    confirmButtonColor: Color? = null,
    onConfirmClick: (() -> Unit)? = null,
    onDismissClick: (() -> Unit)? = null,
) {
    // Each alias wins only when it is non-null. For example, isShowDialog = false with visible =
    // true hides the dialog. Because these locals shadow the parameters, the rest of the body
    // reads only the resolved values. dismissText and dismissTextColor have no alias.
    val visible = isShowDialog ?: visible
    val contentText = context ?: contentText
    val submitText = confirmButton ?: submitText
    val submitTextColor = confirmButtonColor ?: submitTextColor
    val onSubmit = onConfirmClick ?: onSubmit
    val onDismiss = onDismissClick ?: onDismiss
    Modal(
        visible,
        modalType = ModalType.CENTER,
        onDismiss = onDismiss
    ) {
        AppColumn(horizontalAlignment = Alignment.CenterHorizontally) {
            CenterRow(
                padding = spaceVerticalXLarge,
            ) {
                AppText(title, textSize = TextSize.TITLE_LARGE)
            }
            // When there is no content text, both its row and the XLarge spacer are skipped, so
            // the divider sits directly under the title row.
            contentText?.let {
                CenterRow {
                    AppText(contentText, textType = TextType.SECONDARY)
                }
                SpaceVerticalXLarge()
            }
            WeDivider(color = Color.Gray.copy(alpha = 0.3f))
            CenterRow {
                // Giving both buttons weight(1f) splits the row width evenly on either side of the
                // 40 dp divider.
                TextButton(onClick = onSubmit, modifier = Modifier.weight(1f)) {
                    Text(submitText, color = submitTextColor)
                }
                VerticalDivider(
                    modifier = Modifier.height(40.dp),
                    thickness = 0.5.dp,
                    color = Color.Gray.copy(alpha = 0.3f)
                )
                TextButton(onClick = onDismiss, modifier = Modifier.weight(1f)) {
                    Text(dismissText, color = dismissTextColor)
                }
            }
        }
    }
}
