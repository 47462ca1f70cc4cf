/*
 * Builds the goods-selection step of treasure creation, where category tabs switch a scrollable
 * list of products grouped by SPU and their SKUs. The route reads the view model's state flows and
 * passes plain values plus callbacks into the stateless SelectGoodsScreen, so every tab tap, image
 * tap, selection and dismissal goes back through the view model. The view model's new state then
 * drives recomposition. SKUs of each SPU are laid out by the custom Grid, which measures
 * equal-width cells row by row. Tapping a SKU image opens SkuDetailModal, and its confirm button
 * reports the same spu and sku pair as tapping the card directly.
 */
package com.telmedor.baozang.app.feature.treasure.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.PrimaryScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.telmedor.baozang.app.core.designsystem.theme.shapeCircle
import com.telmedor.baozang.app.core.designsystem.theme.shapeSmall
import com.telmedor.baozang.app.core.model.entity.Category
import com.telmedor.baozang.app.core.model.entity.GoodsSku
import com.telmedor.baozang.app.core.model.entity.GoodsSpu
import com.telmedor.baozang.app.core.ui.component.image.NetworkImage
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.feature.treasure.component.UserBuryTopBar
import com.telmedor.baozang.app.feature.treasure.viewmodel.TreasureCreateSelectGoodsViewModel

/**
 * 创建宝藏 - 选择商品页面
 */

@Composable
fun TreasureCreateSelectGoodsRoute(
    viewModel: TreasureCreateSelectGoodsViewModel = hiltViewModel(),
    navController: NavController,
) {
    // Each collectAsState read subscribes this composable, so any change in the view model's
    // category, goods or modal state recomposes the whole screen below with the new values.
    val categoryList by viewModel.categoryList.collectAsState()
    val selectedCategory by viewModel.selectedCategory.collectAsState()
    val goodsList by viewModel.goodsList.collectAsState()
    val skuModalVisible by viewModel.skuModalVisible.collectAsState()
    val selectedGoodsSpu by viewModel.selectedGoodsSpu.collectAsState()
    val selectedGoodsSku by viewModel.selectedGoodsSku.collectAsState()
    val currentEntry = navController.currentBackStackEntry
    // The back action is routed to the view model's navigateBack rather than to navController, so
    // navigation is left to the view model.
    SelectGoodsScreen(
        categoryList = categoryList,
        goodsList = goodsList,
        selectedCategory = selectedCategory,
        skuModalVisible = skuModalVisible,
        selectedGoodsSpu = selectedGoodsSpu,
        selectedGoodsSku = selectedGoodsSku,
        onSelectedCategory = { viewModel.onSelectedCategory(it) },
        onShowSkuModal = { spu, sku -> viewModel.showSkuModal(spu, sku) },
        onHideSkuModal = { viewModel.hideSkuModal() },
        onSelectGoods = { spu, sku -> viewModel.onSelectGoods(spu, sku) },
        onBackClick = { viewModel.navigateBack() }
    )

    LaunchedEffect(currentEntry) {

    }

}

/**
 * Stateless screen: it owns no state and only renders what it is given, forwarding every user
 * action to the caller's callbacks. This keeps it previewable and lets the view model be the only
 * place where selection and modal visibility change.
 */
@Composable
fun SelectGoodsScreen(
    categoryList: List<Category> = emptyList(),
    goodsList: List<GoodsSpu>,
    selectedCategory: Category,
    skuModalVisible: Boolean,
    selectedGoodsSpu: GoodsSpu,
    selectedGoodsSku: GoodsSku,
    onSelectedCategory: (Category) -> Unit,
    onShowSkuModal: (GoodsSpu, GoodsSku) -> Unit,
    onHideSkuModal: () -> Unit,
    onSelectGoods: (GoodsSpu, GoodsSku) -> Unit,
    onBackClick: () -> Unit = {}
) {
    AppScaffold(
        topBar = {
            UserBuryTopBar(
                title = "创建宝藏",
                onBackClick = onBackClick
            )
        }
    ) {
        // 背景渐变
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(Color(0xFF0A0F2B), Color(0xFF1A1F3B))
                    )
                )
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // With an empty category list neither the tabs nor the goods list are composed, so
                // the empty-goods message does not appear either. The detail modal below is still
                // composed and depends only on skuModalVisible.
                if (categoryList.isNotEmpty()) {
                    CategoryTabs(
                        categoryList = categoryList,
                        selectedCategory = selectedCategory,
                        onSelected = { category ->
                            onSelectedCategory(category)
                        }
                    )

                    // 商品内容区域
                    SelectGoodsContentView(
                        goodsList = goodsList,
                        onShowSkuModal = { spu, sku -> onShowSkuModal(spu, sku) },
                        onSelectSku = { spu, sku -> onSelectGoods(spu, sku) }
                    )
                }
            }
            // 详情弹窗
            SkuDetailModal(
                visible = skuModalVisible,
                selectedGoodsSpu = selectedGoodsSpu,
                selectedGoodsSku = selectedGoodsSku,
                onDismiss = onHideSkuModal,
                onSelect = { spu, sku -> onSelectGoods(spu, sku) }
            )
        }
    }
}

/**
 * 分类标签
 */
@Composable
fun CategoryTabs(
    categoryList: List<Category> = emptyList(),
    selectedCategory: Category,
    onSelected: (Category) -> Unit,
) {
    // Matching is by id, not by object equality, so a Category instance rebuilt with the same id
    // still counts as selected.
    val matchedIndex = categoryList.indexOfFirst { it.id == selectedCategory.id }
    // indexOfFirst returns -1 when the selected category is not in the list. The row then gets
    // index 0, because the tab row needs a valid index for its indicator position.
    val selectedTabIndex = if (matchedIndex >= 0) matchedIndex else 0 // 默认选中第一个

    // The indicator is offset to selectedTabIndex, while each tab's text styling uses its own id
    // comparison. Both agree whenever the selected category is in the list.
    PrimaryScrollableTabRow(
        selectedTabIndex = selectedTabIndex,
        containerColor = Color.Transparent,
        edgePadding = 16.dp,
        indicator = {
            TabRowDefaults.PrimaryIndicator(
                modifier = Modifier.tabIndicatorOffset(selectedTabIndex),
                height = 3.dp,
                color = Color(0xFF4FC3F7)
            )
        },
        divider = {}
    ) {
        // Tapping a tab only reports the category upward. The highlight moves after the caller
        // updates selectedCategory and this row recomposes.
        categoryList.forEachIndexed { _, category ->
            val isSelected = category.id == selectedCategory.id
            Tab(
                selected = isSelected,
                onClick = {
                    onSelected(category)
                },
                text = {
                    Text(
                        text = category.name,
                        color = if (isSelected) Color.White else Color(0xFFB3E5FC),
                        fontSize = if (isSelected) 17.sp else 14.sp,
                        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
                    )
                },
                selectedContentColor = Color.White,
                unselectedContentColor = Color(0xFFB3E5FC)
            )
        }
    }
}

/**
 * 商品内容区域
 */
@Composable
fun SelectGoodsContentView(
    goodsList: List<GoodsSpu>,
    onShowSkuModal: (GoodsSpu, GoodsSku) -> Unit,
    onSelectSku: (GoodsSpu, GoodsSku) -> Unit,
) {
    // The list fills the space left under the tabs. Its bottom content padding keeps the last
    // section clear of the screen edge when scrolled to the end.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        contentPadding = PaddingValues(
            bottom = 30.dp
        )
    ) {
        // Items are identified by position, since no key is given. After a category switch the
        // item at index 0 is reused for whatever SPU is now first.
        items(goodsList.size) { index ->
            GoodsSection(
                spu = goodsList[index],
                onShowSkuModal = onShowSkuModal,
                onSelectSku = onSelectSku
            )
        }
        // This trailing item is always present. It renders EmptyView only when goodsList is empty,
        // so a non-empty list gets an empty item of zero height at its end.
        item {
            if (goodsList.isEmpty()) {
                EmptyView()
            }
        }
    }
}

/**
 * SPU 分组（标题 + SKU 网格）
 */
@Composable
fun GoodsSection(
    spu: GoodsSpu,
    onShowSkuModal: (GoodsSpu, GoodsSku) -> Unit,
    onSelectSku: (GoodsSpu, GoodsSku) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SPU 标题
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // When an SPU has no primary image, the avatar is skipped entirely. The title then
            // starts at its own 12.dp padding from the row's start.
            if (spu.primaryImage.isNotEmpty()) {
                NetworkImage(
                    url = spu.primaryImage,
                    modifier = Modifier
                        .size(40.dp)
                        .clip(CircleShape)
                        .background(Color(0xFFFAEBD7)),
                    shape = shapeCircle
                )
            }
            Text(
                text = spu.title,
                modifier = Modifier.padding(start = 12.dp),
                color = Color(0xFF4FC3F7),
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold
            )
        }
        // SKU 列表
        Grid(
            modifier = Modifier.fillMaxWidth(),
            columns = 3,
            horizontalSpacing = 10.dp,
            verticalSpacing = 10.dp
        ) {
            // A null skuList emits no children. Grid then measures zero rows and reports a height
            // of 0, so only the title row shows.
            spu.skuList?.forEach { sku ->
                SkuItem(
                    spu = spu,
                    sku = sku,
                    onImageClick = { onShowSkuModal(spu, sku) },
                    onSelect = onSelectSku
                )
            }
        }
    }
}

/**
 * 可复用的 SKU
 */
@Composable
fun SkuItem(
    spu: GoodsSpu,
    sku: GoodsSku,
    onImageClick: () -> Unit,
    onSelect: (GoodsSpu, GoodsSku) -> Unit,
) {
    // Inside a Grid cell, fillMaxWidth takes the cell width and aspectRatio derives the height
    // from it. For example, a 103px cell gives about 129px of height, so every card in a row has
    // the same size.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(0.8f),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color(0xFF1E285A).copy(alpha = 0.5f)
        ),
        border = CardDefaults.outlinedCardBorder(false)
    ) {
        // clickable is applied before padding, so the tappable area includes the vertical padding.
        // A tap anywhere on the card except the image selects this SKU, including a tap on the
        // label below.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .clickable {
                    onSelect(spu, sku)
                }
                .padding(vertical = 8.dp),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 商品图片
            Box(
                modifier = Modifier
                    .size(70.dp)
                    .clip(CircleShape)
                    .background(Color(0xFFFAEBD7))
                    .clickable {
                        // This inner clickable handles taps on the round image, so those taps open
                        // the detail modal instead of reaching the card's select handler.
                        onImageClick()
                    }
            ) {
                // 商品图片
                NetworkImage(
                    url = sku.image,
                    modifier = Modifier.fillMaxSize(),
                    shape = shapeSmall
                )
            }
            // 选择按钮
            Text(
                text = "选择",
                modifier = Modifier
                    .background(Color(0xFF29B6F6).copy(alpha = 0.3f), RoundedCornerShape(4.dp))
                    .padding(horizontal = 10.dp, vertical = 2.dp),
                color = Color.White,
                fontSize = 12.sp,
            )
        }
    }
}

/**
 * Detail dialog for the SKU the view model marked as selected. Dismissal and confirmation are both
 * handed back to the caller, which decides whether the dialog closes.
 */
@Composable
fun SkuDetailModal(
    visible: Boolean?,
    selectedGoodsSpu: GoodsSpu,
    selectedGoodsSku: GoodsSku,
    onDismiss: () -> Unit,
    onSelect: (GoodsSpu, GoodsSku) -> Unit,
) {
    // A null visible value is treated the same as false, so the dialog is composed only on an
    // explicit true.
    if (visible == true) {
        // Dialog invokes onDismissRequest on a back press or an outside tap. Both paths, like the
        // cancel button, end in onDismiss.
        Dialog(
            onDismissRequest = onDismiss,
        ) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                shape = RoundedCornerShape(15.dp),
                colors = CardDefaults.cardColors(containerColor = Color(0xFF1A1F3B)),
                border = CardDefaults.outlinedCardBorder(false)
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(260.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // 商品图片
                        NetworkImage(
                            url = selectedGoodsSku?.image,
                            modifier = Modifier
                                .size(210.dp)
                                .clip(RoundedCornerShape(5.dp)),
                            contentScale = ContentScale.Fit
                        )
                    }
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(20.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // 详情
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 20.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // The elvis fallbacks keep the Text from getting null when the spu or
                            // sku lacks a title or attribute value. An empty string simply renders
                            // nothing.
                            Text(
                                text = selectedGoodsSpu?.title ?: "",
                                color = Color(0xFF4FC3F7),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                            )
                            Text(
                                text = selectedGoodsSku?.attrValue ?: "",
                                modifier = Modifier.padding(top = 12.dp),
                                color = Color(0xFFFFC107),
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold,
                            )
                        }
                        // 按钮区
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                            verticalAlignment = Alignment.Top,
                        ) {
                            // Cancel shares onDismiss with the dialog's own dismissal, so all
                            // close paths behave the same.
                            Button(
                                onClick = onDismiss,
                                modifier = Modifier.weight(1f),
                                shape = RoundedCornerShape(8.dp),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = Color.Transparent,
                                ),
                                border = ButtonDefaults.outlinedButtonBorder(false)
                            ) {
                                Text(
                                    "取消",
                                    color = Color(0xFFa0a5b5),
                                    fontSize = 14.sp,
                                )
                            }
                            // Confirm reports the current spu and sku pair but does not call
                            // onDismiss itself. Whether the dialog closes afterwards depends on
                            // how the caller updates skuModalVisible.
                            Button(
                                onClick = { onSelect(selectedGoodsSpu, selectedGoodsSku) },
                                modifier = Modifier.weight(1f),
                                shape = RoundedCornerShape(8.dp),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = Color(0xFF29B6F6),
                                )
                            ) {
                                Text(
                                    "选定",
                                    color = Color(0xFFffffff),
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.Bold,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun EmptyView() {
    // Shown as the last item of the goods list when the selected category has no goods.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(30.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "暂无商品",
            color = Color(0xFFB3E5FC),
            fontSize = 14.sp,
        )
    }
}

/**
 * 支持多列等宽、自动换行的流式网格布局
 */
@Composable
fun Grid(
    modifier: Modifier = Modifier,
    columns: Int,
    horizontalSpacing: Dp,
    verticalSpacing: Dp,
    content: @Composable () -> Unit
) {
    // The policy object is rebuilt only when columns or a spacing changes. Dp values are converted
    // to pixels inside measure, so a density change is picked up on the next measure without
    // rebuilding.
    val measurePolicy = remember(columns, horizontalSpacing, verticalSpacing) {
        object : MeasurePolicy {
            override fun MeasureScope.measure(
                measurables: List<Measurable>,
                constraints: Constraints
            ): MeasureResult {
                // A zero maximum width or height leaves no room to place anything. The grid then
                // reports a zero size and measures no children.
                if (constraints.maxWidth == 0 || constraints.maxHeight == 0) {
                    return layout(0, 0) { }
                }

                val horizontalSpacingPx = horizontalSpacing.roundToPx()
                val totalSpacingWidth = horizontalSpacingPx * (columns - 1)
                // The cell width is what remains after the gaps, split evenly with integer
                // division. For example, a 330px width with 3 columns and 10px gaps gives (330 -
                // 20) / 3 = 103px per cell. The 1px remainder stays unused at the right edge.
                val cellWidth = (constraints.maxWidth - totalSpacingWidth) / columns

                // When the gaps take all the width, the grid keeps the full width, reports zero
                // height and measures no children.
                if (cellWidth <= 0) {
                    return layout(constraints.maxWidth, 0) { }
                }

                // Each child may be anything from 0 to cellWidth wide, with no minimum height. The
                // parent's maximum height is kept, so children that fill the width get exactly the
                // cell width.
                val cellConstraints = constraints.copy(
                    minWidth = 0,
                    maxWidth = cellWidth,
                    minHeight = 0
                )

                // Every child is measured exactly once, up front, because row heights and
                // placement both need the measured sizes.
                val placeables = measurables.map { it.measure(cellConstraints) }

                // This is ceiling division, so a partly filled last row still counts. For example,
                // 7 items in 3 columns give (7 + 2) / 3 = 3 rows.
                val rowCount = (placeables.size + columns - 1) / columns

                // 每行高度取该行最高的子项
                val rowHeights = List(rowCount) { rowIndex ->
                    val startIndex = rowIndex * columns
                    // endIndex is clamped so the last row reads only the remaining placeables.
                    // With 7 items, row 2 covers index 6 alone.
                    val endIndex = minOf(startIndex + columns, placeables.size)
                    (startIndex until endIndex).maxOfOrNull { placeables[it].height } ?: 0
                }

                val verticalSpacingPx = verticalSpacing.roundToPx()
                // Gaps are added only between rows, never after the last one. For example, three
                // rows of 129px with a 10px gap total 129 * 3 + 10 * 2 = 407px.
                val totalContentHeight = rowHeights.foldIndexed(0) { index, acc, height ->
                    acc + height + if (index < rowCount - 1) verticalSpacingPx else 0
                }

                // The grid always claims the full maximum width, even when a row has fewer items
                // than columns.
                val layoutWidth = constraints.maxWidth

                return layout(layoutWidth, totalContentHeight) {
                    var currentY = 0

                    rowHeights.forEachIndexed { rowIndex, rowHeight ->
                        var currentX = 0
                        val startIndex = rowIndex * columns
                        val endIndex = minOf(startIndex + columns, placeables.size)

                        for (index in startIndex until endIndex) {
                            val placeable = placeables[index]
                            // A child shorter than its row is centered vertically: it is moved
                            // down by half the difference between the row height and its own
                            // height.
                            placeable.place(
                                x = currentX,
                                y = currentY + (rowHeight - placeable.height) / 2
                            )
                            // The x position advances by each child's measured width plus the gap.
                            // Children narrower than cellWidth therefore pull the following cells
                            // left rather than keeping a fixed column position.
                            currentX += placeable.width + horizontalSpacingPx
                        }
                        // The gap is added after the last row as well, but currentY is not used
                        // after the loop, so this does not change the reported height.
                        currentY += rowHeight + verticalSpacingPx
                    }
                }
            }
        }
    }

    // Layout composes the content lambda and hands its children to measurePolicy as measurables,
    // in emission order. That order is the row-major order in which cells are filled.
    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = measurePolicy
    )
}
