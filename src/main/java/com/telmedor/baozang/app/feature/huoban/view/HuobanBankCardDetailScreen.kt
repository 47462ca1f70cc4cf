/*
 * Shows one partner bank card with a delete action that is guarded by a confirmation dialog. The
 * route collects the view model's bank card and dialog flag and passes them, together with
 * callbacks into the view model, to a stateless screen. The screen draws the card header and a
 * full-width delete button, and it overlays the dialog whenever the flag is true. The dialog's
 * visibility is owned by the view model: delete shows it, cancel hides it, and confirm calls
 * deleteBankCard. The top bar's back arrow and the system back press go to different view model
 * methods.
 */
package com.telmedor.baozang.app.feature.huoban.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkUiState
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkUiState.Success
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalMedium
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingLarge
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.designsystem.theme.spaceVerticalLarge
import com.telmedor.baozang.app.core.designsystem.theme.spaceVerticalMedium
import com.telmedor.baozang.app.core.model.entity.BankCard
import com.telmedor.baozang.app.core.ui.component.appbar.CenterTopAppBar
import com.telmedor.baozang.app.core.ui.component.button.AppButton
import com.telmedor.baozang.app.core.ui.component.button.ButtonSize
import com.telmedor.baozang.app.core.ui.component.button.ButtonType
import com.telmedor.baozang.app.core.ui.component.network.BaseNetworkView
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.core.ui.component.text.TextType
import com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanBankCardDetailViewModel

/**
 * 伙伴银行卡详情路由
 * 连接 ViewModel
 */
@Composable
fun HuobanBankCardDetailRoute(
    viewModel: HuobanBankCardDetailViewModel = hiltViewModel()
) {
    // collectAsState turns each state stream into Compose state, so every new card value or dialog
    // flag re-runs this route and redraws the screen.
    val bankCard by viewModel.bankCard.collectAsState()
    val showDeleteDialog by viewModel.showDeleteDialog.collectAsState()
    
    // No uiState is passed here, so the screen uses its default Success(Unit), and what is drawn
    // depends only on bankCard and showDeleteDialog.
    HuobanBankCardDetailScreen(
        bankCard = bankCard,
        showDeleteDialog = showDeleteDialog,
        onBackClick = { viewModel.navigateBack() },
        onDeleteClick = { viewModel.showDeleteConfirmDialog() },
        onDeleteConfirm = { viewModel.deleteBankCard() },
        onDeleteDismiss = { viewModel.hideDeleteConfirmDialog() }
    )
    
    // BackHandler catches the system back press and sends it to handleBackClick, while the top bar
    // arrow calls navigateBack, so the two back paths can act differently.
    BackHandler {
        viewModel.handleBackClick()
    }
}

/**
 * 伙伴银行卡详情页面（纯UI展示）
 */
@Composable
fun HuobanBankCardDetailScreen(
    uiState: BaseNetworkUiState<Unit> = Success(Unit),
    bankCard: BankCard? = null,
    showDeleteDialog: Boolean = false,
    onBackClick: () -> Unit = {},
    onDeleteClick: () -> Unit = {},
    onDeleteConfirm: () -> Unit = {},
    onDeleteDismiss: () -> Unit = {}
) {
    Scaffold(
        topBar = {
            CenterTopAppBar(
                title = "银行卡详情",
                onBackClick = onBackClick
            )
        }
    ) { paddingValues ->
        BaseNetworkView(
            state = uiState,
            paddingValues = paddingValues
        ) {
            // While bankCard is null (the default, or before the view model supplies a card),
            // neither the card nor the delete button is drawn, so a delete cannot be requested
            // without a card.
            bankCard?.let {
                BankCardDetailContent(
                    card = it,
                    onDeleteClick = onDeleteClick
                )
            }
            
            // The dialog stays on screen for as long as showDeleteDialog is true, so it closes
            // only when the caller clears that flag after a confirm or a dismiss.
            if (showDeleteDialog) {
                DeleteConfirmDialog(
                    onConfirm = onDeleteConfirm,
                    onDismiss = onDeleteDismiss
                )
            }
        }
    }
}

@Composable
private fun BankCardDetailContent(
    card: BankCard,
    onDeleteClick: () -> Unit
) {
    // verticalScroll comes before padding, so the padding sits inside the scrolling area and moves
    // with the content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(spacePaddingLarge)
    ) {
        // 银行卡信息展示区域
        BankCardItem(card = card)
        
        Spacer(modifier = Modifier.height(spaceVerticalLarge))
        
        Spacer(modifier = Modifier.weight(1f))
        
        // 删除按钮
        AppButton(
            text = "删除银行卡",
            onClick = onDeleteClick,
            modifier = Modifier.fillMaxWidth(),
            type = ButtonType.DANGER,
            size = ButtonSize.MEDIUM
        )
    }
}

@Composable
private fun BankCardItem(card: BankCard) {
    // background comes before padding, so the rounded green shape also covers the padded area and
    // the text is inset within the card.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = Color(0xFF2E7D32),
                shape = RoundedCornerShape(16.dp)
            )
            .padding(spacePaddingLarge)
    ) {
        Column {
            // 银行名称和卡片类型
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives this column all of the row's remaining width.
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    // A null bank name is shown as empty text instead of failing.
                    AppText(
                        text = card.bankCardName ?: "",
                        type = TextType.PRIMARY,
                        size = TextSize.TITLE_LARGE,
                        color = Color.White,
                        fontWeight = FontWeight.Bold
                    )
                    
                    SpaceVerticalMedium()
                    
                    // A type of 1 shows 借记卡, a null type also falls back to 借记卡 through the elvis
                    // operator, and any other value, for example 2, shows 银行卡.
                    AppText(
                        text = card.bankCardType?.let { if (it == 1) "借记卡" else "银行卡" } ?: "借记卡",
                        type = TextType.PRIMARY,
                        size = TextSize.BODY_MEDIUM,
                        color = Color.White.copy(alpha = 0.8f)
                    )
                }
            }
            
            Spacer(modifier = Modifier.height(spaceVerticalLarge))
            
            // 卡号
            AppText(
                text = card.bankCardNumber ?: "",
                type = TextType.PRIMARY,
                size = TextSize.TITLE_LARGE,
                color = Color.White,
                fontWeight = FontWeight.Medium,
                letterSpacing = 2.dp.value.sp
            )
        }
    }
}

/**
 * Lists the name, number and type as label and value rows on a light grey panel with rounded
 * corners.
 */
@Composable
private fun CardInfoSection(card: BankCard) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = Color(0xFFF5F5F5),
                shape = RoundedCornerShape(12.dp)
            )
            .padding(spacePaddingMedium)
    ) {
        InfoRow("银行名称", card.bankCardName ?: "")
        InfoRow("卡号", card.bankCardNumber ?: "")
        // A null type or 1 maps to 借记卡, and any other value, for example 2, maps to 其他类型, not the
        // 银行卡 label used in the card header.
        InfoRow("卡类型", when (card.bankCardType) {
            null, 1 -> "借记卡"
            else -> "其他类型"
        })
    }
}

@Composable
private fun InfoRow(
    label: String,
    value: String
) {
    // SpaceBetween keeps the label at the start and pushes the value to the end of the row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = spaceVerticalMedium),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        AppText(
            text = label,
            type = TextType.SECONDARY,
            size = TextSize.BODY_MEDIUM
        )

        AppText(
            text = value,
            type = TextType.PRIMARY,
            size = TextSize.BODY_MEDIUM
        )
    }
}

/**
 * 删除确认对话框
 */
@Composable
private fun DeleteConfirmDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // A tap outside the dialog, a back press and the cancel button all call onDismiss, and only
    // the 删除 button calls onConfirm, so the delete runs only on an explicit confirm.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("确认删除") },
        text = { Text("确定要删除这张银行卡吗？此操作不可撤销。") },
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text("删除")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text("取消")
            }
        }
    )
}
