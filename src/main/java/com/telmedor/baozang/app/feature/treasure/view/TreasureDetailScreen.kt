/*
 * Shows one treasure's details and a points-payment panel that adds digging chances.
 * TreasureDetailRoute collects five view-model flows and passes them, with view-model method
 * references, to the stateless TreasureDetailScreen. The screen shows the detail list only once
 * uiState delivers a Treasure. While payModalVisible is true, it lays the pay panel over the list
 * at the bottom. Points typed in the panel go back through onPointsChange, and onConfirmPay then
 * acts on whatever points the view model holds.
 */
package com.telmedor.baozang.app.feature.treasure.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkUiState
import com.telmedor.baozang.app.core.designsystem.theme.CommonIcon
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.model.entity.Treasure
import com.telmedor.baozang.app.core.model.entity.TreasureWinner
import com.telmedor.baozang.app.core.model.entity.User
import com.telmedor.baozang.app.core.ui.component.image.NetworkImage
import com.telmedor.baozang.app.core.ui.component.network.BaseNetworkView
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.feature.treasure.R
import com.telmedor.baozang.app.feature.treasure.extension.observeResult
import com.telmedor.baozang.app.feature.treasure.viewmodel.TreasureDetailViewModel
import com.telmedor.baozang.app.navigation.results.ForwardTargetResultKey

/**
 * 宝藏详情页面
 */
@Composable
fun TreasureDetailRoute(
    viewModel: TreasureDetailViewModel = hiltViewModel(),
    navController: NavController,
) {
    // Each collectAsState keeps a subscription for as long as this composition lives. A new
    // emission recomposes the route and passes the fresh value down, so the screen's output
    // depends only on these five values.
    val uiState by viewModel.uiState.collectAsState()
    val winners by viewModel.winners.collectAsState()
    val payModalVisible by viewModel.payModalVisible.collectAsState()
    val points by viewModel.points.collectAsState()
    val user by viewModel.user.collectAsState()

    // 好友选择页返回的分享对象
    navController.observeResult(ForwardTargetResultKey) { viewModel.onShareTarget(it) }

    // Every callback is a view-model method reference, so the screen never changes state itself.
    // For example, typing "50" calls onPointsChange("50"), and the field only shows "50" once the
    // points flow emits it back.
    TreasureDetailScreen(
        uiState = uiState,
        winners = winners,
        user = user,
        payModalVisible = payModalVisible,
        points = points,
        onBackClick = viewModel::navigateBack,
        onRetry = viewModel::retryRequest,
        onShareClick = viewModel::onShareClick,
        onExcavatorClick = viewModel::toExcavatorList,
        onAddChanceClick = viewModel::showPayModal,
        onClosePayModal = viewModel::hidePayModal,
        onPointsChange = viewModel::onPointsChange,
        onConfirmPay = viewModel::onConfirmPay,
    )
}

/**
 * Every parameter has a default (Loading state, no winners, no user, hidden panel, empty points,
 * no-op callbacks), so a call with no arguments renders the loading state.
 */
@Composable
fun TreasureDetailScreen(
    uiState: BaseNetworkUiState<Treasure> = BaseNetworkUiState.Loading,
    winners: List<TreasureWinner> = emptyList(),
    user: User? = null,
    payModalVisible: Boolean = false,
    points: String = "",
    onBackClick: () -> Unit = {},
    onRetry: () -> Unit = {},
    onShareClick: () -> Unit = {},
    onExcavatorClick: () -> Unit = {},
    onAddChanceClick: () -> Unit = {},
    onClosePayModal: () -> Unit = {},
    onPointsChange: (String) -> Unit = {},
    onConfirmPay: () -> Unit = {},
) {
    // The share icon only calls onShareClick. The chosen share target comes back through the
    // route's observeResult, not through this screen.
    AppScaffold(
        title = "宝藏详情",
        onBackClick = onBackClick,
        actions = {
            IconButton(onClick = onShareClick) {
                CommonIcon(
                    modifier = Modifier.size(20.dp),
                    drawable = R.drawable.ic_share_triangle,
                    contentDescription = "分享",
                )
            }
        },
    ) {
        // Box draws its children in order, so the pay panel, added second, covers the network view
        // where they overlap and is pinned with align(BottomCenter).
        Box(modifier = Modifier.fillMaxSize()) {
            // The detail content is built only inside the success lambda, which receives the
            // loaded Treasure. Handling of uiState's other states and of onRetry is left to
            // BaseNetworkView.
            BaseNetworkView(
                state = uiState,
                onRetry = onRetry,
                success = { treasure ->
                    TreasureDetailContentView(
                        treasure = treasure,
                        winners = winners,
                        onExcavatorClick = onExcavatorClick,
                        onAddChanceClick = onAddChanceClick,
                    )
                },
            )
            // The panel is composed only while payModalVisible is true. Closing it removes it from
            // composition, but the typed points are not lost, because they live in the view model
            // and not in the panel.
            if (payModalVisible) {
                TreasurePayPanel(
                    user = user,
                    points = points,
                    onClose = onClosePayModal,
                    onPointsChange = onPointsChange,
                    onConfirm = onConfirmPay,
                    modifier = Modifier.align(Alignment.BottomCenter),
                )
            }
        }
    }
}

/**
 * Builds one lazy list: a header item with the image and facts, a two-button row, a winners
 * heading, then either an empty placeholder or one row per winner, and finally a spacer item.
 */
@Composable
private fun TreasureDetailContentView(
    treasure: Treasure,
    winners: List<TreasureWinner>,
    onExcavatorClick: () -> Unit,
    onAddChanceClick: () -> Unit,
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = spacePaddingMedium),
    ) {
        // Null fields fall back to printable values. A missing spu gives a null image model and an
        // empty title, and missing counts print 0. For example, excavateCount null and count 3
        // prints "已挖 0 次，剩余 3 份".
        item {
            Column(modifier = Modifier.fillMaxWidth().padding(vertical = spacePaddingMedium)) {
                NetworkImage(
                    model = treasure.spu?.primaryImage,
                    modifier = Modifier.fillMaxWidth().size(200.dp),
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The leading space in the name text separates it from the 24-unit icon.
                    TreasureIcon(treasure.icon, 24)
                    AppText(text = " ${treasure.name.orEmpty()}", textSize = TextSize.TITLE_LARGE)
                }
                AppText(text = treasure.spu?.title.orEmpty())
                AppText(text = "挖中概率：${treasure.chanceText()}")
                AppText(text = "已挖 ${treasure.excavateCount ?: 0} 次，剩余 ${treasure.count ?: 0} 份")
                // listOfNotNull drops missing address parts before the join, so province and city
                // null with district "A" and place "B" prints "A B" with no stray spaces. If all
                // four parts are null, the line is empty.
                AppText(text = listOfNotNull(treasure.province, treasure.city, treasure.district, treasure.place).joinToString(" "))
            }
        }
        item {
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = spacePaddingMedium),
                horizontalArrangement = Arrangement.spacedBy(spacePaddingMedium),
            ) {
                // Both buttons take weight(1f), so they split the row width equally after the
                // spacedBy gap.
                Button(onClick = onExcavatorClick, modifier = Modifier.weight(1f)) {
                    AppText(text = "挖宝人", color = Color.White)
                }
                Button(onClick = onAddChanceClick, modifier = Modifier.weight(1f)) {
                    AppText(text = "增加机会", color = Color.White)
                }
            }
        }
        item {
            AppText(text = "中奖者", style = MaterialTheme.typography.titleMedium)
        }
        // The placeholder is a separate item added only for an empty list. items(winners) adds
        // nothing in that case, so the placeholder and winner rows never show together.
        if (winners.isEmpty()) {
            item { ComposableSingletonsTreasureDetailScreen.emptyContent() }
        }
        // Winner rows have no key, so the lazy list tracks them by position.
        items(winners) { winner ->
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // clip(CircleShape) comes after size, so the 32dp avatar is cropped to a circle.
                NetworkImage(model = winner.avatar, modifier = Modifier.size(32.dp).clip(CircleShape))
                Spacer(modifier = Modifier.size(8.dp))
                AppText(text = winner.name.orEmpty(), modifier = Modifier.weight(1f))
                AppText(text = winner.createTime.orEmpty(), color = Color.Gray)
            }
        }
        // The final spacer item is added after all winner rows and after the placeholder.
        item(content = ComposableSingletonsTreasureDetailScreen.bottomSpacerItem)
    }
}

/**
 * 宝藏积分支付：输入积分，确认后增加挖宝机会
 */
@Composable
private fun TreasurePayPanel(
    user: User?,
    points: String,
    onClose: () -> Unit,
    onPointsChange: (String) -> Unit,
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied first, so the screen's bottom alignment holds before fill,
    // background and padding. The surface background hides the list wherever the panel overlaps
    // it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface)
            .padding(spacePaddingMedium),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            AppText(text = stringResource(R.string.baozang_points), modifier = Modifier.weight(1f))
            // The close control is a clickable Box around the icon. It calls onClose, which the
            // screen wires to hidePayModal.
            Box(modifier = Modifier.clickable(onClick = onClose)) {
                ComposableSingletonsTreasureDetailScreen.closeIcon()
            }
        }
        // Both a null user and a null pointsBalance show 0.
        AppText(text = "当前宝藏积分：${user?.pointsBalance ?: 0L}")
        // The field is controlled: it displays the points parameter and reports each edit through
        // onPointsChange without keeping it. If the new value is not sent back, the old text
        // stays. KeyboardType.Number only requests a numeric keyboard, and this panel does no
        // input checking of its own.
        OutlinedTextField(
            value = points,
            onValueChange = onPointsChange,
            modifier = Modifier.fillMaxWidth(),
            placeholder = { AppText(stringResource(R.string.please_input_baozang_points)) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
        )
        // Confirm passes no value. onConfirm works with the points already sent through
        // onPointsChange.
        Button(
            onClick = onConfirm,
            modifier = Modifier.fillMaxWidth().padding(top = spacePaddingMedium),
            content = ComposableSingletonsTreasureDetailScreen.confirmPayLabel,
        )
    }
}
