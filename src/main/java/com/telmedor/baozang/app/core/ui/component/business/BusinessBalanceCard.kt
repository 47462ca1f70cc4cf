/*
 * Renders a full-width card that shows an income balance. From top to bottom it stacks a balance
 * icon, a fixed title, the amount and a row of optional action links. The amount comes straight
 * from the balance parameter, and each nullable callback decides whether its link is composed at
 * all. The only state is the remembered interaction source, which keeps the same instance across
 * recompositions.
 */
package com.telmedor.baozang.app.core.ui.component.business

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.telmedor.baozang.app.core.designsystem.component.AppColumn
import com.telmedor.baozang.app.core.designsystem.component.EndRow
import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalXLarge
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalXLarge
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingLarge
import com.telmedor.baozang.app.core.ui.R
import com.telmedor.baozang.app.core.ui.component.card.AppCard
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.core.ui.component.text.TextType

/**
 * Every parameter has a default, so a bare call shows 0.0 with no action links. Passing a callback
 * both shows its link and gives it the handler to run.
 */
@Composable
fun BusinessBalanceCard(
    balance: Float = 0f,
    onDetailsClick: (() -> Unit)? = null,
    onCashoutClick: (() -> Unit)? = null,
) {
    AppCard(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // The remembered interaction source stays the same across recompositions. With indication
        // set to null, taps inside the padded content cause no ripple and do nothing. The gradient
        // sits on this column, which fills the card, because the card's own surface would cover a
        // background set on the card's modifier.
        AppColumn(
            modifier = Modifier
                .fillMaxWidth()
                .background(Brush.horizontalGradient(listOf(Color(0xFFFFF8E1), Color(0xFFFFECB3), Color(0xFFFFE082))))
                .padding(spacePaddingLarge)
                // 拦截卡片内容区域的点击，无点击效果
                .clickable(
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() },
                    onClick = {},
                )
        ) {
            // 图标行
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                // The accessibility label is a literal string, not a string resource, so it does
                // not follow the app's locale resources. The icon keeps a fixed 50 dp square
                // regardless of card width.
                Image(
                    painter = painterResource(R.drawable.ic_balance),
                    contentDescription = "余额",
                    modifier = Modifier.size(50.dp),
                )
            }
            // The same extra-large vertical gap separates the icon, title, amount and links,
            // keeping the spacing between sections even.
            SpaceVerticalXLarge()
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The title is a literal like the icon label, while the link labels below come
                // from string resources.
                AppText(
                    text = "收入余额",
                    textType = TextType.PRIMARY,
                    textSize = TextSize.DISPLAY_MEDIUM,
                    fontWeight = FontWeight(600),
                )
            }
            SpaceVerticalXLarge()
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The amount is printed with Float.toString, with no currency sign, grouping or
                // fixed decimals. For example, 0f shows 0.0, 12.5f shows 12.5 and 10000000f shows
                // 1.0E7.
                AppText(
                    text = balance.toString(),
                    textType = TextType.PRIMARY,
                    textSize = TextSize.DISPLAY_LARGE,
                    fontWeight = FontWeight(600),
                )
            }
            SpaceVerticalXLarge()
            // 详情、提现操作链接
            EndRow {
                // The details link is composed only when its callback is non-null. The callback is
                // handed to AppText unchanged as that text's click handler.
                onDetailsClick?.let { cb ->
                    AppText(
                        text = stringResource(R.string.action_details),
                        textType = TextType.PRIMARY,
                        textSize = TextSize.BODY_LARGE,
                        onClick = cb,
                    )
                }
                // The horizontal gap appears only when both links are present. A single link
                // therefore sits alone in the row with no leading or trailing space.
                if (onDetailsClick != null && onCashoutClick != null) SpaceHorizontalXLarge()
                // The cashout link is composed after the details link, so when both exist it
                // follows details in the row.
                onCashoutClick?.let { cb ->
                    AppText(
                        text = stringResource(R.string.action_cashout),
                        textType = TextType.PRIMARY,
                        textSize = TextSize.BODY_LARGE,
                        onClick = cb,
                    )
                }
            }
        }
    }
}
