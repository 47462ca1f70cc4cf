/*
 * Backs a screen that edits one user profile field: the nickname, the public nickname, the email
 * or the phone number. The field key comes from the navigation route. The init block uses it to
 * fill the title, label, placeholder and starting value from the shared AppState user. The screen
 * writes edits through updateValue. requestUpdateValue then validates the input and sends it to
 * one of three request methods. On a 200 response, each of these copies the new value into
 * AppState, waits, and navigates back.
 */
package com.telmedor.baozang.app.feature.user.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseViewModel
import com.telmedor.baozang.app.core.data.repository.UserInfoRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.User
import com.telmedor.baozang.app.core.model.request.UserInfoRequest
import com.telmedor.baozang.app.core.util.toast.ToastUtils
import com.telmedor.baozang.app.core.util.validation.ValidationUtil
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.UserRoutes
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.SavedStateHandle

/**
 * 用户信息变更界面的ViewModel
 */
@HiltViewModel
class UserInfoChangeViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    savedStateHandle: SavedStateHandle,
    private val userInfoRepository: UserInfoRepository
) : BaseViewModel(navigator, appState) {

    /**
     * The route arguments are decoded from SavedStateHandle, so field is fixed for the life of
     * this ViewModel and selects the branch in every when block below.
     */
    private val userRoute = savedStateHandle.toRoute<UserRoutes.UserInfoChange>()

    // 要修改的字段
    private val field = userRoute.field

    // 页面标题
    private val _title = MutableStateFlow("")
    /**
     * Each public StateFlow is a read-only view of its private MutableStateFlow, so only this
     * class can change what the screen shows.
     */
    val title: StateFlow<String> = _title

    // 输入框标签
    private val _label = MutableStateFlow("")
    val label: StateFlow<String> = _label

    // 输入框占位符
    private val _placeholder = MutableStateFlow("")
    val placeholder: StateFlow<String> = _placeholder

    // 输入值
    private val _value = MutableStateFlow("")
    val value: StateFlow<String> = _value

    /**
     * This block runs once, at construction. If no user is loaded, the input starts as an empty
     * string. A field value outside the four constants matches no branch, so all four flows stay
     * empty.
     */
    init {
        // 根据字段类型设置不同的标题、标签和占位符
        when (field) {
            FIELD_NAME -> {
                _title.value = "修改昵称"
                _label.value = "新昵称"
                _placeholder.value = "请输入新昵称"
                _value.value = appState.userInfo.value?.name ?: ""
            }

            FIELD_OPEN_NAME -> {
                _title.value = "修改公开的昵称"
                _label.value = "新公开昵称"
                _placeholder.value = "请输入新公开昵称"
                _value.value = appState.userInfo.value?.openName ?: ""
            }
            FIELD_EMAIL -> {
                _title.value = "修改邮箱"
                _label.value = "新邮箱"
                _placeholder.value = "请输入新邮箱"
                _value.value = appState.userInfo.value?.email ?: ""
            }
            FIELD_PHONE -> {
                _title.value = "修改手机号"
                _label.value = "新手机号"
                _placeholder.value = "请输入新手机号"
                _value.value = appState.userInfo.value?.phone ?: ""
            }
        }
    }

    /**
     * 更新输入值
     */
    fun updateValue(value: String) {
        // Input is stored without any checks. Validation happens only when requestUpdateValue is
        // called.
        _value.value = value
    }

    /**
     * 保存修改
     */
    fun requestUpdateValue() {
        // Each branch validates before any network call. Both nicknames are only checked for being
        // non-empty, while email and phone go through ValidationUtil. On failure, a warning toast
        // is shown and the method returns without sending a request.
        var userInfoRequest = UserInfoRequest()
        when (field) {
            FIELD_NAME -> {
                if (_value.value.isEmpty()) {
                    ToastUtils.showWarning("请输入新昵称")
                    return
                }
                // The request carries only the user id and the one changed property. The id is
                // null when AppState holds no user.
                requestUpdateOther(UserInfoRequest(userId = appState.userInfo.value?.fuxiId, name = _value.value))
            }
            FIELD_OPEN_NAME -> {
                if (_value.value.isEmpty()) {
                    ToastUtils.showWarning("请输入新公开昵称")
                    return
                }
                requestUpdateOther(UserInfoRequest(userId = appState.userInfo.value?.fuxiId, openName = _value.value))
            }
            FIELD_EMAIL -> {
                if (!ValidationUtil.isValidEmail(_value.value)) {
                    ToastUtils.showWarning("请输入正确的邮箱")
                    return
                }
                requestUpdateEmail(UserInfoRequest(userId = appState.userInfo.value?.fuxiId, email = _value.value))
            }

            FIELD_PHONE -> {
                if (!ValidationUtil.isValidPhone(_value.value)) {
                    ToastUtils.showWarning("请输入正确的手机号")
                    return
                }
                requestUpdatePhone(UserInfoRequest(userId = appState.userInfo.value?.fuxiId, phone = _value.value))
            }
        }
    }

    /**
     * Sends a phone change and handles the response code. 200 means success, 703 means the number
     * is already registered, and any other code, or an error from the result flow, shows a generic
     * failure toast. No loading indicator is shown.
     */
    fun requestUpdatePhone(userInfoRequest: UserInfoRequest) {
        ResultHandler.handleResult(
            scope = viewModelScope,
            result = userInfoRepository.updatePersonInfo(userInfoRequest).asResult(),
            showLoading = false,
            onSuccess = { data ->
                when (data.code) {
                    200 -> {
                        // A separate coroutine is launched because delay must suspend. The order
                        // is toast, then AppState update, then a 1500 ms wait, then navigateBack,
                        // so the shared state already holds the new phone when the previous screen
                        // resumes.
                        viewModelScope.launch {
                            ToastUtils.showSuccess("修改成功")
                            // When AppState has no user, the local update is skipped, but the
                            // screen still waits and navigates back.
                            appState.userInfo.value?.let {
                                // This copies the value that was sent in the request.
                                val updatedUserInfo = it.copy(phone = userInfoRequest.phone ?: _value.value)
                                appState.updateUserInfo(updatedUserInfo)
                            }
                            // 延迟后返回上一页
                            delay(1500)
                            navigateBack()
                        }
                    }

                    703 -> {
                        ToastUtils.showWarning("手机号已注册")
                    }

                    else -> {
                        ToastUtils.showError("修改失败")
                    }

                }
            },
            onError = { error, throwable ->
                ToastUtils.showError("修改失败")
            }
        )
    }

    /**
     * Follows the same flow as requestUpdatePhone but for the email address. Here 704 means the
     * email is already registered.
     */
    fun requestUpdateEmail(userInfoRequest: UserInfoRequest) {
        ResultHandler.handleResult(
            scope = viewModelScope,
            result = userInfoRepository.updatePersonInfo(userInfoRequest).asResult(),
            showLoading = false,
            onSuccess = { data ->
                when (data.code) {
                    200 -> {
                        viewModelScope.launch {
                            ToastUtils.showSuccess("修改成功")
                            appState.userInfo.value?.let {
                                // The email sent in the request is preferred. The current input is
                                // used only if the request's email is null.
                                val updatedUserInfo = it.copy(email = userInfoRequest.email ?: _value.value)
                                appState.updateUserInfo(updatedUserInfo)
                            }
                            // 延迟后返回上一页
                            delay(1500)
                            navigateBack()
                        }
                    }

                    704 -> {
                        ToastUtils.showWarning("邮箱已注册")
                    }

                    else -> {
                        ToastUtils.showError("修改失败")
                    }

                }
            },
            onError = { error, throwable ->
                ToastUtils.showError("修改失败")
            }
        )
    }

    /**
     * Handles both nickname fields. No code besides 200 gets its own message, and the wait before
     * going back is 1000 ms instead of 1500 ms.
     */
    fun requestUpdateOther(userInfoRequest: UserInfoRequest) {
        ResultHandler.handleResult(
            scope = viewModelScope,
            result = userInfoRepository.updatePersonInfo(userInfoRequest).asResult(),
            showLoading = false,
            onSuccess = { data ->
                when (data.code) {
                    200 -> {
                        viewModelScope.launch {
                            ToastUtils.showSuccess("修改成功")
                            appState.userInfo.value?.let {
                                // field decides which property gets the new value. For example,
                                // with field "openName" only openName is replaced, and every other
                                // property keeps its value from the current user.
                                val updatedUserInfo = when (field) {
                                    FIELD_NAME -> {
                                        it.copy(name = userInfoRequest.name ?: _value.value)
                                    }

                                    FIELD_OPEN_NAME -> {
                                        it.copy(openName = userInfoRequest.openName ?: _value.value)
                                    }

                                    else -> User()
                                }
                                appState.updateUserInfo(updatedUserInfo)
                            }
                            // 延迟后返回上一页
                            delay(1000)
                            navigateBack()
                        }
                    }

                    else -> {
                        ToastUtils.showError("修改失败")
                    }

                }
            },
            onError = { error, throwable ->
                ToastUtils.showError("修改失败")
            }
        )
    }

    /**
     * These strings must equal the field value passed in the UserInfoChange route. For example,
     * "phone" selects the phone branches in init, requestUpdateValue and the success handling.
     */
    companion object {
        private const val FIELD_NAME = "name"
        private const val FIELD_OPEN_NAME = "openName"
        private const val FIELD_EMAIL = "email"
        private const val FIELD_PHONE = "phone"
    }
}
