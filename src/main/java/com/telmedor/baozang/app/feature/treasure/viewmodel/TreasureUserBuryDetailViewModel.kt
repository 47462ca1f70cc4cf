/*
 * Backs the detail screen for one buried treasure, found by the tcode in the navigation route. The
 * base class loads the treasure through requestApiFlow. Separate requests read the
 * points-to-chance rate from config and refresh the user. Typed text goes in through
 * onPointsChange, and onAddChance submits the points and the chance they convert to in one update
 * call. A successful submit calls requestUserInfo, which writes the new user into both AppState
 * and this model's user flow. The rate starts at 1, so a submit sent before the config reply
 * arrives converts points one to one.
 */
package com.telmedor.baozang.app.feature.treasure.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseNetworkViewModel
import com.telmedor.baozang.app.core.data.repository.CommonRepository
import com.telmedor.baozang.app.core.data.repository.TreasureRepository
import com.telmedor.baozang.app.core.data.repository.UserInfoRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Treasure
import com.telmedor.baozang.app.core.model.entity.User
import com.telmedor.baozang.app.core.model.request.ConfigRequest
import com.telmedor.baozang.app.core.model.request.TreasureInfoRequest
import com.telmedor.baozang.app.core.model.request.UserInfoRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.util.toast.ToastUtils
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.TreasureRoutes
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel

/**
 * 用户埋藏宝藏详情页ViewModel
 */
@HiltViewModel
class TreasureUserBuryDetailViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    savedStateHandle: SavedStateHandle,
    private val commonRepository: CommonRepository,
    private val userInfoRepository: UserInfoRepository,
    private val treasureRepository: TreasureRepository
) : BaseNetworkViewModel<Treasure>(navigator, appState) {

    /**
     * 路由
     */
    private val detailRoute = savedStateHandle.toRoute<TreasureRoutes.UserBuryDetail>()

    /**
     * 宝藏编码
     */
    private val tcode: String = detailRoute.tcode

    /**
     * 输入的积分
     */
    private val _points = MutableStateFlow("")
    /**
     * Holds the raw typed text rather than a number; it is parsed only when a submit happens.
     */
    val points = _points.asStateFlow()

    /**
     * 积分转机会比例
     */
    private var _pointsToChanceRate = 1

    /**
     * 用户信息
     */
    private val _user = MutableStateFlow<User?>(null)
    /**
     * Starts as the AppState user read once in init and changes only when requestUserInfo
     * succeeds. Its fuxiId keys both the treasure update and the user refresh.
     */
    val user = _user.asStateFlow()

    /**
     * 开启最小加载时间
     */
    override val enableMinLoadingTime: Boolean = true


    /**
     * Runs after the field initializers above, so tcode is already set when executeRequest reaches
     * requestApiFlow. The user is copied from AppState once here, not collected.
     */
    init {
        executeRequest()
        //初始化个人信息
        _user.value = appState.userInfo.value
        //获取积分转机会比例
        requestConfigData()

    }

    /**
     * 积分输入变化
     */
    fun onPointsChange(value: String) {
        _points.value = value
    }

    /**
     * 添加机会
     */
    fun onAddChance() {
        requestAddChance()
    }


    /**
     * 获取宝藏信息
     */
    override fun requestApiFlow(): Flow<NetworkResponse<Treasure>> {
        // The treasure is always looked up by the route's tcode, so every reload fetches the same
        // treasure.
        return treasureRepository.getTreasureInfo(TreasureInfoRequest(tcode = tcode))
    }

    /**
     * 添加机会
     */
    private fun requestAddChance() {
        // Empty or non-digit text in _points sends no request. extraChance is points times the
        // rate, so 50 points at rate 2 sends "100". fuxiId falls back to an empty string when no
        // user is loaded.
        val pointsValue = _points.value.toIntOrNull() ?: return
        // Loading is turned off for this call. Only a 200 code shows the toast and refreshes the
        // user; any other code changes nothing here.
        ResultHandler.handleResult(
            scope = viewModelScope,
            result = treasureRepository.updateTreasure(
                mapOf(
                    "tcode" to tcode,
                    "fuxiId" to (user.value?.fuxiId ?: ""),
                    "extraChance" to (pointsValue * _pointsToChanceRate).toString(),
                    "points" to _points.value,
                )
            ).asResult(),
            showLoading = false,
            onSuccess = {
                if (it.code == 200) {
                    ToastUtils.showSuccess("提交成功")
                    //更新用户信息
                    requestUserInfo()
                }
            }
        )
    }

    /**
     * 获取配置信息
     */
    fun requestConfigData() {
        ResultHandler.handleResult(
            scope = viewModelScope,
            result = commonRepository.getConfigData(
                ConfigRequest(configKey = "points.chance.rate")
            ).asResult(),
            showLoading = false,
            onSuccess = {
                if (it.code == 200) {
                    val config = it.data
                    // A missing data object or configValue puts the rate back to 1. A value of "3"
                    // makes 10 points worth 30 chances on the next submit.
                    _pointsToChanceRate = config?.configValue?.toInt() ?: 1
                }
            }
        )
    }

    /**
     * 获取用户信息
     */
    fun requestUserInfo() {
        ResultHandler.handleResult(
            scope = viewModelScope,
            result = userInfoRepository.getPersonInfo(
                UserInfoRequest(fuxiId = user.value?.fuxiId)
            ).asResult(),
            showLoading = false,
            onSuccess = { response ->
                if (response.code == 200) {
                    // The state writes run in a new coroutine on viewModelScope, after the
                    // response callback. AppState is updated before _user.
                    viewModelScope.launch {
                        // When data is null, AppState gets an empty User() while _user is set to
                        // null.
                        appState.updateUserInfo(response.data ?: User())
                        _user.value = response.data
                    }
                }
            }
        )
    }

}
