/*
 * Wraps AppButton as a fixed mini-size order action, filled when isPrimary is true and outlined
 * otherwise.
 */
package com.telmedor.baozang.app.core.ui.component.order

import androidx.compose.runtime.Composable
import com.telmedor.baozang.app.core.ui.component.button.AppButton
import com.telmedor.baozang.app.core.ui.component.button.ButtonSize
import com.telmedor.baozang.app.core.ui.component.button.ButtonStyle

/**
 * 订单操作按钮（取消、支付、查看物流等）
 * @param isPrimary 主要操作用实色按钮，其余用描边按钮
 */
@Composable
fun OrderButton(
    text: String,
    onClick: () -> Unit,
    isPrimary: Boolean = false,
) {
    // Size is always MINI here, so every order action renders at the same size whatever the caller
    // passes.
    AppButton(
        text = text,
        onClick = onClick,
        style = if (isPrimary) ButtonStyle.FILLED else ButtonStyle.OUTLINED,
        size = ButtonSize.MINI,
    )
}
