package com.telmedor.baozang.app.feature.treasure.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalSmall
import com.telmedor.baozang.app.core.model.entity.TreasureOrder
import com.telmedor.baozang.app.core.ui.component.order.OrderButton
import com.telmedor.baozang.app.feature.treasure.R

/**
 * 藏宝订单按钮：待提交收货（11）提交收货；待收货（30）确认收货、查看物流；已收货（40）查看物流、删除订单。
 * Statuses that are not listed render no buttons.
 */
@Composable
fun TreasureOrderButtons(
    order: TreasureOrder,
    onReceiveClick: () -> Unit = {},
    onDeleteClick: () -> Unit = {},
    onConfirmClick: () -> Unit = {},
    onLogisticsClick: () -> Unit = {},
) {
    // 提交收货
    if (order.status == 11) {
        OrderButton(stringResource(R.string.receive), onReceiveClick, isPrimary = true)
        SpaceHorizontalSmall()
    }
    // 确认收货
    if (order.status == 30) {
        OrderButton(stringResource(R.string.confirm_receive), onConfirmClick, isPrimary = true)
        SpaceHorizontalSmall()
    }
    // 查看物流
    if (order.status == 30 || order.status == 40) {
        OrderButton(stringResource(R.string.view_logistics), onLogisticsClick)
        SpaceHorizontalSmall()
    }
    // 删除订单
    if (order.status == 40) {
        OrderButton(stringResource(R.string.delete_order), onDeleteClick)
        SpaceHorizontalSmall()
    }
}
