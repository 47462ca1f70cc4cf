/*
 * Backs the treasure detail page: on creation it loads the treasure for the tcode from the
 * navigation route, and each successful load also fetches the winner list. A logged-in user can
 * open a pay sheet, enter a whole number of treasure points and spend them on extra digging
 * chances. A successful payment closes the sheet, refreshes the user's balance and reloads the
 * detail. Sharing sends the loaded treasure as a chat card to the friend passed to onShareTarget,
 * and both paying and sharing send a logged-out user to login first.
 */
package com.telmedor.baozang.app.feature.treasure.viewmodel

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkUiState
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseNetworkViewModel
import com.telmedor.baozang.app.core.common.config.IMMessageType
import com.telmedor.baozang.app.core.data.i.ChatMessageSender
import com.telmedor.baozang.app.core.data.repository.TreasureRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.ChatGoodsCardInfo
import com.telmedor.baozang.app.core.model.entity.Treasure
import com.telmedor.baozang.app.core.model.entity.TreasureWinner
import com.telmedor.baozang.app.core.model.request.TreasureInfoRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.util.toast.ToastUtils
import com.telmedor.baozang.app.feature.treasure.R
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.results.ForwardTargetResult
import com.telmedor.baozang.app.navigation.routes.AuthRoutes
import com.telmedor.baozang.app.navigation.routes.ChatRoutes
import com.telmedor.baozang.app.navigation.routes.TreasureRoutes
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * 宝藏详情页 ViewModel：宝藏信息、中奖者、用宝藏积分增加挖宝机会、分享给好友
 */
@HiltViewModel
class TreasureDetailViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    savedStateHandle: SavedStateHandle,
    @param:ApplicationContext private val context: Context,
    private val treasureRepository: TreasureRepository,
    private val chatMessageSender: ChatMessageSender,
) : BaseNetworkViewModel<Treasure>(navigator, appState) {

    /** 宝藏编码 */
    private val tcode: String = savedStateHandle.toRoute<TreasureRoutes.Detail>().tcode

    /** 中奖者 */
    private val _winners = MutableStateFlow<List<TreasureWinner>>(emptyList())
    /**
     * Stays an empty list until the winner request succeeds, and a null body also becomes an empty
     * list.
     */
    val winners: StateFlow<List<TreasureWinner>> = _winners.asStateFlow()

    /** 积分支付弹层 */
    private val _payModalVisible = MutableStateFlow(false)
    val payModalVisible: StateFlow<Boolean> = _payModalVisible.asStateFlow()

    /** 输入的宝藏积分 */
    private val _points = MutableStateFlow("")
    /**
     * Kept as raw text for the input field and only turned into a number in onConfirmPay.
     */
    val points: StateFlow<String> = _points.asStateFlow()

    /** 当前用户的宝藏积分 */
    val user = appState.userInfo

    /**
     * Loading starts at creation, and the overridden requestApiFlow and onRequestSuccess below
     * supply the treasure-info call for this tcode and the handling of its data.
     */
    init {
        executeRequest()
    }

    override fun requestApiFlow(): Flow<NetworkResponse<Treasure?>> {
        return treasureRepository.getTreasureInfo(TreasureInfoRequest(tcode = tcode))
    }

    override fun onRequestSuccess(data: Treasure) {
        // Winners are requested only after the treasure itself loads, so every reload also
        // refetches them, including the reload after a payment.
        setSuccessState(data)
        requestWinners()
    }

    /** 中奖者列表 */
    private fun requestWinners() {
        ResultHandler.handleResultWithData(
            viewModelScope,
            treasureRepository.getWinnerList(TreasureInfoRequest(tcode = tcode)).asResult(),
            onSuccess = { _winners.value = it ?: emptyList() },
        )
    }

    /** 打开积分支付弹层，未登录先去登录 */
    fun showPayModal() {
        if (!appState.isLoggedIn.value) {
            navigate(AuthRoutes.Login)
            return
        }
        _payModalVisible.value = true
    }

    fun hidePayModal() {
        _payModalVisible.value = false
    }

    fun onPointsChange(value: String) {
        // Only digits are kept, so the amount always converts.
        _points.value = value.filter { it.isDigit() }
    }

    /** 确认支付：用宝藏积分增加挖宝机会 */
    fun onConfirmPay() {
        // toIntOrNull also yields null for digit strings too long for Int, so an empty field, "0"
        // and "99999999999" all end in the warning below.
        val points = _points.value.toIntOrNull()
        if (points == null || points <= 0) {
            ToastUtils.showWarning(context.getString(R.string.please_input_baozang_points))
            return
        }
        // The entered count is sent as text for both the extraChance and points fields, together
        // with this tcode and the fuxiId held in app state at the moment of the tap.
        ResultHandler.handleResult(
            viewModelScope,
            treasureRepository.updateTreasure(
                mapOf(
                    "tcode" to tcode,
                    "fuxiId" to appState.fuxiId.value,
                    "extraChance" to points.toString(),
                    "points" to points.toString(),
                )
            ).asResult(),
            onSuccess = {
                if (it.isSucceeded) {
                    // The sheet closes and the input is cleared so that it reopens empty. The user
                    // info refresh runs in its own coroutine so the new balance shows, and
                    // executeRequest reloads the treasure and, through onRequestSuccess, its
                    // winners.
                    ToastUtils.showSuccess("支付成功")
                    _payModalVisible.value = false
                    _points.value = ""
                    viewModelScope.launch { appState.refreshUserInfo() }
                    executeRequest()
                } else {
                    // A failed business result shows the server message, or a fixed fallback when
                    // there is none.
                    ToastUtils.showWarning(it.msg ?: "支付失败")
                }
            },
        )
    }

    /** 挖宝人列表 */
    fun toExcavatorList() {
        navigate(TreasureRoutes.Excavator(tcode))
    }

    /** 去好友选择界面，未登录先去登录 */
    fun onShareClick() {
        if (!appState.isLoggedIn.value) {
            navigate(AuthRoutes.Login)
            return
        }
        navigate(ChatRoutes.ForwardSelectFriend)
    }

    /** 把宝藏卡片发给选中的好友 */
    fun onShareTarget(target: ForwardTargetResult) {
        // Sharing needs the loaded treasure, so while the page is loading or after an error the
        // call returns without sending anything.
        val treasure = (uiState.value as? BaseNetworkUiState.Success)?.data
            ?: return
        // The card id is the tcode. The title falls back from the treasure name to the product
        // title and then to an empty string.
        val cardInfo = ChatGoodsCardInfo(
            id = tcode,
            title = treasure.name ?: treasure.spu?.title.orEmpty(),
            image = treasure.spu?.primaryImage.orEmpty(),
        )
        viewModelScope.launch {
            // The card travels as ChatGoodsCardInfo JSON under the treasure message type, and the
            // sender reports only success or failure as a Boolean.
            val success = chatMessageSender.sendMessageCard(
                friendId = target.friendId,
                friendName = target.friendName,
                friendAvatar = target.friendAvatar,
                friendRelation = target.friendRelation,
                type = IMMessageType.TREASURE.value,
                cardJson = Json.encodeToString(ChatGoodsCardInfo.serializer(), cardInfo),
            )
            // A false result shows the share_offline text rather than an error.
            val msg = if (success) context.getString(R.string.share_success) else context.getString(R.string.share_offline)
            ToastUtils.show(msg)
        }
    }
}
