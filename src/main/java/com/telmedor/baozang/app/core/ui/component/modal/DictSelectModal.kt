/*
 * Shows a bottom sheet of dictionary items as single-choice rows, switching between spinner,
 * retryable error and list according to the passed network state. Fetching is owned by the caller:
 * opening the sheet only signals onExpanded, and the caller feeds the result back through uiState.
 * Selection is not stored here. Each row's radio reflects selectedItem, and a tap reports
 * onSelectionChanged and then onOptionClick, leaving closing to the caller.
 */
package com.telmedor.baozang.app.core.ui.component.modal

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkUiState
import com.telmedor.baozang.app.core.designsystem.component.SpaceBetweenRow
import com.telmedor.baozang.app.core.designsystem.theme.spaceVerticalSmall
import com.telmedor.baozang.app.core.model.entity.DictItem
import com.telmedor.baozang.app.core.ui.component.empty.EmptyError
import com.telmedor.baozang.app.core.ui.component.loading.PageLoading
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize

/**
 * 字典单选弹窗（如取消原因）：底部弹窗中列出字典项，点击即选中
 *
 * @param visible 是否显示
 * @param onDismiss 关闭回调
 * @param title 标题字符串资源
 * @param uiState 字典数据的加载状态
 * @param selectedItem 当前选中的字典项
 * @param onSelectionChanged 选中某项时回调
 * @param onOptionClick 点击选项后回调（在 onSelectionChanged 之后）
 * @param onRetry 加载失败时点击重试
 * @param onExpanded 弹窗打开时回调（用于加载字典数据）
 */
@Composable
fun DictSelectModal(
    visible: Boolean,
    onDismiss: () -> Unit,
    @StringRes title: Int,
    uiState: BaseNetworkUiState<List<DictItem>>,
    selectedItem: DictItem?,
    onSelectionChanged: (DictItem) -> Unit,
    onOptionClick: () -> Unit = {},
    onRetry: () -> Unit = {},
    onExpanded: () -> Unit = {},
) {
    // 每次打开时通知调用方
    LaunchedEffect(visible) {
        // The effect is keyed on visible, so it runs each time visible changes. onExpanded
        // therefore fires on every switch to open, including first composition while open, but not
        // on recompositions while the sheet stays open.
        if (visible) onExpanded()
    }
    BottomModal(
        visible = visible,
        title = stringResource(title),
        onDismiss = onDismiss,
    ) {
        when (uiState) {
            is BaseNetworkUiState.Loading -> {
                // A fixed 160dp height keeps the sheet from collapsing to the spinner's size while
                // data loads.
                Box(modifier = Modifier.fillMaxWidth().height(160.dp), contentAlignment = Alignment.Center) {
                    PageLoading()
                }
            }

            is BaseNetworkUiState.Error -> {
                // Error content is capped at 360dp so a tall error view cannot stretch the sheet.
                Box(modifier = Modifier.fillMaxWidth().heightIn(max = 360.dp)) {
                    EmptyError(onRetryClick = onRetry)
                }
            }

            is BaseNetworkUiState.Success -> {
                // The list is capped at 400dp and scrolls beyond that, so long dictionaries do not
                // fill the screen.
                LazyColumn(modifier = Modifier.fillMaxWidth().heightIn(max = 400.dp)) {
                    // A row counts as selected when its id equals selectedItem's id, not by
                    // instance. A selected item kept from an earlier load still matches, and a
                    // null selectedItem marks no row.
                    items(uiState.data) { item ->
                        val selected = selectedItem != null && selectedItem.id == item.id
                        SpaceBetweenRow(
                            modifier = Modifier
                                .clickable {
                                    // The selection is reported before onOptionClick, so a caller
                                    // that closes the sheet there already has the new value.
                                    onSelectionChanged(item)
                                    onOptionClick()
                                }
                                .padding(vertical = spaceVerticalSmall)
                        ) {
                            // A null name renders as empty text rather than failing.
                            AppText(text = item.name.orEmpty(), size = TextSize.BODY_LARGE)
                            // A null onClick makes the radio display-only. Taps are handled by the
                            // row's clickable, so there is a single touch target.
                            RadioButton(selected = selected, onClick = null)
                        }
                    }
                }
            }
        }
    }
}
