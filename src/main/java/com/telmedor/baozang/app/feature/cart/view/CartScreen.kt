/*
 * Builds the cart page. The route collects the cart list, selection, edit mode and totals from
 * CartViewModel and passes them, with the view model's actions, to a stateless screen. The route
 * reloads the cart on every resume. The screen shows the edit/done action and the bottom bar only
 * when the cart is not empty. The bar shows the total and checkout while browsing, and a delete
 * button while editing. On delete, the screen snapshots the current selection so those rows can
 * animate out until a reloaded list arrives.
 */
package com.telmedor.baozang.app.feature.cart.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.LifecycleResumeEffect
import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalSmall
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingLarge
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.model.entity.Cart
import com.telmedor.baozang.app.core.ui.component.button.AppButton
import com.telmedor.baozang.app.core.ui.component.button.CheckButton
import com.telmedor.baozang.app.core.ui.component.empty.EmptyCart
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextType
import com.telmedor.baozang.app.feature.cart.R
import com.telmedor.baozang.app.feature.cart.viewmodel.CartViewModel
import com.telmedor.baozang.app.navigation.routes.GoodsRoutes

/**
 * 购物车页面路由：既是独立页面（CartRoutes.Cart），也是主页面的“购物车”标签
 */
@Composable
fun CartRoute(viewModel: CartViewModel = hiltViewModel()) {
    val showBackIcon by viewModel.showBackIcon.collectAsState()
    val isEditing by viewModel.isEditing.collectAsState()
    val cartList by viewModel.cartList.collectAsState()
    val selectedItems by viewModel.selectedItems.collectAsState()
    val isEmpty by viewModel.isEmpty.collectAsState()
    val isAllSelected by viewModel.isAllSelected.collectAsState()
    val selectedCount by viewModel.selectedCount.collectAsState()
    // Flags, counts and the total all arrive from the view model as ready values; the screen only
    // renders them.
    val selectedTotalAmount by viewModel.selectedTotalAmount.collectAsState()

    // 每次回到页面（或切到该标签）时重新加载购物车，在别处加入的商品因此可见
    LifecycleResumeEffect(viewModel) {
        viewModel.loadCartData()
        // LifecycleResumeEffect requires its block to end with onPauseOrDispose. Nothing needs
        // undoing on pause, so the cleanup is empty.
        onPauseOrDispose { }
    }

    // The empty-cart button navigates to the mall through the view model's general navigate call
    // rather than a dedicated method.
    CartScreen(
        showBackIcon = showBackIcon,
        isEditing = isEditing,
        cartList = cartList,
        selectedItems = selectedItems,
        isEmpty = isEmpty,
        isAllSelected = isAllSelected,
        selectedCount = selectedCount,
        selectedTotalAmount = selectedTotalAmount,
        onBackClick = viewModel::navigateBack,
        onEditClick = viewModel::toggleEditMode,
        onGoodsClick = viewModel::toGoodsDetailPage,
        onUpdateCartItemCount = viewModel::updateCartItemCount,
        onToggleItemSelection = viewModel::toggleItemSelection,
        onToggleSelectAll = viewModel::toggleSelectAll,
        onDeleteClick = viewModel::deleteSelectedItems,
        onCheckoutClick = viewModel::onCheckoutClick,
        onGoShoppingClick = { viewModel.navigate(GoodsRoutes.Mall) },
    )
}

/**
 * 购物车页面：按商品分组列出购物车，底部为全选、合计与结算；编辑模式下底部改为删除所选
 */
@Composable
fun CartScreen(
    showBackIcon: Boolean,
    isEditing: Boolean,
    cartList: List<Cart>,
    selectedItems: Map<Long, Set<Long>>,
    isEmpty: Boolean,
    isAllSelected: Boolean,
    selectedCount: Int,
    selectedTotalAmount: Float,
    onBackClick: () -> Unit = {},
    onEditClick: () -> Unit = {},
    onGoodsClick: (Long) -> Unit = {},
    onUpdateCartItemCount: (Long, Int) -> Unit = { _, _ -> },
    onToggleItemSelection: (Long, Long) -> Unit = { _, _ -> },
    onToggleSelectAll: () -> Unit = {},
    onDeleteClick: () -> Unit = {},
    onCheckoutClick: () -> Unit = {},
    onGoShoppingClick: () -> Unit = {},
) {
    // 正在删除的商品（spuId → skuId），删除期间列表项播放移出动画；购物车重新加载后清空
    var deletingItems by remember { mutableStateOf<Map<Long, Set<Long>>>(emptyMap()) }
    // The effect restarts whenever cartList changes by equality, such as when the list reloads
    // after a delete. Each restart clears the snapshot, so rows stop being treated as deleting.
    LaunchedEffect(cartList) { deletingItems = emptyMap() }

    AppScaffold(
        title = stringResource(R.string.cart),
        showBackIcon = showBackIcon,
        onBackClick = onBackClick,
        actions = {
            if (!isEmpty) {
                // Hidden when the cart is empty, so edit mode cannot be entered with nothing to
                // edit.
                TextButton(onClick = onEditClick) {
                    AppText(text = stringResource(if (isEditing) R.string.complete else R.string.edit))
                }
            }
        },
        bottomBar = {
            if (!isEmpty) {
                // The delete handler copies selectedItems into deletingItems before calling
                // onDeleteClick. The rows to animate are therefore fixed at the moment of the tap,
                // independent of later selection changes.
                CartBottomBar(
                    isEditing = isEditing,
                    isAllSelected = isAllSelected,
                    selectedCount = selectedCount,
                    selectedTotalAmount = selectedTotalAmount,
                    onToggleSelectAll = onToggleSelectAll,
                    onDeleteClick = {
                        deletingItems = selectedItems
                        onDeleteClick()
                    },
                    onCheckoutClick = onCheckoutClick,
                )
            }
        },
    ) {
        if (isEmpty) {
            EmptyCart(onRetryClick = onGoShoppingClick)
        } else {
            // Built once per composition of this branch and then invoked per row by index. It
            // receives the deleting snapshot alongside the selection, so each row can see whether
            // it is being removed.
            val itemContent = CartItemContent(
                items = cartList,
                selectedItems = selectedItems,
                deletingItems = deletingItems,
                toGoodsDetailPage = onGoodsClick,
                onUpdateCartItemCount = onUpdateCartItemCount,
                onToggleItemSelection = onToggleItemSelection,
            )
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(spacePaddingMedium),
                verticalArrangement = Arrangement.spacedBy(spacePaddingMedium),
            ) {
                // The key lambda casts each element to Cart and reads spuId, so rows are tied to a
                // product rather than to a position. Compose lazy lists require keys to be unique
                // within the list. Each row is drawn by calling itemContent with the item scope as
                // receiver and the row index.
                items(
                    count = cartList.size,
                    key = CartItemsKeyFunction({ (it as Cart).spuId }, cartList),
                    contentType = CartItemsContentTypeFunction(CartItemsNullContentType(), cartList),
                ) { index ->
                    itemContent(this, index)
                }
            }
        }
    }
}

/**
 * 底部栏：全选；浏览时显示合计与结算（所选件数），编辑时显示删除（所选件数）
 */
@Composable
private fun CartBottomBar(
    isEditing: Boolean,
    isAllSelected: Boolean,
    selectedCount: Int,
    selectedTotalAmount: Float,
    onToggleSelectAll: () -> Unit,
    onDeleteClick: () -> Unit,
    onCheckoutClick: () -> Unit,
) {
    Surface(tonalElevation = 2.dp) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = spacePaddingLarge, vertical = spacePaddingMedium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The check mark only reflects isAllSelected; tapping it hands the decision to
            // onToggleSelectAll.
            CheckButton(isAllSelected, onClick = onToggleSelectAll)
            SpaceHorizontalSmall()
            AppText(text = stringResource(R.string.select_all))
            // weight(1f) gives this inner row all the width left after the check mark and its
            // label. End arrangement then pushes its content to the right edge.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (isEditing) {
                    // selectedCount fills the delete_count string; with 3 selected items, the
                    // label is that string formatted with 3.
                    AppButton(
                        text = stringResource(R.string.delete_count, selectedCount),
                        onClick = onDeleteClick,
                    )
                } else {
                    AppText(text = stringResource(R.string.total), textType = TextType.SECONDARY)
                    SpaceHorizontalSmall()
                    // The Float total is formatted through the price_format resource, so its
                    // decimal places follow that resource's format.
                    AppText(
                        text = stringResource(R.string.price_format, selectedTotalAmount),
                        textType = TextType.ERROR,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    SpaceHorizontalSmall()
                    AppButton(
                        text = stringResource(R.string.settle_account_count, selectedCount),
                        onClick = onCheckoutClick,
                    )
                }
            }
        }
    }
}
