/*
 * Loads one teaspace's detail through the base network ViewModel and exposes it as a StateFlow,
 * adding the distance from the device's location. The id comes from the navigation route. The
 * request and a one-shot location fix both start in init. A successful response and each non-null
 * location update both call calculateShopDistance, so the distance appears whichever of the two
 * arrives last. The other methods act on the loaded teaspace: dialling, opening a map app, going
 * to meal details, and sharing it as a chat card after a login check.
 */
package com.telmedor.baozang.app.feature.teaspace.viewmodel

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseNetworkViewModel
import com.telmedor.baozang.app.core.common.config.IMMessageType
import com.telmedor.baozang.app.core.common.service.LocationService
import com.telmedor.baozang.app.core.data.i.ChatMessageSender
import com.telmedor.baozang.app.core.data.repository.TeaspaceRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.AppLocation
import com.telmedor.baozang.app.core.model.entity.ChatGoodsCardInfo
import com.telmedor.baozang.app.core.model.entity.Shop
import com.telmedor.baozang.app.core.model.request.InfoRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.util.map.MapUtils
import com.telmedor.baozang.app.core.util.toast.ToastUtils
import com.telmedor.baozang.app.feature.teaspace.R
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.results.ForwardTargetResult
import com.telmedor.baozang.app.navigation.routes.AuthRoutes
import com.telmedor.baozang.app.navigation.routes.ChatRoutes
import com.telmedor.baozang.app.navigation.routes.TeaspaceRoutes
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class TeaspaceDetailViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    savedStateHandle: SavedStateHandle,
    private val teaspaceRepository: TeaspaceRepository,
    private val locationService: LocationService,
    private val chatMessageSender: ChatMessageSender,
    @ApplicationContext private val context: Context,
) : BaseNetworkViewModel<Shop>(navigator, appState) {

    // 从导航路由参数中解析茶空间 ID
    private val detailRoute = savedStateHandle.toRoute<TeaspaceRoutes.Detail>()
    /**
     * requestApiFlow uses this route id, while toMealPage takes the id from the loaded Shop
     * instead.
     */
    private val teaspaceId = detailRoute.id

    /**
     * Null until the request succeeds; after that it is replaced by copies that carry the computed
     * distance.
     */
    private val _teaspace = MutableStateFlow<Shop?>(null)
    val teaspace: StateFlow<Shop?> = _teaspace.asStateFlow()

    // 动画触发状态
    private val _hasAnimated = MutableStateFlow(false)
    val hasAnimated: StateFlow<Boolean> = _hasAnimated.asStateFlow()

    // 启用最小加载时间
    override val enableMinLoadingTime: Boolean = true

    // 订阅位置更新
    val location: StateFlow<AppLocation?> = locationService.location

    init {
        // 发起请求
        executeRequest()
        // 订阅位置并自动重新计算距离
        viewModelScope.launch {
            // 启动单次定位
            locationService.startSingleLocation()
            // Collecting a StateFlow never returns, so this coroutine recomputes the distance for
            // every new non-null location until viewModelScope is cancelled.
            location.collect { loc ->
                if (loc != null) calculateShopDistance()
            }
        }
    }

    override fun requestApiFlow(): Flow<NetworkResponse<Shop>> {
        return teaspaceRepository.getTeaspaceInfo(
            InfoRequest(id = teaspaceId)
        )
    }

    override fun onRequestSuccess(data: Shop) {
        super.onRequestSuccess(data)
        _teaspace.value = data
        // 请求成功后，如果当前已有位置数据，触发一次距离计算
        calculateShopDistance()
    }

    /**
     * 核心逻辑：计算茶空间与当前位置的距离
     */
    fun calculateShopDistance() {
        val shop = _teaspace.value
        val loc = location.value
        // If either the shop or the location is still missing, nothing is emitted; the other path
        // (onRequestSuccess or the location collector) calls this again once its value arrives.
        if (shop != null && loc != null) {
            val distance = locationService.distanceBetween(
                loc.latitude,
                loc.longitude,
                shop.latitude,
                shop.longitude
            )
            // 更新到 teaspace 对象中
            // A new Shop instance carrying the distance is emitted, so the teaspace and distance
            // update together.
            _teaspace.value = shop.copy(distance = distance)
        }
    }

    fun triggerAnimation() {
        // The flag only goes from false to true and nothing here resets it, so repeated triggers
        // leave it set for the ViewModel's lifetime.
        if (!_hasAnimated.value) {
            _hasAnimated.value = true
        }
    }

    /**
     * 跳转到餐位详情页
     */
    fun toMealPage(mealSkuId: Long) {
        // Uses 0L as teaspaceId when the detail has not loaded yet.
        navigate(TeaspaceRoutes.MealDetail(teaspaceId = _teaspace.value?.id ?: 0L, mealSkuId = mealSkuId))
    }

    fun toRoomPage() {
    }

    fun onCallPhone(phone: String) {
        // FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called on the application
        // Context rather than an Activity; ACTION_DIAL only opens the dialler with the number
        // filled in.
        val intent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:$phone")
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    fun onMapNavigate() {
        val mapIntents = mutableListOf<Pair<String, Intent>>()

        // Name and city become empty strings when the teaspace is not loaded; the city is passed
        // as the address argument.
        val sName = _teaspace.value?.name ?: ""
        val sAddress = _teaspace.value?.city ?: ""

        // 高德
        val aMapIntent = MapUtils.AMapIntent(sName, sAddress, "")
        // Each third-party map intent is added only when MapUtils returns a non-null intent for
        // it.
        if (aMapIntent != null) mapIntents.add(Pair("高德地图", aMapIntent))

        // 百度
        val btMapIntent = MapUtils.BaiduMapIntent(sName, sAddress, "")
        if (btMapIntent != null) mapIntents.add(Pair("百度地图", btMapIntent))

        // 腾讯
        val tcMapIntent = MapUtils.TencentMapIntent(sName, sAddress, "")
        if (tcMapIntent != null) mapIntents.add(Pair("腾讯地图", tcMapIntent))

        // 系统默认地图，总是加入
        val systemIntent = MapUtils.SystemMapIntent(sName, sAddress, "")
        mapIntents.add(Pair("系统地图", systemIntent))

        // 如果只有一个App可用，直接打开
        if (mapIntents.size == 1) {
            // The system entry is always added, so a single entry means none of the three
            // third-party intents was built, and the system map opens directly without a chooser.
            context.startActivity(mapIntents[0].second)
            return
        }
        // 以系统地图为目标拉起系统选择弹窗
        val chooser = Intent.createChooser(systemIntent, "选择地图应用")
        // 将其他地图 App 作为预设选项
        val others = mapIntents.filter { it.first != "系统地图" }.map { it.second }.toTypedArray<Parcelable?>()
        // The third-party map intents are offered as extra chooser entries. The label filter
        // leaves out the system pair because the system intent is already the chooser's target.
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, others)
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }

    /**
     * 去发送人选择界面
     */
    fun onShareClick() {
        // 未登录先去登录
        val loggedIn = appState.isLoggedIn.value
        // Reads the current login value once; a logged-out user goes to login and does not reach
        // friend selection.
        if (!loggedIn) {
            navigate(AuthRoutes.Login)
            return
        }
        // 登录过
        navigate(ChatRoutes.ForwardSelectFriend)
    }

    /**
     * 执行分享
     */
    fun onShareTarget(target: ForwardTargetResult) {
        // Returns without sharing when the teaspace has not loaded.
        val shop = _teaspace.value ?: return
        // The title is empty when name is null; the image uses a non-empty thumb, otherwise
        // primaryImage or an empty string.
        val goodsCardInfo = ChatGoodsCardInfo(
            id = shop.id.toString(),
            title = shop.name ?: "",
            image = shop.thumb.takeUnless { it.isNullOrEmpty() } ?: shop.primaryImage.orEmpty(),
        )
        viewModelScope.launch {
            // The card is serialized to JSON and sent with the TEASPACE message type value; the
            // returned Boolean picks which toast is shown.
            val success = chatMessageSender.sendMessageCard(
                friendId = target.friendId,
                friendName = target.friendName,
                friendAvatar = target.friendAvatar,
                friendRelation = target.friendRelation,
                type = IMMessageType.TEASPACE.value,
                cardJson = Json.encodeToString(ChatGoodsCardInfo.serializer(), goodsCardInfo),
            )
            val msg = if (success) context.getString(R.string.share_success) else context.getString(R.string.share_offline)
            ToastUtils.show(msg)
        }
    }
}
