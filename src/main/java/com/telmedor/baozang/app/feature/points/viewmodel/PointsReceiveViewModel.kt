/*
 * Shows one points item, identified by a points code from the navigation route, and lets the user
 * claim it. Both route codes are read once through `SavedStateHandle`, and `init` loads the item
 * details into `points`. `receivePoints` first checks login and redirects to the login route if
 * needed. Otherwise it sends the points code with the user's `fuxiId` and branches on the server
 * result code. Code 200 opens a 3-second window in which `isClaiming` and `showAnimation` are both
 * true; the known failure codes and any other code each show a warning toast.
 */
package com.telmedor.baozang.app.feature.points.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseViewModel
import com.telmedor.baozang.app.core.data.repository.PointsRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Points
import com.telmedor.baozang.app.core.model.request.PointsInfoRequest
import com.telmedor.baozang.app.core.util.toast.ToastUtils
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.AuthRoutes
import com.telmedor.baozang.app.navigation.routes.PointsRoutes
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult
import jakarta.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class PointsReceiveViewModel  @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    //路由参数
    savedStateHandle: SavedStateHandle,
    private val pointsRepository: PointsRepository
    ) : BaseViewModel(navigator, appState) {
    private val _points = MutableStateFlow(Points())
    val points = _points.asStateFlow()
    //积分码
    private val pcode: String = savedStateHandle.toRoute<PointsRoutes.Receive>().pcode
    //推广码
    private val promcode: String = savedStateHandle.toRoute<PointsRoutes.Receive>().promcode
    /**
     * True only during the 3-second window after a claim returns code 200, in step with
     * `showAnimation`.
     */
    private val _isClaiming = MutableStateFlow(false)
    val isClaiming = _isClaiming.asStateFlow()

    private val _showAnimation = MutableStateFlow(false)
    val showAnimation = _showAnimation.asStateFlow()
    init
    {
        //积分项目
        loadPointsData()
    }
    /**
     * Public so the UI can reload. Only a success replaces `_points`; no failure callback is given
     * here, so on error `_points` keeps its previous value, initially an empty `Points()`.
     */
    fun loadPointsData() {
        val request= PointsInfoRequest(
                    //积分码
            pcode = pcode,
        )
        ResultHandler.handleResultWithData(
            viewModelScope,
            pointsRepository.getPointsInfo(request).asResult(),
            onSuccess = { points ->
                _points.value = points
            }
        )
    }
    fun receivePoints() {
        //用户登录判断
        if (!appState.isLoggedIn.value) {
            toLogin()
            return
        }
        val receiveRequest= PointsInfoRequest(
            //积分码
            pcode = pcode,
            //用户唯一标识
            fuxiId = appState.fuxiId.value,

        )
        // `onSuccess` can still carry a refusal, so `result.code` decides what the user sees.
        ResultHandler.handleResult(
            viewModelScope,
            pointsRepository.receivePoints(receiveRequest).asResult(),
            false,
            onSuccess = { result ->
                when(result.code){
                    200 ->{
                        // Runs in its own coroutine so the 3-second delay does not hold up the
                        // callback; both flags are set before the delay and cleared after it.
                        viewModelScope.launch {
                            _isClaiming.value = true
                            _showAnimation.value = true
                            delay(3000)
                            _isClaiming.value = false
                            _showAnimation.value = false
                        }
                    }
                    // 502 and 506 both mean the points were already claimed; 512 means today's
                    // claim is used up, come back tomorrow; any other code shows a generic
                    // claim-failed warning.
                    502,506 -> ToastUtils.showWarning("积分已被领取")
                    512 -> ToastUtils.showWarning("今天已经领取了，明天再来吧")
                    else -> ToastUtils.showWarning("领取失败")
                }

            }
        )
    }

    /**
     * Also called from `receivePoints` when the user is not logged in.
     */
    fun toLogin() {
        navigate(AuthRoutes.Login)
    }
}
