/*
 * Emits the action buttons for a gift order based on its numeric status. Every if block is checked
 * independently, so one status can match several blocks, and their buttons appear in code order.
 * The buttons are emitted straight into the caller's layout with no container of their own. A
 * status outside 10, 11, 20, 30 and 40 produces no buttons.
 */
package com.telmedor.baozang.app.feature.gift.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalSmall
import com.telmedor.baozang.app.core.model.entity.GiftOrder
import com.telmedor.baozang.app.core.ui.component.order.OrderButton
import com.telmedor.baozang.app.feature.gift.R

/**
 * 礼品订单的操作按钮，按订单状态决定显示哪些（与商品订单的 OrderButtons 一样）：
 * 10 取消、立即支付；11 领取；20、30 申请退款；30 确认收货；30、40 查看物流；40 去评价、再次购买、删除订单。
 */
@Composable
fun GiftOrderButtons(
    order: GiftOrder,
    onLogisticsClick: () -> Unit = {},
    onReceiveClick: () -> Unit = {},
    onDeleteClick: () -> Unit = {},
    onConfirmClick: () -> Unit = {},
    onRefundClick: () -> Unit = {},
    onRebuyClick: () -> Unit = {},
    onCommentClick: () -> Unit = {},
    onCancelClick: () -> Unit = {},
    onPayClick: () -> Unit = {},
) {
    // 取消、立即支付
    if (order.status == 10) {
        // Status 10 shows cancel followed by pay, with pay drawn as the primary button.
        OrderButton(stringResource(R.string.cancel_order), onCancelClick)
        SpaceHorizontalSmall()
        OrderButton(stringResource(R.string.pay_now), onPayClick, isPrimary = true)
    }
    // 收礼人领取（填写收货信息）
    if (order.status == 11) {
        // Status 11 shows a single primary receive button and nothing else.
        OrderButton(stringResource(R.string.receive), onReceiveClick, isPrimary = true)
    }
    // 申请退款
    if (order.status == 20 || order.status == 30) {
        // Status 30 matches this block and the next two, giving refund, confirm receipt and view
        // logistics in that order. Status 20 shows refund only.
        OrderButton(stringResource(R.string.order_refund_button), onRefundClick)
        SpaceHorizontalSmall()
    }
    // 确认收货
    if (order.status == 30) {
        OrderButton(stringResource(R.string.confirm_receive), onConfirmClick)
        SpaceHorizontalSmall()
    }
    // 查看物流
    if (order.status == 30 || order.status == 40) {
        // Each button in these blocks is followed by a spacer, so a trailing spacer follows the
        // last one for statuses 20 and 30.
        OrderButton(stringResource(R.string.view_logistics), onLogisticsClick)
        SpaceHorizontalSmall()
    }
    // 去评价、再次购买、删除订单
    if (order.status == 40) {
        // Status 40 shows view logistics from the block above, then comment, rebuy and delete.
        // Delete has no spacer after it.
        OrderButton(stringResource(R.string.go_to_comment), onCommentClick)
        SpaceHorizontalSmall()
        OrderButton(stringResource(R.string.rebuy), onRebuyClick)
        SpaceHorizontalSmall()
        OrderButton(stringResource(R.string.delete_order), onDeleteClick)
    }
}
