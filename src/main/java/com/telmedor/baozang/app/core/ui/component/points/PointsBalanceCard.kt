/*
 * Shows a points balance inside a card as a title row, a 160dp band with the balance centred in
 * large semibold text, and an optional details link below it. Callers pass either amount and
 * onDetailsClick or the alias pair pointsBalance and onClick. Each alias wins whenever it is
 * non-null. The only state is the remembered interaction sources, which let the clickable
 * modifiers drop their ripple.
 */
package com.telmedor.baozang.app.core.ui.component.points

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.telmedor.baozang.app.core.designsystem.component.AppColumn
import com.telmedor.baozang.app.core.designsystem.component.EndRow
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingLarge
import com.telmedor.baozang.app.core.ui.R
import com.telmedor.baozang.app.core.ui.component.card.AppCard
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.core.ui.component.text.TextType

/********************************************************************
 *
 * @description : 积分余额卡片（静态 Compose 展示）
 *
 * ******************************************************************
 */

@Composable
fun PointsBalanceCard(
    amount: Long = 0,
    onDetailsClick: (() -> Unit)? = null,
    // 别名：pointsBalance = amount，onClick = onDetailsClick
    pointsBalance: Long? = null,
    onClick: (() -> Unit)? = null,
) {
    // This local shadows the parameter. Any non-null pointsBalance wins, zero included: amount =
    // 50 with pointsBalance = 120 shows 120, and amount = 50 with pointsBalance = null shows 50.
    val amount = pointsBalance ?: amount
    // onClick replaces onDetailsClick when set. If both are null, the details link further down is
    // not composed at all.
    val onDetailsClick = onClick ?: onDetailsClick
    AppCard {
        // Padding comes before clickable, so only the area inside the padding swallows taps. The
        // padding band around it does not. The gradient runs left to right from the lightest shade
        // to the darkest; it sits on this column, which fills the card, because the card's own
        // surface would cover a background set on the card's modifier.
        AppColumn(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            Color(0xFFFFF8E1),
                            Color(0xFFFFECB3),
                            Color(0xFFFFE082),
                        )
                    )
                )
                .padding(spacePaddingLarge)
                // 消费点击事件，且不显示点击效果
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {
                }
        ) {
            // The title row is pinned to the top-left of the column, above the balance band.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                AppText(
                    text = stringResource(R.string.points_title),
                    type = TextType.PRIMARY,
                    size = TextSize.BODY_LARGE,
                )
            }
            // The fixed 160dp height keeps the card the same size whatever the digit count, and
            // the balance is centred both ways within it.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(160.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The Long is printed with its plain toString, so 1234567 shows as "1234567" with
                // no grouping separators, and a negative balance keeps its minus sign.
                AppText(
                    text = "$amount",
                    type = TextType.PRIMARY,
                    size = TextSize.DISPLAY_LARGE,
                    fontWeight = FontWeight(600),
                )
            }
            EndRow {
                // With a null handler nothing is emitted here, so EndRow stays empty. Otherwise
                // the text gets its own ripple-free clickable, which handles taps on the label
                // itself rather than the column's no-op handler.
                onDetailsClick?.let { clickOnDetail ->
                    AppText(
                        text = stringResource(id = R.string.action_details),
                        modifier = Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = clickOnDetail,
                        ),
                        type = TextType.PRIMARY,
                        size = TextSize.BODY_LARGE,
                    )
                }
            }
        }
    }
}
