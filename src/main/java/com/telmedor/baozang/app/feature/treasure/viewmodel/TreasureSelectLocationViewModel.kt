package com.telmedor.baozang.app.feature.treasure.viewmodel

import android.util.Log

import androidx.lifecycle.viewModelScope

import com.telmedor.baozang.app.core.common.base.viewmodel.BaseViewModel
import com.telmedor.baozang.app.core.common.service.LocationService
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.AppLocation
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.results.SelectLocationResultKey

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * 选择位置页面 ViewModel
 * 
 * 职责：
 * 1. 管理位置选择和刷新的业务逻辑
 * 2. 通过公共 Service 获取位置数据
 * 3. 暴露 UI 状态供页面订阅
 */
@HiltViewModel
class TreasureSelectLocationViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    private val locationService: LocationService
) : BaseViewModel(navigator, appState) {
    
    // 当前定位位置
    val currentLocation: StateFlow<AppLocation?> = locationService.location
    
    // 当前选中的位置（默认为当前位置）
    private val _selectedLocation = MutableStateFlow<AppLocation?>(null)
    val selectedLocation: StateFlow<AppLocation?> = _selectedLocation.asStateFlow()
    
    // 刷新状态
    private val _isRefreshingLocation = MutableStateFlow(false)
    val isRefreshingLocation: StateFlow<Boolean> = _isRefreshingLocation.asStateFlow()
    
    init {
        // 页面加载时启动定位
        viewModelScope.launch {
            locationService.startSingleLocation()
            // Waits for the location callback, which ends locating whether or not it found a fix.
            locationService.isLocating.first { !it }
            _selectedLocation.compareAndSet(null, currentLocation.value)
        }
    }
    
    /**
     * 刷新当前位置
     */
    fun refreshCurrentLocation() {
        viewModelScope.launch {
            _isRefreshingLocation.value = true
            
            // 重新定位
            locationService.startSingleLocation()

            locationService.isLocating.first { !it }
            _selectedLocation.value = currentLocation.value
            
            // The flag clears once locating ends. With overlapping calls, the first one to finish
            // clears it.
            _isRefreshingLocation.value = false
        }
    }
    
    /**
     * 选择位置
     */
    fun selectLocation(location: AppLocation) {
        // A pick made before the first location arrives is kept; the assignment in init only
        // fills an empty selection.
        _selectedLocation.value = location
        Log.d("selectedLocation", _selectedLocation.value.toString())
    }
    
    /**
     * 确认选择并返回
     */
    fun confirmSelection() {
        // Before any location is set, confirming does nothing and the page stays open.
        val location = _selectedLocation.value ?: return
        // 通过 NavigationResult 返回数据
        popBackStackWithResult(SelectLocationResultKey, location)
    }
}
