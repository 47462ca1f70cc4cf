/*
 * Backs a screen for transferring or recharging points. The action string comes from the
 * navigation route and sets the title text. The stored Huoban is loaded in the background at init,
 * and its fuxiId is sent with a transfer. requestSubmitData builds a request from the text flows,
 * sends it through transferPoints and handles the response code. After a 200 the new balance is
 * copied into the in-memory huoban and written to the store repository.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseViewModel
import com.telmedor.baozang.app.core.data.repository.HuobanRepository
import com.telmedor.baozang.app.core.data.repository.HuobanStoreRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Huoban
import com.telmedor.baozang.app.core.util.toast.ToastUtils
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.HuobanRoutes
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class HuobanPointsActionViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    savedStateHandle: SavedStateHandle,
    private val huobanStoreRepository: HuobanStoreRepository,
    private val huobanRepository: HuobanRepository
) : BaseViewModel(navigator, appState) {

    private val _action = MutableStateFlow("")
    val action = _action.asStateFlow()

    private val _actionText = MutableStateFlow("")
    val actionText = _actionText.asStateFlow()

    private val _phone = MutableStateFlow("")
    val phone = _phone.asStateFlow()

    /**
     * Picks the toRole sent with a transfer; no public flow exposes it.
     */
    private val _isStar = MutableStateFlow(false)

    private val _pointsAmount = MutableStateFlow("")
    val pointsAmount = _pointsAmount.asStateFlow()

    private val _fee = MutableStateFlow("")
    val fee = _fee.asStateFlow()

    private val _pointsBalance = MutableStateFlow("")
    val pointsBalance = _pointsBalance.asStateFlow()


    /**
     * Stays an empty Huoban until the init coroutine finishes loading, and then supplies fuxiId
     * for transfers.
     */
    private var huoban = Huoban()

    init {
        // toRoute reads the PointsAction route arguments out of SavedStateHandle.
        val args = savedStateHandle.toRoute<HuobanRoutes.PointsAction>()
        _action.value = args.action

        // Only "transfer" and "recharge" set a title, so any other action leaves actionText as "".
        if (_action.value == "transfer") _actionText.value = "转让宝藏积分"
        if (_action.value == "recharge") _actionText.value = "充值宝藏积分"

        // 获取伙伴信息
        viewModelScope.launch {
            // If the store has no saved info, the empty default is kept.
            huoban = huobanStoreRepository.getHuobanInfo() ?: Huoban()
        }
    }

    fun updatePhone(value: String) {
        _phone.value = value
    }

    fun updatePointsAmount(value: String) {
        _pointsAmount.value = value
    }

    fun updateFee(value: String) {
        _fee.value = value
    }

    fun requestSubmitData() {
        // Only a transfer builds parameters. The amount text is parsed with toIntOrNull(), so "150"
        // becomes 150 and text that is not a number stops the submit. toRole is "huoban" only
        // when _isStar is true. Any other action sends an
        // empty map.
        val params = if (_action.value == "transfer") mapOf(
            "fuxiId" to huoban.fuxiId,
            "amount" to (_pointsAmount.value.toIntOrNull() ?: run {
                ToastUtils.showWarning("请输入有效的积分数量")
                return
            }),
            "toPhone" to _phone.value,
            "toRole" to if (_isStar.value) "huoban" else "user"
        ) else emptyMap()

        if (_action.value == "recharge") {
            // 充值宝藏积分
        }

        // transferPoints is called for every action that reaches this point, including one with an
        // empty params map.
        ResultHandler.handleResult(
            viewModelScope,
            huobanRepository.transferPoints(params).asResult(),
            false,
            onSuccess = {
                when (it.code) {
                    200 -> {
                        ToastUtils.showSuccess("转让成功")
                        // When data is null the in-memory balance becomes 0L, but the store update
                        // on the next lines passes it.data?.balance as it is, so null is sent
                        // there.
                        val balance = it.data?.balance ?: 0L
                        huoban = huoban.copy(pointsBalance = balance)
                        viewModelScope.launch {
                            huobanStoreRepository.updateHuobanInfo(mapOf("pointsBalance" to it.data?.balance))
                        }
                    }

                    // 701 is the only failure code handled on its own; any other code besides 200
                    // shows the generic failure warning.
                    701 -> {
                        ToastUtils.showWarning("手机号不存在")
                    }

                    else -> {
                        ToastUtils.showWarning("转让失败")
                    }
                }
            }
        )
    }
}
