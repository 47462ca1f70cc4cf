/*
 * Backs a screen for sending points to a chat friend, keeping the amount and remark inputs, the
 * balance, the confirm dialog flag and a submitting flag as StateFlows. Input handlers clean the
 * text, requestConfirm checks the amount against the balance before opening the dialog, and submit
 * sends the transfer through the repository. On a server code of 200 it closes the dialog, posts a
 * transfer card into the chat, writes the new balance back to AppState and clears the inputs. The
 * submitting flag blocks repeat submits and keeps the dialog open while a request is running.
 */
package com.telmedor.baozang.app.feature.chat.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseViewModel
import com.telmedor.baozang.app.core.common.config.FriendRelation
import com.telmedor.baozang.app.core.common.config.IMMessageType
import com.telmedor.baozang.app.core.data.i.ChatMessageSender
import com.telmedor.baozang.app.core.data.repository.PointsRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.ChatPointsTransferCardInfo
import com.telmedor.baozang.app.core.model.request.PointsTransferRequest
import com.telmedor.baozang.app.core.util.log.LogUtils
import com.telmedor.baozang.app.core.util.toast.ToastUtils
import com.telmedor.baozang.app.feature.chat.R
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.ChatRoutes
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * 私聊积分转让 ViewModel
 *
 * 转让成功后通过 [sendTransferCard] 向聊天窗发送转让卡片消息。
 */
@HiltViewModel
class IMPointsTransferViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    savedStateHandle: SavedStateHandle,
    private val pointsRepository: PointsRepository,
    private val chatMessageSender: ChatMessageSender
) : BaseViewModel(navigator, appState) {

    /**
     * Decoded once from the navigation arguments; its friendId is the target both of the transfer
     * request and of the card message.
     */
    private val route = savedStateHandle.toRoute<ChatRoutes.PointsTransfer>()

    // 好友展示信息（从路由解析）
    val friendName = route.friendName
    val friendAvatar = route.friendAvatar

    // 余额：使用 AppState 中当前用户积分
    private val _balance = MutableStateFlow(appState.userInfo.value?.pointsBalance ?: 0L)
    /**
     * Read from AppState once at construction (0 when there is no user info) and changed later
     * only by updateLocalBalance.
     */
    val balance: StateFlow<Long> = _balance.asStateFlow()

    // 转让数量输入
    private val _amountInput = MutableStateFlow("")
    val amountInput: StateFlow<String> = _amountInput.asStateFlow()

    // 备注输入
    private val _remarkInput = MutableStateFlow("")
    val remarkInput: StateFlow<String> = _remarkInput.asStateFlow()

    // 确认对话框
    private val _showConfirmDialog = MutableStateFlow(false)
    val showConfirmDialog: StateFlow<Boolean> = _showConfirmDialog.asStateFlow()

    // 提交中
    private val _isSubmitting = MutableStateFlow(false)
    val isSubmitting: StateFlow<Boolean> = _isSubmitting.asStateFlow()

    // 解析后的转让数量
    private val amount: Long? get() = _amountInput.value.toLongOrNull()

    /**
     * 数量输入变更（过滤非数字，去掉前导零，最多9位）
     */
    fun onAmountChange(value: String) {
        // Leading zeros are removed before the 9-digit cap, so they never use up the limit:
        // "00123x" becomes "123", and "000" becomes "", which parses to a null amount. Nine digits
        // stay far below the Long range.
        _amountInput.value = value.filter { it.isDigit() }.trimStart('0').take(9)
    }

    /**
     * 备注输入变更（最多30字）
     */
    fun onRemarkChange(value: String) {
        _remarkInput.value = value.take(30)
    }

    /**
     * 请求确认转让
     */
    fun requestConfirm() {
        val amt = amount
        // An empty input gives a null amount, so it gets the same warning as zero.
        if (amt == null || amt <= 0L) {
            ToastUtils.showWarning(R.string.points_transfer_invalid_amount)
            return
        }
        // Compares against the local balance snapshot, not a fresh server value.
        if (amt > _balance.value) {
            ToastUtils.showWarning(R.string.points_transfer_insufficient)
            return
        }
        _showConfirmDialog.value = true
    }

    /**
     * 关闭确认对话框
     */
    fun dismissConfirmDialog() {
        // While a request is in flight, dismissal is ignored so the dialog stays up until the
        // result arrives.
        if (!_isSubmitting.value) _showConfirmDialog.value = false
    }

    /**
     * 确认转让
     */
    fun submit() {
        // With no parseable amount, submit returns silently without showing a toast.
        val amt = amount ?: return
        // Stops a second tap from sending a duplicate transfer while the first is pending.
        if (_isSubmitting.value) return

        _isSubmitting.value = true
        // The remark is captured now, so clearing the inputs later on success cannot change the
        // card that gets sent.
        val remark = _remarkInput.value.trim()

        ResultHandler.handleResult(
            viewModelScope,
            pointsRepository.transferPoints(
                PointsTransferRequest(
                    fuxiId = appState.fuxiId.value,
                    fuxiRole = "user",
                    toFuxiId = route.friendId,
                    toRole = "user",
                    amount = amt,
                    fee = 0,
                    business = "transfer"
                )
            ).asResult(),
            false,
            onSuccess = { data ->
                _isSubmitting.value = false
                if (data.code == 200) {
                    // Only a server code of 200 counts as success. Any other code leaves the
                    // dialog and the inputs as they are so the user can retry.
                    _showConfirmDialog.value = false
                    ToastUtils.showSuccess(R.string.points_transfer_success)
                    // 向聊天窗发送转让卡片消息
                    sendTransferCard(amt, remark)
                    // 更新本地余额
                    updateLocalBalance(data.data?.balance)
                    // The amount and remark have already been passed to sendTransferCard as
                    // values, so clearing the inputs here does not affect the card.
                    _amountInput.value = ""
                    _remarkInput.value = ""
                } else {
                    // A non-empty server message is shown as a warning. Otherwise a generic
                    // failure string is shown as an error.
                    val msg = data.msg
                    if (!msg.isNullOrEmpty()) {
                        ToastUtils.showWarning(msg)
                    } else {
                        ToastUtils.showError(R.string.points_transfer_failed)
                    }
                }
            },
            onError = { _, _ ->
                _isSubmitting.value = false
            }
        )
    }

    /**
     * 构造 ChatPointsTransferCardInfo 并发送转让卡片消息
     */
    private fun sendTransferCard(amount: Long, remark: String) {
        // Runs in its own coroutine inside runCatching, so a failure to send the card is only
        // logged and does not undo the success handling.
        viewModelScope.launch {
            runCatching {
                // 构造转让卡片信息
                val cardInfo = ChatPointsTransferCardInfo(
                    amount = amount,
                    remark = remark
                )
                // 序列化为 JSON
                val cardJson = Json.encodeToString(ChatPointsTransferCardInfo.serializer(), cardInfo)
                // 通过 ChatMessageSender 发送卡片消息
                chatMessageSender.sendMessageCard(
                    friendId = route.friendId,
                    friendName = friendName,
                    friendAvatar = friendAvatar,
                    friendRelation = FriendRelation.FRIEND.value,
                    type = IMMessageType.POINTS_TRANSFER.value,
                    cardJson = cardJson
                )
            }.onFailure { e ->
                LogUtils.e("积分转让卡片发送失败: ${e.message}")
            }
        }
    }

    /**
     * 更新本地积分余额
     */
    private fun updateLocalBalance(newBalance: Long?) {
        // A response without a balance leaves both AppState and the local balance untouched.
        if (newBalance == null) return
        viewModelScope.launch {
            val user = appState.userInfo.value
            // When there is no user info, AppState is not updated, but the screen's balance below
            // still changes.
            user?.let { appState.updateUserInfo(it.copy(pointsBalance = newBalance)) }
            _balance.value = newBalance
        }
    }
}
