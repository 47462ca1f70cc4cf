/*
 * Chooses the action buttons for a partner treasure order from its status code alone, and puts a
 * small horizontal gap after each button. The checks are independent, so one status can show
 * several buttons in a fixed order. Status 30 shows confirm receipt then logistics, 40 shows
 * logistics then delete, and any status other than 11, 30 or 40 shows nothing.
 */
package com.telmedor.baozang.app.feature.huoban.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalSmall
import com.telmedor.baozang.app.core.model.entity.TreasureOrder
import com.telmedor.baozang.app.core.ui.component.order.OrderButton
import com.telmedor.baozang.app.feature.huoban.R

/**
 * 伙伴宝藏订单按钮：待提交收货（11）提交收货；待收货（30）确认收货；30、40 查看物流；已完成（40）删除订单
 */
@Composable
fun TreasureOrderButtons(
    order: TreasureOrder,
    onReceiveClick: () -> Unit = {},
    onConfirmClick: () -> Unit = {},
    onDeleteClick: () -> Unit = {},
    onLogisticsClick: () -> Unit = {},
) {
    if (order.status == 11) {
        OrderButton(stringResource(R.string.receive), onReceiveClick, isPrimary = true)
        SpaceHorizontalSmall()
    }
    if (order.status == 30) {
        OrderButton(stringResource(R.string.confirm_receive), onConfirmClick)
        SpaceHorizontalSmall()
    }
    if (order.status == 30 || order.status == 40) {
        OrderButton(stringResource(R.string.view_logistics), onLogisticsClick)
        SpaceHorizontalSmall()
    }
    if (order.status == 40) {
        OrderButton(stringResource(R.string.delete_order), onDeleteClick)
        SpaceHorizontalSmall()
    }
}
