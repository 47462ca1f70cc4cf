/*
 * Builds the "me" tab. MeRoute registers MeViewModel itself as an observer on the current
 * lifecycle, collects user, login state, order counts and footprints, and passes them with the
 * view model's navigation methods to the stateless MeScreen. MeScreen stacks a user header, an
 * order card, a row of shortcut entries and, when footprints exist, a horizontal footprint strip.
 * Order taps pass an OrderStatus ordinal as an Int, and counts above zero are appended to entry
 * labels.
 */
package com.telmedor.baozang.app.feature.main.view

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.core.common.config.OrderStatus
import com.telmedor.baozang.app.core.designsystem.theme.shapeSmall
import com.telmedor.baozang.app.core.model.entity.Footprint
import com.telmedor.baozang.app.core.model.entity.OrderStatusCount
import com.telmedor.baozang.app.core.model.entity.User
import com.telmedor.baozang.app.core.ui.R as UiR
import com.telmedor.baozang.app.core.ui.component.card.AppCard
import com.telmedor.baozang.app.core.ui.component.image.Avatar
import com.telmedor.baozang.app.core.ui.component.image.NetworkImage
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.feature.main.R
import com.telmedor.baozang.app.feature.main.viewmodel.MeViewModel

@Composable
fun MeRoute(viewModel: MeViewModel = hiltViewModel()) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // 页面回到前台时由 MeViewModel 刷新订单数量
    DisposableEffect(lifecycleOwner, viewModel) {
        lifecycleOwner.lifecycle.addObserver(viewModel)
        onDispose { lifecycleOwner.lifecycle.removeObserver(viewModel) }
    }
    // The user can be null; the header below handles that case separately from isLoggedIn.
    val user by viewModel.userInfo.collectAsState()
    val isLoggedIn by viewModel.isLoggedIn.collectAsState()
    val orderCount by viewModel.orderCount.collectAsState()
    val footprints by viewModel.footprints.collectAsState()

    MeScreen(
        user = user,
        isLoggedIn = isLoggedIn,
        orderCount = orderCount,
        footprints = footprints,
        onLoginClick = viewModel::toLoginPage,
        onProfileClick = viewModel::toProfilePage,
        onOrderClick = viewModel::toOrderListPage,
        onGiftClick = viewModel::toGiftOrderListPage,
        onCouponClick = viewModel::toCouponPage,
        onTreasureClick = viewModel::toTreasurePage,
        onHelperClick = viewModel::toHelperPage,
        onFootprintClick = viewModel::toFootprintPage,
        onSettingsClick = viewModel::toSettingsPage,
        toGoodsDetail = viewModel::toGoodsDetail,
    )
}

/**
 * "我的"页：用户信息（未登录时为登录入口）、订单、常用功能与浏览足迹
 */
@Composable
fun MeScreen(
    user: User?,
    isLoggedIn: Boolean,
    orderCount: OrderStatusCount = OrderStatusCount(),
    footprints: List<Footprint> = emptyList(),
    onLoginClick: () -> Unit = {},
    onProfileClick: () -> Unit = {},
    onOrderClick: (Int) -> Unit = {},
    onGiftClick: () -> Unit = {},
    onCouponClick: () -> Unit = {},
    onTreasureClick: () -> Unit = {},
    onHelperClick: () -> Unit = {},
    onFootprintClick: () -> Unit = {},
    onSettingsClick: () -> Unit = {},
    toGoodsDetail: (Long) -> Unit = {},
) {
    // No back icon is shown. Padding comes before size and clickable, so only the 24 dp settings
    // icon responds to taps, not its 12 dp margin.
    AppScaffold(
        titleRes = R.string.me,
        showBackIcon = false,
        actions = {
            Icon(
                painter = painterResource(R.drawable.ic_set_fill),
                contentDescription = null,
                modifier = Modifier.padding(12.dp).size(24.dp).clickable(onClick = onSettingsClick),
            )
        },
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The header is the first list item, and the login state decides where a tap on it
            // goes.
            item { UserHeader(user, isLoggedIn, onLoginClick, onProfileClick) }
            item { OrderSection(orderCount, onOrderClick) }
            item {
                AppCard {
                    // Each MeEntry takes weight 1f, so the five shortcuts split the row width
                    // evenly. None of them pass a count, so no number is shown.
                    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp)) {
                        MeEntry(R.drawable.ic_gift_fill, R.string.gift_title, onGiftClick)
                        MeEntry(R.drawable.ic_coupon_fill, R.string.coupon_title, onCouponClick)
                        MeEntry(R.drawable.ic_vip_fill, R.string.treasure_title, onTreasureClick)
                        MeEntry(R.drawable.ic_service_fill, R.string.helper_title, onHelperClick)
                        MeEntry(R.drawable.ic_footprint_fill, R.string.my_footprint, onFootprintClick)
                    }
                }
            }
            // The footprint card is left out entirely when the list is empty.
            if (footprints.isNotEmpty()) {
                item {
                    AppCard {
                        Text(
                            stringResource(R.string.my_footprint),
                            style = MaterialTheme.typography.titleSmall,
                            modifier = Modifier.padding(12.dp),
                        )
                        LazyRow(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            modifier = Modifier.padding(start = 12.dp, end = 12.dp, bottom = 12.dp),
                        ) {
                            // Each tap passes that footprint's goodsSpuId to toGoodsDetail.
                            items(footprints.size) { index ->
                                FootprintItem(footprints[index]) { toGoodsDetail(footprints[index].goodsSpuId) }
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun UserHeader(user: User?, isLoggedIn: Boolean, onLoginClick: () -> Unit, onProfileClick: () -> Unit) {
    // The whole row is one tap target: the profile when logged in, the login page otherwise. The
    // login Button inside also calls onLoginClick.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = if (isLoggedIn) onProfileClick else onLoginClick)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The avatar receives a null url when the user is null.
        Avatar(url = user?.avatar, size = 56.dp)
        // Branches on isLoggedIn rather than on user, so a logged-in state with a null user shows
        // two empty lines.
        if (isLoggedIn) {
            Column {
                Text(user?.name.orEmpty(), style = MaterialTheme.typography.titleMedium)
                Text(user?.fuxiId.orEmpty(), style = MaterialTheme.typography.bodySmall)
            }
        } else {
            // weight(1f) lets the text take the free width, which pushes the login button to the
            // end of the row.
            Text(stringResource(R.string.not_logged_in), style = MaterialTheme.typography.titleMedium, modifier = Modifier.weight(1f))
            Button(onClick = onLoginClick) { Text(stringResource(UiR.string.login)) }
        }
    }
}

/**
 * 我的订单：标题行进入全部订单，下方按状态进入对应页签
 */
@Composable
private fun OrderSection(orderCount: OrderStatusCount, onOrderClick: (Int) -> Unit) {
    AppCard {
        // The header row opens all orders by passing OrderStatus.ALL.ordinal.
        Row(
            modifier = Modifier.fillMaxWidth().clickable { onOrderClick(OrderStatus.ALL.ordinal) }.padding(12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(stringResource(R.string.my_orders), style = MaterialTheme.typography.titleSmall)
            Text(stringResource(R.string.view_all), style = MaterialTheme.typography.bodySmall)
        }
        Row(modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp)) {
            // Each status entry passes its OrderStatus ordinal, so the Int sent depends on the
            // declaration order of OrderStatus.
            MeEntry(R.drawable.ic_pay, R.string.pending_payment, { onOrderClick(OrderStatus.PENDING_PAYMENT.ordinal) }, orderCount.pendingPayment)
            MeEntry(R.drawable.ic_logistics, R.string.pending_shipment, { onOrderClick(OrderStatus.PENDING_DELIVERY.ordinal) }, orderCount.pendingDelivery)
            // Delayed shipment passes no count, so its label never shows a number.
            MeEntry(R.drawable.ic_time, R.string.delay_shipment, { onOrderClick(OrderStatus.DELAY_DELIVERY.ordinal) })
            MeEntry(R.drawable.ic_receipt, R.string.pending_receipt, { onOrderClick(OrderStatus.PENDING_RECEIPT.ordinal) }, orderCount.pendingReceipt)
        }
    }
}

/**
 * Declared on RowScope so it can use weight(1f), which means it can only be called inside a Row.
 */
@Composable
private fun androidx.compose.foundation.layout.RowScope.MeEntry(
    @DrawableRes icon: Int,
    @StringRes label: Int,
    onClick: () -> Unit,
    count: Int = 0,
) {
    Column(
        modifier = Modifier.weight(1f).clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Icon(painter = painterResource(icon), contentDescription = null, modifier = Modifier.size(28.dp))
        // A count of 0 or less shows the bare label, while a count of 3 shows the label followed
        // by "(3)".
        Text(
            text = if (count > 0) stringResource(label) + "($count)" else stringResource(label),
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * 浏览足迹卡片，点击进入商品详情
 */
@Composable
fun FootprintItem(footprint: Footprint, onClick: () -> Unit) {
    // A fixed 96 dp wide card with a 96 dp square image and a one-line title.
    Column(modifier = Modifier.width(96.dp).clip(shapeSmall).clickable(onClick = onClick)) {
        NetworkImage(model = footprint.goodsPrimaryImage, modifier = Modifier.size(96.dp).clip(shapeSmall))
        Text(footprint.goodsTitle, maxLines = 1, style = MaterialTheme.typography.bodySmall)
        // The price is printed as the raw value after ¥, with no number formatting.
        Text("¥${footprint.goodsSellingPrice}", style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.primary)
    }
}
