/*
 * Backs the profile screen. It mirrors login state and the cached user from AppState, and loads
 * the upload config when constructed. It also turns picked images into uploaded avatar URLs, then
 * into a profile update and a patched local user. Two image paths run in parallel, avatar and open
 * avatar: each chain goes upload, then requestUpdate*, then AppState.updateUserInfo. Each chain
 * has its own loading flag and URL field, and both share qiniuConfig. An upload started before
 * loadQiniuToken succeeds uses the default-constructed config.
 */
package com.telmedor.baozang.app.feature.user.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseViewModel
import com.telmedor.baozang.app.core.common.manager.QiniuUploadManager
import com.telmedor.baozang.app.core.data.repository.CommonRepository
import com.telmedor.baozang.app.core.data.repository.UserInfoRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.QiniuConfig
import com.telmedor.baozang.app.core.model.entity.User
import com.telmedor.baozang.app.core.model.request.UserInfoRequest
import com.telmedor.baozang.app.core.util.toast.ToastUtils
import com.telmedor.baozang.app.feature.chat.manager.IMClientManager
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.CommonRoutes
import com.telmedor.baozang.app.navigation.routes.UserRoutes
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * 个人中心页面ViewModel
 */
@HiltViewModel
class ProfileViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    private val commonRepository: CommonRepository,
    private val userInfoRepository: UserInfoRepository,
    @ApplicationContext private val context: Context
) : BaseViewModel(navigator, appState) {

    /**
     * Loading flag for the avatar chain. It turns true when an upload starts and turns false only
     * on upload error or when the update request succeeds or fails, so it spans both the upload
     * and the server update.
     */
    private val _showLoadingInAvatar = MutableStateFlow(false)
    val showLoadingInAvatar = _showLoadingInAvatar.asStateFlow()

    /**
     * Loading flag for the open-avatar chain, following the same lifecycle as the avatar flag.
     */
    private val _showLoadingInOpenAvatar = MutableStateFlow(false)
    val showLoadingInOpenAvatar = _showLoadingInOpenAvatar.asStateFlow()

    /**
     * 登录状态
     */
    val isLoggedIn: StateFlow<Boolean> = appState.isLoggedIn
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = false
        )

    /**
     * 用户信息
     */
    val userInfo: StateFlow<User?> = appState.userInfo
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = null
        )

    /**
     * Replaced only by a successful loadQiniuToken. If the load fails, the earlier value stays, so
     * uploads keep using the default instance or the last loaded config.
     */
    private var qiniuConfig: QiniuConfig = QiniuConfig()
    private var qiniuUploadManager: QiniuUploadManager = QiniuUploadManager.getInstance()
    /**
     * Last uploaded avatar URL, written in the upload success callback and read by
     * requestUpdateAvatar for both the request and the local patch.
     */
    private var avatarImage: String? = null
    private var openAvatarImage: String? = null

    init {
        // Refreshes user info only when the user is logged in but no user is cached, so an
        // existing cached user is not refetched.
        viewModelScope.launch {
            // 页面初始化，检查登录状态并获取用户信息
            if (appState.isLoggedIn.value && appState.userInfo.value == null) {
                appState.refreshUserInfo()
            }
        }
        // Runs on every construction so that uploads made later from this screen have a token and
        // a domain to build URLs from.
        loadQiniuToken()
    }

    /**
     * 退出登录
     */
    fun logout() {
        // Order matters: state is cleared first, then the IM client is released (skipped if
        // getInstance returns null), then the screen navigates back.
        viewModelScope.launch {
            // 清理应用状态
            appState.logout()

            // 释放IM消息
            IMClientManager.getInstance()?.release()

            // 返回上一页
            navigateBack()
        }
    }

    /**
     * 绑定七牛云配置
     */
    fun loadQiniuToken() {
        // Only a success handler is given, so a failed load leaves qiniuConfig unchanged.
        ResultHandler.handleResultWithData(
            viewModelScope,
            commonRepository.getQiniuToken().asResult(),
            false,
            onSuccess = { newData ->
                qiniuConfig = newData
            }
        )
    }

    /**
     * 头像变化
     */
    fun onAvatarImageChange(uri: Uri?) {
        viewModelScope.launch {
            // runCatching swallows the exception thrown when an upload fails, and the Boolean
            // result is discarded. Failure shows up only through the loading flag reset in
            // onError.
            runCatching { uploadAvatarImage(uri) }
        }
    }

    /**
     * 马甲头像变化
     */
    fun onOpenAvatarImageChange(uri: Uri?) {
        viewModelScope.launch {
            runCatching { uploadOpenAvatarImage(uri) }
        }
    }

    /**
     * 上传图片
     */
    private suspend fun uploadAvatarImage(uri: Uri?): Boolean {
        // 如果没有用户头像
        if (uri == null) {
            // A null uri ends the call at once without touching the loading flag or starting any
            // request.
            return true;
        }

        // 上传头像
        _showLoadingInAvatar.value = true;
        // Suspends until the listener calls back. onSuccess starts the update request before
        // resuming, so the coroutine ends while that request may still be running. The object key
        // is "avatar/" plus the current milliseconds, so two uploads in the same millisecond get
        // the same key.
        return suspendCoroutine { continuation ->
            qiniuUploadManager.uploadFromUri(
                context,
                uri,
                qiniuConfig.token ?: "",
                "avatar/${System.currentTimeMillis()}.jpg",
                object : QiniuUploadManager.QiniuUploadListener {
                    override fun onSuccess(key: String) {
                        // The URL is protocol + domain + "/" + key. For example, protocol P,
                        // domain D and key "avatar/17.jpg" give "PD/avatar/17.jpg", so protocol
                        // must carry its own separator.
                        avatarImage = qiniuConfig.protocol + qiniuConfig.domain + "/" + key
                        requestUpdateAvatar()
                        continuation.resume(true)
                    }

                    // Upload progress is ignored; the UI only sees the on/off loading flag.
                    override fun onProgress(percent: Double) {
                    }

                    // Clears the flag before resuming with an exception, because the caller's
                    // runCatching does not reset it.
                    override fun onError(errorMsg: String) {
                        _showLoadingInAvatar.value = false
                        continuation.resumeWithException(Exception(errorMsg))
                    }
                }
            )
        }
    }

    /**
     * 上传马甲头像
     */
    private suspend fun uploadOpenAvatarImage(uri: Uri?): Boolean {
        // 如果没有用户头像
        if (uri == null) {
            return true;
        }

        // 上传头像
        _showLoadingInOpenAvatar.value = true;
        // Same bridge as the avatar upload, using the same "avatar/" key prefix, but it stores the
        // URL in openAvatarImage and triggers requestUpdateOpenAvatar.
        return suspendCoroutine { continuation ->
            qiniuUploadManager.uploadFromUri(
                context,
                uri,
                qiniuConfig.token ?: "",
                "avatar/${System.currentTimeMillis()}.jpg",
                object : QiniuUploadManager.QiniuUploadListener {
                    override fun onSuccess(key: String) {
                        openAvatarImage = qiniuConfig.protocol + qiniuConfig.domain + "/" + key
                        requestUpdateOpenAvatar()
                        continuation.resume(true)
                    }

                    override fun onProgress(percent: Double) {
                    }

                    override fun onError(errorMsg: String) {
                        _showLoadingInOpenAvatar.value = false
                        continuation.resumeWithException(Exception(errorMsg))
                    }
                }
            )
        }
    }

    fun requestUpdateAvatar() {
        // Sends only the avatar field together with fuxiId. fuxiId is null when no user is cached.
        val userInfoRequest = UserInfoRequest(appState.userInfo.value?.fuxiId, avatar = avatarImage)
        ResultHandler.handleResult(
            viewModelScope,
            userInfoRepository.updatePersonInfo(userInfoRequest).asResult(),
            false,
            onSuccess = { _ ->
                viewModelScope.launch {
                    // Clears loading and shows a toast. The local user is then patched with the
                    // new avatar only if a user is cached; otherwise AppState keeps no new avatar.
                    _showLoadingInAvatar.value = false
                    ToastUtils.showSuccess("头像更新成功")
                    // 更新本地用户信息
                    appState.userInfo.value?.copy(avatar = avatarImage)?.let {
                        appState.updateUserInfo(it)
                    }
                }
            },
            onError = { _, _ ->
                _showLoadingInAvatar.value = false
                ToastUtils.showError("头像更新失败")
            }
        )
    }

    fun requestUpdateOpenAvatar() {
        // Mirrors requestUpdateAvatar but sets openAvatar, clears the open-avatar loading flag and
        // patches openAvatar locally.
        val userInfoRequest = UserInfoRequest(appState.userInfo.value?.fuxiId, openAvatar = openAvatarImage)
        ResultHandler.handleResult(
            viewModelScope,
            userInfoRepository.updatePersonInfo(userInfoRequest).asResult(),
            false,
            onSuccess = { _ ->
                viewModelScope.launch {
                    _showLoadingInOpenAvatar.value = false
                    ToastUtils.showSuccess("头像更新成功")
                    // 更新本地用户信息
                    appState.userInfo.value?.copy(openAvatar = openAvatarImage)?.let {
                        appState.updateUserInfo(it)
                    }
                }
            },
            onError = { _, _ ->
                _showLoadingInOpenAvatar.value = false
                ToastUtils.showError("头像更新失败")
            }
        )
    }

    /**
     * 跳转到地址管理页面
     */
    fun toAddressListPage() {
        navigate(UserRoutes.AddressList())
    }

    /**
     * 跳转到密码修改页面
     */
    fun toPasswordChangePage() {
        navigate(UserRoutes.PasswordChange)
    }

    /**
     * 跳转到关于我们页面
     */
    fun toAboutPage() {
        navigate(CommonRoutes.About)
    }

    /**
     * 跳转到帮助页面
     */
    fun toHelperPage() {
        navigate(UserRoutes.Helper)
    }

    /**
     * 跳转到姓名修改页面
     */
    fun toNameChangePage() {
        // The same UserInfoChange route serves the name, openName, phone and email edits. Its
        // string argument selects which field the next screen edits.
        navigate(UserRoutes.UserInfoChange("name"))
    }

    /**
     * 跳转到马甲姓名修改页面
     */
    fun toOpenNameChangePage() {
        navigate(UserRoutes.UserInfoChange("openName"))
    }

    /**
     * 跳转到电话修改页面
     */
    fun toPhoneChangePage() {
        navigate(UserRoutes.UserInfoChange("phone"))
    }

    /**
     * 跳转到邮箱修改页面
     */
    fun toEmailChangePage() {
        navigate(UserRoutes.UserInfoChange("email"))
    }
}
