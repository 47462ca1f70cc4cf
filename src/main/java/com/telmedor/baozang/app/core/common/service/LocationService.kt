/*
 * Wraps the Tencent location and search SDKs in one app-wide service. Location requests register
 * this object as the listener, and every fix or failure arrives in onLocationChanged. That method
 * turns the fix into an AppLocation and publishes it through the location, error and isLocating
 * state flows. The search and suggestion methods do not touch those flows: each maps the SDK
 * result and hands it straight to the caller's callbacks. distanceBetween is a plain pass-through
 * to the SDK utility.
 */
package com.telmedor.baozang.app.core.common.service

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import android.util.Log
import androidx.core.content.ContextCompat
import com.telmedor.baozang.app.core.model.entity.AppLocation
import com.tencent.lbssearch.TencentSearch
import com.tencent.lbssearch.httpresponse.HttpResponseListener
import com.tencent.lbssearch.`object`.param.SearchParam
import com.tencent.lbssearch.`object`.param.SuggestionParam
import com.tencent.lbssearch.`object`.result.SearchResultObject
import com.tencent.lbssearch.`object`.result.SuggestionResultObject
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import com.tencent.map.geolocation.TencentLocationUtils
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * One instance is shared across the app, so every collector sees the same flows and the SDK holds
 * a single listener.
 */
@Singleton
class LocationService @Inject constructor(
    @ApplicationContext private val context: Context
) : TencentLocationListener {

    /**
     * Holds the last successful fix and starts as null; a failed fix does not reset it.
     */
    private val _location = MutableStateFlow<AppLocation?>(null)
    val location: StateFlow<AppLocation?> = _location.asStateFlow()

    /**
     * Set on a missing permission or a failed fix, and cleared by a successful fix or by
     * clearError.
     */
    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    /**
     * Assigned in init, after the privacy flag has been set.
     */
    private var tencentLocationManager: TencentLocationManager
    /**
     * True from a start call until the next onLocationChanged or stopLocation. In continuous mode
     * it turns false after the first update, even though updates keep arriving.
     */
    private val _isLocating = MutableStateFlow(false)
    val isLocating: StateFlow<Boolean> = _isLocating.asStateFlow()

    private val _searchResults = MutableStateFlow<List<AppLocation>>(emptyList())
    val searchResults: StateFlow<List<AppLocation>> = _searchResults.asStateFlow()

    // 延迟初始化
    private val tencentSearch: TencentSearch by lazy {
        TencentSearch(context, "YOUR_TENCENT_MAP_KEY")//开发者密钥
    }

    init {
        // Called before getInstance so that the consent flag is already set when the manager is
        // obtained.
        TencentLocationManager.setUserAgreePrivacy(true)
        // 获取实例
        tencentLocationManager = TencentLocationManager.getInstance(context)
    }

    /**
     * Returns true if either fine or coarse permission is granted, so coarse-only access counts as
     * permitted.
     */
    fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Asks for one fresh fix with GPS preferred; the result arrives once in onLocationChanged on
     * the main looper.
     */
    fun startSingleLocation() {
        _isLocating.value = true
        // 创建定位请求
        val request = TencentLocationRequest.create()
        request.setGpsFirst(true)
        tencentLocationManager.requestSingleFreshLocation(request, this, Looper.getMainLooper())
    }

    /**
     * interval is used only when request is null; a caller-supplied request is passed on
     * unchanged.
     */
    fun startContinuousLocation(
        request: TencentLocationRequest? = null,
        interval: Long = 10000L
    ) {
        // Without permission, sets the error and returns before isLocating is raised or any
        // listener is registered.
        if (!hasLocationPermission()) {
            _error.value = "缺少定位权限"
            return
        }

        _isLocating.value = true
        if (request != null) {
            tencentLocationManager.requestLocationUpdates(request, this)
        } else {
            val locationRequest = TencentLocationRequest.create().apply {
                setInterval(interval)
                setRequestLevel(3)
                setAllowGPS(true)
                setIndoorLocationMode(true)
                setLocMode(10)
            }
            tencentLocationManager.requestLocationUpdates(locationRequest, this)
        }
    }

    /**
     * Unregisters this listener, which ends the updates started by either start method.
     */
    fun stopLocation() {
        _isLocating.value = false
        tencentLocationManager.removeUpdates(this)
    }

    /**
     * Shared callback for single and continuous requests, where errorCode 0 is the success branch.
     * A success with a null location still sets an error message, and in every branch the last
     * good fix stays in place.
     */
    override fun onLocationChanged(
        tencentLocation: TencentLocation?,
        errorCode: Int,
        reason: String?
    ) {
        _isLocating.value = false
        if (errorCode == 0) {
            if (tencentLocation != null) {
                val appLocation = AppLocation()
                appLocation.latitude = tencentLocation.latitude
                appLocation.longitude = tencentLocation.longitude
                appLocation.accuracy = tencentLocation.accuracy
                // Only the exact string "Unknown" is replaced; a null or empty address passes
                // through as it is.
                appLocation.address =
                    if (tencentLocation.address == "Unknown") "未知地址" else tencentLocation.address
                appLocation.name =
                    if (tencentLocation.name == "Unknown") "未知地点" else tencentLocation.name
                // 添加更详细的地址信息
                appLocation.nation = tencentLocation.nation
                appLocation.province = tencentLocation.province
                appLocation.city = tencentLocation.city
                appLocation.district = tencentLocation.district
                appLocation.town = tencentLocation.town
                appLocation.village = tencentLocation.village
                appLocation.street = tencentLocation.street
                appLocation.streetNo = tencentLocation.streetNo
                // A successful fix replaces the previous one, and any earlier error is cleared
                // right after.
                _location.value = appLocation
                _error.value = null
            } else {
                _error.value = "定位失败：位置信息为空"
            }
            _isLocating.value = false
            println("定位1：${_location.value}")
            println("定位2：${_error.value}")
        } else {
            // For example, errorCode 2 with reason "x" gives "定位失败：x (错误码：2)".
            _error.value = "定位失败：$reason (错误码：$errorCode)"
            _isLocating.value = false
            println("定位失败：$reason")
        }
    }


    /**
     * Lets the UI dismiss a shown error; the location and isLocating flows are not affected.
     */
    fun clearError() {
        _error.value = null
    }

    /**
     * SDK status changes are ignored.
     */
    override fun onStatusUpdate(
        name: String?,
        status: Int,
        desc: String?
    ) {
    }

    /**
     * 根据关键字进行地点搜索
     *
     * @param keyword 搜索关键词
     * @param city 城市名
     * @param pageIndex 页码，默认为1
     * @param pageSize 每页显示数量，默认为20
     * @param onSuccess 成功回调，返回地点列表
     * @param onFailure 失败回调，返回错误信息
     */
    fun searchByKeyword(
        keyword: String,
        city: String = "",
        pageIndex: Int = 1,
        pageSize: Int = 20,
        onSuccess: (List<AppLocation>) -> Unit,
        onFailure: (String) -> Unit
    ) {
        // 创建地区对象
        val region = SearchParam.Region(city).autoExtend(true)
        // 创建搜索参数
        val searchParam = SearchParam(keyword, region)
            .pageIndex(pageIndex)
            .pageSize(pageSize)
        // 使用 HttpResponseListener（像加载联想词一样）
        tencentSearch.search(searchParam, object : HttpResponseListener<SearchResultObject> {
            override fun onSuccess(statusCode: Int, result: SearchResultObject) {
                // Both a null and an empty list take the else branch, so "no results" reaches
                // onSuccess with an empty list, not onFailure.
                val searchData: List<SearchResultObject.SearchResultData>? = result.data
                if (!searchData.isNullOrEmpty()) {
                    Log.d("Search", "找到 ${searchData.size} 条结果")
                    // Logs each raw result with its index.
                    searchData.forEachIndexed { index, data ->
                        Log.d("Search 1", "[$index] $data")
                    }
                    // 转换为 AppLocation 列表
                    val locations = searchData.map { data ->
                        AppLocation(
                            latitude = data.latLng.latitude,
                            longitude = data.latLng.longitude,
                            province = data.ad_info.province,
                            city = data.ad_info.city,
                            district = data.ad_info.district,
                            address = data.address,
                            name = data.title
                        )
                    }
                    // Results keep the order the server returned them in, unlike in searchNearby.
                    onSuccess(locations)
                } else {
                    onSuccess(emptyList())
                }
            }
            // statusCode is only logged; the caller gets the message prefixed with "搜索失败: ".
            override fun onFailure(statusCode: Int, errorMsg: String, throwable: Throwable?) {
                Log.e("Search","搜索失败: statusCode=$statusCode, errorMsg=$errorMsg")
                onFailure("搜索失败: $errorMsg")
            }
        })
    }

    /**
     * 周边搜索，根据中心点坐标和关键字搜索周边地点
     *
     * @param keyword 搜索关键词
     * @param latitude 中心点纬度
     * @param longitude 中心点经度
     * @param radius 搜索半径，默认为1000
     * @param pageSize 每页显示数量，默认为20
     * @param onSuccess 成功回调，返回地点列表
     * @param onFailure 失败回调，返回错误信息
     */
    fun searchNearby(
        keyword: String,
        latitude: Double,
        longitude: Double,
        radius: Int = 1000,
        pageSize: Int = 20,
        onSuccess: (List<AppLocation>) -> Unit,
        onFailure: (String) -> Unit
    ) {
        // 创建地区对象
        val nearby = SearchParam.Nearby(LatLng(latitude, longitude),radius).autoExtend(true)
        // 创建搜索参数
        val searchParam = SearchParam(keyword, nearby)
            .pageSize(pageSize)
        // 使用 HttpResponseListener（像加载联想词一样）
        tencentSearch.search(searchParam, object : HttpResponseListener<SearchResultObject> {
            override fun onSuccess(statusCode: Int, result: SearchResultObject) {
                val searchData: List<SearchResultObject.SearchResultData>? = result.data
                // Results are sorted ascending by distance, so the nearest comes first. For
                // example, distances 300, 50 and 120 become 50, 120, 300.
                if (!searchData.isNullOrEmpty()) {
                    // 按距离排序
                    val sortedData = searchData.sortedBy { it.distance }
                    // 转换为 AppLocation 列表
                    val locations = sortedData.map { data ->
                        Log.d("Search 2","$data")
                        // The distance used for sorting is not kept on the resulting AppLocation.
                        AppLocation(
                            latitude = data.latLng.latitude,
                            longitude = data.latLng.longitude,
                            province = data.ad_info.province,
                            city = data.ad_info.city,
                            district = data.ad_info.district,
                            address = data.address,
                            name = data.title
                        )
                    }
                    onSuccess(locations)
                } else {
                    onSuccess(emptyList())
                }
            }

            // Passes errorMsg on unprefixed, unlike searchByKeyword.
            override fun onFailure(
                statusCode: Int,
                errorMsg: String,
                throwable: Throwable
            ) {
                onFailure(errorMsg)
            }
        })
    }

    /**
     * 获取地点联想词，用于输入时提示地点
     *
     * @param keyword 搜索关键词
     * @param city 城市名
     * @param onSuccess 成功回调，返回联想词列表
     * @param onFailure 失败回调，返回错误信息
     */
    fun getSuggestions(
        keyword: String,
        city: String,
        onSuccess: (List<SuggestionResultObject.SuggestionData>) -> Unit,
        onFailure: (String) -> Unit
    ) {
        // 创建建议参数
        val suggestionParam = SuggestionParam(keyword, city)
            .pageSize(10)
            .policy(SuggestionParam.Policy.DEF)
        // The page size is fixed at 10, and the raw SDK suggestion objects are returned without
        // conversion to AppLocation.
        tencentSearch.suggestion(suggestionParam, object : HttpResponseListener<SuggestionResultObject> {
            override fun onSuccess(statusCode: Int, result: SuggestionResultObject) {
                val suggestionData: List<SuggestionResultObject.SuggestionData>? = result.data
                // Null or empty data gives an empty list through onSuccess.
                if (!suggestionData.isNullOrEmpty()) {
                    onSuccess(suggestionData)
                } else {
                    onSuccess(emptyList())
                }
            }

            // statusCode and throwable are dropped; only the message reaches the caller.
            override fun onFailure(statusCode: Int, errorMsg: String, throwable: Throwable) {
                onFailure(errorMsg)
            }
        })
    }

    /**
     * 两点间距离计算
     *
     * @param aLatitude 点A的纬度坐标
     * @param aLongitude 点A的经度坐标
     * @param bLatitude 点B的纬度坐标
     * @param bLongitude 点B的经度坐标
     * @return 两点间距离
     */
    fun distanceBetween(
        aLatitude: Double,
        aLongitude: Double,
        bLatitude: Double,
        bLongitude: Double
    ): Double {
        // Each point is given latitude first, then longitude, matching the SDK call order.
        return TencentLocationUtils.distanceBetween(aLatitude, aLongitude, bLatitude, bLongitude)
    }
}
