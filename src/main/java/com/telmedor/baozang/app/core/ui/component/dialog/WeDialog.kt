/*
 * Wraps DialogModal as an always-visible confirm dialog, taking each value from whichever of two
 * alternative parameter names is given.
 */
package com.telmedor.baozang.app.core.ui.component.dialog

import androidx.compose.runtime.Composable
import com.telmedor.baozang.app.core.ui.component.modal.DialogModal

/**
 * 确认对话框：组合期间一直显示，由调用方决定何时移除
 * 同 [DialogModal]，两组参数名任选其一：
 * message/content 为正文，positiveButtonText/okText 与 negativeButtonText/cancelText 为按钮文字，
 * onPositiveClick/onOk 与 onNegativeClick/onCancel 为按钮回调
 *
 * @param onDismiss 关闭回调。取消按钮与点击遮罩共用一个回调：优先用取消回调，未给时用 onDismiss
 */
@Composable
fun WeDialog(
    title: String,
    message: String? = null,
    content: String? = null,
    positiveButtonText: String? = null,
    okText: String? = null,
    negativeButtonText: String? = null,
    cancelText: String? = null,
    onPositiveClick: (() -> Unit)? = null,
    onOk: (() -> Unit)? = null,
    onNegativeClick: (() -> Unit)? = null,
    onCancel: (() -> Unit)? = null,
    onDismiss: () -> Unit = {},
) {
    // In each pair the first non-null value wins, so positiveButtonText = null with okText set
    // uses okText. When both are null the fixed default labels apply and confirm does nothing.
    // Visibility is fixed to true, so the caller hides the dialog by leaving it out of
    // composition.
    DialogModal(
        visible = true,
        title = title,
        contentText = message ?: content,
        submitText = positiveButtonText ?: okText ?: "确定",
        onSubmit = onPositiveClick ?: onOk ?: {},
        dismissText = negativeButtonText ?: cancelText ?: "取消",
        onDismiss = onNegativeClick ?: onCancel ?: onDismiss,
    )
}
