/*
 * Shows a full-screen filter dialog over a dimmed scrim. Its bounds animate from a shared element
 * keyed "filter_button", and its body crossfades between loading, error and loaded content
 * according to CategoryUiState. When loaded, FilterContentView copies the incoming category id and
 * price strings into local state, and the price fields and category chips edit only those copies.
 * The copies reach the caller only through onApplyFilters when Confirm is tapped. Reset clears the
 * copies and calls onResetFilters; neither button closes the dialog, which closes only through
 * onDismiss from the scrim or the close icon.
 */
package com.telmedor.baozang.app.feature.goods.component

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.telmedor.baozang.app.core.designsystem.component.SpaceBetweenRow
import com.telmedor.baozang.app.core.designsystem.component.VerticalList
import com.telmedor.baozang.app.core.designsystem.theme.CommonIcon
import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalMedium
import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalXSmall
import com.telmedor.baozang.app.core.designsystem.theme.shapeCircle
import com.telmedor.baozang.app.core.designsystem.theme.shapeLarge
import com.telmedor.baozang.app.core.designsystem.theme.shapeSmall
import com.telmedor.baozang.app.core.designsystem.theme.spaceHorizontalLarge
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingLarge
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingSmall
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingXSmall
import com.telmedor.baozang.app.core.designsystem.theme.spaceVerticalSmall
import com.telmedor.baozang.app.core.model.entity.Category
import com.telmedor.baozang.app.core.ui.component.button.AppButton
import com.telmedor.baozang.app.core.ui.component.button.AppButtonBordered
import com.telmedor.baozang.app.core.ui.component.button.ButtonSize
import com.telmedor.baozang.app.core.ui.component.button.ButtonStyle
import com.telmedor.baozang.app.core.ui.component.button.ButtonType
import com.telmedor.baozang.app.core.ui.component.empty.EmptyNetwork
import com.telmedor.baozang.app.core.ui.component.image.NetworkImage
import com.telmedor.baozang.app.core.ui.component.loading.PageLoading
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.core.ui.component.text.TextType
import com.telmedor.baozang.app.feature.goods.R

import com.telmedor.baozang.app.feature.main.state.CategoryUiState

/**
 * 筛选对话框，包含一个全屏遮罩和一个居中的对话框内容
 */
@Composable
 fun SharedTransitionScope.FilterDialog(
    animatedVisibilityScope: AnimatedVisibilityScope,
    onDismiss: () -> Unit,
    uiState: CategoryUiState,
    selectedCategoryId: Long = 0,
    minPrice: String = "",
    maxPrice: String = "",
    onApplyFilters: (categoryId: Long, minPrice: String, maxPrice: String) -> Unit = { _, _, _ -> },
    onResetFilters: () -> Unit = {},
) {
    // The root fills the screen and carries an empty click handler, so taps that no child handles
    // are absorbed here instead of reaching whatever is drawn beneath the dialog.
    Box(
        Modifier.fillMaxSize().clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,  // 不显示水波纹效果
        ) {
            // 空实现，阻止点击事件继续传递
        }
    ) {
        // 半透明遮罩，点击关闭对话框
            Spacer(
            Modifier.fillMaxSize().background(MaterialTheme.colorScheme.scrim.copy(0.5f)).clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,  // 不显示水波纹效果
            ) {
                // The scrim is the first child and sits under the dialog Column, so only taps
                // outside the dialog card land here and close it.
                onDismiss()
            },
        )
        
        // 对话框内容
        Column(
            modifier = Modifier
                .padding(spacePaddingLarge)
                .align(Alignment.Center)
                .heightIn(max = 680.dp) // 最大高度 680dp，内容少时自动收缩
                .clip(shapeLarge)
                .sharedBounds(
                    sharedContentState = rememberSharedContentState(key = "filter_button"),
                    animatedVisibilityScope = animatedVisibilityScope,
                    resizeMode = SharedTransitionScope.ResizeMode.RemeasureToBounds,
                    clipInOverlayDuringTransition = OverlayClip(shapeLarge)
                )
                .background(MaterialTheme.colorScheme.background)
                // 消耗点击事件，不会传递到背景
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,  // 不显示水波纹效果
                ) {
                    // 空实现，阻止点击事件继续传递
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Crossfades over 300 ms whenever uiState changes to a value not equal to the current
            // one; each distinct state gets its own content, so a new Success value composes
            // FilterContentView afresh.
            AnimatedContent(
                targetState = uiState,
                transitionSpec = {
                    fadeIn(animationSpec = tween(300)) togetherWith fadeOut(
                        animationSpec = tween(300)
                    )
                },
                label = "NetworkStateAnimation"
            ) { state ->
                when (state) {
                    is CategoryUiState.Loading -> {
                        // While loading, the card shows a loading indicator instead of filter
                        // options.
                        PageLoading()
                    }

                    is CategoryUiState.Error -> {
                        // On error only the network-failure view is shown; this file offers no
                        // retry path from inside the dialog.
                        EmptyNetwork()
                    }

                    is CategoryUiState.Success -> {
                        // The caller's current selection and price strings are passed only as
                        // starting values; FilterContentView keeps its own edited copies from here
                        // on.
                        FilterContentView(
                            state.data, onDismiss,
                            selectedCategoryId,
                            minPrice,
                            maxPrice,
                            onApplyFilters,
                            onResetFilters
                        )
                    }
                }
            }
        }
    }
}

/**
 * Owns the draft filter state: edits stay local until Confirm passes them out, and Reset clears
 * them and notifies the caller. A category id of 0 means no category is selected, and is also the
 * value used after a reset or deselect.
 */
@Composable
private fun FilterContentView(
    data: List<Category>,
    onDismiss: () -> Unit,
    selectedCategoryId: Long = 0,
    minPrice: String = "",
    maxPrice: String = "",
    onApplyFilters: (categoryId: Long, minPrice: String, maxPrice: String) -> Unit = { _, _, _ -> },
    onResetFilters: () -> Unit = {},
){
    // 价格范围状态
    var localMinPrice by remember { mutableStateOf(minPrice) }
    // Price drafts are kept as raw strings; nothing here parses or validates them before they are
    // passed to onApplyFilters.
    var localMaxPrice by remember { mutableStateOf(maxPrice) }
    // One id is shared across every group, so choosing a chip in any group replaces a selection
    // made in another. Because remember has no keys, later changes to the parameters do not
    // overwrite these drafts while this content stays composed.
    var localSelectedCategoryId by remember { mutableStateOf(selectedCategoryId) }

    // Header, scrolling list and button bar are stacked in one Box; the header is pinned to the
    // top, the bar to the bottom, and the list scrolls between them.
    Box(
        Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // zIndex(1f) plus an opaque background keeps the header drawn above list content that
        // scrolls up beneath it.
        SpaceBetweenRow(
            Modifier
                .background(MaterialTheme.colorScheme.background)
                .padding(spacePaddingMedium)
                .align(Alignment.TopCenter)
                .zIndex(1f)
        ) {
            // 标题
            AppText(
                text = stringResource(R.string.filter), size = TextSize.TITLE_LARGE,
                color = MaterialTheme.colorScheme.onSurface
            )

            // The close button calls only onDismiss, so any unsaved draft edits are dropped
            // without calling onApplyFilters.
            Box(
                modifier = Modifier
                    .clip(shapeSmall)
                    .clickable { onDismiss() }
                    .padding(spacePaddingXSmall),
                contentAlignment = Alignment.TopStart
            ) {
                // The icon comes from the core UI module's resources, not this feature's R, hence
                // the fully qualified reference.
                CommonIcon(
                    id = com.telmedor.baozang.app.core.ui.R.drawable.ic_close,
                    size = 24.dp,
                    tint = MaterialTheme.colorScheme.onSurface
                )
            }
        }

        // Padding after verticalScroll belongs to the scrolled content. At rest the first card
        // starts 50dp below the top and the last ends 50dp above the bottom, clear of the header
        // and button bar, and the padding then scrolls away with the content.
        VerticalList(
            Modifier
                .verticalScroll(rememberScrollState())
                .padding(top = 50.dp, bottom = 50.dp)
        ) {
            // 价格范围过滤项
            Card {
                // The price card always appears first, before any category groups, even when the
                // category list is empty.
                Column(
                    modifier = Modifier
                        .padding(spacePaddingMedium),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // 标题
                    AppText(
                        text = stringResource(R.string.price_range),
                        modifier = Modifier.padding(bottom = spacePaddingMedium)
                    )

                    // Both inputs take weight(1f), so they split the row equally around the fixed
                    // 16dp divider.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(spacePaddingMedium),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // 最小价格
                        PriceInputField(
                            value = localMinPrice,
                            onValueChange = { localMinPrice = it },
                            placeholderResId = R.string.min_price,
                            modifier = Modifier.Companion.weight(1f)
                        )

                        // 分隔符
                        Box(
                            Modifier
                                .width(16.dp)
                                .height(1.dp)
                                .background(MaterialTheme.colorScheme.outline)
                        )

                        // 最大价格
                        PriceInputField(
                            value = localMaxPrice,
                            onValueChange = { localMaxPrice = it },
                            placeholderResId = R.string.max_price,
                            modifier = Modifier.Companion.weight(1f)
                        )
                    }
                }
            }

            // 过滤项
            data.forEach { item ->
                Card {
                    // Each top-level category becomes one card; the parent itself is only a
                    // heading and cannot be selected, only its children.
                    Column(
                        modifier = Modifier
                            .padding(spacePaddingMedium),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // 过滤项标题
                        AppText(
                            text = item.name,
                            modifier = Modifier.padding(bottom = spacePaddingMedium),
                            size = TextSize.BODY_LARGE
                        )

                        // 子分类标签
                        if (item.children.isNotEmpty()) {
                            // FlowRow wraps chips onto new lines with 8dp gaps both ways; groups
                            // with no children skip it and show only their title.
                            FlowRow(
                                modifier = Modifier.Companion.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                verticalArrangement = Arrangement.spacedBy(8.dp)
                            ) {
                                // Each chip compares its own id with the shared draft id, so at
                                // most one chip across all groups appears selected.
                                item.children.forEach { child ->
                                    CategoryChip(
                                        category = child,
                                        isSelected = localSelectedCategoryId == child.id,
                                        onSelectionChanged = { isSelected ->
                                            if (isSelected) {
                                                // Selecting a chip replaces any earlier choice: with
                                                // 12 selected, tapping chip 7 sets the draft id to
                                                // 7.
                                                localSelectedCategoryId = child.id
                                            } else {
                                                // Tapping the already selected chip clears the
                                                // choice: with 12 selected, tapping chip 12 sends
                                                // false and the draft id becomes 0.
                                                localSelectedCategoryId = 0
                                            }
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        // The bar is aligned to the bottom of the Box, and its shadow separates it from list
        // content that scrolls under it.
        Surface(
            Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            shadowElevation = 4.dp // 顶部投影
        ) {
            // 底部按钮栏
            Row(
                modifier = Modifier
                    .padding(spacePaddingSmall),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // 重置按钮
                AppButtonBordered(
                    text = stringResource(R.string.reset),
                    onClick = {
                        localMinPrice = ""
                        localMaxPrice = ""
                        localSelectedCategoryId = 0
                        onResetFilters()
                    },
                    modifier = Modifier.Companion.weight(1f),
                    type = ButtonType.DEFAULT,
                    size = ButtonSize.MINI
                )

                // Reset and Confirm each take weight(1f), so they share the bar width equally on
                // either side of this spacer.
                SpaceHorizontalMedium()
                // 确认按钮
                AppButton(
                    text = stringResource(R.string.confirm),
                    onClick = {
                        onApplyFilters(localSelectedCategoryId, localMinPrice, localMaxPrice)
                    },
                    modifier = Modifier.Companion.weight(1f),
                    type = ButtonType.DEFAULT,
                    style = ButtonStyle.GRADIENT,
                    size = ButtonSize.MINI
                )
            }
        }
    }
}

/**
 * 价格输入框
 */
@Composable
private fun PriceInputField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholderResId: Int,
    modifier: Modifier = Modifier
) {
    // The border is drawn before clip and padding, so the pill outline follows the full field
    // bounds while the text sits inset within it.
    Box(
        modifier = modifier
            .border(1.dp, MaterialTheme.colorScheme.outline, shapeCircle)
            .clip(shapeCircle)
            .padding(horizontal = spaceHorizontalLarge, vertical = spaceVerticalSmall)
    ) {
        // KeyboardType.Number only picks the soft keyboard layout; it does not stop other
        // characters from being entered or pasted.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            textStyle = MaterialTheme.typography.bodyMedium.copy(
                color = MaterialTheme.colorScheme.onSurface, textAlign = TextAlign.Companion.Start
            ),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
            modifier = Modifier.Companion.fillMaxWidth()
        ) { innerTextField ->
            if (value.isEmpty()) {
                // The placeholder is shown only while value is empty and disappears on the first
                // typed character.
                AppText(
                    text = stringResource(placeholderResId),
                    type = TextType.TERTIARY,
                    size = TextSize.BODY_MEDIUM
                )
            }

            // The text field must call innerTextField here; without this call the editable text
            // would not be shown.
            innerTextField()
        }
    }
}

/**
 * 分类选择芯片
 */
@Composable
private fun CategoryChip(
    category: Category,
    isSelected: Boolean,
    onSelectionChanged: (Boolean) -> Unit
) {
    // Selection changes only the colors: border, background tint and text switch to primary when
    // selected.
    val borderColor =
        if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline
    // The selected background is primary at 10% alpha, so the chip is tinted but its text stays
    // readable.
    val backgroundColor =
        if (isSelected) MaterialTheme.colorScheme.primary.copy(alpha = 0.1f) else MaterialTheme.colorScheme.surface
    val textColor =
        if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface

    // A tap reports the opposite of the current isSelected, and the parent decides the new state;
    // the chip keeps no selection state of its own.
    Box(
        modifier = Modifier
            .border(1.dp, borderColor, shapeCircle)
            .clip(shapeCircle)
            .background(backgroundColor)
            .clickable { onSelectionChanged(!isSelected) }
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        // The thumbnail and name are centred vertically on one line.
        Row(
            Modifier,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The thumbnail URL comes straight from category.thumb and is drawn at a fixed 18dp.
            NetworkImage(
                category.thumb,
                size = 18.dp
            )

            // A small horizontal gap separates the thumbnail from the category name.
            SpaceHorizontalXSmall()
            // 标题
            AppText(
                text = category.name,
                size = TextSize.BODY_MEDIUM,
                color = textColor
            )
        }
    }
}
