package com.telmedor.baozang.app.feature.huoban.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry

import com.telmedor.baozang.app.navigation.RefreshResultKey

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class HuobanTreasureOrderListViewModel @Inject constructor() : ViewModel() {

    // 需要刷新的标签索引
    private val _refreshTabs = MutableSharedFlow<List<Int>>(extraBufferCapacity = 1)
    val refreshTabs: SharedFlow<List<Int>> = _refreshTabs.asSharedFlow()

    /**
     * 通知指定标签刷新
     */
    fun refreshSpecificTabs(tabs: List<Int>) {
        // tryEmit never suspends. With no collector the list is lost, and when one list is already
        // buffered for a slow collector, this one is dropped.
        _refreshTabs.tryEmit(tabs)
    }

    /**
     * 观察刷新状态（从订单详情页返回时）
     * 收到刷新信号后，刷新第0和第1个标签
     */
    fun observeRefreshState(backStackEntry: NavBackStackEntry?) {
        backStackEntry?.savedStateHandle?.let { savedStateHandle ->
            viewModelScope.launch {
                savedStateHandle.getStateFlow(RefreshResultKey.key, false)
                    .collect { needRefresh ->
                        if (needRefresh) {
                            // Only tabs 0 and 1 reload; any other tab index keeps its data.
                            refreshSpecificTabs(listOf(0, 1))
                            savedStateHandle[RefreshResultKey.key] = false
                        }
                    }
            }
        }
    }
}
