/*
 * Shows a list of coupons in a bottom sheet and reports the id of the coupon whose card action is
 * tapped. CouponModal first settles each setting from its alias pair and fills in a default title,
 * then hands the sheet to BottomModal. CouponModalContent renders one CouponCard per coupon in a
 * scrolling list of limited height. Every card gets the same mode and price.
 */
package com.telmedor.baozang.app.core.ui.component.modal

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.telmedor.baozang.app.core.designsystem.component.WrapColumn
import com.telmedor.baozang.app.core.designsystem.theme.spaceVerticalMedium
import com.telmedor.baozang.app.core.model.entity.Coupon
import com.telmedor.baozang.app.core.ui.R
import com.telmedor.baozang.app.core.ui.component.coupon.CouponCard
import com.telmedor.baozang.app.core.ui.component.coupon.CouponCardMode

/**
 * 优惠券弹窗
 */
@Composable
fun CouponModal(
    visible: Boolean = false,
    onDismiss: () -> Unit = {},
    coupons: List<Coupon> = emptyList(),
    title: String = "",
    mode: CouponCardMode = CouponCardMode.RECEIVE,
    currentPrice: Float? = null,
    onCouponAction: (couponId: Long) -> Unit = {},
    // 别名：showModal = visible，onClose = onDismiss，userCoupons = coupons，
    // originalAmount = currentPrice，onSelectCoupon = onCouponAction
    showModal: Boolean? = null,
    onClose: (() -> Unit)? = null,
    userCoupons: List<Coupon>? = null,
    originalAmount: Float? = null,
    onSelectCoupon: ((couponId: Long) -> Unit)? = null,
) {
    // A non-null alias always overrides its primary parameter, so showModal = false hides the
    // sheet even when visible = true.
    val visible = showModal ?: visible
    val onDismiss = onClose ?: onDismiss
    val coupons = userCoupons ?: coupons
    val currentPrice = originalAmount ?: currentPrice
    val onCouponAction = onSelectCoupon ?: onCouponAction
    // An empty title, which is the default, falls back to the localized coupon_modal_title string.
    val modalTitle = title.ifEmpty { stringResource(R.string.coupon_modal_title) }

    // Passing true sets skipPartiallyExpanded, so the sheet opens fully with no half-height stop.
    val sheetState = rememberModalBottomSheetState(true)

    BottomModal(
        visible = visible,
        title = modalTitle,
        onDismiss = onDismiss,
        sheetState = sheetState,
        containerColor = MaterialTheme.colorScheme.background,
        scrimColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.1f),
    ) {
        CouponModalContent(
            coupons = coupons,
            mode = mode,
            currentPrice = currentPrice,
            onCouponAction = onCouponAction,
        )
    }
}

@Composable
private fun CouponModalContent(
    coupons: List<Coupon>,
    mode: CouponCardMode,
    currentPrice: Float? = null,
    onCouponAction: (couponId: Long) -> Unit
) {
    WrapColumn {
        // Capping the height at 500dp keeps a long coupon list scrolling inside the sheet instead
        // of stretching it.
        LazyColumn(
            modifier = Modifier.Companion
                .fillMaxWidth()
                .heightIn(max = 500.dp)
        ) {
            items(coupons.size) { index ->
                val coupon = coupons[index]
                // The click lambda captures this coupon, so the callback receives coupon.id rather
                // than the list index.
                CouponCard(
                    coupon = coupon,
                    mode = mode,
                    currentPrice = currentPrice,
                    modifier = Modifier.Companion.padding(bottom = spaceVerticalMedium),
                    onActionClick = { onCouponAction(coupon.id) },
                )
            }
        }
    }
}
