/*
 * Checks whether a newer Android build is published and, when asked, downloads and installs it.
 * Construction starts the base class's request cycle for the config entry keyed
 * "app.version.android", and onRequestSuccess unwraps the returned string into a Version. That
 * Version is kept in a field and compared with the installed version code to raise enableUpdate.
 * onDownload passes the same stored Version to downloadAndInstall, so before a successful load it
 * works with a default-constructed Version.
 */
package com.telmedor.baozang.app.feature.common.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseNetworkViewModel
import com.telmedor.baozang.app.core.data.repository.CommonRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Config
import com.telmedor.baozang.app.core.model.entity.Version
import com.telmedor.baozang.app.core.model.request.ConfigRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.util.download.DownloadUtil
import com.telmedor.baozang.app.core.util.package_.PackageUtils
import com.telmedor.baozang.app.core.util.toast.ToastUtils
import com.telmedor.baozang.app.navigation.AppNavigator
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.json.Json
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class AboutViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    private val commonRepository: CommonRepository,
    @param:ApplicationContext private val context: Context
) : BaseNetworkViewModel<Config>(navigator, appState) {

    /**
     * Holds a default Version until onRequestSuccess replaces it; checkVersion and onDownload read
     * whatever is current.
     */
    private var version: Version = Version()
    private val _enableUpdate = MutableStateFlow(false)
    val enableUpdate: StateFlow<Boolean> = _enableUpdate.asStateFlow()

    private val _downloadProgress = MutableLiveData<Int>()
    private val _downloadResult = MutableLiveData<String>()

    init {
        executeRequest()
    }

    override fun requestApiFlow(): Flow<NetworkResponse<Config?>> =
        commonRepository.getConfigData(
            ConfigRequest(
                configKey = "app.version.android"
            )
        )

    override fun onRequestSuccess(data: Config) {
        super.onRequestSuccess(data)

        // The config value is a quoted JSON string with escaped inner quotes
        val jsonString = (data.configValue ?: "").trim('"').replace("\\\"", "\"")
        // Example: a stored value of "{\"versionCode\":12}" with its outer quotes becomes
        // {"versionCode":12} after the trim and replace. decodeFromString throws on malformed
        // JSON, so checkVersion is not reached in that case.
        version = Json.decodeFromString(jsonString)
        checkVersion()
    }

    fun checkVersion() {
        val currentVersionCode = PackageUtils.getCurrentVersionCode(context)
        // A missing versionCode counts as 0; for example, remote 12 against installed 11 gives
        // true, while 11 against 11 gives false.
        val enableUpdate = (version.versionCode?.toLong() ?: 0L) > currentVersionCode
        // The flag is only ever raised here and never reset, so once true it stays true for this
        // ViewModel.
        if (enableUpdate) {
            _enableUpdate.value = true
        }
    }

    fun onDownload() {
        downloadAndInstall(context, version)
    }

    fun downloadAndInstall(context: Context, version: Version) {
        // Without an APK URL the method shows a warning and returns before any download starts.
        val url: String = version.apkUrl ?: run {
            ToastUtils.showWarning("下载地址无效")
            return
        }
        // For example, version "1.2.0" gives fuxi-baozang-1.2.0.apk; a null version is rendered as
        // "null" by the string template.
        val fileName = "fuxi-baozang-${version.version}.apk"
        // The callbacks use postValue, which may be called from any thread, so they work whichever
        // thread DownloadUtil calls them on.
        DownloadUtil.downloadApk(
            context = context,
            apkUrl = url,
            fileName = fileName,
            onProgress = { p -> _downloadProgress.postValue(p) },
            onComplete = { filePath ->
                val ok = DownloadUtil.installApk(context, filePath)
                if (ok) {
                    // The result message is posted only when installApk reports success; a false
                    // result shows a warning instead.
                    _downloadResult.postValue("下载完成，正在安装...")
                } else {
                    ToastUtils.showWarning("安装失败")
                }
            },
            onError = { ToastUtils.showWarning("安装失败") }
        )
    }
}
