/*
 * Shows a paged list of customers for a helper user. The route collects four state flows from a
 * Hilt-provided view model and passes them, with the model's refresh, load-more and back handlers,
 * to a stateless screen. The screen puts the list in a scaffold and lets BaseNetworkListView pick
 * what to show from uiState. Once content is ready, RefreshLayout draws one row per customer and
 * calls back for pull-to-refresh and paging. Rows fall back to a default avatar and name when the
 * customer's values are null or blank.
 */
package com.telmedor.baozang.app.feature.user.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkListUiState
import com.telmedor.baozang.app.core.common.base.state.LoadMoreState
import com.telmedor.baozang.app.core.model.entity.Customer
import com.telmedor.baozang.app.core.ui.component.image.NetworkImage
import com.telmedor.baozang.app.core.ui.component.network.BaseNetworkListView
import com.telmedor.baozang.app.core.ui.component.refresh.RefreshLayout
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.core.ui.component.text.TextType
import com.telmedor.baozang.app.feature.user.viewmodel.HelperCustomerViewModel

@Composable
fun HelperCustomerRoute(
    model: HelperCustomerViewModel = hiltViewModel(),
){
    // Each collectAsState recomposes the route whenever its flow emits, so the screen always gets
    // the latest snapshot of all four values.
    val uiState by model.uiState.collectAsState()
    val listData by model.listData.collectAsState()
    val isRefreshing by model.isRefreshing.collectAsState()
    val loadMoreState by model.loadMoreState.collectAsState()

    // Handlers are passed as method references, so the screen holds no state. Its defaults let it
    // be called with no arguments, which gives the Loading state, an empty list and callbacks that
    // do nothing.
    HuobanHelperCustomerListScreen(
        uiState = uiState,
        listData = listData,
        isRefreshing = isRefreshing,
        loadMoreState = loadMoreState,
        onRefresh = model::onRefresh,
        onLoadMore = model::onLoadMore,
        shouldTriggerLoadMore = model::shouldTriggerLoadMore,
        onBackClick = model::navigateBack
    )
}

/**
 * Used only as the fallback when a customer's avatar is null or blank.
 */
private const val DEFAULT_AVATAR_URL =
    "https://cdn.app.example/avatar/hongbao.jpg"

@Composable
fun HuobanHelperCustomerListScreen(
    uiState: BaseNetworkListUiState = BaseNetworkListUiState.Loading,
    listData: List<Customer> = emptyList(),
    isRefreshing: Boolean = false,
    loadMoreState: LoadMoreState = LoadMoreState.Success,
    onRefresh: () -> Unit = {},
    onLoadMore: () -> Unit = {},
    shouldTriggerLoadMore: (Int, Int) -> Boolean = { _, _ -> false },
    onBackClick: () -> Unit = {}
) {
    AppScaffold(
        title = "客户列表",
        onBackClick = onBackClick
    ) {
        // The empty lambda means this screen adds no empty-state content of its own. The list is
        // composed only through onContentReady.
        BaseNetworkListView(
            uiState = uiState,
            emptyContent = {},
            onContentReady = {
                HuobanHelperCustomerListContentView(
                    listData = listData,
                    isRefreshing = isRefreshing,
                    loadMoreState = loadMoreState,
                    onRefresh = onRefresh,
                    onLoadMore = onLoadMore,
                    shouldTriggerLoadMore = shouldTriggerLoadMore
                )
            }
        )
    }
}

@Composable
private fun HuobanHelperCustomerListContentView(
    listData: List<Customer>,
    isRefreshing: Boolean,
    loadMoreState: LoadMoreState,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    shouldTriggerLoadMore: (Int, Int) -> Boolean
) {
    // Rows are emitted by index with no item keys. Every row passes showDivider = false, so this
    // list draws no separators. shouldTriggerLoadMore and onLoadMore are handed straight to
    // RefreshLayout, which decides when paging fires.
    RefreshLayout(
        isRefreshing = isRefreshing,
        loadMoreState = loadMoreState,
        shouldTriggerLoadMore = shouldTriggerLoadMore,
        onLoadMore = onLoadMore,
        onRefresh = onRefresh,
        listContent = {
            items(listData.size) { index ->
                HelperCustomerListItem(customer = listData[index],showDivider = false)
            }
        }
    )
}

@Composable
private fun HelperCustomerListItem(customer: Customer, showDivider: Boolean = true) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 15.dp, end = 15.dp, bottom = 15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 客户头像
        val avatarUrl = customer.customerAvatar?.takeIf { it.isNotBlank() }
            ?: DEFAULT_AVATAR_URL

        // The url resolves to DEFAULT_AVATAR_URL when customerAvatar is null, empty or whitespace
        // only, such as "  ". The image is 60dp with corners rounded to 8dp.
        NetworkImage(
            url = avatarUrl,
            size = 60.dp,
            crossfade = true,
            shape = RoundedCornerShape(8.dp)
        )
        Spacer(modifier = Modifier.width(10.dp))
        // weight(1f) gives this column all the width left after the 60dp image, the 10dp spacer
        // and the optional helper label, which pushes the label to the row's end. The name falls
        // back to "用户" when blank.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(9.dp)
        ) {
            // 客户名称
            AppText(
                text = customer.customerName?.takeIf { it.isNotBlank() } ?: "用户",
                type = TextType.PRIMARY,
                size = TextSize.DISPLAY_MEDIUM,
            )

            // 到期日
            AppText(
                text = "到期日：${customer.deadlineDate}",
                type = TextType.SECONDARY,
                size = TextSize.TITLE_LARGE,
            )

        }

        // This uses isNullOrEmpty rather than the isNotBlank checks used for name and avatar, so a
        // helperName of only spaces still shows the "帮手：" label.
        if (!customer.helperName.isNullOrEmpty()){
            // 帮手名称
            AppText(
                text = "帮手：${customer.helperName}",
                type = TextType.SECONDARY,
                size = TextSize.TITLE_LARGE,
            )
        }

    }
    // 分隔线
    if (showDivider) {
        // The divider sits below the Row, outside its padding, and is drawn only when showDivider
        // is true. The list always passes false, so only callers that keep the default get it.
        HorizontalDivider(
            thickness = 0.5.dp,
            color = MaterialTheme.colorScheme.outlineVariant
        )
    }
}
