/*
 * Renders one coupon as a card whose look and action depend on a status derived in CouponCard from
 * the coupon's useStatus and end date, the card mode, the selection flag and the current price.
 * CouponCard owns the expand/collapse state and passes it down to CouponCardContent as a value
 * plus a callback. CouponCardContent lays out the main row and an optional bottom row.
 * CouponActionButton turns the status and mode into either a button or a plain label. Used,
 * expired and insufficient coupons get a translucent layer drawn over the whole card.
 */
package com.telmedor.baozang.app.core.ui.component.coupon

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.telmedor.baozang.app.core.designsystem.component.SpaceBetweenRow
import com.telmedor.baozang.app.core.designsystem.theme.CommonIcon
import com.telmedor.baozang.app.core.designsystem.theme.Primary
import com.telmedor.baozang.app.core.designsystem.theme.ShapeSmall
import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalMedium
import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalXSmall
import com.telmedor.baozang.app.core.designsystem.theme.SpacePaddingMedium
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalMedium
import com.telmedor.baozang.app.core.designsystem.theme.TextWhite
import com.telmedor.baozang.app.core.model.entity.Coupon
import com.telmedor.baozang.app.core.ui.R
import com.telmedor.baozang.app.core.ui.component.button.AppButton
import com.telmedor.baozang.app.core.ui.component.button.ButtonSize
import com.telmedor.baozang.app.core.ui.component.divider.WeDivider
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.PriceText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.core.ui.component.text.TextType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 按 yyyy-MM-dd 解析截止日期并判断是否已过期，为空或解析失败时视为未过期
 */
private fun isExpired(endTime: String?): Boolean {
    // A null or empty end date never expires, and any parse failure is caught below and also
    // counts as not expired.
    if (endTime.isNullOrEmpty()) return false
    return try {
        // The pattern has no time part, so parse reads only the leading date and ignores any
        // trailing text such as a time of day.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = format.parse(endTime)
        // Both sides are compared as days at 00:00, so the coupon stays usable on its end date
        // and counts as expired from the next day.
        val today = format.parse(format.format(Date()))
        // Example: with end date D, a check on day D gives before = false (usable), and a check on
        // day D+1 gives true (expired).
        date?.before(today) ?: false
    } catch (e: Exception) {
        false
    }
}

/**
 * 优惠券卡片组件
 *
 *
 * @param coupon 优惠券数据
 * @param mode 显示模式
 * @param isSelected 是否选中（仅选择模式）
 * @param currentPrice 当前价格（仅选择模式）
 * @param onActionClick 操作按钮点击回调
 * @param showDescription 是否显示描述信息
 * @param expandable 是否可展开
 */
@Composable
fun CouponCard(
    coupon: Coupon,
    modifier: Modifier = Modifier,
    mode: CouponCardMode = CouponCardMode.RECEIVE,
    isSelected: Boolean = false,
    currentPrice: Float? = null,
    onActionClick: () -> Unit = {},
    showDescription: Boolean = true,
    expandable: Boolean = true
) {
    // Plain remember keeps the flag across recompositions and across coupon changes at the same
    // call site, but not across configuration changes.
    var isExpanded by remember { mutableStateOf(false) }
    
    // The current date is read only when one of these keys changes, so the cached status is not
    // recomputed just because time passes.
    val status = remember(coupon, mode, isSelected, currentPrice) {
        // Branch order sets the priority: USED beats EXPIRED, and both beat the price check and
        // selection; for example, useStatus 1 with a past end date still shows USED.
        when {
            coupon.useStatus == 1 -> CouponStatus.USED
            coupon.useStatus == 2 || isExpired(coupon.endTime) -> CouponStatus.EXPIRED
            // Example: currentPrice 80 against fullAmount 100 gives INSUFFICIENT even when
            // isSelected is true; at exactly 100 the check is not "less than", so the status
            // becomes SELECTED or AVAILABLE.
            mode == CouponCardMode.SELECT && currentPrice != null && coupon.condition != null -> {
                // The condition is copied into a local so it can be null-checked and read as a
                // single value.
                val condition = coupon.condition
                when {
                    condition != null && currentPrice < condition.fullAmount -> CouponStatus.INSUFFICIENT
                    isSelected -> CouponStatus.SELECTED
                    else -> CouponStatus.AVAILABLE
                }
            }
            // Without a price or condition, SELECT mode relies only on the flag; RECEIVE and VIEW
            // ignore isSelected and fall through to AVAILABLE.
            mode == CouponCardMode.SELECT && isSelected -> CouponStatus.SELECTED
            else -> CouponStatus.AVAILABLE
        }
    }
    
    // Only these three statuses dim the card; SELECTED and AVAILABLE stay undimmed.
    val isDisabled = status == CouponStatus.USED ||
                     status == CouponStatus.EXPIRED ||
                     status == CouponStatus.INSUFFICIENT
    
    Card(
        modifier = modifier
    ) {
        Box {
            CouponCardContent(
                coupon = coupon,
                status = status,
                mode = mode,
                isExpanded = isExpanded,
                onExpandedChange = { isExpanded = it },
                onActionClick = onActionClick,
                showDescription = showDescription,
                expandable = expandable
            )
            
            // 禁用遮罩层
            if (isDisabled) {
                // matchParentSize sizes the layer to the Box after the content is measured, so the
                // layer covers the card without changing its size.
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .background(
                            color = MaterialTheme.colorScheme.surface.copy(alpha = 0.4f)
                        )
                )
            }
        }
    }
}

/**
 * Has no state of its own: the expansion flag arrives from CouponCard, and toggling it goes back
 * through onExpandedChange.
 */
@Composable
private fun CouponCardContent(
    coupon: Coupon,
    status: CouponStatus,
    mode: CouponCardMode,
    isExpanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    onActionClick: () -> Unit,
    showDescription: Boolean,
    expandable: Boolean
) {
    Column {
        // 主要信息行
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(SpacePaddingMedium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 左侧图标
            Box(
                modifier = Modifier
                    .size(46.dp)
                    .background(
                        brush = Brush.linearGradient(
                            colors = listOf(
                                Primary.copy(alpha = 0.9f),
                                Primary.copy(alpha = 0.7f)
                            )
                        ),
                        shape = ShapeSmall
                    ),
                contentAlignment = Alignment.Center
            ) {
                CommonIcon(
                    resId = R.drawable.ic_coupon,
                    tintColor = TextWhite,
                    size = 24.dp
                )
            }
            
            SpaceHorizontalMedium()
            
            // 中间信息区域
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // 标题
                AppText(text = coupon.title, fontWeight = FontWeight.Bold, maxLines = 2, overflow = TextOverflow.Ellipsis)
                
                // 有效期
                coupon.endTime?.let { endTime ->
                    AppText(
                        text = stringResource(R.string.coupon_valid_until, endTime),
                        type = TextType.TERTIARY,
                        size = TextSize.BODY_MEDIUM
                    )
                }
            }
            
            SpaceHorizontalMedium()
            
            // 右侧价格和条件
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.End
            ) {
                // 优惠金额
                PriceText(amount = coupon.amount)
                
                // 使用条件
                coupon.condition?.let { condition ->
                    AppText(
                        text = stringResource(R.string.coupon_conditions, condition.fullAmount.toInt()),
                        type = TextType.SECONDARY,
                        size = TextSize.BODY_MEDIUM
                    )
                }
            }
        }
        
        // 分割线
        if (showDescription || expandable) {
            WeDivider()
        }
        
        // 底部信息区域
        if (showDescription || expandable) {
            SpaceBetweenRow(modifier = Modifier.padding(horizontal = SpacePaddingMedium, vertical = SpaceVerticalMedium)) {
                    // 使用说明
                    if (expandable && coupon.description.isNotEmpty()) {
                        Column {
                            Row(
                                modifier = Modifier.clickable { onExpandedChange(!isExpanded) },
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                AppText(
                                    text = stringResource(R.string.coupon_usage_instructions),
                                    type = TextType.TERTIARY,
                                    size = TextSize.BODY_MEDIUM
                                )
                                SpaceHorizontalXSmall()
                                CommonIcon(
                                    resId = if (isExpanded) R.drawable.ic_up else R.drawable.ic_down,
                                    tintColor = MaterialTheme.colorScheme.onSurface.copy(0.6f),
                                    size = 16.dp
                                )
                            }
                            
                            // The description is not in the layout while collapsed; expanding
                            // animates its height in from zero, and collapsing shrinks it out
                            // again.
                            AnimatedVisibility(
                                visible = isExpanded,
                                enter = expandVertically(),
                                exit = shrinkVertically()
                            ) {
                                AppText(
                                    text = coupon.description,
                                    type = TextType.TERTIARY,
                                    size = TextSize.BODY_MEDIUM,
                                    modifier = Modifier.padding(top = 4.dp)
                                )
                            }
                        }
                    } else if (showDescription && coupon.description.isNotEmpty()) {
                        // Without expansion, the description is capped at two lines instead of
                        // being hidden behind a toggle.
                        AppText(
                            text = coupon.description,
                            type = TextType.TERTIARY,
                            size = TextSize.BODY_MEDIUM,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis
                        )
                    }

                // 操作按钮
                CouponActionButton(
                    status = status,
                    mode = mode,
                    onClick = onActionClick
                )
            }
        }
    }
}

@Composable
private fun CouponActionButton(
    status: CouponStatus,
    mode: CouponCardMode,
    onClick: () -> Unit
) {
    // Only AVAILABLE renders something that calls onClick; every other status shows a text label,
    // so the callback cannot fire in those states.
    when (status) {
        CouponStatus.AVAILABLE -> {
            // The button label depends only on the mode: receive, select, or use.
            val actionText = when (mode) {
                CouponCardMode.RECEIVE -> stringResource(R.string.coupon_receive)
                CouponCardMode.SELECT -> stringResource(R.string.goods_select)
                CouponCardMode.VIEW -> stringResource(R.string.coupon_use)
            }
            
            AppButton(
                text = actionText,
                onClick = onClick,
                size = ButtonSize.MINI
            )
        }

        CouponStatus.SELECTED -> {
            AppText(
                text = stringResource(R.string.selected),
                type = TextType.LINK,
                size = TextSize.BODY_MEDIUM
            )
        }
        
        CouponStatus.USED -> {
            AppText(
                text = stringResource(R.string.coupon_used),
                type = TextType.TERTIARY,
                size = TextSize.BODY_MEDIUM
            )
        }
        
        CouponStatus.EXPIRED -> {
            AppText(
                text = stringResource(R.string.coupon_expired),
                type = TextType.TERTIARY,
                size = TextSize.BODY_MEDIUM
            )
        }
        
        CouponStatus.INSUFFICIENT -> {
            AppText(
                text = stringResource(R.string.coupon_insufficient),
                type = TextType.TERTIARY,
                size = TextSize.BODY_MEDIUM
            )
        }
    }
}
