package com.telmedor.baozang.app.core.ui.component.text

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun PriceText(
    price: Float,
    modifier: Modifier = Modifier,
    type: TextType = TextType.ERROR,
    integerTextSize: TextSize = TextSize.DISPLAY_MEDIUM,
    decimalTextSize: TextSize = TextSize.BODY_MEDIUM,
    symbolTextSize: TextSize = TextSize.BODY_MEDIUM
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Bottom
    ) {
        // alignByBaseline on both texts keeps the smaller "¥" on the number's baseline; Bottom
        // alignment applies only to children without it.
        AppText(
            text = "¥",
            modifier = Modifier.alignByBaseline().padding(end = 1.dp),
            type = type,
            size = symbolTextSize
        )

        // Float.toString shows the whole value in one text, e.g. 10f gives "10.0" and 9.9f gives
        // "9.9".
        AppText(
            text = price.toString(),
            modifier = Modifier.alignByBaseline(),
            type = type,
            size = integerTextSize,
            fontWeight = FontWeight.Bold
        )
    }
}
