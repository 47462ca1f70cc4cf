/*
 * Shows the user's bank cards as a scrollable list of tappable cards, with a top bar and back
 * action. HuobanBankCardRoute collects the view model's UI state and card list as Compose state
 * and passes them, with navigation callbacks, into the stateless HuobanBankCardScreen. The screen
 * wraps the list in BaseNetworkView, which is driven by the network state. BankCardListContent
 * lays the cards out and BankCardItem draws each one. A floating add button is offered only while
 * the card list is empty.
 */
package com.telmedor.baozang.app.feature.huoban.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController

import com.telmedor.baozang.app.core.common.base.state.BaseNetworkUiState
import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalLarge
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalMedium
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingLarge
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.designsystem.theme.spaceVerticalMedium
import com.telmedor.baozang.app.core.model.entity.BankCard
import com.telmedor.baozang.app.core.ui.component.appbar.CenterTopAppBar
import com.telmedor.baozang.app.core.ui.component.network.BaseNetworkView
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.core.ui.component.text.TextType
import com.telmedor.baozang.app.feature.huoban.R
import com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanBankCardViewModel

/**
 * Connects the view model to the screen, so HuobanBankCardScreen itself never touches the view
 * model and can be called with plain values.
 */
@Composable
fun HuobanBankCardRoute(
    viewModel: HuobanBankCardViewModel = hiltViewModel(),
    navController: NavController
) {
    // Each collectAsState recomposes on every emission. uiState feeds BaseNetworkView, while
    // bankCards feeds both the list and the add button's visibility.
    val uiState by viewModel.uiState.collectAsState()
    val bankCards by viewModel.bankCards.collectAsState()
    // This is read during composition, so it is the entry that is current at that moment; it is
    // not observed as a stream.
    val navBackStackEntry = navController.currentBackStackEntry

    // Navigation is passed as bound method references to the view model. The card click forwards
    // the whole BankCard, not an id.
    HuobanBankCardScreen(
        uiState = uiState,
        bankCards = bankCards,
        onBackClick = viewModel::navigateBack,
        onRefresh = {},
        onAddBankCardClick = viewModel::navigateToAddBankCard,
        onBankCardClick = viewModel::navigateToBankCardDetail,
    )

    // Keyed on the back stack entry, the effect runs once for a given entry and is cancelled and
    // restarted when the entry changes. Its coroutine ends when this composable leaves the
    // composition.
    LaunchedEffect(navBackStackEntry) {
        viewModel.observeRefreshState(navBackStackEntry)
    }
}

/**
 * Every parameter has a default, so a bare call renders in Loading with no cards and no-op
 * callbacks.
 */
@Composable
fun HuobanBankCardScreen(
    uiState: BaseNetworkUiState<Unit> = BaseNetworkUiState.Loading,
    bankCards: List<BankCard> = emptyList(),
    onBackClick: () -> Unit = {},
    onRefresh: () -> Unit = {},
    onAddBankCardClick: () -> Unit = {},
    onBankCardClick: (BankCard) -> Unit = {},
) {
    Scaffold(
        topBar = {
            CenterTopAppBar(
                title = "银行卡",
                onBackClick = onBackClick,
            )
        },
        floatingActionButton = {
            if (bankCards.isEmpty()) {
                // Only composed when bankCards is empty. As soon as one card exists, this screen
                // no longer offers an add action and only shows detail navigation.
                FloatingActionButton(
                    onClick = { onAddBankCardClick() },
                    modifier = Modifier.padding(16.dp),
                    shape = CircleShape,
                    containerColor = Color(0xFF29B6F6),
                ) {
                    // The content description reads "add bank card" for accessibility services.
                    Icon(imageVector = Icons.Default.Add, contentDescription = "添加银行卡")
                }
            }
        }
    ) { paddingValues ->

        BaseNetworkView(
            state = uiState,
            paddingValues = paddingValues,
            onRefresh = onRefresh,
        ) {
            // Hands the cards and click callback into the content slot of BaseNetworkView, which
            // receives the Scaffold padding so the list sits below the top bar.
            BankCardListContent(bankCards,onBankCardClick)
        }
    }
}

/**
 * 银行卡列表主体
 *
 * 关注点：只负责列表滚动 + item 展示。
 */
@Composable
private fun BankCardListContent(bankCards: List<BankCard>,onBankCardClick: (BankCard) -> Unit) {
    // contentPadding is applied inside the scrollable area, so the first and last cards are inset
    // but still scroll to the edges. spacedBy adds gaps only between items, not before the first
    // or after the last.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize(),
        contentPadding = PaddingValues(
            horizontal = spacePaddingMedium,
            vertical = spacePaddingLarge,
        ),
        verticalArrangement = Arrangement.spacedBy(spaceVerticalMedium),
    ) {
        // Items are given no key, so they are identified by position in the list.
        items(bankCards) { card ->
            BankCardItem(card,onClick = { onBankCardClick(card) })
        }
    }
}

/**
 * 银行卡单项组件
 *
 * 关注点：单张卡片的视觉表现。
 */
@Composable
private fun BankCardItem(bankCard: BankCard, onClick: () -> Unit) {
    // clickable comes before background in the chain, so the whole full-width box is the tap
    // target.
    Box(modifier = Modifier
        .fillMaxWidth()
        .clickable(onClick = onClick)
        .background(Color.White, shape = RoundedCornerShape(12.dp))
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(spacePaddingLarge),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            SpaceHorizontalLarge()
            // weight(1f) gives the text column all the width left over after the spacer and the
            // arrow, keeping the trailing arrow on screen.
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A null name falls back to an empty string, so the text slot and the spacing are
                // still laid out.
                AppText(
                    text = bankCard.bankCardName ?: "",
                    textType = TextType.PRIMARY,
                    textSize = TextSize.TITLE_MEDIUM,
                    fontWeight = FontWeight.Bold
                )
                SpaceVerticalMedium()
                AppText(
                    text = bankCard.bankCardNumber ?: "",
                    textType = TextType.SECONDARY,
                    textSize = TextSize.BODY_MEDIUM
                )
                SpaceVerticalMedium()

                // Maps the type code to a label: null or 1 gives "借记卡" (debit card), and any other
                // value, such as 2, gives the generic "银行卡".
                val typeText = when {
                    bankCard.bankCardType == null || bankCard.bankCardType == 1 -> "借记卡"
                    else -> "银行卡"
                }
                AppText(
                    text = typeText,
                    textType = TextType.TERTIARY,
                    textSize = TextSize.BODY_SMALL
                )
            }

            // Uses the same Material3 Icon as above, but with a module drawable painter instead of
            // a vector. The gray tint overrides the drawable's own colors.
            androidx.compose.material3.Icon(
                painter = painterResource(id = R.drawable.ic_arrow_right),
                contentDescription = "详情",
                tint = Color.Gray
            )
        }
    }
}
