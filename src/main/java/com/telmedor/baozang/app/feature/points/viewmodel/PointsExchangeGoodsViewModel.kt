/*
 * Backs the points-exchange goods detail screen: it loads one item's detail through the base
 * network view model, shows or hides an exchange dialog, keeps the chosen delivery address, and
 * submits the exchange. The goods id is read once from the navigation route and used both for the
 * detail request and for the exchange request. The address is set by the caller through
 * onAddressSelected, usually after navigateToAddressSelection. The isExchanging flag guards the
 * submit flow: while it is true, a second submit is refused and the dialog cannot be dismissed.
 * Sharing builds a chat card from the loaded detail and sends it to a friend picked on the forward
 * screen.
 */
package com.telmedor.baozang.app.feature.points.viewmodel

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkUiState
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseNetworkViewModel
import com.telmedor.baozang.app.core.common.config.IMMessageType
import com.telmedor.baozang.app.core.data.i.ChatMessageSender
import com.telmedor.baozang.app.core.data.repository.PointsRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Address
import com.telmedor.baozang.app.core.model.entity.ChatGoodsCardInfo
import com.telmedor.baozang.app.core.model.entity.PointsExchangeGoods
import com.telmedor.baozang.app.core.model.entity.PointsExchangeOrder
import com.telmedor.baozang.app.core.model.request.InfoRequest
import com.telmedor.baozang.app.core.model.request.ReceiveExchangeGoodsRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.util.toast.ToastUtils
import com.telmedor.baozang.app.feature.points.R
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.results.ForwardTargetResult
import com.telmedor.baozang.app.navigation.routes.AuthRoutes
import com.telmedor.baozang.app.navigation.routes.ChatRoutes
import com.telmedor.baozang.app.navigation.routes.PointsRoutes
import com.telmedor.baozang.app.navigation.routes.UserRoutes
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import dagger.hilt.android.lifecycle.HiltViewModel

/**
 * 积分兑换商品详情 ViewModel。
 *
 * 入参通过 [SavedStateHandle.toRoute] 获取强类型：[PointsRoutes.ExchangeGoods.id]
 * = 商品 ID。
 *
 * 状态 / 事件：
 * - 商品详情：[BaseNetworkViewModel] 引导
 * - 兑换弹窗显隐：[showExchangeDialog] / [hideExchangeDialog]
 * - 收货地址：[address]，初值 [Address]（空地址）
 * - 兑换中标记：[isExchanging]
 * - 兑换后已生成的兑换记录：[exchangedRecord]
 */
@HiltViewModel
class PointsExchangeGoodsViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    savedStateHandle: SavedStateHandle,
    private val pointsRepository: PointsRepository,
    private val chatMessageSender: ChatMessageSender,
    @ApplicationContext private val context: Context
) : BaseNetworkViewModel<PointsExchangeGoods>(navigator, appState) {

    // 强类型路由获取入参
    private val goodsId: Long = savedStateHandle.toRoute<PointsRoutes.ExchangeGoods>().id

    /**
     * Dialog visibility is exposed read-only; only showExchangeDialog, hideExchangeDialog and a
     * successful exchange change it.
     */
    private val _showExchangeDialog = MutableStateFlow(false)
    val showExchangeDialog: StateFlow<Boolean> = _showExchangeDialog.asStateFlow()

    /**
     * Holds the delivery address the exchange request copies field by field; an address with an
     * empty name is treated as not yet chosen by submitExchange.
     */
    private val _address = MutableStateFlow(Address())
    val address: StateFlow<Address> = _address.asStateFlow()

    /**
     * True from the moment a submit starts until either callback of the exchange request runs; it
     * blocks duplicate submits and dialog dismissal.
     */
    private val _isExchanging = MutableStateFlow(false)
    val isExchanging: StateFlow<Boolean> = _isExchanging.asStateFlow()

    /**
     * Stays null until an exchange succeeds, then holds the data returned by the server for that
     * exchange.
     */
    private val _exchangedRecord = MutableStateFlow<PointsExchangeOrder?>(null)
    val exchangedRecord: StateFlow<PointsExchangeOrder?> = _exchangedRecord.asStateFlow()

    init {
        // The detail request starts as soon as the view model is created, so the screen does not
        // need to trigger the first load.
        executeRequest()
    }

    override fun requestApiFlow(): Flow<NetworkResponse<PointsExchangeGoods>> =
        pointsRepository.getExchangeGoodsDetail(InfoRequest(id = goodsId))

    // -------- 展示 / 关闭兑换弹窗 --------
    fun showExchangeDialog() {
        _showExchangeDialog.value = true
    }

    fun hideExchangeDialog() {
        // The dialog is kept open while a request is in flight, so it cannot be closed until the
        // result arrives.
        if (_isExchanging.value) return
        _showExchangeDialog.value = false
    }

    /** 取最新商品详情（非 [BaseNetworkUiState.Success] 状态时返回 null）。 */
    fun currentGift(): PointsExchangeGoods? {
        // Reads a snapshot of the state, so loading or error states yield null rather than stale
        // data.
        val state = uiState.value
        return if (state is BaseNetworkUiState.Success) state.data else null
    }

    /**
     * 提交兑换请求。
     *
     * 返回是否真正触发了接口：false 表示地址未选（出 toast）或已在请求中。
     */
    fun submitExchange(): Boolean {
        // The address check runs before the in-flight check, so the user sees a prompt to pick an
        // address whenever none is set.
        if (_address.value.name.isEmpty()) {
            ToastUtils.show(R.string.select_address)
            return false
        }
        if (_isExchanging.value) return false
        // The flag is raised before the request is built and sent, so a second tap arriving
        // meanwhile returns false at the check above.
        _isExchanging.value = true
        val request = ReceiveExchangeGoodsRequest(
            id = goodsId,
            fuxiId = appState.fuxiId.value,
            name = _address.value.name,
            phone = _address.value.phone,
            province = _address.value.province,
            city = _address.value.city,
            district = _address.value.district,
            detailAddress = _address.value.detailAddress
        )
        // Both callbacks lower isExchanging, so the button is re-enabled after success, a failed
        // response or an error.
        ResultHandler.handleResult(
            viewModelScope,
            pointsRepository.exchangeGoods(request).asResult(),
            false,
            onSuccess = { response ->
                _isExchanging.value = false
                if (response.isSucceeded) {
                    // A successful response stores the exchange data, closes the dialog and then
                    // calls retryRequest from the base class for the goods detail.
                    _exchangedRecord.value = response.data
                    _showExchangeDialog.value = false
                    ToastUtils.showSuccess("兑换成功")
                    retryRequest()
                } else {
                    // A response that arrives but reports failure keeps the dialog open and shows
                    // the server message, or a default text if the message is null.
                    ToastUtils.showWarning(response.msg ?: "兑换失败")
                }
            },
            onError = { _, _ ->
                _isExchanging.value = false
            }
        )
        // True only means the request was sent; its outcome arrives later through the callbacks.
        return true
    }

    // -------- 收货地址 --------
    fun navigateToAddressSelection() {
        // The address list opens in select mode; the chosen address is expected back through
        // onAddressSelected.
        navigate(UserRoutes.AddressList(isSelectMode = true))
    }

    fun onAddressSelected(address: Address) {
        _address.value = address
    }

    // -------- 兑换记录 --------
    fun navigateToRecords() {
        navigate(PointsRoutes.ExchangeOrder)
    }

    fun navigateBackAfterExchange() {
        navigateBack()
    }

    // -------- IM 分享 --------
    /** 导航到转发选人页；未登录时跳转登录页。 */
    fun onShareClick() {
        // A user who is not logged in is sent to login instead of the friend picker.
        if (!appState.isLoggedIn.value) {
            navigate(AuthRoutes.Login)
            return
        }
        navigate(ChatRoutes.ForwardSelectFriend)
    }

    /** 用户在转发选人页选定后由 UI 调用，发送 [IMMessageType.POINTS_GOODS] 消息卡片。 */
    fun onShareTarget(target: ForwardTargetResult) {
        // Sharing does nothing if the detail has not loaded successfully.
        val goods = currentGift() ?: return
        // The image is thumb when it is non-null and non-empty, otherwise primaryImage as a
        // string, otherwise empty; the price reads, for example, 500 points as "500 " followed by
        // the localized points label.
        val cardInfo = ChatGoodsCardInfo(
            id = goods.id.toString(),
            title = goods.title,
            image = goods.thumb.orEmpty().ifEmpty { goods.primaryImage?.toString().orEmpty() },
            price = "${goods.points} ${context.getString(R.string.points_exchange_points_label)}"
        )
        viewModelScope.launch {
            // The card is serialized to JSON with kotlinx.serialization and sent as a points-goods
            // message; the returned boolean picks the success or offline toast.
            val ok = chatMessageSender.sendMessageCard(
                friendId = target.friendId,
                friendName = target.friendName,
                friendAvatar = target.friendAvatar,
                friendRelation = target.friendRelation,
                type = IMMessageType.POINTS_GOODS.value,
                cardJson = Json.encodeToString(ChatGoodsCardInfo.serializer(), cardInfo)
            )
            ToastUtils.show(
                if (ok) context.getString(R.string.share_success)
                else context.getString(R.string.share_offline)
            )
        }
    }

}
