/*
 * Shows the current user's bound helper, or the pending binding notices when no helper is bound.
 * It also lets the user accept or refuse a notice, unbind, or open the helper's customer list.
 * loadHelperInfo runs at creation and again after each successful bind or unbind. A missing or
 * failed helper lookup falls through to loadHelperNotice. After a successful lookup the notice
 * list is cleared, and after a fallback the helper is null. Every request goes through
 * ResultHandler on viewModelScope, so it is cancelled when the view model is cleared.
 */
package com.telmedor.baozang.app.feature.user.viewmodel

import androidx.lifecycle.viewModelScope
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseViewModel
import com.telmedor.baozang.app.core.data.repository.HuobanRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Helper
import com.telmedor.baozang.app.core.model.entity.HelperNotice
import com.telmedor.baozang.app.core.util.toast.ToastUtils
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.UserRoutes
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class HelperViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    private val huobanRepository: HuobanRepository
) : BaseViewModel(navigator, appState) {

    /**
     * Null means no helper is bound or the lookup failed. unbind does nothing while this is null.
     */
    private val _helperInfo = MutableStateFlow<Helper?>(null)
    val helperInfo: StateFlow<Helper?> = _helperInfo.asStateFlow()

    private val _noticeList = MutableStateFlow<List<HelperNotice>>(emptyList())
    val noticeList: StateFlow<List<HelperNotice>> = _noticeList.asStateFlow()

    /**
     * Tracks only the helper lookup, not the notice, bind or unbind calls. ResultHandler's own
     * loading display is turned off for that lookup.
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    init {
        loadHelperInfo()
    }

    fun loadHelperInfo() {
        val myId = appState.fuxiId.value
        // With no fuxiId nothing is requested, and isLoading stays false.
        if (myId.isEmpty()) return

        _isLoading.value = true
        ResultHandler.handleResult(
            scope = viewModelScope,
            result = huobanRepository.getHelperInfo(mapOf("helperId" to myId)).asResult(),
            showLoading = false,
            onSuccess = { response ->
                if (response.isSucceeded && response.data != null) {
                    // Clearing the notices here keeps a stale pending notice from showing next to
                    // a newly bound helper.
                    _helperInfo.value = response.data
                    _noticeList.value = emptyList()
                } else {
                    // 还没绑定助手，拉取待处理绑定通知
                    _helperInfo.value = null
                    // A response that is not succeeded, or that has null data, is treated the same
                    // as having no helper.
                    loadHelperNotice(myId)
                }
            },
            onError = { _, _ ->
                // 接口报错也当作未绑定处理
                _helperInfo.value = null
                loadHelperNotice(myId)
            },
            onComplete = {
                _isLoading.value = false
            }
        )
    }

    /**
     * noticeList changes only when the response is succeeded, and null data becomes an empty list.
     * A failed request leaves the previous list in place.
     */
    private fun loadHelperNotice(myId: String) {
        ResultHandler.handleResult(
            scope = viewModelScope,
            result = huobanRepository.getHelperNoticeList(mapOf("helperId" to myId)).asResult(),
            showLoading = false,
            onSuccess = { response ->
                if (response.isSucceeded) {
                    _noticeList.value = response.data ?: emptyList()
                }
            }
        )
    }

    /**
     * Sends "agree" or "refuse" under the key excuteResult. A null senderId or receiverId is sent
     * as an empty string.
     */
    fun handleNotice(notice: HelperNotice, agree: Boolean) {
        ResultHandler.handleResult(
            scope = viewModelScope,
            result = huobanRepository.bindHelper(
                mapOf(
                    "excuteResult" to if (agree) "agree" else "refuse",
                    "senderId" to (notice.senderId ?: ""),
                    "receiverId" to (notice.receiverId ?: "")
                )
            ).asResult(),
            showLoading = true,
            onSuccess = { response ->
                if (response.isSucceeded) {
                    // Reloading either shows the newly bound helper or, after a refusal, refreshes
                    // the notice list through the fallback path.
                    loadHelperInfo()
                }
            }
        )
    }

    fun toHelperCustomer() {
        navigate(UserRoutes.HelperCustomer)
    }

    fun unbind() {
        // With no helper loaded there is nothing to unbind, so no request is made.
        val helperInfo = _helperInfo.value ?: return
        ResultHandler.handleResult(
            scope = viewModelScope,
            result = huobanRepository.unbindHelper(
                mapOf(
                    "distributorId" to (helperInfo.distributorId ?: ""),
                    "helperId" to (helperInfo.helperId ?: "")
                )
            ).asResult(),
            showLoading = false,
            onSuccess = { response ->
                if (response.isSucceeded) {
                    ToastUtils.showSuccess("解绑成功")
                    // After a successful unbind the helper lookup normally finds no helper, so the
                    // screen switches to the notice list.
                    loadHelperInfo()
                } else {
                    ToastUtils.showError("解绑失败")
                }
            },
            onError = { _, _ ->
                ToastUtils.showError("解绑失败")
            }
        )
    }
}
