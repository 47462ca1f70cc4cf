/*
 * Loads the current user's buried treasures page by page through the base list model. As each page
 * arrives, it also splits the page by status into excavated and not-excavated lists with matching
 * counts. requestListData builds each request from currentPage, pageSize and the fuxiId in
 * AppState. The split lists and counts are filled as a side effect of that same flow. The two
 * navigation methods open the detail screen for one tcode or the create screen.
 */
package com.telmedor.baozang.app.feature.treasure.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseNetworkListViewModel
import com.telmedor.baozang.app.core.data.repository.TreasureRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Treasure
import com.telmedor.baozang.app.core.model.request.TreasureListRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.feature.treasure.model.UserBuryStatusCount
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.TreasureRoutes
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel

/**
 * Keeps the split lists and counts as separate flows next to the list the base model holds.
 */
@HiltViewModel
class TreasureUserBuryListViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    private val treasureRepository: TreasureRepository,
    savedStateHandle: SavedStateHandle
) : BaseNetworkListViewModel<Treasure>(navigator, appState) {

    /**
     * 已挖掘宝藏
     */
    private val _excavatedTreasures = MutableStateFlow<List<Treasure>>(emptyList())
    val excavatedTreasures = _excavatedTreasures.asStateFlow()

    /**
     * 未挖掘宝藏
     */
    private val _noExcavatedTreasures = MutableStateFlow<List<Treasure>>(emptyList())
    val noExcavatedTreasures = _noExcavatedTreasures.asStateFlow()

    /**
     * 宝藏统计数据
     */
    private val _statusCount = MutableStateFlow(UserBuryStatusCount())
    val statusCount = _statusCount.asStateFlow()

    /**
     * 开启最小加载时间
     */
    override val enableMinLoadingTime: Boolean = true

    /**
     * Starts loading the first page once the flows above exist, so the onEach side effect can
     * write to them.
     */
    init {
        initLoad()
    }

    override fun requestListData(): Flow<NetworkResponse<List<Treasure>>> {
        // createrId is read from AppState on every call, so a later page uses whichever user is
        // current at that time.
        val result = treasureRepository.getUserBuryList(
            TreasureListRequest(
                pageNum = currentPage,
                pageSize = pageSize,
                createrId = appState.userInfo.value?.fuxiId,
            )
        )
        // 按挖掘状态拆分结果并更新统计（随列表的同一次请求；第一页重新开始，之后的页追加）
        return result.onEach {
            // A null data is treated as an empty page; on page 1 that clears both split lists.
            val list = it.data ?: emptyList()
            // Only status 1 counts as excavated; every other status value lands in the
            // not-excavated list.
            list.partition { treasure ->
                treasure.status == 1
            }.also { (excavated, noExcavated) ->
                _excavatedTreasures.value = (if (currentPage == 1) emptyList() else _excavatedTreasures.value) + excavated
                _noExcavatedTreasures.value = (if (currentPage == 1) emptyList() else _noExcavatedTreasures.value) + noExcavated
            }
            // All three counts come from the accumulated lists.
            _statusCount.value = UserBuryStatusCount(
                noExcavated = _noExcavatedTreasures.value.size,
                excavated = _excavatedTreasures.value.size,
                total = _noExcavatedTreasures.value.size + _excavatedTreasures.value.size,
            )
        }
    }

    /**
     * 跳转到宝藏详情页
     */
    fun toTreasureDetail(tcode: String) {
        navigate(TreasureRoutes.UserBuryDetail(tcode))
    }

    /**
     * 跳转到宝藏创建页
     */
    fun toTreasureCreate() {
        navigate(TreasureRoutes.Create)
    }
}
