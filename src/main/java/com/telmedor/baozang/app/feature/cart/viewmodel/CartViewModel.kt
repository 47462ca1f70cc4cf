/*
 * Holds the cart screen's state. It loads the user's cart goods grouped by SPU, tracks which SKUs
 * are selected, and derives the empty, all-selected, count and total-amount flows from the cart
 * list and the selection. Quantity updates and deletions go through CartRepository and then reload
 * the list. Checkout copies the selected goods into MMKV under "carts" and "selectedGoodsList" and
 * then navigates to order confirmation.
 */
package com.telmedor.baozang.app.feature.cart.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseViewModel
import com.telmedor.baozang.app.core.data.repository.CartRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Cart
import com.telmedor.baozang.app.core.model.entity.GoodsSku
import com.telmedor.baozang.app.core.model.entity.GoodsSpu
import com.telmedor.baozang.app.core.model.entity.SelectedGoods
import com.telmedor.baozang.app.core.model.entity.groupBySpu
import com.telmedor.baozang.app.core.model.request.CartGoodsQuantityRequest
import com.telmedor.baozang.app.core.model.request.CartGoodsRequest
import com.telmedor.baozang.app.core.util.storage.MMKVUtils
import com.telmedor.baozang.app.core.util.toast.ToastUtils
import com.telmedor.baozang.app.feature.cart.R
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.CartRoutes
import com.telmedor.baozang.app.navigation.routes.GoodsRoutes
import com.telmedor.baozang.app.navigation.routes.OrderRoutes
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class CartViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    private val cartRepository: CartRepository,
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel(navigator,appState) {

    /**
     * Set once in init from the CartRoutes.Cart route argument.
     */
    private val _showBackIcon = MutableStateFlow(false)
    val showBackIcon: StateFlow<Boolean> = _showBackIcon.asStateFlow()

    private val _isEditing = MutableStateFlow(false)
    val isEditing: StateFlow<Boolean> = _isEditing

    /**
     * Selection keyed by spuId, each value being the selected skuIds of that SPU. The toggle
     * methods never store an empty set, so an empty map means nothing is selected.
     */
    private val _selectedItems = MutableStateFlow<Map<Long, Set<Long>>>(emptyMap())
    val selectedItems: StateFlow<Map<Long, Set<Long>>> = _selectedItems

    /**
     * Replaced as a whole on each successful load, so the derived flows below recompute from the
     * new list.
     */
    private val _cartList = MutableStateFlow<List<Cart>>(emptyList())
    val cartList: StateFlow<List<Cart>> =  _cartList

    /**
     * Any previous value of _cartList is kept when the request fails, because onError does
     * nothing.
     */
    fun loadCartData(){
        val fuxiId = appState.userInfo.value?.fuxiId ?: ""
        val cartGoodsRequest = CartGoodsRequest(fuxiId, 1);
        val flow = cartRepository.getCartGoodsList(cartGoodsRequest)
        ResultHandler.handleResult(
            viewModelScope,
            flow.asResult(),
            false,
            onSuccess = {
                val listGoods =
                    it.data?.groupBySpu() ?: emptyList()
                _cartList.value = listGoods
            },
            onError = { _, _ -> }
        )
    }

    /**
     * loadCartData only writes _cartList, which is initialized above, so calling it before the
     * derived flows below are declared is fine.
     */
    init {
        val cartRoute = savedStateHandle.toRoute<CartRoutes.Cart>()
        _showBackIcon.value = cartRoute.showBackIcon
        loadCartData()
    }

    // 空状态 - 通过 UI 状态驱动
    val isEmpty: StateFlow<Boolean> = cartList.map { it.isEmpty() }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = true
        )


    // 全选状态 - 通过 UI 状态驱动
    val isAllSelected: StateFlow<Boolean> = combine(
        cartList,
        selectedItems
    ) { cartList, selectedItems ->
        if (cartList.isEmpty()) false else {
            // Counts only set sizes, not which IDs are in them. For example, SPUs with 2 and 1
            // goods give a total of 3, and a selection of {A:{1,2}, B:{5}} also counts 3, so the
            // result is true.
            val totalItems = cartList.sumOf { it.goodsList.size }
            val selectedCount = selectedItems.values.sumOf { it.size }
            totalItems > 0 && totalItems == selectedCount
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = false
    )

    // 选中商品数量 - 通过 UI 状态驱动
    val selectedCount: StateFlow<Int> = selectedItems.map { selected ->
        selected.values.sumOf { it.size }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = 0
    )

    // 选择的总计 - 通过 UI 状态驱动
    val selectedTotalAmount: StateFlow<Float> = combine(
        cartList,
        selectedItems
    ){ cartList,selectedItems ->
        var totalAmount = 0.0f
        // For example, one selected SKU with salePrice 12.5 and quantity 2 adds 25.0. A Float
        // accumulator is used, so sums carry float rounding.
        cartList.forEach { cart ->
            val selectedSkuIds = selectedItems[cart.spuId]?.toMutableSet() ?: mutableSetOf()
            cart.goodsList.forEach {
                if (selectedSkuIds.contains(it.skuId)) totalAmount += (it.salePrice * it.quantity)
            }
        }
        totalAmount
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = 0.00f
    )

    /**
     * The selection is cleared before the mode flips, so a selection made in one mode never
     * carries into the other.
     */
    fun toggleEditMode() {
        _selectedItems.value = emptyMap()
        _isEditing.value = !_isEditing.value
    }

    // 全选/取消全选
    fun toggleSelectAll() {
        // Reads the current value of the derived isAllSelected flow. When every item is selected,
        // this call clears the whole selection instead.
        if(isAllSelected.value){
            _selectedItems.value = emptyMap()
            return
        }
        // Selects every SKU of every SPU. filterValues drops SPUs with no goods, which keeps the
        // rule that no empty set is stored.
        val validSelectedItems = cartList.value.associate { cart ->
            cart.spuId to cart.goodsList.map { it.skuId }.toSet()
        }.filterValues { it.isNotEmpty() }
        _selectedItems.value = validSelectedItems
    }

    // 切换商品选中状态
    fun toggleItemSelection(spuId: Long, skuId: Long) {
        // update applies the change atomically to a copied map. It never mutates the map that
        // collectors already hold.
        _selectedItems.update { currentMap ->
            val updatedMap = currentMap.toMutableMap()
            val currentSet = (currentMap[spuId] ?: emptySet()).toMutableSet()

            if (currentSet.contains(skuId)) {
                currentSet.remove(skuId)
                // The SPU key is removed when its last SKU is deselected. This keeps
                // selectedItems.isEmpty() meaning "nothing selected".
                if (currentSet.isEmpty()) updatedMap.remove(spuId) else updatedMap[spuId] = currentSet
            } else {
                currentSet.add(skuId)
                updatedMap[spuId] = currentSet
            }
            updatedMap.toMap()
        }
    }

    // 更新商品数量
    fun updateCartItemCount(cartId: Long, quantity: Int) {
        val cartGoodsQuantityRequest =  CartGoodsQuantityRequest(cartId,quantity);
        val flow = cartRepository.updateCartGoods( listOf(cartGoodsQuantityRequest))
        // loadCartData runs in onComplete, so the list is reloaded after the request finishes.
        ResultHandler.handleResult(
            viewModelScope,
            flow.asResult(),
            onComplete = { loadCartData() })
    }

    // 删除选中商品
    fun deleteSelectedItems() {
        println("selectedItems  ${selectedItems.value.toString()}")
        // Flattens the ID sets of all SPUs into one distinct set before sending them to the
        // repository.
        val allCartIds = selectedItems.value.values
            .flatMap { it }  // 展开所有Set<Long> → Long
            .toSet()         // 去重转Set<Long>
        val flow = cartRepository.deleteCartGoods(allCartIds.toList());
        // On success, the selection is cleared and edit mode ends before the list reloads. On
        // failure, only a toast is shown.
        ResultHandler.handleResult(viewModelScope, flow.asResult(), onSuccess ={
            ToastUtils.showShort("删除成功");
            _selectedItems.value = emptyMap()
            _isEditing.value = false
           loadCartData()
        }, onError = { _, _ ->
            ToastUtils.showShort("删除失败");
        }
        )
    }

    fun onCheckoutClick() {
        viewModelScope.launch {
            // Relies on the rule above that no empty set is stored, so an empty map means no
            // selection.
            if (selectedItems.value.isEmpty()) {
                ToastUtils.showError(R.string.please_select_settlement_goods)
                return@launch
            }
            // 1. 获取选中的购物车数据
            val selectedCarts = getSelectedCarts()
            // A non-empty selection can still yield no carts when its IDs no longer match anything
            // in cartList.
            if(selectedCarts.isEmpty()){
                ToastUtils.showError(R.string.get_selected_goods_failed)
                return@launch
            }
            // Both MMKV entries are written before navigate is called.
            MMKVUtils.putString("carts", Json.encodeToString(selectedCarts))
            // 2. 转换格式
            val selectedGoodsList = convertCartsToSelectedGoods(selectedCarts)
            // 3. 保存到持久化
            MMKVUtils.putString("selectedGoodsList", Json.encodeToString(selectedGoodsList))
            // 4. 导航到订单确认页
            navigate(OrderRoutes.Confirm(false))
        }
    }

    /**
     * Builds new Cart objects and leaves cartList untouched. Only spuId, title and the filtered
     * goodsList are copied; other fields keep Cart's defaults. SPUs without a selection entry, or
     * whose filter leaves nothing, are skipped.
     */
    private fun getSelectedCarts(): List<Cart> {
        val resultList = mutableListOf<Cart>()
        val selectedMap  = selectedItems.value
        cartList.value.forEach { cart ->
            val selectedSkuIds = selectedMap[cart.spuId] ?: return@forEach
            val newCart = Cart()
            newCart.spuId = cart.spuId
            newCart.title = cart.title
            newCart.goodsList = cart.goodsList.filter { selectedSkuIds.contains(it.skuId) }
            if(newCart.goodsList.isNotEmpty()){
                resultList.add(newCart)
            }
        }
        return resultList
    }

    /**
     * Flattens carts into one SelectedGoods per goods entry. For example, two carts holding 2 and
     * 1 goods give 3 entries, each with a GoodsSpu and GoodsSku built from that entry's own
     * fields.
     */
    private fun convertCartsToSelectedGoods(carts: List<Cart>): List<SelectedGoods> {
        val selectedGoodsList = mutableListOf<SelectedGoods>()

        carts.forEach { cart ->
            cart.goodsList.forEach { cartGoods ->
                val selectedGoods = SelectedGoods()
                selectedGoods.spuId = cartGoods.spuId
                selectedGoods.quantity = cartGoods.quantity

                selectedGoods.spu = GoodsSpu(
                    id = cartGoods.spuId,
                    title = cartGoods.title,
                    images = cartGoods.primaryImage
                )
                // 转换SKU信息
                selectedGoods.sku = GoodsSku(
                    id = cartGoods.skuId,
                    spuId = cartGoods.spuId,
                    image = cartGoods.image,
                    attrValue = cartGoods.attrs,
                    salePrice = cartGoods.salePrice
                )
                selectedGoodsList.add(selectedGoods)
            }
        }
        return selectedGoodsList
    }


    /**
     * Opens the goods detail route for the given SPU.
     */
    fun toGoodsDetailPage(spuId: Long){
        navigate(GoodsRoutes.Detail(spuId))
    }
}
