/*
 * Renders one points record as a card with two rows. The top row shows a title and a signed,
 * colored amount, and the bottom row shows the creation time and the remaining balance. Either
 * parameter can supply the record, and every text has a fallback, so a null record still renders a
 * complete card.
 */
package com.telmedor.baozang.app.core.ui.component.points

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

import com.telmedor.baozang.app.core.designsystem.component.AppColumn
import com.telmedor.baozang.app.core.designsystem.theme.SpacePaddingLarge
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalLarge
import com.telmedor.baozang.app.core.model.entity.PointsAmount
import com.telmedor.baozang.app.core.ui.component.card.AppCard
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.core.ui.component.text.TextType

@Composable
fun PointsListItem(
    modifier: Modifier = Modifier,
    amount: PointsAmount? = null,
    // 同 amount
    data: PointsAmount? = null,
) {
    // If both parameters are set, data wins; amount is used only when data is null.
    val amount = data ?: amount
    AppCard {
        // The caller's modifier is applied to this inner column rather than to the card, so full
        // width, padding and the click handler are chained after anything the caller passes.
        AppColumn(
            modifier = modifier
                .fillMaxWidth()
                .padding(SpacePaddingLarge)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {},
                )
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The title comes from the record's getTitle; when there is no record, the fixed
                // fallback label is shown instead.
                AppText(
                    amount?.getTitle() ?: "未知状态",
                    type = TextType.PRIMARY,
                    size = TextSize.BODY_LARGE,
                )
                // Only the direction "income" gets a plus sign and red. Any other value, or a null
                // amount, gets a minus sign and dark gray. A missing value prints an empty placeholder
                // after the sign.
                AppText(
                    text = (if(amount?.direction == "income") "+" else "-") + (amount?.amount?.toString() ?: ""),
                    type = TextType.PRIMARY,
                    size = TextSize.BODY_LARGE,
                    color = if (amount?.direction == "income") Color.Red else Color.DarkGray,
                    fontWeight = FontWeight(600)
                )
            }
            // A fixed vertical gap separates the amount row from the time and balance row.
            SpaceVerticalLarge()
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The creation time is printed unformatted, exactly as stored, or left empty when
                // missing.
                AppText(
                    amount?.createTime ?: "",
                    type = TextType.SECONDARY,
                    size = TextSize.BODY_MEDIUM
                )
                // The balance is appended after a fixed label, for example a balance of 120 shows
                // the label followed by 120; a null balance leaves only the label.
                AppText(
                    "余额：" + (amount?.balance ?: ""),

                    type = TextType.SECONDARY,
                    size = TextSize.BODY_MEDIUM
                )
            }

        }

    }
}
