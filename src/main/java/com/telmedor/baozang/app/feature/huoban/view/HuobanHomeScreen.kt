/*
 * Draws the Huoban assistant home page in Jetpack Compose. A route composable reads the Huoban
 * state from a Hilt view model and passes it, with the model's callbacks, to a screen that holds
 * no state of its own. The screen puts a padded box inside the app scaffold, whose top bar offers
 * back navigation and an account-centre button. The body is a lazy list of equity cards: two are
 * always listed, and six more appear only when the matching equity flag on the Huoban equals 2.
 * Tapping a card sends a fixed equity name string back to the view model.
 */
package com.telmedor.baozang.app.feature.huoban.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalSmall
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalSmall
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.designsystem.theme.spaceVerticalMedium
import com.telmedor.baozang.app.core.model.entity.Huoban
import com.telmedor.baozang.app.core.ui.component.card.AppCard
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.core.ui.component.text.TextType
import com.telmedor.baozang.app.feature.huoban.model.EquityAction
import com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanHomeViewModel

/**
 * Collecting huoban with collectAsState recomposes this route whenever the model publishes a new
 * value, so the screen always gets the latest Huoban or null. The callbacks are method references
 * into the model, so click handling and navigation stay out of the UI.
 */
@Composable
fun HuobanHomeRoute(
    model: HuobanHomeViewModel = hiltViewModel(),
) {
    val huoban by model.huoban.collectAsState()
    HuobanHomeScreen(
        huoban = huoban,
        onEquityClick = model::onEquityClick,
        onEquityActionClick = model::onEquityActionClick,
        onBackClick = model::navigateBack,
        onAccountCenter = model::toHuobanAccountCenter,
    )
}

/**
 * screen 就是一个页面的UI描述，具体业务逻辑，使用model 去实现
 */
@Composable
fun HuobanHomeScreen(
    huoban: Huoban?,
    onEquityClick: (equityName: String) -> Unit,
    onEquityActionClick: (equityAction: EquityAction) -> Unit,
    onBackClick: () -> Unit,
    onAccountCenter: () -> Unit,
) {
    // The back and account-centre actions sit in the scaffold's top bar, so they stay fixed while
    // the list below scrolls.
    AppScaffold(
        title = "伙伴助手",
        onBackClick = onBackClick,
        topTrailingContent = {
            TextButton(onClick = onAccountCenter) {
                Text(
                    text = "账户中心",
                )
            }
        }
    ) {
        // The box pads all content by spacePaddingMedium. Each card's modifier adds the same
        // padding again, so between two cards the list leaves twice spacePaddingMedium plus
        // spaceVerticalMedium.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(spacePaddingMedium),
            contentAlignment = Alignment.TopStart // 内容左上角
        ) {
            HuobanHomeContentView(
                huoban,
                onEquityClick,
                onEquityActionClick
            )
        }
    }
}

/**
 * Only wraps the scrolling list in a full-size box and passes huoban and both callbacks through
 * unchanged.
 */
@Composable
private fun HuobanHomeContentView(
    huoban: Huoban?,
    onEquityClick: (equityName: String) -> Unit,
    onEquityActionClick: (equityAction: EquityAction) -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // 商品详情内容
        GoodsDetailContentWithScroll(huoban, onEquityClick, onEquityActionClick)
    }
}


/**
 * Builds the cards in a fixed order: scan and points first, then supply, distribution, restaurant,
 * hotel, teaspace and promotion. If huoban or its equity is null, every flag comparison is false,
 * so only the first two cards appear. For example, supply == 2 adds the create card, while supply
 * == 1 leaves it out.
 */
@Composable
private fun GoodsDetailContentWithScroll(
    huoban: Huoban?,
    onEquityClick: (equityName: String) -> Unit,
    onEquityActionClick: (equityAction: EquityAction) -> Unit,
) {
    // 内容
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(spaceVerticalMedium),
    ) {
        // Each onEquityClick lambda here ignores the string the card passes in, which is the
        // card's empty default value, and sends its own fixed name instead. Tapping this card, for
        // example, calls onEquityClick("scan").
        item {
            EquityCard(
                title = "扫一扫",
                tip = "扫描二维码",
                status = 2,
                onEquityClick = {
                    onEquityClick("scan")
                },
                onEquityActionClick = onEquityActionClick,
            )
        }
        item {
            EquityCard(
                title = "宝藏积分",
                tip = "查看、充积分、转让",
                status = 2,
                onEquityClick = {
                    onEquityClick("points")
                },
                onEquityActionClick = onEquityActionClick,
            )
        }

        // 以下权益仅在状态为 2 时显示
        if (huoban?.equity?.supply == 2) {
            item {
                // This branch runs only when supply is 2, so the status expression resolves to 2
                // here and the fallback of 1 is not used.
                EquityCard(
                    title = "创建宝藏",
                    tip = "发布产品，管理货款",
                    status = huoban?.equity?.supply ?: 1,
                    onEquityClick = {
                        onEquityClick("supply")
                    },
                    onEquityActionClick = onEquityActionClick,
                )
            }
        }

        // The remaining cards repeat the same gate. Each one is added only when its own flag
        // equals 2, and each reports its own fixed name.
        if (huoban?.equity?.distribution == 2) {
            item {
                EquityCard(
                    title = "分销",
                    tip = "管理分销佣金、查看客户",
                    status = huoban?.equity?.distribution ?: 1,
                    onEquityClick = {
                        onEquityClick("distribution")
                    },
                    onEquityActionClick = onEquityActionClick,
                )
            }
        }

        if (huoban?.equity?.restaurant == 2) {
            item {
                EquityCard(
                    title = "餐饮",
                    tip = "管理品牌、门店、菜单、订单",
                    status = huoban?.equity?.restaurant ?: 1,
                    onEquityClick = {
                        onEquityClick("restaurant")
                    },
                    onEquityActionClick = onEquityActionClick,
                )
            }
        }

        if (huoban?.equity?.hotel == 2) {
            item {
                EquityCard(
                    title = "酒店民宿",
                    tip = "管理品牌、门店、订单",
                    status = huoban?.equity?.hotel ?: 1,
                    onEquityClick = {
                        onEquityClick("hotel")
                    },
                    onEquityActionClick = onEquityActionClick,
                )
            }
        }

        if (huoban?.equity?.teaspace == 2) {
            item {
                EquityCard(
                    title = "茶空间",
                    tip = "管理品牌、门店、订单",
                    status = huoban?.equity?.teaspace ?: 1,
                    onEquityClick = {
                        onEquityClick("teaspace")
                    },
                    onEquityActionClick = onEquityActionClick,
                )
            }
        }

        if (huoban?.equity?.promotion == 2) {
            item {
                EquityCard(
                    title = "流量主",
                    tip = "查看推广收益",
                    status = huoban?.equity?.promotion ?: 1,
                    onEquityClick = {
                        onEquityClick("promotion")
                    },
                    onEquityActionClick = onEquityActionClick,
                )
            }
        }
    }
}

/**
 * Renders one tappable card with the title and tip on the left and an optional status label on the
 * right. Tapping anywhere on the card calls onEquityClick with value, which defaults to an empty
 * string.
 */
@Composable
private fun EquityCard(
    title: String? = "",
    tip: String? = "",
    value: String = "",
    status: Int = 1,
    showStatus: Boolean = false,
    equityActions: List<EquityAction> = emptyList(),
    onEquityClick: (equityName: String) -> Unit = {},
    onEquityActionClick: (action: EquityAction) -> Unit = { },
) {
    // Remembered so the same interaction source survives recomposition. Passing it with indication
    // = null makes the card clickable without any press indication.
    val interactionSource = remember { MutableInteractionSource() }

    AppCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(spacePaddingMedium)
            .clickable(interactionSource, indication = null) {
                onEquityClick.invoke(value)
            },
    ) {
        // SpaceBetween pushes the text column to the start of the row and the status label, when
        // shown, to the end.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                AppText(
                    text = title,
                    type = TextType.PRIMARY,
                    size = TextSize.TITLE_LARGE,
                    fontWeight = FontWeight.Bold,
                )
                SpaceVerticalSmall()
                // The tip is capped at two lines and cut off with an ellipsis, so a long
                // description cannot grow the card past that.
                AppText(
                    text = tip,
                    type = TextType.SECONDARY,
                    size = TextSize.BODY_MEDIUM,
                    lines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
                SpaceVerticalSmall()
                // Each action becomes small blue clickable text, and tapping it hands that
                // EquityAction to onEquityActionClick rather than to the card-wide click. An empty
                // list draws nothing here.
                equityActions.forEach {
                    Text(
                        it.text,
                        modifier = Modifier.clickable(onClick = {
                            onEquityActionClick.invoke(it)
                        }),
                        color = Color.Blue,
                        fontSize = 12.sp,
                    )
                    SpaceHorizontalSmall()
                }
            }

            // status matters only when showStatus is true. In that case 2 shows the opened label
            // in green, and any other number shows the not-opened label in gray.
            if (showStatus) {
                Text(
                    text = if (status == 2) "已开通" else "未开通",
                    fontSize = 12.sp, // 字体大小12sp
                    color = if (status == 2) Color.Green else Color.Gray,
                )
            }

        }
    }
}
