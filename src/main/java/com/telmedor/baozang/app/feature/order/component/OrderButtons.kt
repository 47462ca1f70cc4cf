/*
 * Picks the action buttons for an order from its numeric status and wires each button to its own
 * callback. Each status check is independent, so one status can show several buttons in a fixed
 * order. For example, status 30 shows refund, then confirm receipt, then view logistics. A small
 * horizontal spacer follows every button except pay now.
 */
package com.telmedor.baozang.app.feature.order.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalSmall
import com.telmedor.baozang.app.core.model.entity.OrderCombine
import com.telmedor.baozang.app.core.ui.component.order.OrderButton
import com.telmedor.baozang.app.feature.order.R

/**
 * Buttons go straight into the caller's layout scope, so the caller's Row or similar arranges
 * them.
 */
@Composable
fun OrderButtons(
    modifier: Modifier = Modifier,
    order: OrderCombine,
    onCancelClick: () -> Unit = {},
    onPayClick: () -> Unit = {},
    onRefundClick: () -> Unit = {},
    onConfirmClick: () -> Unit = {},
    onLogisticsClick: () -> Unit = {},
    onCommentClick: () -> Unit = {},
    onRebuyClick: () -> Unit = {},
    onDeleteClick: () -> Unit = {}
) {
    // 取消、立即支付
    if (order.status == 10){
        // Only status 10 gets cancel and the primary pay button, and no later check matches 10.
        OrderButton(stringResource(R.string.cancel_order), onCancelClick)
        SpaceHorizontalSmall()
        OrderButton(stringResource(R.string.pay_now), onPayClick, isPrimary = true)
    }
    // 申请退款
    if (order.status == 20 || order.status == 30){
        OrderButton(stringResource(R.string.order_refund_button), onRefundClick)
        SpaceHorizontalSmall()
    }
    // 确认收货
    if (order.status == 30){
        OrderButton(stringResource(R.string.confirm_receive), onConfirmClick)
        SpaceHorizontalSmall()
    }
    // 查看物流
    if (listOf(30,40,50).contains(order.status)){
        OrderButton(stringResource(R.string.view_logistics), onLogisticsClick, isPrimary = order.status == 2)
        SpaceHorizontalSmall()
    }
    // 去评价
    if (order.status == 40){
        OrderButton(stringResource(R.string.go_to_comment), onCommentClick)
        SpaceHorizontalSmall()
    }
    // 再次购买
    if (listOf(40,50,51,52,53,54).contains(order.status)){
        // Statuses 40 and 50 through 54 show rebuy. The next check uses the same set, so rebuy and
        // delete always appear together.
        OrderButton(stringResource(R.string.rebuy), onRebuyClick)
        SpaceHorizontalSmall()
    }
    // 删除订单
    if (listOf(40,50,51,52,53,54).contains(order.status)){
        OrderButton(stringResource(R.string.delete_order), onDeleteClick)
        SpaceHorizontalSmall()
    }

}
