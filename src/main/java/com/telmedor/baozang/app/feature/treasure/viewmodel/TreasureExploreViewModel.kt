/*
 * A Hilt view model drives a treasure radar screen. It fetches nearby treasures through the base
 * class's network request once at start and then every ten seconds, and merges each result into
 * one list keyed by tcode. Location updates, debounced by one second, recompute each treasure's
 * distance, drop treasures outside the explore range and place the rest at random angles on the
 * radar grid. The UI reports the grid size through onRadarGridReady, which also seeds decoy points
 * once. Selecting a treasure and pressing excavate sends a request, and the treasure is recorded
 * as obtained when the response code is 200.
 */
package com.telmedor.baozang.app.feature.treasure.viewmodel

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.lifecycle.viewModelScope
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseNetworkViewModel
import com.telmedor.baozang.app.core.common.service.LocationService
import com.telmedor.baozang.app.core.data.repository.TreasureRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Treasure
import com.telmedor.baozang.app.core.model.request.TreasureExcavateRequest
import com.telmedor.baozang.app.core.model.request.TreasureExploreRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.util.toast.ToastUtils
import com.telmedor.baozang.app.feature.treasure.model.NoisePoint
import com.telmedor.baozang.app.feature.treasure.model.RadarGridSize
import com.telmedor.baozang.app.feature.treasure.model.SignalStrength
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.AuthRoutes
import com.telmedor.baozang.app.navigation.routes.GoodsRoutes
import com.telmedor.baozang.app.navigation.routes.LocationRoutes
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class TreasureExploreViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    private val treasureRepository: TreasureRepository,
    private val locationService: LocationService,
    @param:ApplicationContext private val context: Context
) : BaseNetworkViewModel<List<Treasure>>(navigator, appState) {

    /** 是否有位置权限 */
    private val _hasLocationPermission = MutableStateFlow(false)
    /**
     * The value is a snapshot; it only changes when refreshLocationPermissionStatus is called
     * again.
     */
    val hasLocationPermission = _hasLocationPermission.asStateFlow()

    /** 当前位置 */
    val currentLocation = locationService.location

    /** 使用外部传入的雷达网格大小 */
    private val _radarGridSize = MutableStateFlow(RadarGridSize())

    /** 伪点 */
    private val _noisePoints = MutableStateFlow<List<NoisePoint>>(emptyList())
    val noisePoints = _noisePoints.asStateFlow()

    /** 扫描中 */
    private val _scanning = MutableStateFlow(true)
    val scanning = _scanning.asStateFlow()

    /** 选中的藏宝点 */
    private val _selectedTreasure = MutableStateFlow<Treasure?>(null)
    val selectedTreasure = _selectedTreasure.asStateFlow()

    /** 藏宝点 */
    private val _treasures = MutableStateFlow<List<Treasure>>(emptyList())
    val treasures = _treasures.asStateFlow()

    /** 已挖到的藏宝点 */
    private val _obtainedTreasures = MutableStateFlow<List<Treasure>>(emptyList())
    val obtainedTreasures = _obtainedTreasures.asStateFlow()

    /** 挖掘中 */
    private val _excavating = MutableStateFlow(false)
    val excavating = _excavating.asStateFlow()

    /** 探索范围 */
    private val _exploreDistance = MutableStateFlow(500)
    /**
     * This one value is both the distance filter cutoff and the distance that maps onto the
     * radar's rim.
     */
    val exploreDistance = _exploreDistance.asStateFlow()

    /** 信号强度 */
    private val _signalStrength = MutableStateFlow(SignalStrength.良好)

    /** 信号是否激活 */
    private val _signalActive = MutableStateFlow(false)

    /**
     * The loops and the collector run in viewModelScope, so they end when the view model is
     * cleared. The first request is issued last, after the collectors are set up.
     */
    init {
        refreshLocationPermissionStatus()
        startScanning()
        startSignalAnimation()
        startExploreTimer()
        // 监听位置变化，并且1000毫秒防抖
        viewModelScope.launch {
            // debounce emits only after the location has stayed unchanged for a full second. Null
            // locations are skipped, so distances are never computed before a first fix.
            currentLocation.debounce(1000L).filterNotNull().collect {
                updateTreasuresDistance()
            }
        }
        executeRequest()
    }

    /**
     * 提供实际请求
     */
    override fun requestApiFlow(): Flow<NetworkResponse<List<Treasure>>> {
        // The location is read once when the request is built. Without a fix, lng, lat and city
        // are all sent as null.
        val location = currentLocation.value
        return treasureRepository.exploreTreasure(
            TreasureExploreRequest(
                lng = location?.longitude,
                lat = location?.latitude,
                city = location?.city,
            )
        )
    }

    /**
     * 处理API返回结果
     */
    override fun onRequestSuccess(data: List<Treasure>) {
        // A null or empty icon or name is replaced with the defaults below, so the UI always has
        // something to show.
        val treasuresWithDefaults = data.map { treasure ->
            treasure.copy(
                // 如果图标为空，设置默认图标
                icon = treasure.icon?.takeIf { it.isNotEmpty() } ?: "💎",
                // 如果名称为空，设置默认名称
                name = treasure.name?.takeIf { it.isNotEmpty() } ?: "未知宝藏"
            )
        }

        // Existing entries come first, so for a repeated tcode distinctBy keeps the copy already
        // listed, along with its position and selection. The fresh server copy is discarded.
        _treasures.value = (_treasures.value + treasuresWithDefaults).distinctBy { it.tcode }

        updateTreasuresDistance()
    }

    /**
     * 开始雷达扫描
     */
    fun startScanning() {
        _scanning.value = true
    }

    /**
     * 停止雷达扫描
     */
    fun stopScanning() {
        _scanning.value = false
    }

    /**
     * 开始信号动画
     */
    private fun startSignalAnimation() {
        viewModelScope.launch {
            while (isActive) {
                delay(500)
                // Every 500 ms a random strength is picked, and the signal is marked active with
                // roughly 90% probability.
                val signals = SignalStrength.entries
                _signalStrength.value = signals.random()
                _signalActive.value = Random.nextFloat() > 0.1f
            }
        }
    }

    /**
     * 定时探索
     */
    private fun startExploreTimer() {
        viewModelScope.launch {
            while (isActive) {
                delay(10000)
                executeRequest()
            }
        }
    }

    /**
     * 设置伪点
     */
    fun generateNoisePoints() {
        val gridSize = _radarGridSize.value
        // Decoys are generated only once. A later grid size change does not reposition them.
        if (_noisePoints.value.isNotEmpty()) return

        val points = mutableListOf<NoisePoint>()

        // This produces ten points with x in [0, width), y in [0, height), size 5 to 11 (the upper
        // bound of nextInt is exclusive) and alpha in [0.5, 0.8).
        for (i in 0 until 10) {
            points.add(
                NoisePoint(
                    x = Random.nextFloat() * gridSize.width,
                    y = Random.nextFloat() * gridSize.height,
                    size = Random.nextInt(5, 12),
                    alpha = Random.nextFloat() * 0.3f + 0.5f
                )
            )
        }
        _noisePoints.value = points
    }

    /**
     * 计算藏宝点与当前位置的距离
     */
    fun updateTreasuresDistance() {
        // Missing coordinates fall back to 0.0. Treasures beyond the explore distance are removed
        // from the list itself, not just hidden, until a later response brings them back.
        val updatedTreasures = _treasures.value.map { treasure ->
            treasure.copy(
                distance = locationService.distanceBetween(
                    currentLocation.value?.latitude ?: 0.0,
                    currentLocation.value?.longitude ?: 0.0,
                    treasure.latitude ?: 0.0,
                    treasure.longitude ?: 0.0,
                )
            )
        }.filter {
            it.distance <= _exploreDistance.value
        }

        // Positions are recomputed only when the list actually differs. Because angles are random,
        // recomputing on every location tick would make every point jump.
        if (updatedTreasures != _treasures.value) {
            _treasures.value = updatedTreasures
            calculateTreasurePositions()
        }
    }

    /**
     * 计算藏宝点位置
     */
    fun calculateTreasurePositions() {
        val treasures = _treasures.value
        val invisibleRadius = _exploreDistance.value

        _treasures.value = treasures.map { treasure ->
            val distanceRatio = treasure.distance / invisibleRadius
            val radius = distanceRatio * (_radarGridSize.value.width / 2)

            // The angle is random and is not derived from the coordinates, so every recomputation
            // gives each treasure a new bearing.
            val angle = Random.nextDouble() * 360
            val radian = angle * PI / 180

            val offsetX = radius * cos(radian)
            val offsetY = radius * sin(radian)

            // x and y are absolute grid coordinates around the centre, truncated to Int. relativeX
            // and relativeY keep the unrounded offsets. The vertical offset also uses a radius
            // based on width.
            treasure.copy(
                x = ((_radarGridSize.value.width / 2) + offsetX).toInt(),
                y = ((_radarGridSize.value.height / 2) + offsetY).toInt(),
                relativeX = offsetX,
                relativeY = offsetY,
                angle = angle,
            )
        }
    }

    /**
     * 开启持续位置监听
     */
    fun startContinuousLocation() {
        locationService.startContinuousLocation()
    }

    /**
     * 关闭位置监听
     */
    fun stopLocation() {
        locationService.stopLocation()
    }

    /**
     * 选择藏宝点
     */
    fun onSelectTreasure(t: Treasure) {
        // This marks only the entries whose tcode matches as selected and clears all the others.
        // If t is not in the list, the selected treasure becomes null.
        _treasures.value = _treasures.value.map {
            it.copy(selected = t.tcode == it.tcode)
        }
        _selectedTreasure.value = (_treasures.value.find { it.selected })
    }

    /**
     * 添加已挖到的藏宝点
     */
    private fun addObtainedTreasure(treasure: Treasure) {
        _obtainedTreasures.value = _obtainedTreasures.value + treasure
    }

    /**
     * 当雷达网格准备就绪时，保存网格大小并生成伪点
     */
    fun onRadarGridReady(radarGrid: RadarGridSize?) {
        // A null grid is ignored, so the previous size and the decoys stay as they are.
        radarGrid?.let {
            _radarGridSize.value = it
            generateNoisePoints()
        }
    }

    /**
     * 点击挖宝按钮
     */
    fun onExcavateClick() {
        // 用户未登录
        if (!appState.isLoggedIn.value) {
            // A user who is not logged in is sent to the login page, and no request is made.
            toLoginPage()
            return
        }

        if (_selectedTreasure.value == null) return

        _excavating.value = true

        val userInfo = appState.userInfo.value
        // Missing user info or tcode is sent as an empty string rather than aborting.
        val fuxiId = userInfo?.fuxiId ?: ""
        val tcode = _selectedTreasure.value?.tcode ?: ""

        // An error clears the excavating flag immediately and shows the message.
        ResultHandler.handleResult(
            viewModelScope,
            treasureRepository.excavateTreasure(
                TreasureExcavateRequest(fuxiId, tcode)
            ).asResult(),
            false,
            onError = { message, _ ->
                _excavating.value = false
                ToastUtils.showError(message)
            },
            onSuccess = {
                viewModelScope.launch {
                    // A success holds the excavating state for five seconds before checking the
                    // code. The treasure recorded is whichever one is selected when the delay
                    // ends, and the obtained list does not remove duplicates.
                    delay(5000)
                    _excavating.value = false
                    if (it.code == 200) {
                        _selectedTreasure.value?.let(::addObtainedTreasure)
                        ToastUtils.showSuccess("恭喜你，挖到了宝藏")
                    } else {
                        ToastUtils.show("没有挖到宝藏")
                    }
                }
            }
        )
    }

    fun toGoodsDetailPage(spuId: Long) {
        navigate(GoodsRoutes.Detail(spuId))
    }

    fun toLocationPage() {
        navigate(LocationRoutes.Page)
    }

    fun toLoginPage() {
        navigate(AuthRoutes.Login)
    }

    fun toAuthorizeLocation(){
        // This opens the system settings page for this app's details. FLAG_ACTIVITY_NEW_TASK is
        // required because the activity is started from the application context, not from an
        // activity.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", context.packageName, null)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    fun refreshLocationPermissionStatus(){
        // This is called at init and should be called again after returning from settings so the
        // flow reflects the current grant.
        _hasLocationPermission.value = locationService.hasLocationPermission()
    }

}
