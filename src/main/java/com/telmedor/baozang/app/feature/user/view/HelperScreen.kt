package com.telmedor.baozang.app.feature.user.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.core.designsystem.theme.shapeSmall
import com.telmedor.baozang.app.core.model.entity.Helper
import com.telmedor.baozang.app.core.model.entity.HelperNotice
import com.telmedor.baozang.app.core.ui.component.button.AppButton
import com.telmedor.baozang.app.core.ui.component.button.ButtonSize
import com.telmedor.baozang.app.core.ui.component.button.ButtonStyle
import com.telmedor.baozang.app.core.ui.component.button.ButtonType
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.core.ui.component.text.TextType
import com.telmedor.baozang.app.feature.user.viewmodel.HelperViewModel

@Composable
fun HelperRoute(
    viewModel : HelperViewModel = hiltViewModel(),
) {
    val helperInfo by viewModel.helperInfo.collectAsState()
    val noticeList by viewModel.noticeList.collectAsState()
    HuobanHelperMainScreen(
        helperInfo = helperInfo,
        noticeList = noticeList,
        onBackClick = viewModel::navigateBack,
        onCustomerClick = viewModel::toHelperCustomer,
        onAgree = {
            viewModel.handleNotice(it, true)
        },
        onRefuse = {
            viewModel.handleNotice(it, false)
        },
        onUnbind = viewModel::unbind
    )
}

@Composable
fun HuobanHelperMainScreen(
    helperInfo: Helper? = null,
    noticeList: List<HelperNotice> = emptyList(),
    onBackClick: () -> Unit = { },
    onCustomerClick: () -> Unit = { },
    onAgree: (HelperNotice) -> Unit = { _ -> },
    onRefuse: (HelperNotice) -> Unit = { _ -> },
    onUnbind: () -> Unit = {},
) {
    var showAlert by remember {
        mutableStateOf(false)
    }
    AppScaffold(
        title = "我是帮手",
        onNavigationBack = onBackClick,
        actions = {
            TextButton(onClick = onCustomerClick) {
                AppText(
                    text = "分销客户列表",
                    type = TextType.PRIMARY
                )
            }
        }
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            helperInfo?.let {
                HelperInfoCard(
                    helper = it,
                    onUnbind = {
                        showAlert = true
                    }
                )
            }
            noticeList.forEach {
                HelperNoticeCard(
                    notice = it,
                    onAgree = { onAgree(it) },
                    onRefuse = { onRefuse(it) }
                )
            }
        }
    }
    // Unbinding only happens after the user confirms in this dialog
    if (showAlert) {
        AlertDialog(
            onDismissRequest = {
                showAlert = false
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        showAlert = false
                        onUnbind()
                    },
                ) {
                    AppText("确定")
                }
            },
            dismissButton = {
                TextButton(onClick = { showAlert = false }) {
                    AppText("取消")
                }
            },
            title = {
                AppText(
                    text = "提示"
                )

            },
            text = {
                val name = (helperInfo?.distributorName).orEmpty()
                Text(text = "确定解除和${name}的帮手关系？")
            }
        )
    }
}

@Composable
private fun HelperInfoCard(
    helper: Helper,
    onUnbind: () -> Unit,
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        shape = shapeSmall,
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        )
    ) {
        Column(
            modifier = Modifier
                .padding(16.dp)
        ) {
            AppText(
                text = helper.createTime.orEmpty(),
                type = TextType.PRIMARY,
                textSize = TextSize.TITLE_LARGE
            )
            Spacer(modifier = Modifier.height(16.dp))
            AppText(
                text = "您成为了 ${helper.distributorName.orEmpty()} 的分销帮手。",
                type = TextType.SECONDARY,
                textSize = TextSize.TITLE_LARGE
            )
            Spacer(modifier = Modifier.height(24.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                AppButton(
                    text = "解 绑",
                    onClick = onUnbind,
                    style = ButtonStyle.OUTLINED,
                    type = ButtonType.DANGER,
                    size = ButtonSize.SMALL,
                    modifier = Modifier.padding(horizontal = 32.dp),
                )
            }
        }
    }
}

@Composable
private fun HelperNoticeCard(
    notice: HelperNotice,
    onAgree: () -> Unit,
    onRefuse: () -> Unit,
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        shape = shapeSmall,
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        )
    ) {
        Column(
            modifier = Modifier
                .padding(16.dp)
        ) {
            AppText(
                text = notice.createTime.orEmpty(),
                type = TextType.PRIMARY,
                textSize = TextSize.TITLE_LARGE
            )
            Spacer(modifier = Modifier.height(16.dp))
            AppText(
                text = "${notice.senderName.orEmpty()} 邀请您成为他的分销帮手。",
                type = TextType.SECONDARY,
                textSize = TextSize.TITLE_LARGE
            )
            Spacer(modifier = Modifier.height(24.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top,
            ) {
                AppButton(
                    text = "拒 绝",
                    onClick = onRefuse,
                    style = ButtonStyle.OUTLINED,
                    type = ButtonType.DANGER,
                    size = ButtonSize.SMALL,
                    modifier = Modifier.weight(1f),
                )
                Spacer(modifier = Modifier.height(16.dp))
                AppButton(
                    text = "同 意",
                    onClick = onAgree,
                    type = ButtonType.SUCCESS,
                    size = ButtonSize.SMALL,
                    modifier = Modifier.weight(1f),
                )
            }
        }
    }
}
