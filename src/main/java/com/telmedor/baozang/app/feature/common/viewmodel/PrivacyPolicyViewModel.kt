/*
 * Loads the privacy-policy Config through BaseNetworkViewModel. Construction calls executeRequest,
 * and requestApiFlow supplies the repository flow that the base class runs.
 */
package com.telmedor.baozang.app.feature.common.viewmodel

import com.telmedor.baozang.app.core.common.base.viewmodel.BaseNetworkViewModel
import com.telmedor.baozang.app.core.data.repository.CommonRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Config
import com.telmedor.baozang.app.core.model.request.ConfigRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.navigation.AppNavigator
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import dagger.hilt.android.lifecycle.HiltViewModel

/**
 * 隐私政策 ViewModel
 *
 * 初始化时调用 [BaseNetworkViewModel.executeRequest]，触发 getConfigData 请求。
 */
@HiltViewModel
class PrivacyPolicyViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    private val commonRepository: CommonRepository
) : BaseNetworkViewModel<Config>(navigator, appState) {

    init {
        // The request starts as soon as the ViewModel is created, before the screen asks for
        // anything.
        executeRequest()
    }

    /**
     * 拉取隐私政策配置。
     */
    override fun requestApiFlow(): Flow<NetworkResponse<Config?>> {
        // Each call builds a new repository flow, and the config key string picks which entry is
        // requested.
        return commonRepository.getConfigData(ConfigRequest("privacy.policy"))
    }
}
