package com.telmedor.baozang.app.core.ui.component.stepper

import androidx.compose.runtime.Composable

/**
 * 数量为 1、忽略数量变化的 [QuantityStepper] 示例内容
 */
internal val quantityStepperSample: @Composable () -> Unit = {
    QuantityStepper(1, onValueChange = {})
}
