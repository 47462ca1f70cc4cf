/*
 * Backs a screen that searches users and invites one of them as a helper of the current
 * distributor. The init coroutine loads the stored Huoban, whose fuxiId becomes the distributorId
 * for invites; until then invite does nothing. search sends the trimmed keyword, raises
 * isSearching for the duration and publishes successful results. invitingId holds the id of the
 * single invite in flight and blocks any further invite until that request completes.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel

import androidx.lifecycle.viewModelScope
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseViewModel
import com.telmedor.baozang.app.core.data.repository.HuobanRepository
import com.telmedor.baozang.app.core.data.repository.HuobanStoreRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Huoban
import com.telmedor.baozang.app.core.model.entity.User
import com.telmedor.baozang.app.core.util.toast.ToastUtils
import com.telmedor.baozang.app.feature.huoban.R
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class HuobanHelperAddViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    private val huobanRepository: HuobanRepository,
    private val huobanStoreRepository: HuobanStoreRepository
) : BaseViewModel(navigator, appState) {

    /**
     * Null until the init coroutine finishes, or if nothing is stored.
     */
    private var huoban: Huoban? = null

    private val _searchList = MutableStateFlow<List<User>>(emptyList())
    val searchList: StateFlow<List<User>> = _searchList.asStateFlow()

    private val _isSearching = MutableStateFlow(false)
    val isSearching: StateFlow<Boolean> = _isSearching.asStateFlow()

    /**
     * Once set to true it is never reset, so the UI can tell "not searched yet" apart from
     * "searched, no results".
     */
    private val _hasSearched = MutableStateFlow(false)
    val hasSearched: StateFlow<Boolean> = _hasSearched.asStateFlow()

    /**
     * Non-null only while an invite request is outstanding.
     */
    private val _invitingId = MutableStateFlow<String?>(null)
    val invitingId: StateFlow<String?> = _invitingId.asStateFlow()

    init {
        viewModelScope.launch { huoban = huobanStoreRepository.getHuobanInfo() }
    }

    fun search(keyword: String) {
        val trimmed = keyword.trim()
        // A blank or whitespace-only keyword shows a toast and sends no request, leaving every
        // flag as it was.
        if (trimmed.isEmpty()) {
            ToastUtils.show(R.string.helper_add_search_empty)
            return
        }
        _isSearching.value = true
        // The same trimmed text fills both the name and phone fields, so one input matches either.
        ResultHandler.handleResult(
            scope = viewModelScope,
            result = huobanRepository.searchUserForHelper(
                mapOf("name" to trimmed, "phone" to trimmed)
            ).asResult(),
            onSuccess = {
                if (it.isSucceeded) {
                    // Set only when the response reports success; a failed response keeps the
                    // previous list and flag. Null data becomes an empty list.
                    _hasSearched.value = true
                    _searchList.value = it.data.orEmpty()
                }
            },
            onComplete = { _isSearching.value = false }
        )
    }

    fun invite(fuxiId: String?) {
        // A null id, or any invite already pending (for any user), makes the call a no-op.
        if (fuxiId == null || _invitingId.value != null) return
        // Returns before invitingId is set when the profile is not loaded yet, so no request is
        // made and no state changes.
        val distributorId = huoban?.fuxiId ?: return
        // Set before the request starts and cleared in onComplete, whether the response was a
        // success or a failure.
        _invitingId.value = fuxiId
        ResultHandler.handleResult(
            scope = viewModelScope,
            result = huobanRepository.inviteHelper(
                mapOf("distributorId" to distributorId, "helperId" to fuxiId)
            ).asResult(),
            onSuccess = {
                when (it.code) {
                    // Each response code gets its own toast: 200 a success, 708 and 709 separate
                    // warnings, and any other code an error.
                    200 -> ToastUtils.showSuccess("邀请已发出")
                    708 -> ToastUtils.showWarning("用户已是帮手")
                    709 -> ToastUtils.showWarning("已发送过邀请")
                    else -> ToastUtils.showError("邀请失败")
                }
            },
            onComplete = { _invitingId.value = null }
        )
    }
}
