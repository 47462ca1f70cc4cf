/*
 * Lists a huoban's treasure orders by status tab, reusing TreasureOrderListViewModel's paging and
 * tab handling with one tab per HuobanTreasureOrderStatus entry. The owner's fuxiId is read from
 * HuobanStoreRepository in a coroutine before the selected tab's first load, because every page
 * request filters by it. refreshSpecificTabs also announces the refreshed tab indices through
 * refreshTabs.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.telmedor.baozang.app.core.common.config.HuobanTreasureOrderStatus
import com.telmedor.baozang.app.core.data.repository.HuobanRepository
import com.telmedor.baozang.app.core.data.repository.HuobanStoreRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Huoban
import com.telmedor.baozang.app.core.model.entity.TreasureOrder
import com.telmedor.baozang.app.core.model.request.TreasureOrderListRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.feature.treasure.viewmodel.TreasureOrderListViewModel
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.HuobanRoutes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class HuobanTreasureOrderListViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    savedStateHandle: SavedStateHandle,
    private val huobanRepository: HuobanRepository,
    private val huobanStoreRepository: HuobanStoreRepository
) : TreasureOrderListViewModel(navigator, appState, HuobanTreasureOrderStatus.entries.size) {

    /**
     * This holds a default Huoban until the stored info arrives, and a null result from
     * getHuobanInfo keeps that default.
     */
    private var huoban = Huoban()

    /**
     * Tab index i maps to the i-th enum entry, which matches the tab count passed to the base
     * constructor.
     */
    private val tabs = HuobanTreasureOrderStatus.entries

    init {
        viewModelScope.launch {
            huoban = huobanStoreRepository.getHuobanInfo() ?: Huoban()
            // The first load runs only after huoban is set, so its request carries the stored
            // fuxiId.
            loadTabDataIfNeeded(selectedTabIndex.value)
        }
    }

    // 需要刷新的标签索引
    private val _refreshTabs = MutableSharedFlow<List<Int>>(extraBufferCapacity = 1)
    val refreshTabs: SharedFlow<List<Int>> = _refreshTabs.asSharedFlow()

    /**
     * 通知指定标签刷新
     */
    public override fun refreshSpecificTabs(tabIndices: List<Int>) {
        // tryEmit never suspends. With one extra buffer slot, a second signal sent before a
        // subscriber has taken the first is dropped, and with no subscribers the value is not
        // kept.
        _refreshTabs.tryEmit(tabIndices)
        super.refreshSpecificTabs(tabIndices)
    }

    /**
     * Each tab queries a single status, for example tab 0 sends statuses = [entries[0].value],
     * using the base pageSize.
     */
    override fun getOrderList(tabIndex: Int, pageNum: Int): Flow<NetworkResponse<List<TreasureOrder>>> =
        huobanRepository.getTreasureOrderList(
            TreasureOrderListRequest(
                ownerId = huoban.fuxiId,
                pageNum = pageNum,
                pageSize = pageSize,
                statuses = listOf(tabs[tabIndex].value)
            )
        )

    override fun toOrderDetailPage(onum: String) {
        navigate(HuobanRoutes.TreasureOrderDetail(onum))
    }

    // 伙伴接口没有确认收货：只收起对话框
    override fun confirmReceiveOrder() {
        hideConfirmReceiveDialog()
    }
}
