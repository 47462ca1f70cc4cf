/*
 * Backs the treasure-creation screen by holding a Treasure draft in a state flow. The draft is
 * filled from goods picked on another screen and from the device's current location, a map pick or
 * a keyword search result. Each change to the goods or the coordinates reruns
 * validateTreasureInfo, which drives the submit button state. Location comes from LocationService,
 * and failed permission checks raise an authorization modal. At start it fetches the user's
 * buried-treasure count, which onSubmit uses to block another burial unless the user's id is on a
 * fixed list.
 */
package com.telmedor.baozang.app.feature.treasure.viewmodel

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.telmedor.baozang.app.core.common.base.viewmodel.BaseViewModel
import com.telmedor.baozang.app.core.common.service.LocationService
import com.telmedor.baozang.app.core.data.repository.TreasureRepository
import com.telmedor.baozang.app.core.data.repository.UserInfoRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.AppLocation
import com.telmedor.baozang.app.core.model.entity.Treasure
import com.telmedor.baozang.app.core.util.toast.ToastUtils
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.results.GoodsResult
import com.telmedor.baozang.app.navigation.routes.TreasureRoutes
import com.telmedor.baozang.app.result.asResult
import com.telmedor.baozang.app.result.ResultHandler

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * navigator and appState are handed to BaseViewModel, which supplies the navigate, navigateBack
 * and appState members used below.
 */
@HiltViewModel
class TreasureCreateViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    savedStateHandle: SavedStateHandle,
    private val treasureRepository: TreasureRepository,
    private val locationService: LocationService,
    private val userInfoRepository: UserInfoRepository,
    @ApplicationContext private val context: Context,
) : BaseViewModel(navigator, appState) {

    /**
     * The permission checks write this flag, but it is not exposed; only the modal flag reaches
     * the UI.
     */
    private val _hasLocationPermission = MutableStateFlow(false)

    // 位置授权弹窗显示状态
    private val _showLocationAuthModal = MutableStateFlow(false)
    val showLocationAuthModal: StateFlow<Boolean> = _showLocationAuthModal.asStateFlow()

    // 提交按钮可用状态（信息完整时为 true）
    private val _isSubmitEnabled = MutableStateFlow(false)
    val isSubmitEnabled: StateFlow<Boolean> = _isSubmitEnabled.asStateFlow()

    // 当前位置（从 LocationService 获取）
    val currentLocation: StateFlow<AppLocation?> = locationService.location

    // 选中的位置
    private val _selectedLocation = MutableStateFlow<AppLocation?>(null)
    val selectedLocation: StateFlow<AppLocation?> = _selectedLocation.asStateFlow()

    // 搜索关键词
    private val _searchKeyword = MutableStateFlow("")
    val searchKeyword: StateFlow<String> = _searchKeyword.asStateFlow()

    // 搜索结果列表
    private val _searchResults = MutableStateFlow<List<AppLocation>>(emptyList())
    val searchResults: StateFlow<List<AppLocation>> = _searchResults.asStateFlow()

    // 宝藏信息
    private val _treasure = MutableStateFlow<Treasure>(
        Treasure()
    )
    val treasure: StateFlow<Treasure> = _treasure.asStateFlow()

    // 当前用户已埋藏的宝藏数量
    private val _buryTreasureCount =  MutableStateFlow<Map<String, Int>?>(null)

    /**
     * 商品类型选项列表
     */
    val typeOptions = listOf("金币", "珠宝", "文物", "武器", "工具", "艺术品", "古籍", "其他")
    
    /**
     * 图标选项列表
     */
    val iconOptions = listOf(
        "💰", "💎", "🏺", "⚔️", "🔧", "🎨", "📜", "📦", "🗝️", "👑", "🏆", "✨"
    )

    /**
     * Starts one location fix and the count load when the view model is created, before any user
     * action.
     */
    init {
        viewModelScope.launch {
            locationService.startSingleLocation()
        }
        loadBuryTreasureCount()
    }

    fun loadBuryTreasureCount() {
        // Filters by the current user's id and by status and excavateStatus values of "2".
        val params = mapOf(
            "createrId" to appState.fuxiId.value,
            "status" to "2",
            "excavateStatus" to "2"
        )
        // Only onSuccess is supplied, so an error leaves the count as it was, which is null on the
        // first load.
        ResultHandler.handleResultWithData(
            viewModelScope,
            userInfoRepository.getUserBuryTreasureCount(params).asResult(),
            false,
            onSuccess = { data ->
                _buryTreasureCount.value = data
            }
        )
    }

    /**
     * 检查位置权限状态
     */
    private fun checkLocationPermission() {
        viewModelScope.launch {
            // Waits 2000 ms before reading the permission, so permission granted within that
            // window does not raise the modal.
            delay(2000)
            val hasPermission = locationService.hasLocationPermission()
            _hasLocationPermission.value = hasPermission

            if (!hasPermission) {
                showLocationAuthModal()
            }
        }
    }

    /**
     * 显示授权弹窗
     */
    fun showLocationAuthModal() {
        _showLocationAuthModal.value = true
    }

    /**
     * 关闭授权弹窗
     */
    fun closeLocationAuthModal() {
        _showLocationAuthModal.value = false
    }

    /**
     * 刷新位置权限状态
     */
    fun refreshLocationPermissionStatus() {
        // Unlike checkLocationPermission, this runs at once and only ever closes the modal; it
        // never opens it.
        val hasPermission = locationService.hasLocationPermission()
        _hasLocationPermission.value = hasPermission
        // 如果权限已开启，关闭弹窗
        if (hasPermission) {
            closeLocationAuthModal()
        }
    }

    fun  updateTreasureName(name: String?) {
        // Name and icon are not part of validateTreasureInfo's rule, so these updates do not rerun
        // it.
        _treasure.value = _treasure.value.copy(name = name)
        println("宝藏信息：${_treasure.value}")
    }


    fun updateTreasureIcon(icon: String?) {
        _treasure.value = _treasure.value.copy(icon = icon)
    }

    /**
     * 接收商品选择结果并回填
     */
    fun onGoodsSelected(goods: GoodsResult) {
        // Stores both ids and the full spu and sku objects; validation checks only the ids.
        _treasure.value = _treasure.value.copy(
            spuId = goods.spu.id,
            spu = goods.spu,
            skuId = goods.sku.id,
            sku = goods.sku
        )
        println("宝藏信息：${_treasure.value}")
        validateTreasureInfo()
    }

    /**
     * 获取当前位置
     */
    fun onGetCurrentLocation() {
        checkLocationPermission()
        viewModelScope.launch {
            locationService.startSingleLocation()
        }
    }

    /**
     * 使用当前位置确定
     */
    fun onConfirmCurrentLocation() {
        // If no fix has arrived, currentLocation is null. The address parts then become empty and
        // both coordinates become 0.0, so validation keeps submit disabled. detailAddress joins
        // town, village, street and street number with no separator.
        _selectedLocation.value = currentLocation.value
        _treasure.value = _treasure.value.copy(
            province = currentLocation.value?.province ?: "",
            city = currentLocation.value?.city ?: "",
            district = currentLocation.value?.district ?: "",
            detailAddress = (currentLocation.value?.town ?: "") + (currentLocation.value?.village ?: "") + (currentLocation.value?.street ?: "") + (currentLocation.value?.streetNo ?: ""),
            longitude = currentLocation.value?.longitude ?: 0.0,
            latitude = currentLocation.value?.latitude ?: 0.0
        )
        validateTreasureInfo()
    }

    /**
     * 地图选点确定后回填
     */
    fun onMapLocationSelected(location: AppLocation) {
        _selectedLocation.value = location
        // Builds detailAddress from the same town, village, street and number join as
        // onConfirmCurrentLocation, using AppLocation's text helpers.
        _treasure.value = _treasure.value.copy(
            province = location.province,
            city = location.city,
            district = location.district,
            detailAddress = location.townText() + location.villageText() + location.streetText() + location.streetNoText(),
            longitude = location.longitude,
            latitude = location.latitude
        )
        validateTreasureInfo()
    }

    /**
     * 清空已选位置
     */
    fun onClearLocation() {
        _selectedLocation.value = null
        // Zeroing the coordinates disables submit, because validation treats 0.0 as unset.
        // Province, city, district and detailAddress keep their old values.
        _treasure.value = _treasure.value.copy(
            longitude = 0.0,
            latitude = 0.0,
        )
        validateTreasureInfo()
    }

    /**
     * 更新搜索关键词
     */
    fun updateSearchKeyword(keyword: String) {
        _searchKeyword.value = keyword
    }

    /**
     * 发起关键词搜索
     */
    fun onSearch() {
        val keyword = _searchKeyword.value
        // An empty keyword sends no request and leaves the earlier results in place; a failed
        // search also leaves them unchanged.
        if (keyword.isNotEmpty()) {
            locationService.searchByKeyword(
                keyword = keyword,
                onSuccess = { results ->
                    _searchResults.value = results
                },
                onFailure = { }
            )
        }
    }

    /**
     * 从搜索结果中选择地点
     */
    fun onSelectSearchResult(loc: AppLocation) {
        // A search result fills the treasure's address and coordinates, as a map pick does.
        onMapLocationSelected(loc)
    }


    /** 校验宝藏信息是否完整，更新提交按钮状态 */
    fun validateTreasureInfo() {
       val treasureValue = _treasure.value
        // For example, goods picked with coordinates still at 0.0 gives false, while both ids plus
        // a nonzero latitude and longitude gives true. A point lying exactly on latitude 0 or
        // longitude 0 also counts as unset.
        val isValid = treasureValue.spuId != null &&
                treasureValue.skuId != null &&
                treasureValue.latitude != 0.0 &&
                treasureValue.longitude != 0.0
        _isSubmitEnabled.value = isValid
    }

    fun isIgnoreLimit(fuxiId: String): Boolean {
        // These ids are exempt from the burial limit in onSubmit. The match is exact and
        // case-sensitive.
        val ignoreLimitFuxiIds = listOf(
            "FXtdMRshLyI3LrcvkdHg",
            "FXhb4i83JFnwIp7ukYI8",
            "FX82iy1oGcKSPSg0vO2N"
        )
        return ignoreLimitFuxiIds.contains(fuxiId)
    }

    fun onSubmit() {
        // An empty id is used when no user is loaded. An empty id is never in the ignore
        // list, so the limit still applies to it.
        val fuxiId = appState.userInfo.value?.fuxiId ?: ""
        if (!isIgnoreLimit(fuxiId)) {
            // A null map means the count is not loaded or the load failed, and then the check is
            // skipped. A map with no "count" key counts as 0. For example, a count of 1 shows the
            // warning and returns before any request is made.
            if (_buryTreasureCount.value != null) {
                val count = _buryTreasureCount.value?.get("count") ?: 0
                if (count > 0) {
                    ToastUtils.showWarning("已有埋藏的宝藏，无法继续埋藏")
                    return
                }
            }
        }

        // The creator id and the type "goods" are written into the draft just before it is sent,
        // so the request carries them without any screen input.
        _treasure.value = _treasure.value.copy(
            createrId = fuxiId,
            type = "goods",
        )

        // On success the screen goes back after a 1000 ms delay, following the success toast. On
        // error only a warning toast appears, and the draft stays as it is for another try.
        ResultHandler.handleResult(
            viewModelScope,
            treasureRepository.createTreasure(_treasure.value).asResult(),
            false,
            onSuccess = { _ ->
                ToastUtils.showSuccess("创建成功")
                viewModelScope.launch {
                    delay(1000)
                    navigateBack()
                }
            },
            onError = { _, _ ->
                ToastUtils.showWarning("创建失败")
            }
        )
    }

    fun toSelectGoods() {
        // Passes null as the route argument.
        navigate(TreasureRoutes.SelectGoods(null))
    }

    fun toMapSelectLocation() {
        navigate(TreasureRoutes.SelectLocation)
    }

    fun toAuthorizeLocation() {
        // Opens this app's details page in system settings, where location can be granted.
        // FLAG_ACTIVITY_NEW_TASK is needed because an application context, not an Activity, starts
        // it.
        val intent = Intent(
            android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts(
            "package", context.packageName,
            null)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
