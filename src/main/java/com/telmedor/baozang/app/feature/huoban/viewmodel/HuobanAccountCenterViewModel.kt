/*
 * Backs the partner account screen. It shows the locally stored partner, uploads a newly chosen
 * avatar image, and then pushes the image's URL to the server. The upload needs the config fetched
 * in init, and it stores its URL in avatarImage before it calls requestUpdateAvatar, which reads
 * that URL. After the server accepts the change, the local store and the huoban flow are updated.
 * The ViewModel also reloads the partner when another screen sets a refresh flag, clears the
 * stored partner on logout, and opens the edit pages.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseViewModel
import com.telmedor.baozang.app.core.common.manager.QiniuUploadManager
import com.telmedor.baozang.app.core.data.repository.CommonRepository
import com.telmedor.baozang.app.core.data.repository.HuobanRepository
import com.telmedor.baozang.app.core.data.repository.HuobanStoreRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Huoban
import com.telmedor.baozang.app.core.model.entity.QiniuConfig
import com.telmedor.baozang.app.core.util.toast.ToastUtils
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.RefreshResultKey
import com.telmedor.baozang.app.navigation.routes.HuobanRoutes
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class HuobanAccountCenterViewModel @Inject constructor(
  navigator: AppNavigator,
  appState: AppState,
  private val commonRepository: CommonRepository,
  private val huobanStoreRepository: HuobanStoreRepository,
  private val huobanRepository: HuobanRepository,
  @param:ApplicationContext
  private val context: Context
) : BaseViewModel(navigator, appState) {
  /**
   * True from the start of an upload until the upload fails or the server update answers, whether
   * with success or error.
   */
  private val _showLoadingInAvatar = MutableStateFlow(false)
  val showLoadingInAvatar: StateFlow<Boolean> = _showLoadingInAvatar.asStateFlow()

  private val _huoban = MutableStateFlow<Huoban?>(null)
  val huoban: StateFlow<Huoban?> = _huoban.asStateFlow()

  /**
   * Holds default values until loadQiniuToken succeeds, so an upload started before that reply
   * uses the defaults.
   */
  private var qiniuConfig = QiniuConfig()
  private var qiniuUploadManager = QiniuUploadManager.getInstance()

  /**
   * The stored partner and the upload config are fetched at the same time, and neither waits for
   * the other.
   */
  init {
    viewModelScope.launch {
      _huoban.value = huobanStoreRepository.getHuobanInfo()
    }
    loadQiniuToken()
  }

  /**
   * Only onSuccess assigns qiniuConfig, so a failed fetch leaves the previous config in place.
   */
  fun loadQiniuToken() {
    ResultHandler.handleResultWithData(
      scope = viewModelScope,
      result = commonRepository.getQiniuToken().asResult(),
      showLoading = false,
      onSuccess = { response ->
        qiniuConfig = response
      }
    )
  }

  /**
   * Written by a successful upload and read by requestUpdateAvatar.
   */
  private var avatarImage: String? = null
  fun onAvatarImageChange(uri: Uri?) {
    viewModelScope.launch {
      // Upload failures are already reported through the loading state; don't let them crash the scope.
      runCatching { uploadAvatarImage(uri) }
    }
  }

  /**
   * Turns the callback-based upload into a suspend call. A null uri resumes at once with true and
   * leaves the loading flag untouched. On success, the call resumes once the server update has
   * been started, not when it finishes. onProgress never resumes the call.
   */
  private suspend fun uploadAvatarImage(uri: Uri?): Boolean = suspendCoroutine { cont ->
    if(uri == null) {
      cont.resume(true)
    } else {
      _showLoadingInAvatar.value = true
      qiniuUploadManager.uploadFromUri(
        context,
        uri,
        qiniuConfig.token ?: "",
        "avatar/${System.currentTimeMillis()}.jpg",
        object : QiniuUploadManager.QiniuUploadListener {
          override fun onSuccess(key: String) {
            // The URL is protocol + domain + "/" + key. For example, protocol "p", domain "d" and
            // key "k" give "pd/k", so protocol must carry its own separator.
            avatarImage = "${qiniuConfig.protocol}${qiniuConfig.domain}/${key}"
            // The loading flag stays true here, and requestUpdateAvatar's callbacks clear it.
            requestUpdateAvatar()
            cont.resume(true)
          }

          override fun onError(errorMsg: String) {
            _showLoadingInAvatar.value = false
            // The exception leaves uploadAvatarImage and is dropped by runCatching in
            // onAvatarImageChange.
            cont.resumeWithException(Exception(errorMsg))
          }

          override fun onProgress(percent: Double) {}
        }
      )
    }
  }

  fun requestUpdateAvatar() {
    // Only the stored partner's id and the new avatar are sent. A missing partner or avatar becomes an empty string.
    val huoban = Huoban(
      fuxiId = _huoban.value?.fuxiId ?: "",
      avatar = avatarImage ?: ""
    )
    ResultHandler.handleResult(
      scope = viewModelScope,
      result = huobanRepository.updateHuobanInfo(huoban).asResult(),
      showLoading = false,
      onSuccess = {
        viewModelScope.launch {
          _showLoadingInAvatar.value = false
          ToastUtils.showSuccess("头像更新成功")
          // The store is read again so that every other field comes from the saved copy. If
          // nothing is stored, neither the store nor the flow changes.
          val savedHuoban = huobanStoreRepository.getHuobanInfo()
          savedHuoban?.copy(avatar = avatarImage ?: "")?.let {
            huobanStoreRepository.saveHuobanInfo(it)
            _huoban.value = it
          }
        }
      },
      onError = { _, _ ->
        _showLoadingInAvatar.value = false
        ToastUtils.showError("头像更新失败")
      }
    )
  }

  /**
   * With a null entry, nothing is observed. Each call starts a new collector that lives as long as
   * viewModelScope.
   */
  fun observeRefreshState(backStackEntry: NavBackStackEntry?) {
    val savedStateHandle = backStackEntry?.savedStateHandle ?: return
    viewModelScope.launch {
      savedStateHandle.getStateFlow(RefreshResultKey.key, false).collect { shouldRefresh ->
        if (shouldRefresh) {
          _huoban.value = huobanStoreRepository.getHuobanInfo()
          // Resetting the flag consumes the signal, so the next emission, false, does not reload
          // again.
          savedStateHandle[RefreshResultKey.key] = false
        }
      }
    }
  }

  fun logout() {
    viewModelScope.launch {
      // The clear finishes before either navigation, because the steps run in order in one
      // coroutine.
      huobanStoreRepository.clearHuobanInfo()
      // Leave this screen and the one it was opened from.
      navigateBack()
      navigateBack()
    }
  }

  fun toPasswordChangePage() {
    // The string picks which field the shared edit route changes.
    navigate(HuobanRoutes.HuobanInfoChange("password"))
  }
  fun toBankCardPage() {
    navigate(HuobanRoutes.BankCard)
  }
  fun toShortNameChangePage() {
    navigate(HuobanRoutes.HuobanInfoChange("shortname"))
  }
  fun toNameChangePage() {
    navigate(HuobanRoutes.HuobanInfoChange("fullname"))
  }
  fun toPhoneChangePage() {
    navigate(HuobanRoutes.HuobanInfoChange("phone"))
  }
  fun toEmailChangePage() {
    navigate(HuobanRoutes.HuobanInfoChange("email"))
  }
}
