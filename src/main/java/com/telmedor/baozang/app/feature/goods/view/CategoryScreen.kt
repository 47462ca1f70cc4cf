/*
 * A two-pane category browser: top-level names on the left, and each category's section of
 * subcategories on the right. CategoryRoute passes the view model's state and actions to
 * CategoryScreen, which chooses between loading, error and success views. CategoryContentView
 * keeps the selected index and a flag marking that a left-column tap started the right list's
 * scroll. An effect keyed on the index runs that scroll. Tapping a subcategory passes its Long id
 * up to open the goods list.
 */
package com.telmedor.baozang.app.feature.goods.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.core.model.entity.Category
import com.telmedor.baozang.app.core.ui.component.appbar.CenterTopAppBar
import com.telmedor.baozang.app.core.ui.component.empty.EmptyError
import com.telmedor.baozang.app.core.ui.component.loading.PageLoading
import com.telmedor.baozang.app.core.ui.component.scaffold.CommonScaffold
import com.telmedor.baozang.app.feature.goods.R
import com.telmedor.baozang.app.feature.main.view.CategorySection
import com.telmedor.baozang.app.feature.goods.viewmodel.CategoryViewModel
import com.telmedor.baozang.app.feature.main.state.CategoryUiState

/**
 * 独立分类页路由（GoodsRoutes.Category，带返回）
 */
@Composable
fun CategoryRoute(viewModel: CategoryViewModel = hiltViewModel()) {
    // Retry reloads through loadCategoryData, and a category tap goes to toGoodsCategoryPage with
    // the clicked id.
    val uiState by viewModel.uiState.collectAsState()
    CategoryScreen(
        uiState = uiState,
        onBackClick = viewModel::navigateBack,
        onRetry = viewModel::loadCategoryData,
        onCategoryClick = viewModel::toGoodsCategoryPage,
    )
}

/**
 * 分类页：左侧一级分类，右侧各分类的子分类；点击子分类进入商品列表
 */
@Composable
fun CategoryScreen(
    uiState: CategoryUiState,
    onBackClick: () -> Unit = {},
    onRetry: () -> Unit = {},
    onCategoryClick: (Long) -> Unit = {},
) {
    CommonScaffold(
        topBar = { CenterTopAppBar(title = stringResource(R.string.category), onBackClick = onBackClick) },
    ) { innerPadding ->
        Box(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
            // Each uiState variant fills the whole padded box, so only one of loading, error or
            // content is visible at a time.
            when (uiState) {
                CategoryUiState.Loading -> PageLoading()
                is CategoryUiState.Error -> EmptyError(onRetryClick = onRetry)
                is CategoryUiState.Success -> CategoryContentView(uiState.data, onCategoryClick)
            }
        }
    }
}

@Composable
private fun CategoryContentView(categories: List<Category>, onCategoryClick: (Long) -> Unit) {
    // selectedIndex starts at 0 and survives recomposition, but it is not keyed on categories.
    var selectedIndex by remember { mutableIntStateOf(0) }
    val rightListState = rememberLazyListState()
    // 左侧点击触发的滚动进行中
    val isScrollingFromLeftClick = remember { mutableStateOf(false) }
    // The names list is rebuilt only when a different categories list arrives.
    val names = remember(categories) { categories.map { it.name } }
    // The tap handler sets the flag in the same step as the index, so the flag is already true
    // when the effect keyed on the new index runs.
    val leftItem = LeftCategoryItemsContent(names, selectedIndex) { index ->
        selectedIndex = index
        isScrollingFromLeftClick.value = true
    }
    // 左侧选中后右侧滚动到对应分类
    LaunchedEffect(selectedIndex) {
        // The effect also runs on first composition with index 0, but the flag is false then, so
        // nothing scrolls. Tapping the already selected item does not change the key, so no scroll
        // is started.
        if (isScrollingFromLeftClick.value) {
            // The scroll effect is invoked with this effect's coroutine scope, and work in that
            // scope is cancelled if selectedIndex changes again first.
            CategoryContentViewScrollEffect(rightListState, selectedIndex, isScrollingFromLeftClick)(this)
        }
    }

    Row(modifier = Modifier.fillMaxSize()) {
        // The left column has a fixed width of 96dp, and the right list takes the rest of the row.
        LazyColumn(
            modifier = Modifier
                .width(96.dp)
                .fillMaxHeight()
                .background(MaterialTheme.colorScheme.surfaceVariant),
        ) {
            // Keys combine index and name, for example "2-Fruit", so they stay unique even when
            // two categories share a name.
            items(
                names.size,
                key = LeftCategoryItemsKey({ i, name -> "$i-$name" }, names)::invoke,
                contentType = LeftCategoryItemsContentType(names)::invoke,
            ) { i ->
                leftItem(this, i)
            }
        }
        // Right-list item i is category i, the same index the left column uses, which is what lets
        // a left tap scroll to the matching section.
        LazyColumn(state = rightListState, modifier = Modifier.weight(1f).fillMaxHeight()) {
            items(categories.size) { i -> CategorySection(categories[i], onCategoryClick) }
        }
    }
}
