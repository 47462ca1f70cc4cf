/*
 * Renders a stateless quantity stepper: a circular minus button, the current count and a circular
 * plus button, laid out in a WrapRow. The composable keeps no state of its own. It only reports
 * the proposed next value through a callback, so the caller must pass the updated quantity back in
 * for the display to change. On each recomposition, comparing quantity with minValue and maxValue
 * decides which buttons are enabled and how the minus icon is tinted. A private preview shows
 * several bound cases inside AppTheme.
 */
package com.telmedor.baozang.app.core.ui.component.stepper

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.telmedor.baozang.app.core.designsystem.component.WrapRow
import com.telmedor.baozang.app.core.designsystem.theme.AppTheme
import com.telmedor.baozang.app.core.designsystem.theme.CommonIcon
import com.telmedor.baozang.app.core.designsystem.theme.primary
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.ui.R

/**
 * 商品数量步进器组件
 * 
 * 提供增加和减少商品数量的按钮，中间显示当前数量
 * 
 * @param quantity 当前数量
 * @param minValue 最小值（默认为1）
 * @param maxValue 最大值（默认为Int.MAX_VALUE）
 * @param onQuantityChanged 数量变化回调
 * @param buttonSize 按钮大小
 * @param quantityWidth 数量显示宽度
 */
@Composable
fun QuantityStepper(
    quantity: Int,
    minValue: Int = 1,
    maxValue: Int = Int.MAX_VALUE,
    onQuantityChanged: (Int) -> Unit = {},
    buttonSize: Int = 24,
    quantityWidth: Int = 24,
    // 同 onQuantityChanged
    onValueChange: ((Int) -> Unit)? = null,
    onQuantityChange: ((Int) -> Unit)? = null,
) {
    // Picks one callback by priority: onValueChange if given, else onQuantityChange, else
    // onQuantityChanged, whose default is a no-op. Shadowing the parameter makes both buttons use
    // the chosen one. If more than one is passed, only the highest-priority callback is ever
    // called.
    val onQuantityChanged = onValueChange ?: onQuantityChange ?: onQuantityChanged
    WrapRow {
        // 减少按钮
        Box(
            modifier = Modifier
                .size(buttonSize.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.surfaceVariant, CircleShape)
                .clickable(
                    enabled = quantity > minValue,
                    onClick = {
                        if (quantity > minValue) {
                            // The guard repeats the enabled check, so the callback never receives
                            // a value below minValue. For example, quantity 2 with minValue 1
                            // emits 1; once the caller passes 1 back, the button is disabled.
                            onQuantityChanged(quantity - 1)
                        }
                    }
                ),
            contentAlignment = Alignment.Center
        ) {
            // The tint alpha drops from 0.6 to 0.3 once quantity is no longer above minValue. This
            // is the only visual sign that the minus button is disabled.
            CommonIcon(
                resId = R.drawable.ic_reduce,
                size = 16.dp,
                tint = if (quantity > minValue) 
                    MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
                else 
                    MaterialTheme.colorScheme.onSurface.copy(alpha = 0.3f)
            )
        }
        
        // 数量显示
        Text(
            text = quantity.toString(),
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(horizontal = spacePaddingMedium)
                .widthIn(min = quantityWidth.dp)
        )
        
        // 增加按钮
        Box(
            modifier = Modifier
                .size(buttonSize.dp)
                .clip(CircleShape)
                .background(primary, CircleShape)
                .clickable(
                    enabled = quantity < maxValue,
                    onClick = {
                        if (quantity < maxValue) {
                            // Emits quantity + 1 only while quantity is below maxValue. For
                            // example, 98 with maxValue 99 emits 99, and then the button is
                            // disabled. With the default Int.MAX_VALUE bound, the same check keeps
                            // the addition from overflowing.
                            onQuantityChanged(quantity + 1)
                        }
                    }
                ),
            contentAlignment = Alignment.Center
        ) {
            // The plus icon stays white on the primary background even when disabled, so reaching
            // maxValue changes nothing visually.
            CommonIcon(
                resId = R.drawable.ic_add,
                size = 16.dp,
                tint = Color.White
            )
        }
    }
}

/**
 * The first and third stepper calls are identical (quantity 1 with the default minValue 1), and
 * both show the minus button dimmed.
 */
@Preview(name = "QuantityStepper Preview")
@Composable
private fun QuantityStepperPreview() {
    AppTheme {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // 默认状态预览
            QuantityStepper(
                quantity = 1,
                onQuantityChanged = {}
            )
            
            // 有数量状态预览
            QuantityStepper(
                quantity = 5,
                onQuantityChanged = {}
            )
            
            // 最小值状态预览
            QuantityStepper(
                quantity = 1,
                onQuantityChanged = {}
            )
            
            // 禁用减少按钮预览
            QuantityStepper(
                quantity = 3,
                minValue = 3,
                onQuantityChanged = {}
            )
            
            // 禁用增加按钮预览
            QuantityStepper(
                quantity = 99,
                maxValue = 99,
                onQuantityChanged = {}
            )
        }
    }
}
