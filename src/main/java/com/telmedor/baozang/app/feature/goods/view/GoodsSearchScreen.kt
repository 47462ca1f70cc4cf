/*
 * Shows the search entry page. GoodsSearchRoute collects the recommended-keyword state and the
 * saved search history from the view model. GoodsSearchScreen renders a search bar above a
 * scrollable column of up to two KeywordSection groups. Typing in the bar and tapping any keyword
 * chip both call the same onSearch with a plain String. Only the history group gets a clear
 * action. The recommended group appears only on a successful load and is absent while loading or
 * after an error.
 */
package com.telmedor.baozang.app.feature.goods.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SuggestionChip
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkUiState
import com.telmedor.baozang.app.core.designsystem.theme.CommonIcon
import com.telmedor.baozang.app.core.designsystem.theme.shapeSmall
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingSmall
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingXSmall
import com.telmedor.baozang.app.core.model.entity.GoodsSearchKeyword
import com.telmedor.baozang.app.core.model.entity.SearchHistory
import com.telmedor.baozang.app.core.ui.component.appbar.SearchTopAppBar
import com.telmedor.baozang.app.core.ui.component.scaffold.CommonScaffold
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.feature.goods.R
import com.telmedor.baozang.app.feature.goods.viewmodel.GoodsSearchViewModel

/**
 * 商品搜索页路由
 */
@Composable
fun GoodsSearchRoute(viewModel: GoodsSearchViewModel = hiltViewModel()) {
    val uiState by viewModel.uiState.collectAsState()
    val searchHistory by viewModel.searchHistory.collectAsState()

    // viewModel.onSearch goes both to the search bar and to every chip through the screen, so all
    // search paths end in the same method.
    GoodsSearchScreen(
        uiState = uiState,
        searchHistory = searchHistory,
        onBackClick = viewModel::navigateBack,
        onSearch = viewModel::onSearch,
        onClearHistory = viewModel::clearSearchHistory,
    )
}

/**
 * 商品搜索页：顶部搜索栏，下方为搜索历史与推荐搜索，点击关键词直接搜索
 */
@Composable
fun GoodsSearchScreen(
    uiState: BaseNetworkUiState<List<GoodsSearchKeyword>> = BaseNetworkUiState.Loading,
    searchHistory: List<SearchHistory> = emptyList(),
    onBackClick: () -> Unit = {},
    onSearch: (String) -> Unit = {},
    onClearHistory: () -> Unit = {},
) {
    CommonScaffold(
        topBar = {
            SearchTopAppBar(
                onBackClick = onBackClick,
                onSearch = onSearch,
                searchHint = stringResource(R.string.search_goods),
            )
        },
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = spacePaddingMedium),
        ) {
            // 搜索历史：有记录时显示，右侧为清空按钮
            if (searchHistory.isNotEmpty()) {
                // History entries are mapped to their keyword strings, so KeywordSection never
                // sees SearchHistory objects. Repeated keywords in the history show as repeated
                // chips.
                KeywordSection(
                    title = stringResource(R.string.search_history),
                    keywords = searchHistory.map { it.keyword },
                    onKeywordClick = onSearch,
                    onClear = onClearHistory,
                )
            }
            // 推荐搜索：加载成功后显示
            if (uiState is BaseNetworkUiState.Success) {
                // The smart cast to Success holds because uiState is a function parameter checked
                // just above. Chips follow the order of the loaded list.
                KeywordSection(
                    title = stringResource(R.string.recommended_search),
                    keywords = uiState.data.map { it.name },
                    onKeywordClick = onSearch,
                )
            }
        }
    }
}

/**
 * 关键词分组：标题行（可选清空按钮）与关键词标签
 */
@Composable
private fun KeywordSection(
    title: String,
    keywords: List<String>,
    onKeywordClick: (String) -> Unit,
    onClear: (() -> Unit)? = null,
) {
    // The title takes weight 1f, which pushes the clear icon to the right edge when onClear is
    // non-null. Passing null, as the recommended group does, leaves only the title.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = spacePaddingSmall),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AppText(text = title, modifier = Modifier.weight(1f), size = TextSize.TITLE_MEDIUM)
        if (onClear != null) {
            CommonIcon(
                modifier = Modifier
                    .clickable(onClick = onClear)
                    .padding(spacePaddingXSmall),
                id = R.drawable.ic_delete,
                size = 18.dp,
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
    // FlowRow wraps chips onto new lines. Only horizontal spacing is set, so wrapped lines get no
    // added vertical gap. Each chip's click captures its own keyword string.
    FlowRow(horizontalArrangement = Arrangement.spacedBy(spacePaddingSmall)) {
        keywords.forEach { keyword ->
            SuggestionChip(
                onClick = { onKeywordClick(keyword) },
                label = { AppText(text = keyword, size = TextSize.BODY_MEDIUM) },
                shape = shapeSmall,
            )
        }
    }
}
