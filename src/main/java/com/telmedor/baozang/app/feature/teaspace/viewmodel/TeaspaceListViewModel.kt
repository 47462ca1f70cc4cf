/*
 * Loads a paged list of teaspace shops for the selected city, gives each shop its distance from
 * the device and keeps the list sorted nearest first. On init it starts the first load, schedules
 * a delayed permission check and starts continuous location. The first non-null fix sets the city
 * and reloads, and every later fix recomputes distances and re-sorts. requestListData reads the
 * shared _selectedCity, which both the first fix and onCitySelected write, so the city must be set
 * before each reload. Location updates stop in onCleared.
 */
package com.telmedor.baozang.app.feature.teaspace.viewmodel

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.Stable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseNetworkListViewModel
import com.telmedor.baozang.app.core.common.config.BusinessType
import com.telmedor.baozang.app.core.common.service.LocationService
import com.telmedor.baozang.app.core.data.repository.TeaspaceRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Shop
import com.telmedor.baozang.app.core.model.request.TeaspaceListRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.CommonRoutes
import com.telmedor.baozang.app.navigation.routes.TeaspaceRoutes
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 社交茶空间列表 ViewModel
 * */
@Stable
@HiltViewModel
class TeaspaceListViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    savedStateHandle: SavedStateHandle,
    private val teaspaceRepository: TeaspaceRepository,
    private val locationService: LocationService,
    @ApplicationContext private val context: Context
) : BaseNetworkListViewModel<Shop>(navigator, appState) {

    // 位置信息 StateFlow（供UI订阅）
    val location = locationService.location

    // 位置错误信息 StateFlow
    val error = locationService.error

    private val _hasLocationPermission = MutableStateFlow(false)

    /**
     * Drives the location authorization dialog. It is set by the delayed check when permission is
     * missing, or by showLocationAuthModal, and cleared once a refresh finds permission granted.
     */
    private val _showLocationAuthModal = MutableStateFlow(false)
    val showLocationAuthModal = _showLocationAuthModal.asStateFlow()

    // 选中的城市
    private val _selectedCity = MutableStateFlow("全国")
    val selectedCity: StateFlow<String> = _selectedCity.asStateFlow()

    // 标记是否首次获取到位置
    private var isFirstLocation = true

    init {
        // initLoad runs before any fix, so the first page is requested with the "全国" default and
        // no city filter. The first fix then triggers a second load.
        initLoad()
        checkLocationPermission()

        // 立即启动连续定位
        viewModelScope.launch {
            locationService.startContinuousLocation(
                interval = 60 * 1000L
            )

            location.collect { location ->
                if (location != null) {
                    // 首次获取到位置：刷新列表数据（用 isFirstLocation 保证执行一次）
                    if (isFirstLocation) {
                        // 城市为空或未知时使用“全国”
                        _selectedCity.value = location.city?.takeIf { it != "" && it != "Unknown" } ?: "全国"
                        // For example, a fix whose city is "" or "Unknown" keeps "全国", so the
                        // reload sends a null city. A named city filters the reload by that city.
                        retryRequest() // 首次定位后刷新数据
                        isFirstLocation = false
                        // The flag is cleared before the one-second pause, so later fixes never
                        // reload. During the pause the StateFlow collector skips intermediate
                        // values and resumes with the latest one.
                        delay(1000)
                    }

                    // 更新列表中每个门店的距离
                    calculateShopDistance()
                }
            }
        }
    }

    override fun requestListData(): Flow<NetworkResponse<List<Shop>>> {
        // "全国" maps to a null city, which means no city filter. currentPage and pageSize come from
        // the base class paging state.
        val request = TeaspaceListRequest(
            business = BusinessType.TEASPACE.value,
            city = if (_selectedCity.value != "全国") _selectedCity.value else null,
            pageNum = currentPage,
            pageSize = pageSize
        )
        return teaspaceRepository.getTeaspaceList(request)
    }

    override fun handleSuccess(data: List<Shop>?) {
        super.handleSuccess(data)
        // Only the page just received gets distances here. With no fix yet, every shop gets 0.0,
        // so the comparator treats them all as equal.
        data?.forEach { shop ->
            shop.distance = location.value?.let { location ->
                locationService.distanceBetween(
                    location.latitude, location.longitude,
                    shop.latitude, shop.longitude
                )
            } ?: 0.0
        }
        sortShopDistance()
    }

    override fun onCleared() {
        // stopLocation pairs with the startContinuousLocation call made in init.
        super.onCleared()
        // ViewModel 销毁时停止定位，释放资源
        locationService.stopLocation()
    }

    private fun checkLocationPermission() {
        // 先延迟 2 秒
        viewModelScope.launch {
            // The check runs two seconds after creation, so the dialog never appears the moment
            // the screen opens.
            delay(2000)

            // 再检测权限
            val permission = locationService.hasLocationPermission()
            _hasLocationPermission.value = permission

            // 只有没权限时才显示弹窗
            if (!permission) {
                showLocationAuthModal()
            }
        }
    }

    /**
     * 刷新位置授权状态（从设置页返回时调用）
     */
    fun refreshLocationPermissionStatus() {
        val hasPermission = locationService.hasLocationPermission()
        _hasLocationPermission.value = hasPermission
        // This only ever closes the dialog. A still-denied permission leaves it as it was.
        if (hasPermission) closeLocationAuthModal() // 权限已开启，关闭弹窗
    }

    /**
     * 触发单次定位（供UI调用）
     */
    fun fetchLocation() {
        locationService.startSingleLocation()
    }

    /**
     * 计算门店到当前位置的距离
     */
    fun calculateShopDistance() {
        // Distances are written into the existing Shop objects in place, and this runs on every
        // location update, not just once.
        listData.value.forEach { shop ->
            shop.distance = location.value?.let { location ->
                locationService.distanceBetween(
                    location.latitude, location.longitude,
                    shop.latitude, shop.longitude
                )
            } ?: 0.0
        }
        sortShopDistance() // 按距离排序
    }

    /**
     * Comparator example: distances 1.2 and 3.5 give a negative result, so the 1.2 shop is placed
     * first.
     */
    fun sortShopDistance() {
        // 按距离升序排序（距离近的在前）
        sortListData { prev, next ->
            // 比较两个门店的距离（prev 是当前项，next 是下一项）
            // 这里直接用 shop.distance（距离值），升序排列就是从小到大
            // Kotlin 中 compareTo 默认用于比较数值大小，返回负数表示 prev 应在前
            prev.distance.compareTo(next.distance)
        }
    }

    /**
     * 选择城市
     */
    fun onCitySelected(city: String) {
        // Choosing the city that is already selected does nothing, so no reload happens. Otherwise
        // the old rows are cleared first so the new city's pages don't mix with them.
        if (_selectedCity.value != city) {
            _selectedCity.value = city
            // 清空现有数据，重新从第一页加载
            clearListData()
            retryRequest()
        }
    }

    /**
     * 显示位置授权弹窗
     */
    fun showLocationAuthModal() {
        _showLocationAuthModal.value = true
    }

    /**
     * 关闭位置授权弹窗
     */
    fun closeLocationAuthModal() {
        _showLocationAuthModal.value = false
    }

    /**
     * 跳转到社交茶空间详情页面
     */
    fun toTeaspaceDetailPage(id: Long) {
        navigate(TeaspaceRoutes.Detail(id))
    }

    /**
     * 跳转到城市选择页面
     */
    fun toCitySelectPage() {
        navigate(CommonRoutes.CitySelect)
    }

    /**
     * 跳转到系统设置页面开启定位权限
     * */
    fun toAuthorizeLocation() {
        // The package URI opens this app's own details page in system settings.
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
        // context, not from an Activity.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", context.packageName, null)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
