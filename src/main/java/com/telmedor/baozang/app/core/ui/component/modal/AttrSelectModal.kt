/*
 * Shows a bottom sheet where the user picks one SKU of a product and a quantity, then adds it to
 * the cart or buys it at once. AttrSelectModal holds all of the mutable state: the selected index,
 * the current SKU, the quantity and the grid or list mode. The private composables below it hold
 * no state. They draw the values they are given and report taps back through callbacks, which
 * AttrSelectModal turns into state changes. When a button is pressed, the chosen SKU, the goods
 * and the quantity are packed into a SelectedGoods, handed to the caller, and the sheet is then
 * dismissed. The SKU choices come from goods.skuList, while uiState is read only to decide when an
 * incoming selectedSku is matched against that list.
 */
package com.telmedor.baozang.app.core.ui.component.modal

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkUiState
import com.telmedor.baozang.app.core.designsystem.component.CenterColumn
import com.telmedor.baozang.app.core.designsystem.component.SmallPaddingColumn
import com.telmedor.baozang.app.core.designsystem.component.SpaceBetweenRow
import com.telmedor.baozang.app.core.designsystem.component.StartRow
import com.telmedor.baozang.app.core.designsystem.component.WrapColumn
import com.telmedor.baozang.app.core.designsystem.component.VerticalScroll
import com.telmedor.baozang.app.core.designsystem.theme.CommonIcon
import com.telmedor.baozang.app.core.designsystem.theme.primary
import com.telmedor.baozang.app.core.designsystem.theme.colorDanger
import com.telmedor.baozang.app.core.designsystem.theme.shapeSmall
import com.telmedor.baozang.app.core.designsystem.theme.spaceVerticalSmall
import com.telmedor.baozang.app.core.designsystem.theme.spaceVerticalMedium
import com.telmedor.baozang.app.core.designsystem.theme.spaceHorizontalSmall
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingSmall
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalMedium
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalLarge
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalSmall
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalXSmall
import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalMedium
import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalSmall
import com.telmedor.baozang.app.core.model.entity.GoodsAttr
import com.telmedor.baozang.app.core.model.entity.GoodsSku
import com.telmedor.baozang.app.core.model.entity.GoodsSpu
import com.telmedor.baozang.app.core.model.entity.SelectedGoods
import com.telmedor.baozang.app.core.ui.R
import com.telmedor.baozang.app.core.ui.component.button.AppButton
import com.telmedor.baozang.app.core.ui.component.button.AppButtonBordered
import com.telmedor.baozang.app.core.ui.component.button.ButtonSize
import com.telmedor.baozang.app.core.ui.component.button.ButtonStyle
import com.telmedor.baozang.app.core.ui.component.divider.WeDivider
import com.telmedor.baozang.app.core.ui.component.image.NetworkImage
import com.telmedor.baozang.app.core.ui.component.stepper.QuantityStepper
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.PriceText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.core.ui.component.text.TextType
import com.telmedor.baozang.app.core.ui.component.title.TitleWithLine

/**
 * 规格选择模态框
 *
 * 商品规格选择对话框，使用 ModalBottomSheet 从底部弹出
 * 支持网格和列表两种展示模式
 *
 * @param visible 是否显示对话框
 * @param onDismiss 关闭回调
 * @param onSkuSelected 规格选择回调
 * @param onAddToCart 添加到购物车回调
 * @param onBuyNow 立即购买回调
 * @param onRetry 重试回调
 */
@Composable
fun AttrSelectModal(
    visible: Boolean,
    onDismiss: () -> Unit,
    goods: GoodsSpu = GoodsSpu(),
    uiState: BaseNetworkUiState<List<GoodsAttr>> = BaseNetworkUiState.Loading,
    onSkuSelected: (GoodsSku) -> Unit = {},
    onAddToCart: (SelectedGoods) -> Unit = {},
    onBuyNow: (SelectedGoods) -> Unit = {},
    onRetry: () -> Unit = {},
    selectedSku: GoodsSku? = null
) {

    // 选中的规格索引，默认未选中
    var selectedSkuIndex by remember { mutableIntStateOf(-1) }
    // Keyed on selectedSku, so when the caller passes a different SKU, currentSku is reset to it
    // on the next composition. selectedSkuIndex is not keyed and keeps its old value until the
    // matching effect below or a tap changes it.
    var currentSku by remember(selectedSku) { mutableStateOf<GoodsSku?>(selectedSku) }

    // 购买数量，默认为1
    var quantity by remember { mutableIntStateOf(1) }

    // 视图模式：true为网格视图，false为列表视图，默认为网格视图
    var isGridMode by remember { mutableStateOf(true) }

    // Passed down to both selection layouts as coverImage. The header takes its fallback image
    // from goods.primaryImage directly.
    val coverImage = goods.primaryImage

    // skipPartiallyExpanded and the confirmValueChange guard work together, so the sheet can only
    // be hidden or fully expanded. Any change toward PartiallyExpanded returns false and is
    // refused.
    val sheetState =
        rememberModalBottomSheetState(
            skipPartiallyExpanded = true, // 锁定半开，只允许隐藏和全面
            confirmValueChange = {
                it != SheetValue.PartiallyExpanded // 拦截 PartiallyExpanded 状态
            },
        )

    // 显示时展开底部弹窗
    LaunchedEffect(visible) {
        // The effect is keyed on visible, so it runs again each time visibility flips. Only the
        // false-to-true change does any work.
        if (visible) {
            if (sheetState.currentValue != SheetValue.Expanded) {
                // expand() suspends until the animation ends. The currentValue check avoids
                // starting a second animation when the sheet is already open.
                sheetState.expand()
            }
        }
    }

    // Matches the incoming selectedSku by id against goods.skuList and copies its position into
    // selectedSkuIndex. It runs only while visible and after a Success state. If no id matches, or
    // selectedSku is null, the earlier index and currentSku are left as they were.
    LaunchedEffect(visible, uiState) {
        if (visible && uiState is BaseNetworkUiState.Success) {
            if (selectedSku != null) {
                val index = (goods.skuList ?: emptyList()).indexOfFirst {
                    it.id == selectedSku.id
                }
                if (index >= 0) {
                    selectedSkuIndex = index
                    currentSku = selectedSku
                }
            }
        }
    }

    // BottomModal receives the same sheetState whose value changes are filtered above, so the
    // expand call and the half-open guard apply to the sheet it shows.
    BottomModal(
        visible = visible,
        title = stringResource(R.string.modal_select_spec),
        onDismiss = onDismiss,
        sheetState = sheetState
    ){
        AttrSelectModalContentView(
            spu = goods,
            sku = currentSku,
            selectedIndex = selectedSkuIndex,
            quantity = quantity,
            isGridMode = isGridMode,
            coverImage = coverImage,
            onSkuSelected = {index, sku ->
                if (index == selectedSkuIndex) {
                    // Tapping the index that is already selected clears both the index and
                    // currentSku. The callback still receives the tapped SKU, so a deselect and a
                    // select look alike to onSkuSelected. For example, with index 2 selected,
                    // tapping 2 sets the index to -1 while onSkuSelected still gets skuList[2].
                    selectedSkuIndex = -1;
                    currentSku = null
                    onSkuSelected.invoke(sku)
                } else {
                    // The quantity is not reset here, so a count chosen for one SKU carries over
                    // to the next. For example, quantity 4 stays 4 after switching SKUs.
                    selectedSkuIndex = index
                    currentSku = sku
                    onSkuSelected.invoke(sku)
                }
            },
            onQuantityChanged = { newQuantity -> quantity = newQuantity },
            onViewModeChanged = { gridMode -> isGridMode = gridMode },
            onAddToCart = {
                val selectSku = it
                val selectSpu = goods
                onAddToCart.invoke(SelectedGoods().apply {
                    // Inside apply, the plain name quantity resolves to this composable's local
                    // state, because a local declaration beats a receiver member. this.quantity is
                    // therefore needed to write into the SelectedGoods field. Without it, the line
                    // would assign the local to itself.
                    spuId = selectSku.spuId
                    skuId = selectSku.id
                    this.quantity = quantity
                    spu = selectSpu
                    sku = selectSku
                })
                onDismiss.invoke()
            },
            onBuyNow = {
                val selectSku = it
                val selectSpu = goods
                onBuyNow.invoke(SelectedGoods().apply {
                    // Builds the same payload as the add-to-cart path. Only the callback it is
                    // handed to differs, and the sheet is closed afterwards in the same way.
                    spuId = selectSku.spuId
                    skuId = selectSku.id
                    this.quantity = quantity
                    spu = selectSpu
                    sku = selectSku
                })
                onDismiss.invoke()
            }
        )
    }
}

/**
 * 规格选择模态框内容视图
 *
 * 商品信息、规格选择列表、数量选择器、操作按钮
 *
 * @param sku SKU 商品信息（可选）
 * @param selectedIndex 当前选中的规格索引
 * @param quantity 当前购买数量
 * @param onSkuSelected 规格选择回调
 * @param onQuantityChanged 数量变化回调
 * @param onAddToCart 加入购物车回调
 * @param onBuyNow 立即购买回调
 * @param isGridMode 是否为网格模式
 * @param onViewModeChanged 视图模式切换回调
 */
@Composable
private fun AttrSelectModalContentView(
    // SPU 商品信息（可选）
    spu: GoodsSpu = GoodsSpu(),
    // SKU 商品信息（可选）
    sku: GoodsSku? = null,
    // 当前选中的规格索引
    selectedIndex: Int = -1,
    // 当前购买数量
    quantity: Int = 1,
    // 是否为网格模式（true=网格视图，false=列表视图）
    isGridMode: Boolean = true,
    // 商品主图（可选）
    coverImage : String = "",
    // 规格选择回调
    onSkuSelected: (Int, GoodsSku) -> Unit = { _, _ -> },
    // 数量变化回调
    onQuantityChanged: (Int) -> Unit = {},
    // 视图模式切换回调
    onViewModeChanged: (Boolean) -> Unit = {},
    // 加入购物车回调
    onAddToCart: (GoodsSku) -> Unit = {},
    // 立即购买回调
    onBuyNow: (GoodsSku) -> Unit = {}
) {
    // 获取屏幕信息，用于计算高度
    val configuration = LocalConfiguration.current
    // The SKU area's height is capped by the screen height minus 380dp, with a floor of 200dp. For
    // example, an 800dp screen gives 420dp, while a 500dp screen gives 120dp, which is raised to
    // 200dp.
    val maxContentHeight = (configuration.screenHeightDp.dp - 380.dp).coerceAtLeast(200.dp)
    // Sections are stacked in this order: header, divider, spec title with the mode toggle, SKU
    // grid or list, quantity stepper shown only when a SKU is selected, and the action buttons.
    WrapColumn {
        // 1. 头部信息
        AttrHeaderInfo(spu, sku)
        SpaceVerticalMedium()
        // 分隔线
        WeDivider()

        // 2. 规格选择标题 + 视图切换按钮
        SpaceVerticalMedium()
        // The icon shows the mode the user would switch to. In grid mode it draws the list icon,
        // and a tap reports the inverse of isGridMode to the parent, which owns the flag.
        SpaceBetweenRow {
            TitleWithLine(stringResource(R.string.spec_category))

            // 视图切换按钮（网格/列表）
            CommonIcon(
                modifier = Modifier.clickable { onViewModeChanged(!isGridMode) },
                res = if (isGridMode) R.drawable.ic_menu_list else R.drawable.ic_menu,
                tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
            )
        }

        // 3. 规格选择内容（支持切换动画）
        SpaceVerticalMedium()
        // 限制规格区域最大高度，超出部分可滚动
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .heightIn(max = maxContentHeight),
            contentAlignment = Alignment.TopStart,
        ) {
            // The box above caps the height and this scroll wraps the animated content, so a long
            // SKU list scrolls inside the sheet instead of pushing the buttons off screen.
            VerticalScroll {
                // Both layouts fade and scale at the same time over 300ms with linear easing. The
                // new one grows from 0.92 while the old one shrinks to 0.92.
                AnimatedContent(
                    targetState = isGridMode,
                    transitionSpec = {
                        (
                            fadeIn(animationSpec =
                                tween(300, easing = LinearEasing)) +
                                scaleIn(
                                    animationSpec = tween(300, easing = LinearEasing),
                                    initialScale = 0.92f
                                )
                            ).togetherWith(
                            fadeOut(animationSpec =
                                tween(300, easing = LinearEasing)) +
                                scaleOut(animationSpec = tween(300, easing = LinearEasing),
                                    targetScale = 0.92f)
                        )
                    },
                    label = "规格视图切换动画",
                ) { targetIsGridMode ->
                    // 根据视图模式显示网格或列表
                    if (targetIsGridMode) {
                        // A null skuList is drawn as empty. The index each item reports is its
                        // position in this list, which is the same index space the selectedSku
                        // matching effect above writes into selectedSkuIndex.
                        GridAttrSelectionContent(spu.skuList ?: emptyList(), selectedIndex, onSkuSelected, coverImage)
                    } else {
                        ListAttrSelectionContent(spu.skuList ?: emptyList(), selectedIndex, onSkuSelected, coverImage)
                    }
                }
            }
        }

        // Large spacing before the stepper. When no SKU is selected, it separates the SKU area
        // from the buttons instead.
        SpaceVerticalLarge()
        // 4. 数量选择器（仅在选中规格后显示）
        if (sku != null) {
            // Decrement is ignored at 1, so the quantity never drops below 1. Increment is
            // forwarded without being compared against stock.
            QuantitySelector(
                quantity = quantity,
                onDecrement = {
                    if (quantity > 1) {
                        onQuantityChanged(quantity - 1)
                    }
                },
                onIncrement = { onQuantityChanged(quantity + 1) }
            )
            SpaceVerticalLarge()
        }

        // 5. 底部操作按钮
        AttrBottomButtons(
            sku, onAddToCart = onAddToCart, onBuyNow = onBuyNow,
        )
    }
}

/**
 * 规格选择内容 - 头部信息
 *
 * 显示商品主图、价格、库存、已选规格
 *
 * @param sku SKU 商品信息（可选）
 */
@Composable
private fun AttrHeaderInfo(spu: GoodsSpu, sku: GoodsSku?) {
    println("AttrHeaderInfo $spu")
    println("AttrHeaderInfo $sku")
    StartRow {
        // Uses the selected SKU's image when there is one. Otherwise it falls back to the SPU's
        // primary image, which also covers the case where no SKU is selected.
        NetworkImage(
            sku?.image ?: spu.primaryImage,
            size = 100.dp,
            crossfade = true,
            shape = shapeSmall
        )
        SpaceHorizontalMedium()
        // The price follows the same fallback: the SKU's salePrice when set, otherwise the SPU's
        // price.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 显示价格
            PriceText(price = sku?.salePrice ?: spu.price, size = TextSize.DISPLAY_LARGE)
            SpaceVerticalSmall()

            // 显示已选规格
            if (sku != null) {
                // Shows the chosen SKU's attrValue after a full-width colon. The else branch shows
                // the not-selected text instead.
                AppText(
                    text = stringResource(R.string.spec_selected) + "：" + sku.attrValue,
                    textType = TextType.SECONDARY,
                    size = TextSize.BODY_MEDIUM,
                )
            } else {
                AppText(
                    text = stringResource(R.string.spec_not_selected),
                    textType = TextType.SECONDARY,
                    size = TextSize.BODY_MEDIUM,
                )
            }
            SpaceVerticalSmall()

            // Stock shows 0 when no SKU is chosen or the SKU has no stock value.
            AppText(
                text = stringResource(R.string.spec_stock) + "：" + (sku?.stockQuantity ?: 0),
                textType = TextType.TERTIARY,
                size = TextSize.BODY_MEDIUM,
            )
        }
    }
}


/**
 * 网格形式的规格选择
 */
@Composable
private fun GridAttrSelectionContent(
    list: List<GoodsSku>,
    selectedIndex: Int,
    onSkuSelected: (Int, GoodsSku) -> Unit,
    coverImage: String,
) {
    // FlowRow places at most three cells per row. Each cell has weight(1f), so a row splits the
    // width into three equal parts.
    val columns = 3
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(spaceVerticalSmall),
        verticalArrangement = Arrangement.spacedBy(spaceVerticalSmall),
        maxItemsInEachRow = columns,
    ) {
        // clip comes before border, background and clickable in each cell's modifier, so the tint
        // and the ripple follow the rounded shape. A cell is highlighted when its position equals
        // selectedIndex, and -1 matches none.
        list.forEachIndexed { index, data ->
            Box(
                modifier = Modifier
                    .weight(1f)
                    .heightIn(min = 130.dp)
                    .clip(shapeSmall)
                    .border(
                        width = 1.dp,
                        color = if (index == selectedIndex) primary else MaterialTheme.colorScheme.outline.copy(alpha = 0.8f),
                        shape = shapeSmall
                    )
                    .background(if (index == selectedIndex) primary.copy(alpha = 0.05f) else Color.Transparent)
                    .clickable {
                        // Reports the position together with the SKU. The parent decides whether
                        // this selects or clears.
                        onSkuSelected(index, data)
                    }
            ) {
                CenterColumn {
                    NetworkImage(
                        imageUrl = data.image,
                        modifier = Modifier.fillMaxWidth(),
                        size = 100.dp,
                        crossfade = true,
                        shape = RoundedCornerShape(8.dp, 8.dp, 0.dp, 0.dp)
                    )
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = spaceHorizontalSmall),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // A null attrValue is drawn as empty text. Ellipsis keeps long values
                        // inside the cell width.
                        AppText(
                            text = data.attrValue ?: "",
                            size = TextSize.BODY_MEDIUM,
                            color = if (index == selectedIndex) primary else MaterialTheme.colorScheme.onSurface,
                            textAlign = TextAlign.Center,
                            overFlow = TextOverflow.Ellipsis
                        )
                        AppText(
                            text = "¥${data.salePrice}",
                            size = TextSize.TITLE_LARGE,
                            color = colorDanger
                        )
                    }
                }
            }
        }
        // 用空白占位补齐最后一行
        repeat((columns - list.size % columns) % columns) {
            // Each placeholder has the same weight and minimum height as a real cell, so the last
            // row's cells keep one third of the width each. For example, 7 SKUs give (3 − 7 % 3) %
            // 3 = 2 placeholders, while 6 SKUs give (3 − 0) % 3 = 0.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .heightIn(min = 130.dp)
            )
        }
    }
}

/**
 * The list layout has the same selection highlight and callback contract as the grid, with one
 * full-width row per SKU and a 50dp image.
 */
@Composable
private fun ListAttrSelectionContent(
    list: List<GoodsSku>,
    selectedIndex: Int,
    onSkuSelected: (Int, GoodsSku) -> Unit,
    coverImage: String,
)  {
    Column(
        verticalArrangement = Arrangement.spacedBy(spaceVerticalMedium),
        horizontalAlignment = Alignment.Start
    ) {
        // padding comes after clickable and border, so the padding sits inside the outline and a
        // tap anywhere within the border selects the row.
        list.forEachIndexed { index, data ->
            StartRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(shapeSmall)
                    .border(
                        width = 1.dp,
                        color = if (index == selectedIndex) primary else MaterialTheme.colorScheme.outline.copy(alpha = 0.8f),
                        shape = shapeSmall
                    )
                    .background(if (index == selectedIndex) primary.copy(alpha = 0.05f) else Color.Transparent)
                    .clickable {
                        // Same index-and-SKU callback as the grid, so switching layouts keeps the
                        // selection.
                        onSkuSelected(index, data)
                    }
                    .padding(spacePaddingSmall)
            ) {
                // Uses the SKU's own image only. coverImage is not used here.
                NetworkImage(
                    imageUrl = data.image,
                    size = 50.dp,
                    crossfade = true,
                    shape = shapeSmall
                )
                SpaceHorizontalSmall()
                // The name and the price are stacked beside the image, and the name turns to the
                // primary color when the row is selected.
                SmallPaddingColumn {
                    AppText(
                        text = data.attrValue ?: "",
                        size = TextSize.BODY_MEDIUM,
                        color = if (index == selectedIndex) primary else MaterialTheme.colorScheme.onSurface,
                    )
                    SpaceVerticalXSmall()
                    AppText(
                        text = "¥${data.salePrice}",
                        color = colorDanger
                    )
                }
            }
        }
    }
}

/**
 * 规格选择内容 - 数量选择器
 *
 * @param quantity 当前数量
 * @param onDecrement 减少回调
 * @param onIncrement 增加回调
 */
@Composable
private fun QuantitySelector(quantity: Int, onDecrement: () -> Unit, onIncrement: () -> Unit) {
    SpaceBetweenRow {
        TitleWithLine(stringResource(R.string.quantity))

        // The stepper's new value only sets a direction. Any rise calls onIncrement once and any
        // fall calls onDecrement once, so a jump from 2 to 5 becomes 3. An equal value does
        // nothing.
        QuantityStepper(
            quantity,
            onQuantityChange = {
                if(it > quantity){
                    onIncrement.invoke()
                } else if(it < quantity){
                    onDecrement.invoke()
                }
            }
        )
    }
}


/**
 * 底部操作按钮栏
 *
 * 加入购物车和立即购买按钮
 *
 * @param sku SKU 商品信息（可选）
 * @param onAddToCart 加入购物车回调
 * @param onBuyNow 立即购买回调
 */
@Composable
private fun AttrBottomButtons(
    sku: GoodsSku?,
    onAddToCart: (GoodsSku) -> Unit,
    onBuyNow: (GoodsSku) -> Unit,
) {

    // Both buttons are enabled only when a SKU is selected and its stock is above zero. Null stock
    // counts as 0, so such a SKU disables both buttons.
    val isEnable = sku != null && (sku?.stockQuantity ?: 0) > 0

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The let guard means a tap with no SKU does nothing, even though isEnable already
        // disables the button in that case.
        AppButtonBordered(
            text = stringResource(R.string.modal_add_to_cart),
            onClick = { sku?.let { onAddToCart.invoke(it) } },
            modifier = Modifier.weight(1f),
            size = ButtonSize.SMALL,
            enabled = isEnable
        )
        SpaceHorizontalMedium()
        // Buy-now uses the same enabled flag and null guard as add-to-cart, and only its style
        // differs.
        AppButton(
            text = stringResource(R.string.modal_buy_now),
            onClick = { sku?.let { onBuyNow.invoke(it) } },
            modifier = Modifier.weight(1f),
            style = ButtonStyle.GRADIENT,
            size = ButtonSize.SMALL,
            enabled = isEnable
        )
    }
}
