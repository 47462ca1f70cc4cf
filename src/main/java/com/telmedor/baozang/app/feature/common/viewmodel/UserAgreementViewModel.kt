/*
 * Fetches the user agreement configuration as soon as the ViewModel is built. init calls
 * executeRequest from the base network ViewModel, and requestApiFlow supplies the repository Flow
 * for the config key user.agreement.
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

@HiltViewModel
class UserAgreementViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    private val commonRepository: CommonRepository
) : BaseNetworkViewModel<Config>(navigator, appState) {

    init {
        // Runs once per instance, before any screen starts collecting.
        executeRequest()
    }

    override fun requestApiFlow(): Flow<NetworkResponse<Config>> {
        // Each call asks the repository again with the same fixed key.
        return commonRepository.getConfigData(
            request = ConfigRequest(configKey = "user.agreement")
        )
    }
}
