/*
 * Turns the route's JSON string into a Logistics value and exposes it as a state flow. If that
 * value has a non-blank waybill id, construction starts one trace query on viewModelScope. Each
 * successful response from the repository flow replaces the trace list. Failed responses and
 * thrown exceptions are only logged, so the list keeps its last value, which starts empty.
 */
package com.telmedor.baozang.app.feature.common.viewmodel

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseViewModel
import com.telmedor.baozang.app.core.data.repository.CommonRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Logistics
import com.telmedor.baozang.app.core.model.entity.LogisticsItem
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.CommonRoutes
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel

/**
 * 物流跟踪页面的 ViewModel
 * 使用 Single Source of Truth 模式：以路由中的 JSON 字符串为唯一数据源
 * 在 init 中自动拉取物流轨迹信息
 */
@HiltViewModel
class LogisticsTraceViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    savedStateHandle: SavedStateHandle,
    private val commonRepository: CommonRepository
) : BaseViewModel(navigator, appState) {

    private val logisticsRoute = savedStateHandle.toRoute<CommonRoutes.LogisticsTrace>()
    private val logisticsJsonString: String = logisticsRoute.logisticsJsonString

    // Single Source of Truth: 直接从路由参数解析为 Logistics 实体
    private val _logistics = MutableStateFlow(Logistics.fromJsonString(logisticsJsonString))
    /**
     * Never reassigned here, so it always holds the value parsed at construction.
     */
    val logistics: StateFlow<Logistics> = _logistics

    // --- 物流轨迹信息 ---
    private val _logisticsItems = MutableStateFlow<List<LogisticsItem>>(emptyList())
    val logisticsItems: StateFlow<List<LogisticsItem>> = _logisticsItems

    init {
        val waybillId = _logistics.value.waybillId
        // With a blank waybill id no request is made and logisticsItems stays an empty list.
        if (waybillId.isNotBlank()) {
            viewModelScope.launch {
                loadLogisticsTrace(
                    waybillNo = waybillId,
                    type = _logistics.value.deliveryId
                )
            }
        }
    }

    /**
     * 拉取物流轨迹信息
     */
    private suspend fun loadLogisticsTrace(
        waybillNo: String,
        type: String = ""
    ) {
        // An exception from the repository call or the flow ends collection and is only logged, so
        // items already set stay in place.
        runCatching {
            // A blank delivery id is sent as null rather than an empty string, so the query
            // carries no type.
            commonRepository.getLogisticsTrace_aliyun(
                waybillNo,
                type.takeIf { it.isNotBlank() }
            ).collect { response ->
                if (response.isSucceeded) {
                    // A success with a null result clears the list, even if an earlier emission
                    // filled it.
                    _logisticsItems.value = response.result?.list ?: emptyList()
                } else {
                    Log.w("OrderLogistics", "查询物流轨迹失败: ${response.status} ${response.msg}")
                }
            }
        }.onFailure { cause ->
            Log.w("OrderLogistics", "查询物流轨迹异常", cause)
        }
    }
}
