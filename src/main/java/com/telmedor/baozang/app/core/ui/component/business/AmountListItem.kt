/*
 * Renders one balance record as a card with two rows: the title, an optional pending-review tag
 * and the signed amount on top, and the creation time and balance below. The record can arrive
 * through either of two parameters. The composable holds no state of its own.
 */
package com.telmedor.baozang.app.core.ui.component.business

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalSmall
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalLarge
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingLarge
import com.telmedor.baozang.app.core.model.entity.Amount
import com.telmedor.baozang.app.core.ui.component.card.AppCard
import com.telmedor.baozang.app.core.designsystem.component.AppColumn
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.core.ui.component.text.TextType

@Composable
fun AmountListItem(
    modifier: Modifier = Modifier,
    amount: Amount? = null,
    // 同 amount
    data: Amount? = null,
) {
    // If both are given, data wins. If both are null, each field falls back: the title reads 未知状态,
    // the amount shows only "-", the time is blank, and the balance label has no value.
    val amount = data ?: amount

    // AppCard gets no arguments, so the caller's modifier sizes and pads the inner column, not the
    // card.
    AppCard(
        
    ) {
        AppColumn(
            modifier
                .fillMaxWidth()
                .padding(spacePaddingLarge)
        ) {

            // 第一行
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // 第一行左内容
                Row(verticalAlignment = Alignment.CenterVertically) {
                    AppText(
                        text = amount?.getTitle() ?: "未知状态",
                        type = TextType.PRIMARY ,
                        size =TextSize.BODY_LARGE
                    )

                    // 提现记录状态为 1 时显示审核中
                    if (amount?.direction == "outgo_cashout" && amount.recordStatus == 1) {
                        // The tag shows only when direction is exactly "outgo_cashout" and
                        // recordStatus is 1. Any other status or direction shows nothing.
                        SpaceHorizontalSmall()

                        AppText(
                            text = "审核中",
                            type = TextType.SECONDARY,
                            size = TextSize.BODY_MEDIUM,
                            color = Color(0xFF0A9F0A)
                        )
                    }

                }

                // 第一行右内容
                val prefix = if (amount?.direction == "income") "+" else "-"
                // Only the direction "income" gets "+". Any other direction, including null, gets
                // "-". For example, income 12.5 gives "+12.5", while a null amount gives just "-".
                val amountTxt = prefix + "${amount?.amount ?: ""}"

                // The colour follows the same test as the sign: red for "income" and dark gray
                // otherwise.
                AppText(
                    text =amountTxt,
                    type = TextType.PRIMARY,
                    size = TextSize.BODY_LARGE,
                    color = if (amount?.direction == "income") Color.Red else Color.DarkGray,
                    fontWeight = FontWeight(600),
                )


            }
            SpaceVerticalLarge()
            // 第二行
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // 副标题
                val createTime = amount?.createTime ?: ""
                // createTime is shown as stored, with no formatting.
                AppText(
                    text = createTime,
                    type = TextType.SECONDARY,
                    size = TextSize.BODY_MEDIUM
                )

                // 右边补充内容
                val balance = amount?.balance ?: ""
                // A null balance still shows the label, followed by nothing.
                AppText(
                    text = "余额：$balance",
                    type = TextType.SECONDARY,
                    size = TextSize.BODY_MEDIUM
                )
            }

        }
    }

}
