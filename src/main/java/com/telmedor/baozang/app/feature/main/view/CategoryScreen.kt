/*
 * Renders the category tab from CategoryViewModel's ui state as a loading indicator, an error view
 * whose retry reloads data, or a two-column layout. The left column lists top-level category
 * names, and the right column holds one section per category in the same order. Tapping a left
 * item marks it selected and animates the right list to the section at that index. Sections lay
 * out children three to a row, and tapping a child passes its id up, which CategoryRoute sends to
 * toGoodsCategoryPage.
 */
package com.telmedor.baozang.app.feature.main.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.core.designsystem.theme.shapeSmall
import com.telmedor.baozang.app.core.model.entity.Category
import com.telmedor.baozang.app.core.ui.component.image.NetworkImage
import com.telmedor.baozang.app.core.ui.component.loading.PageLoading
import com.telmedor.baozang.app.core.ui.component.empty.EmptyError
import com.telmedor.baozang.app.core.ui.component.scaffold.CommonScaffold
import com.telmedor.baozang.app.feature.main.state.CategoryUiState
import com.telmedor.baozang.app.feature.main.viewmodel.CategoryViewModel
import kotlinx.coroutines.launch

/**
 * Collects the ui state and wires retry to loadCategoryData and category taps to
 * toGoodsCategoryPage.
 */
@Composable
fun CategoryRoute(viewModel: CategoryViewModel = hiltViewModel()) {
    val uiState by viewModel.uiState.collectAsState()
    CategoryScreen(
        uiState = uiState,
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
    onRetry: () -> Unit = {},
    onCategoryClick: (Long) -> Unit = {},
) {
    CommonScaffold(topBar = `ComposableSingletons$CategoryScreenKt`.categoryTopBar) { innerPadding ->
        Box(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
            // Loading is matched as a single object, while Error and Success are matched by type;
            // only Success carries the category list.
            when (uiState) {
                CategoryUiState.Loading -> PageLoading()
                is CategoryUiState.Error -> EmptyError(onRetryClick = onRetry)
                is CategoryUiState.Success -> CategoryContent(uiState.data, onCategoryClick)
            }
        }
    }
}

@Composable
private fun CategoryContent(categories: List<Category>, onCategoryClick: (Long) -> Unit) {
    // The selection lives in composition, not in the view model, and starts at the first category.
    // It is not keyed on categories, so it persists across a new list until this composable leaves
    // composition.
    var selectedIndex by remember { mutableIntStateOf(0) }
    val rightListState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // Names are recomputed only when a different categories list is passed.
    val names = remember(categories) { categories.map { it.name } }
    // The click handler given here sets the selection and then scrolls the right list. This works
    // because the right list holds one section per category at the same index as the left list.
    val leftItem = LeftCategoryItemContent(names, selectedIndex) { index ->
        selectedIndex = index
        // animateScrollToItem suspends, so it runs in the composition's coroutine scope, which is
        // cancelled when this composable leaves composition.
        scope.launch { rightListState.animateScrollToItem(index) }
    }

    Row(modifier = Modifier.fillMaxSize()) {
        LazyColumn(
            modifier = Modifier
                .width(96.dp)
                .fillMaxHeight()
                .background(MaterialTheme.colorScheme.surfaceVariant),
        ) {
            // The key lambda handed to LeftCategoryKey joins index and name: index 2 named "Toys"
            // gives "2-Toys". Duplicate names therefore still get distinct keys.
            items(names.size, key = LeftCategoryKey({ i, name -> "$i-$name" }, names), contentType = LeftCategoryContentType(names)) { i ->
                leftItem(this, i)
            }
        }
        // Takes all the width left after the fixed 96 dp left column.
        LazyColumn(state = rightListState, modifier = Modifier.weight(1f).fillMaxHeight()) {
            // Sections have no key, so scrolling to an index relies only on list position.
            items(categories.size) { i -> CategorySection(categories[i], onCategoryClick) }
        }
    }
}

/**
 * 右侧一个分类区块：标题与其子分类网格（无子分类时以自身为唯一入口）
 */
@Composable
internal fun CategorySection(category: Category, onCategoryClick: (Long) -> Unit) {
    // A category with no children is shown as its own single tile, so tapping that tile passes the
    // category's own id.
    val children = category.children.ifEmpty { listOf(category) }
    Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(category.name, style = MaterialTheme.typography.titleSmall)
        // chunked(3) splits children into rows of at most three. For example, 7 children give rows
        // of 3, 3 and 1.
        children.chunked(3).forEach { row ->
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                row.forEach { child ->
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .clip(shapeSmall)
                            .clickable { onCategoryClick(child.id) },
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        NetworkImage(model = child.thumb, modifier = Modifier.fillMaxWidth(0.7f).aspectRatio(1f))
                        Text(child.name, maxLines = 1, style = MaterialTheme.typography.bodySmall)
                    }
                }
                // Pads a short last row with empty weighted boxes so its tiles keep a one-third
                // width. A row with 1 tile gets 2 spacers.
                repeat(3 - row.size) { Box(modifier = Modifier.weight(1f)) }
            }
        }
    }
}

/**
 * 左侧分类单元格：选中项高亮，相邻项圆角衔接
 */
@Composable
fun LeftCategoryItem(
    name: String,
    isSelected: Boolean,
    isNextToSelected: Boolean,
    isPreviousToSelected: Boolean,
    isFirst: Boolean,
    onClick: () -> Unit,
) {
    // isNextToSelected rounds the bottom end corner and isPreviousToSelected rounds the top end
    // corner. Start corners always stay square.
    val corner = 12.dp
    val shape = RoundedCornerShape(
        bottomEnd = if (isNextToSelected) corner else 0.dp,
        topEnd = if (isPreviousToSelected) corner else 0.dp,
    )
    // The outer box paints surface behind the clipped inner box, so the area cut away by a rounded
    // corner shows the same colour as the selected item.
    Box(modifier = Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surface)) {
        // Clip comes before clickable so the ripple follows the shape. The first item gets an
        // extra 4 dp of top padding on top of the 14 dp vertical padding.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(shape)
                .background(if (isSelected) MaterialTheme.colorScheme.surface else MaterialTheme.colorScheme.surfaceVariant)
                .clickable(onClick = onClick)
                .padding(vertical = 14.dp, horizontal = 8.dp)
                .padding(top = if (isFirst) 4.dp else 0.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = name,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium,
                color = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}
