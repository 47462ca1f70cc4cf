/*
 * Shows a price as a "¥" symbol followed by the amount, both drawn by AppText in one
 * bottom-aligned row with the same colour type. Each canonical parameter can be replaced by its
 * aliases: the body resolves them through Elvis chains. The first non-null alias in declaration
 * order wins, and the canonical value is used only when every alias is null.
 */
package com.telmedor.baozang.app.core.ui.component.text

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * 价格文字：“¥” 加金额
 *
 * 同一参数的别名：
 * - 金额 [price]：value、amount、microValue、priceFen、priceInCents、text（均为同一金额，不换算单位）
 * - 颜色类型 [type]：textStyle
 * - 金额字号 [integerTextSize]：integerSize、valueSize、largeTextSize、size、textSize
 * - 小数字号 [decimalTextSize]：decimalSize、fractionSize、middleTextSize（金额整段用同一字号显示，小数字号不生效）
 * - 符号字号 [symbolTextSize]：symbolSize、unitSize、leadingSize、smallTextSize
 */
@Composable
fun PriceText(
    price: Float = 0f,
    modifier: Modifier = Modifier,
    type: TextType = TextType.ERROR,
    integerTextSize: TextSize = TextSize.DISPLAY_MEDIUM,
    decimalTextSize: TextSize = TextSize.BODY_MEDIUM,
    symbolTextSize: TextSize = TextSize.BODY_MEDIUM,
    value: Float? = null,
    amount: Float? = null,
    microValue: Float? = null,
    priceFen: Float? = null,
    priceInCents: Float? = null,
    text: Float? = null,
    textStyle: TextType? = null,
    integerSize: TextSize? = null,
    valueSize: TextSize? = null,
    largeTextSize: TextSize? = null,
    size: TextSize? = null,
    textSize: TextSize? = null,
    decimalSize: TextSize? = null,
    fractionSize: TextSize? = null,
    middleTextSize: TextSize? = null,
    symbolSize: TextSize? = null,
    unitSize: TextSize? = null,
    leadingSize: TextSize? = null,
    smallTextSize: TextSize? = null,
) {
    // Shadows the parameter; for example value = null, amount = 3f, price = 5f resolves to 3f.
    val price = value ?: amount ?: microValue ?: priceFen ?: priceInCents ?: text ?: price
    val type = textStyle ?: type
    // With size = TITLE_LARGE and textSize = BODY_LARGE, the result is TITLE_LARGE because size
    // comes earlier in the chain.
    val integerTextSize = integerSize ?: valueSize ?: largeTextSize ?: size ?: textSize ?: integerTextSize
    val symbolTextSize = symbolSize ?: unitSize ?: leadingSize ?: smallTextSize ?: symbolTextSize
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Bottom
    ) {
        // Baseline alignment keeps the smaller symbol on the same text baseline as the larger
        // amount, and the 1.dp end padding separates the two.
        AppText(
            text = "¥",
            modifier = Modifier.alignByBaseline().padding(end = 1.dp),
            type = type,
            size = symbolTextSize
        )

        // Float.toString is used without formatting, so 12f shows as 12.0, with no fixed number of
        // decimals.
        AppText(
            text = price.toString(),
            modifier = Modifier.alignByBaseline(),
            type = type,
            size = integerTextSize,
            fontWeight = FontWeight.Bold
        )
    }
}
