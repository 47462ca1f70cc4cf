/*
 * Singleton holding login status and the current user as state flows, mirrored from local storage.
 * initialize is meant to run first; it blocks while it loads both stored values, then refreshes
 * the user in the background if logged in. updateAuth and logout switch isLoggedIn. setUser keeps
 * userInfo and fuxiId in step.
 */
package com.telmedor.baozang.app.core.data.state

import com.telmedor.baozang.app.core.data.di.ApplicationScope
import com.telmedor.baozang.app.core.data.repository.AuthStoreRepository
import com.telmedor.baozang.app.core.data.repository.UserInfoRepository
import com.telmedor.baozang.app.core.data.repository.UserInfoStoreRepository
import com.telmedor.baozang.app.core.model.entity.Auth
import com.telmedor.baozang.app.core.model.entity.User
import com.telmedor.baozang.app.core.model.request.UserInfoRequest
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * 全局登录状态：登录凭证与用户信息，持久化在本地存储中
 * 是否登录以是否保存了凭证为准（一键登录保存的是空凭证），用户信息可稍后再拉取
 */
@Singleton
class AppState @Inject constructor(
    private val authStoreRepository: AuthStoreRepository,
    private val userInfoStoreRepository: UserInfoStoreRepository,
    private val userInfoRepository: UserInfoRepository,
    @ApplicationScope private val applicationScope: CoroutineScope
) {
    private val _userInfo = MutableStateFlow<User?>(null)
    val userInfo: StateFlow<User?> = _userInfo.asStateFlow()

    // 当前用户ID，未登录时为空串
    private val _fuxiId = MutableStateFlow("")
    val fuxiId: StateFlow<String> = _fuxiId.asStateFlow()

    private val _isLoggedIn = MutableStateFlow(false)
    val isLoggedIn: StateFlow<Boolean> = _isLoggedIn.asStateFlow()

    /**
     * 应用启动时调用：同步读出本地保存的登录状态，已登录则在后台刷新用户信息
     */
    fun initialize() {
        // runBlocking means the stored state is already in the flows when initialize returns,
        // instead of the initial false and null.
        runBlocking {
            _isLoggedIn.value = authStoreRepository.isLoggedIn()
            setUser(userInfoStoreRepository.getUserInfo())
        }
        if (_isLoggedIn.value) {
            applicationScope.launch { refreshUserInfo() }
        }
    }

    /**
     * 保存登录凭证，之后即为已登录
     */
    suspend fun updateAuth(auth: Auth) {
        authStoreRepository.saveAuth(auth)
        _isLoggedIn.value = true
    }

    /**
     * 保存并发布用户信息
     */
    suspend fun updateUserInfo(user: User) {
        userInfoStoreRepository.saveUserInfo(user)
        setUser(user)
    }

    /**
     * 从服务端拉取当前用户信息；失败时保留现有信息
     */
    suspend fun refreshUserInfo() {
        // An empty fuxiId is sent as null, as when no user is stored yet; a stored id is sent
        // unchanged.
        val request = UserInfoRequest(fuxiId = _fuxiId.value.ifEmpty { null })
        // Only the first emitted response is used; a thrown exception or an empty flow both give
        // null, so the current user is kept.
        val response = runCatching { userInfoRepository.getPersonInfo(request).firstOrNull() }.getOrNull()
        val user = response?.data
        if (response != null && response.isSucceeded && user != null) {
            updateUserInfo(user)
        }
    }

    /**
     * 退出登录：清除本地凭证与用户信息
     */
    suspend fun logout() {
        // Storage is cleared before the flows change, so if clearAuth or clearUserInfo throws, the
        // flows still show the logged-in state.
        authStoreRepository.clearAuth()
        userInfoStoreRepository.clearUserInfo()
        _isLoggedIn.value = false
        setUser(null)
    }

    private fun setUser(user: User?) {
        _userInfo.value = user
        _fuxiId.value = user?.fuxiId ?: ""
    }
}
